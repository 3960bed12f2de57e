/*
 * Shows a two-button confirmation dialog whose style, layout and views are looked up by name at
 * runtime through ResourceUtils. Either button closes the dialog first and then reports the choice
 * to an optional ConfirmListener.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView okView;
    private TextView cancelView;
    private TextView messageView;
    private ConfirmListener listener;
    public ConfirmDialog(Context context) {
        super(context, ResourceUtils.getStyleId(context, "trl_style_LoadingprogressDialog"));
        View v = View.inflate(context, ResourceUtils.getLayoutId(context, "trl_permissions_confirm_layout"), null);
        setContentView(v);
        // Outside touches do not close it, so it leaves only through the two buttons or a back-key
        // cancel, and a back-key cancel calls neither listener method.
        setCanceledOnTouchOutside(false);
        cancelView = (TextView)findViewById(ResourceUtils.getId(context,"tv_cancel_trl"));
        okView = (TextView)findViewById(ResourceUtils.getId(context,"tv_ok_trl"));
        messageView = (TextView)findViewById(ResourceUtils.getId(context,"tv_message"));
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }

    public void setMessage(String message){
        // A null message keeps whatever text the layout already holds.
        if(message != null){
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches dismiss before calling back, so the dialog closes even with no listener
        // set; a click from any other view does nothing.
        if(id == cancelView.getId()){
            dismiss();
            if(listener != null){
                listener.onCancel();
            }
        }else if(id == okView.getId()){
            dismiss();
            if(listener != null){
                listener.onConfirm();
            }
        }
    }
}
