/*
 * Runs the SDK init request and keeps the session state: the current user, whether init finished
 * and the login flags that the screens read and write directly.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.userstore.ShareUserStore;
import com.pelmevo.gamesdk.userstore.ShareUsersCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the results of init together with the login state that the screens change through the
 * public flags and setters below.
 */
public class SdkInitHelper {

    /** Told once when the next init request ends. */
    public interface OnInitFinishListener {
        void onInitFinish(boolean success);
    }

    /**
     * These public flags have no guard, and only setLoggedIn, onUserSwitched and a successful init
     * change them here.
     */
    public boolean loggedOut;
    public boolean loggingIn;
    public boolean loginFailed;
    public boolean shareLoginEnabled;

    private final Activity activity;
    /**
     * Set only by a successful init and never cleared here, so isInitialized stays true once init
     * has worked.
     */
    private boolean initialized;
    private boolean loggedIn;
    private User user;
    /**
     * Stays null until the share store's callback runs, so getShareUsers can return null just
     * after init has finished.
     */
    private List<ShareUser> shareUsers;
    /**
     * A one-shot listener: finish takes it and clears it before calling it.
     */
    private OnInitFinishListener onInitFinishListener;

    public SdkInitHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts the config to the init URL. A reply with code 0 fills the server switches into the
     * config and reports (0, 9); anything else reports (-3, 16).
     */
    public void init(final SDKConfig config, final OnInitSdkListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", config.getAppid());
        params.put("channel_id", config.getChannelId());
        params.put("imei", config.getIMEI());
        params.put("simulator", String.valueOf(config.getSimulator()));
        params.put("sdk_ver", com.pelmevo.gamesdk.PelmevoGamesApi.getInstance().getSDK_VER());
        com.pelmevo.gamesdk.http.HttpManager.getInstance().post(ApiUrls.INIT_URL, params, null, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    finish(false, listener);
                    return;
                }
                // A missing or non-numeric code counts as -1, so a reply without a code is treated
                // as a failure.
                if (json.optInt("code", -1) != 0) {
                    finish(false, listener);
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                // Accepts both reply shapes: the fields either sit under "data" or at the top
                // level.
                if (data == null) data = json;
                // Each setting uses the config's current value as its default, so a key missing
                // from the reply leaves that setting as it was.
                config.setTpltype(data.optInt("tpltype", config.getTpltype()));
                config.setOpenfcm(data.optInt("openfcm", config.getOpenfcm()));
                config.setOpensuser(data.optInt("opensuser", config.getOpensuser()));
                config.setGifturl(data.optString("gifturl", config.getGifturl()));
                config.setTousuurl(data.optString("tousuurl", config.getTousuurl()));
                config.setNewsurl(data.optString("newsurl", config.getNewsurl()));
                String check = data.optString("checkgifturl", config.getCheckgifturl());
                // An empty or missing checkgifturl falls back to ApiUrls.HINT_URL rather than
                // staying empty.
                config.setCheckgifturl(TextUtils.isEmpty(check) ? ApiUrls.HINT_URL : check);
                shareLoginEnabled = data.optInt("openshare", 0) == 1;
                // The flag is set before finish runs, so listeners called by finish already see
                // isInitialized() as true.
                initialized = true;
                loadShareUsers();
                finish(true, listener);
            }

            @Override
            public void onFailure(String error) {
                finish(false, listener);
            }
        });
    }

    /**
     * Reports to the init listener first and then to any one-shot finish listener. Because the
     * finish listener is cleared first, a listener registered again from inside its own callback
     * waits for the next init.
     */
    private void finish(boolean success, OnInitSdkListener listener) {
        if (listener != null) {
            if (success) {
                listener.onEvent(0, 9);
            } else {
                listener.onEvent(-3, 16);
            }
        }
        OnInitFinishListener l = onInitFinishListener;
        onInitFinishListener = null;
        if (l != null) l.onInitFinish(success);
    }

    private void loadShareUsers() {
        // Shared accounts are loaded only when the reply turned on openshare. A runtime error from
        // the store is logged, and init still counts as a success.
        if (!shareLoginEnabled) return;
        try {
            ShareUserStore.getInstance(activity).loadUsers(new ShareUsersCallback() {
                @Override
                public void onUsersLoaded(List<ShareUser> users) {
                    shareUsers = users;
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setOnInitFinishListener(OnInitFinishListener listener) {
        onInitFinishListener = listener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        // A true flag alone is not enough: the result is false while no user is stored.
        return loggedIn && user != null;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        // Logging in clears loggedOut. Logging out does not set it; the screens set that flag
        // themselves.
        if (loggedIn) loggedOut = false;
    }

    public User getUser() {
        return user;
    }

    public User getUserInfo() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void clearUser() {
        // Resets user and loggedIn but leaves loggedOut, loggingIn and loginFailed as they are.
        user = null;
        loggedIn = false;
    }

    /**
     * Replaces the stored user with the given one; child accounts and the token are carried over
     * when the new user has none. Returns the stored user.
     */
    public User updateUser(User newUser) {
        // Carries fields over from the old user. For example, a reply with uid 0 and an empty
        // token keeps the stored uid and token.
        if (newUser == null) return user;
        if (user != null) {
            if (newUser.getChildUsers() == null) newUser.setChildUsers(user.getChildUsers());
            if (newUser.getLastChildUser() == null) newUser.setLastChildUser(user.getLastChildUser());
            if (TextUtils.isEmpty(newUser.getToken())) newUser.setToken(user.getToken());
            if (newUser.getUid() == 0) newUser.setUid(user.getUid());
        }
        user = newUser;
        return user;
    }

    /** A quick login that answered after the player chose to switch account is dropped. */
    public void onUserSwitched(User switchedUser) {
        // Only the two login flags are reset; the argument is not read.
        loggingIn = false;
        loginFailed = false;
    }

    public List<ShareUser> getShareUsers() {
        return shareUsers;
    }
}
