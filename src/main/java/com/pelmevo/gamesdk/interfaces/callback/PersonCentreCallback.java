/* PersonCentreCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.PersonCentre;

public interface PersonCentreCallback extends ReviseListener {
    void openLogoutPage();
    void openIdentityPage(int identUserType, PersonCentre personCentre);
    void openPersonCentrePage(PersonCentre personCentre);
    void openMobilePage(String mobile);
    void onClose();
    void openRevisePasswordPage();
    void openChildManagerPage();
    void openBindUserPage();
    void openPayRecordPage();
}
