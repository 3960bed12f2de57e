/*
 * Handles clicks in BindUnbindPhoneView's bind form by comparing the clicked id with the owner's
 * widgets. Clear empties the phone field, send-code and bind check the input and call the
 * presenter, and close notifies the callback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class BindClickListener implements View.OnClickListener {

    final BindUnbindPhoneView owner;

    BindClickListener(BindUnbindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == owner.clearButton.getId()) {
            owner.phoneInput.setText("");
        } else if (view.getId() == owner.sendCodeText.getId()) {
            // The number is trimmed, so input of only spaces counts as empty and shows a toast
            // instead of sending a request.
            String phoneNumValue = owner.phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumValue)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            owner.loadingDialog.show();
            // The string bind is passed as the second argument, where UnbindClickListener passes
            // unbind.
            owner.presenter.sendCode(phoneNumValue, "bind");
        } else if (view.getId() == owner.bindButton.getId()) {
            String phoneNumValue = owner.phoneInput.getText().toString().trim();
            String codeValue = owner.verifyCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumValue)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            // The phone is checked before the code, so with both fields empty only the phone toast
            // appears.
            if (TextUtils.isEmpty(codeValue)) {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
                return;
            }
            owner.loadingDialog.show();
            owner.presenter.bindPhone(phoneNumValue, codeValue);
        } else if (view.getId() == owner.closeLayout.getId()) {
            if (owner.callback == null) {
                return;
            }
            owner.callback.onClose();
        }
    }
}
