/*
 * A white vertical layout built in code puts a header row (a back button and a title) above a list
 * that takes the remaining height. The finished layout becomes rootView. bind swaps the list's
 * strings, and the back button reports to the callback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callback.SimpleCloseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the accounts found for a phone number during password recovery, with a back button. The
 * view is built in code, so it needs no layout resource.
 */
public class TextListView extends BaseView implements View.OnClickListener {
    /**
     * May be null; the back button then does nothing.
     */
    final SimpleCloseCallback callback;
    final Button backButton;
    final ListView listView;
    final ArrayAdapter<String> adapter;

    public TextListView(Context context, SimpleCloseCallback callback) {
        this.callback = callback;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("返回");
        backButton.setOnClickListener(this);
        header.addView(backButton);
        TextView title = new TextView(context);
        title.setText("该手机号绑定的账号");
        title.setTextColor(Color.parseColor("#333333"));
        // setPadding takes pixels, so the gap before the title is 16 px whatever the screen
        // density.
        title.setPadding(16, 0, 0, 0);
        header.addView(title);
        root.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        // Backed by a growable ArrayList so that bind's clear and addAll can change it.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // With MATCH_PARENT height inside the vertical layout, the list fills the space below the
        // header.
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = root;
    }

    /** Replaces the shown accounts; null shows an empty list. */
    public void bind(List<String> items) {
        // Clearing first makes bind replace the accounts rather than append to them.
        adapter.clear();
        if (items != null) {
            adapter.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton && callback != null) {
            callback.onClose();
        }
    }
}
