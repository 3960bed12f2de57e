/* Answer to the ACCESS_WIFI_STATE request; init continues either way. */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.utils.PermissionUtils;

/**
 * PhoneStatePermissionListener also reuses this class for its second request.
 */
class WifiStatePermissionListener implements PermissionUtils.PermissionListener {
    final PelmevoGamesApi api;

    WifiStatePermissionListener(PelmevoGamesApi api) {
        this.api = api;
    }

    @Override
    public void onGranted(int requestCode) {
        api.initsdk();
    }

    /**
     * A denial continues init without the permission, and requestCode is never checked.
     */
    @Override
    public void onDenied(int requestCode) {
        api.initsdk();
    }
}
