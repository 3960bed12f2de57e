/*
 * Base for the SDK activities. It keeps a stack of screens (BaseView); the top one is the
 * content view. pushView/setView/popView/clearViews manage the stack and goBack pops one screen,
 * finishing the activity when none is left.
 */
package com.pelmevo.gamesdk.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevo.gamesdk.mvc.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /** The screen stack; views is the same object seen as a List. */
    final java.util.Stack<BaseView> viewStack = new java.util.Stack<>();
    final List<BaseView> views = viewStack;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    void showTop() {
        if (views.isEmpty()) return;
        View v = views.get(views.size() - 1).getView();
        if (v == null) return;
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        setContentView(v);
    }

    public void pushView(BaseView view) {
        views.add(view);
        showTop();
    }

    /** Replaces the whole stack with this screen. */
    public void setView(BaseView view) {
        for (BaseView v : new ArrayList<>(views)) v.onHide();
        views.clear();
        pushView(view);
    }

    /** Removes the top screen; finishes the activity when the stack becomes empty. */
    public void popView() {
        if (!views.isEmpty()) views.remove(views.size() - 1).onHide();
        if (views.isEmpty()) {
            finish();
        } else {
            showTop();
        }
    }

    public void goBack() {
        popView();
    }

    public void clearViews() {
        // Emptied before onHide, whose back handling may close the screen again (NoticeView →
        // closeAll → clearViews); screens that onHide opens are dropped too.
        List<BaseView> old = new ArrayList<>(views);
        views.clear();
        for (BaseView v : old) v.onHide();
        views.clear();
        // No screen left: nothing of this (translucent) activity shows until another is pushed.
        ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
    }
}
