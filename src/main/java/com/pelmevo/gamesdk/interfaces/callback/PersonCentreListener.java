/* PersonCentreListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.callback;

/**
 * Click handlers of a personal-centre page, one per action; onCheckClicked and onIdentifyClicked
 * also receive the PersonCentre data, and onBindClicked receives the mobile number.
 */
public interface PersonCentreListener {
    void onCloseClicked();
    void onCheckClicked(com.pelmevo.gamesdk.bean.PersonCentre personCentre);
    void onReviseClicked();
    void onBindClicked(String mobile);
    void onIdentifyClicked(int isAdult, com.pelmevo.gamesdk.bean.PersonCentre personCentre);
    void onLogoutClicked();
    void onChildManagerClicked();
    void onBindUserClicked();
    void onPayedClicked();
}
