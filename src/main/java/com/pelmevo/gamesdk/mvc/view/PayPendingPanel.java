/* Notice shown while a payment result is pending: a message, a confirm button and a close area. */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.interfaces.callback.DialogCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * Confirm and close share this one listener, so a confirm tap reports onConfirm and then onClose,
 * in that order, to the same callback.
 */
public class PayPendingPanel extends BaseView implements View.OnClickListener {
    Context context;
    DialogCallback callback;
    View closeLayout, confirmButton;

    public PayPendingPanel(Context context, DialogCallback callback) {
        this.context = context;
        this.callback = callback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_content_load_result"), null);
        updateView = rootView;
        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_trl"));
        confirmButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_commit_trl"));
        closeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback, every tap is ignored.
        if (callback == null) return;
        if (v == confirmButton) {
            callback.onConfirm();
        }
        // Reached for both views, so a tap on the close area reports only onClose.
        callback.onClose();
    }
}
