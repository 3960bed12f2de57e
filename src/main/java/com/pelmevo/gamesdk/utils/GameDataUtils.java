/*
 * Sends the game's role data to the server. The game gets event 17 when the reply has code 0 and
 * event 18 otherwise.
 */
package com.pelmevo.gamesdk.utils;

import android.os.Bundle;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the role report from the given GameRoleData and the app id in the SDK config, posts it,
 * and passes the outcome to the game's event listener.
 */
public class GameDataUtils {

    /**
     * A null argument sends nothing and reports nothing. Level and creation time go through
     * String.valueOf, so numeric fields are sent as decimal text.
     */
    public static void synchronize(GameRoleData data) {
        if (data == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        params.put("uid", data.getUid());
        params.put("sid", data.getSid());
        params.put("sname", data.getSname());
        params.put("role_id", data.getRole_id());
        params.put("role_name", data.getRole_name());
        params.put("role_level", String.valueOf(data.getRole_level()));
        params.put("role_ctime", String.valueOf(data.getRole_ctime()));
        Map<String, String> headers = new HashMap<>();
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        // The token header is added only when a user and a token both exist; otherwise the request
        // goes out with no headers.
        if (user != null && user.getToken() != null) {
            headers.put("token", user.getToken());
        }
        com.pelmevo.gamesdk.http.HttpManager.getInstance().post(ApiUrls.ROLE_DATA_URL, params, headers, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Only the parsed code decides success; any nonzero code is passed to the game
                // unchanged with the failure event.
                int code = JsonParser.parseCode(response);
                notifyGame(code == 0 ? 17 : 18, code);
            }

            @Override
            public void onFailure(String error) {
                // A transport failure has no server code, so -1 is reported to keep it apart from
                // any server reply.
                notifyGame(18, -1);
            }
        });
    }

    private static void notifyGame(int event, int code) {
        // The listener is read when the reply arrives, not when the request is sent. If none is
        // set, the result is dropped.
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, code);
            listener.onEvent(event, bundle);
        }
    }
}
