package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class RealNameClickListener implements View.OnClickListener {
    final RealNameView owner;

    RealNameClickListener(RealNameView realNameView) {
        this.owner = realNameView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.owner.clearPhoneButton.getId()) {
            this.owner.phoneEdit.setText("");
        } else if (view.getId() == this.owner.sendCodeButton.getId()) {
            String trim = this.owner.phoneEdit.getPhoneText().trim();
            if (TextUtils.isEmpty(trim)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
                return;
            }
            this.owner.loadingDialog.show();
            this.owner.presenter.sendCode(trim, "bind");
        } else if (view.getId() == this.owner.submitButton.getId()) {
            String trim2 = this.owner.phoneEdit.getPhoneText().trim();
            String trim3 = this.owner.idCardCodeEdit.getText().toString().trim();
            String trim4 = this.owner.nameEdit.getText().toString().trim();
            String trim5 = this.owner.idNumberEdit.getText().toString().trim();
            String trim6 = this.owner.qqEdit.getText().toString().trim();
            if (TextUtils.isEmpty(trim4)) {
                PelmevoGamesApi.getInstance().toastShow("姓名不能为空");
            } else if (TextUtils.isEmpty(trim5)) {
                PelmevoGamesApi.getInstance().toastShow("身份证号码不能为空");
            } else if (TextUtils.isEmpty(trim2)) {
                PelmevoGamesApi.getInstance().toastShow("请输入手机号码");
            } else if (TextUtils.isEmpty(trim3)) {
                PelmevoGamesApi.getInstance().toastShow("验证码不能为空");
            } else {
                this.owner.loadingDialog.show();
                this.owner.presenter.submit(trim2, trim3, trim4, trim5, trim6);
            }
        } else if (view.getId() == this.owner.closeButton.getId()) {
            if (this.owner.listener == null) {
                return;
            }
            this.owner.listener.onBindClose();
        }
    }
}
