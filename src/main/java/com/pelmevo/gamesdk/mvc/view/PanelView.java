/*
 * Plain panel screen with a close control; closing reports to the CloseCallback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callback.CloseCallback;

/**
 * Builds its view in code rather than from a layout: a FrameLayout whose only child is the close
 * text.
 */
public class PanelView extends BaseView {
    final Context context;
    final CloseCallback callback;

    public PanelView(Context context, CloseCallback callback) {
        this.context = context;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        FrameLayout root = new FrameLayout(context);
        // The close control is a plain TextView showing "X", placed at the frame's top-left by
        // FrameLayout's default gravity.
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null; a tap then does nothing.
                if (PanelView.this.callback != null) PanelView.this.callback.onClose();
            }
        });
        root.addView(close);
        this.rootView = root;
    }

    /**
     * getContentView and getView both return the same frame built in the constructor.
     */
    public View getContentView() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getAltView() {
        return updateView;
    }
}
