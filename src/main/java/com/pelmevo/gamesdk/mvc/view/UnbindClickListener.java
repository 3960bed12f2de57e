/*
 * Handles clicks in BindUnbindPhoneView's unbind form. Get-code and submit both use the owner's stored
 * phone rather than typed input, and close notifies the callback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class UnbindClickListener implements View.OnClickListener {

    final BindUnbindPhoneView owner;

    UnbindClickListener(BindUnbindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == owner.getCodeText.getId()) {
            // owner.phone is the unmasked number, not the masked text shown on screen; an empty
            // value shows a toast.
            if (!TextUtils.isEmpty(owner.phone)) {
                owner.loadingDialog.show();
                owner.presenter.sendCode(owner.phone, "unbind");
            } else {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
            }
        } else if (view.getId() == owner.submitButton.getId()) {
            // CodeEnableWatcher keeps this button disabled below four characters. This check still
            // rejects input that is blank or only spaces.
            if (!TextUtils.isEmpty(owner.unbindCodeInput.getText().toString().trim())) {
                owner.loadingDialog.show();
                String codeValue = owner.unbindCodeInput.getText().toString().trim();
                owner.presenter.unbindPhone(owner.phone, codeValue);
            } else {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
            }
        } else if (view.getId() == owner.closeLayout.getId()) {
            if (owner.callback == null) {
                return;
            }
            owner.callback.onClose();
        }
    }

}
