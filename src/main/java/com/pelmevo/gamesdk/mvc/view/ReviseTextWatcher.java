/*
 * Keeps the clear icon of the change-password form in step with the old-password field: the icon
 * is visible while the field holds any text and gone once the field is empty.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

/**
 * 修改密码
 * 旧密码监听器
 */

class ReviseTextWatcher extends SimpleTextWatcher {
    final RevisePasswordView owner;

    ReviseTextWatcher(RevisePasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.toString().length()>0){
            owner.clearButton.setVisibility(View.VISIBLE);
        }else{
            owner.clearButton.setVisibility(View.GONE);
        }
    }
}
