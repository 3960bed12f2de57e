/*
 * Relays presenter results to PersonCentreView through its package-private fields and methods. A
 * loaded profile is stored on the view before updateUserInfo applies it, and then the content area
 * is shown. A failure swaps in the retry prompt, and toasts go to the SDK singleton.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.mvc.callback.PersonCentreViewCallbackApi;

class PersonCentreViewCallback
        implements PersonCentreViewCallbackApi {
    final PersonCentreView personCentreView;

    PersonCentreViewCallback(PersonCentreView personCentreView) {
        this.personCentreView = personCentreView;
    }

    @Override
    public void hideLoading() {
        // Dismisses only while the dialog is showing, so a call after it has closed does nothing.
        if (personCentreView.loadingDialog.isShowing()) {
            personCentreView.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPersonCentreLoaded(PersonCentre personCentre) {
        personCentreView.personCentre = personCentre;
        personCentreView.updateUserInfo(personCentre);
        personCentreView.showRetry(true, "");
    }

    @Override
    public void onLoadFailed(String error) {
        personCentreView.showRetry(false, error);
    }

    @Override
    public void showToast(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }
}
