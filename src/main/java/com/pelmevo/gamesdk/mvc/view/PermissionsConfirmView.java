/*
 * Shows a two-button confirmation and forwards the choice to a PermissionsCallback. Cancel calls
 * onCancel, and OK calls onConfirm with the message and amount stored by the constructor,
 * unchanged. The constructor inflates the layout and finds both buttons before setting the
 * listeners that need them. No code in this class displays the message or the amount.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callback.PermissionsCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

public class PermissionsConfirmView extends BaseView implements View.OnClickListener {
    Context context;
    TextView cancelText,okText;
    PermissionsCallback callback;
    /**
     * Held only so it can be handed back to onConfirm, together with amount.
     */
    String message;
    float amount;
    public PermissionsConfirmView(Context context,PermissionsCallback callback,String message,float amount){
        this.context = context;
        this.callback = callback;
        this.message = message;
        this.amount = amount;
        initViews();
        setListeners();
    }

    private void initViews(){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,"trl_permissions_confirm_layout"), null);
        cancelText = rootView.findViewById(ResourceUtils.getViewId(context,"tv_cancel_trl"));
        okText = rootView.findViewById(ResourceUtils.getViewId(context,"tv_ok_trl"));
    }

    private void setListeners(){
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View getUpdateView() {
        // No update view is provided for this page.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both branches ignore the tap when the callback is null.
        if (v.getId() == cancelText.getId()){
            if (callback == null){
                return;
            }
            callback.onCancel();
        }else if (v.getId() == okText.getId()){
            if (callback == null){
                return;
            }
            callback.onConfirm(message,amount);
        }
    }
}
