package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.callback.PersonCentreCallback;
import com.pelmevo.gamesdk.interfaces.callback.PersonCentreListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

class PayNavigationCallback implements PersonCentreCallback, PersonCentreListener {
    final PayActivity activity;

    PayNavigationCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openLogoutPage() {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("intent_type", 3);
        ContainerActivity.setFinishCallback(new PayLogoutFinishCallback(this));
        activity.startActivity(intent);
    }

    @Override
    public void openIdentityPage(int identUserType, PersonCentre personCentre) {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 12);
        intent.putExtra("identi_type", identUserType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonCentre", personCentre);
        intent.putExtras(bundle);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 104);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openPersonCentrePage(PersonCentre personCentre) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 8);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonCentre", personCentre);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openMobilePage(String mobile) {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 13);
        intent.putExtra("mobile", mobile);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onClose() {
        activity.goBack();
    }

    @Override
    public void openRevisePasswordPage() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 10);
        intent.setClass(activity, PayActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openChildManagerPage() {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 15);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openBindUserPage() {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 17);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void openPayRecordPage() {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 4);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onCloseClicked() {
        onClose();
    }

    @Override
    public void onCheckClicked(PersonCentre personCentre) {
        openPersonCentrePage(personCentre);
    }

    @Override
    public void onReviseClicked() {
        openRevisePasswordPage();
    }

    @Override
    public void onBindClicked(String mobile) {
        openMobilePage(mobile);
    }

    @Override
    public void onIdentifyClicked(int isAdult, PersonCentre personCentre) {
        openIdentityPage(isAdult, personCentre);
    }

    @Override
    public void onLogoutClicked() {
        openLogoutPage();
    }

    @Override
    public void onChildManagerClicked() {
        openChildManagerPage();
    }

    @Override
    public void onBindUserClicked() {
        openBindUserPage();
    }

    @Override
    public void onPayedClicked() {
        openPayRecordPage();
    }
}
