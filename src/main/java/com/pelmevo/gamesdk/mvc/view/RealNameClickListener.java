/*
 * Single click handler for RealNameView's clear, send-code, submit and close controls, dispatching
 * by view id. It checks input before handing it to the view's RealNamePresenter, showing the
 * view's LoadingDialog first, and reports problems as toasts through PelmevoGamesApi.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class RealNameClickListener implements View.OnClickListener {
    final RealNameView owner;

    RealNameClickListener(RealNameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.owner.clearPhoneButton.getId()) {
            // Clearing goes through setText, so RealNamePhoneTextWatcher sees it like a typed
            // edit.
            this.owner.phoneEdit.setText("");
        } else if (view.getId() == this.owner.sendCodeButton.getId()) {
            String phone = this.owner.phoneEdit.getPhoneText().trim();
            // Only emptiness is checked here; no length or format test runs before the code is
            // requested.
            if (TextUtils.isEmpty(phone)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            this.owner.loadingDialog.show();
            this.owner.presenter.sendCode(phone, "bind");
        } else if (view.getId() == this.owner.submitButton.getId()) {
            String phone = this.owner.phoneEdit.getPhoneText().trim();
            String code = this.owner.codeEdit.getText().toString().trim();
            String name = this.owner.nameEdit.getText().toString().trim();
            String idNumber = this.owner.idNumberEdit.getText().toString().trim();
            String qq = this.owner.qqEdit.getText().toString().trim();
            // Fields are checked in the order name, ID number, phone, code, and only the first
            // empty one is reported; qq is never checked, so it may be empty.
            if (TextUtils.isEmpty(name)) {
                PelmevoGamesApi.getInstance().toastShow("姓名不能为空");
            } else if (TextUtils.isEmpty(idNumber)) {
                PelmevoGamesApi.getInstance().toastShow("身份证号码不能为空");
            } else if (TextUtils.isEmpty(phone)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
            } else if (TextUtils.isEmpty(code)) {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
            } else {
                // The dialog is shown only once every required field is present.
                this.owner.loadingDialog.show();
                this.owner.presenter.submit(phone, code, name, idNumber, qq);
            }
        } else if (view.getId() == this.owner.closeButton.getId()) {
            // Close does nothing when no listener was given.
            if (this.owner.listener == null) {
                return;
            }
            this.owner.listener.onBindClose();
        }
    }
}
