package com.pelmevo.gamesdk.mvc.callback;

import com.pelmevo.gamesdk.bean.PersonCentre;

/** What PersonCentrePresenter reports to the personal-centre screen. */
public interface PersonCentreViewCallbackApi {
    void hideLoading();

    void onPersonCentreLoaded(PersonCentre personCentre);

    void onLoadFailed(String error);

    void showToast(String msg);
}
