/*
 * Small dialog used by the child-account screens: a title, a message and one confirm button.
 * Confirm closes the dialog and then calls the optional ChildSwitchCallback.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.mvc.callback.ChildSwitchCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * Builds its whole view in the constructor, so the setters below can be called before show().
 */
public class ChildUserDialog extends Dialog implements View.OnClickListener {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private ChildSwitchCallback confirmListener;

    public ChildUserDialog(Context context) {
        // Each id comes from a name lookup. The layout must contain all three views, or the field
        // reads below fail.
        super(context, ResourceUtils.getStyleId(context, "trl_style_LoadingprogressDialog"));
        View v = View.inflate(context, ResourceUtils.getLayoutId(context, "trl_message_popupwindow_layout"), null);
        setContentView(v);
        titleView = (TextView) v.findViewById(ResourceUtils.getId(context, "tv_message_popupwindow_title"));
        messageView = (TextView) v.findViewById(ResourceUtils.getId(context, "tv_message_popupwindow_info"));
        confirmView = (TextView) v.findViewById(ResourceUtils.getId(context, "tv_message_popupwindow_ok"));
        confirmView.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        // setMessage and setContent below both write to the same message view.
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setContent(String content) {
        messageView.setText(content);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    /**
     * Replaces the listener; null leaves confirm only closing the dialog.
     */
    public void setOnConfirmListener(ChildSwitchCallback listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        // This dialog is attached as click listener only to the confirm view, and the id check
        // limits it to that view.
        if (v.getId() == confirmView.getId()) {
            // The dialog closes before onConfirm runs, so the callback works with it already
            // dismissed and can open another dialog.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }
}
