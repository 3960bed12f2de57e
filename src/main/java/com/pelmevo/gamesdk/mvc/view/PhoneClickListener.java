/*
 * Handles every click on the phone-binding screen by comparing the clicked view's id with the
 * owner's widgets. It checks the trimmed input and starts presenter requests with the loading
 * dialog shown.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class PhoneClickListener implements View.OnClickListener {
    private final PhoneBindView owner;

    PhoneClickListener(PhoneBindView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == owner.clearIcon.getId()) {
            // Clearing the text also fires the watcher, which then hides this icon.
            owner.phoneEdit.setText("");
        } else if (v.getId() == owner.sendCodeText.getId()) {
            String phone = owner.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            // Shown before the request starts; the presenter ends it through dismissLoading.
            owner.loadingDialog.show();
            // The "bind" type is passed to the presenter together with the phone number.
            owner.presenter.sendCode(phone, "bind");
        } else if (v.getId() == owner.commitButton.getId()) {
            String phone = owner.phoneEdit.getText().toString().trim();
            String code = owner.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
                return;
            }
            owner.loadingDialog.show();
            owner.presenter.bindPhone(phone, code);
        } else if (v.getId() == owner.closeLayout.getId()) {
            // With no callback registered, the close click does nothing.
            if (owner.callback == null) return;
            owner.callback.onBindClose();
        }
    }
}
