/*
 * Opens the screen behind the panel's account entry, then closes the panel. While accountState is
 * 0 it starts ContainerActivity with intent_type 14, and in any other state PayActivity with
 * intent_type 7. The same listener serves both panels, so the choice depends only on the last
 * updateAccountState call.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;

class AccountClickListener implements View.OnClickListener{
    final FloatWindowManager owner;
    AccountClickListener(FloatWindowManager manager) {
        owner = manager;
    }

    @Override
        public void onClick(View v) {
            Intent intent;
            if( owner.accountState == 0){
                intent = new Intent();
                intent.putExtra("intent_type",14);
                intent.setClass( owner.activity, ContainerActivity.class);
            }else {
                intent = new Intent();
                intent.putExtra("intent_type",7);
                intent.setClass( owner.activity, PayActivity.class);
            }
             owner.activity.startActivity(intent);
             owner.dismissPopup();
        }
    }
