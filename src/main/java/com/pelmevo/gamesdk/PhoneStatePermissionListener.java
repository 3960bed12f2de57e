/*
 * Answer to the READ_PHONE_STATE request made by initSdk. Granted continues init. Denied shows the
 * permission dialog once: confirm asks again, cancel lets initsdk report the failure.
 */
package com.pelmevo.gamesdk;

import android.Manifest;

import com.pelmevo.gamesdk.utils.PermissionUtils;
import com.pelmevo.gamesdk.view.ConfirmListener;

class PhoneStatePermissionListener extends WifiStatePermissionListener {
    PhoneStatePermissionListener(PelmevoGamesApi api) {
        super(api);
    }

    @Override
    public void onDenied(int requestCode) {
        if (api.mPermissionsConfirmDialog == null || api.mPermissionsConfirmDialog.isShowing()) {
            api.initsdk();
            return;
        }
        api.mPermissionsConfirmDialog.setMessage("游戏需要读取手机状态权限才能正常登录，是否重新授权？");
        api.mPermissionsConfirmDialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Whatever the second answer, init continues, as after the wifi-state request.
                PermissionUtils.setPermissionListener(new WifiStatePermissionListener(api));
                PermissionUtils.requestPermissions(api.getmActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
            }

            @Override
            public void onCancel() {
                api.initsdk();
            }
        });
        api.mPermissionsConfirmDialog.show();
    }
}
