/*
 * One-button dialog shown when the server ends the session. It cannot be cancelled; the button
 * closes it and then calls the listener's onConfirm.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * Once shown, the only way out is its button, because back presses and outside touches are turned
 * off below.
 */
public class ForcedOfflineDialog extends Dialog implements View.OnClickListener {
    private final TextView messageView;
    private ConfirmListener listener;

    public ForcedOfflineDialog(Context context) {
        super(context, ResourceUtils.getStyleId(context, "trl_style_LoadingprogressDialog"));
        View v = View.inflate(context, ResourceUtils.getLayoutId(context, "trl_forced_offline_dialog_layout"), null);
        setContentView(v);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The layout must provide tv_message and tv_ok_trl, since both views are used without a
        // null check.
        messageView = (TextView) v.findViewById(ResourceUtils.getId(context, "tv_message"));
        v.findViewById(ResourceUtils.getId(context, "tv_ok_trl")).setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        // A null message keeps whatever text the layout already shows.
        if (message != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click on the button closes the dialog first and then notifies the listener; with no
        // listener, the click only closes it.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
