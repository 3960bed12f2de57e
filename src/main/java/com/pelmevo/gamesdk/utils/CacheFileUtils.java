/*
 * Writes the init config (appid, channel, device id) as JSON to trl_cache.json in the app's files
 * folder, so it can be read back after a restart.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheFileUtils {
    public static final String FILE_NAME = "trl_cache.json";

    public static void save(Context context) throws IOException {
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        if (context == null || config == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("appid", config.getAppid());
            json.put("channel_id", config.getChannelId());
            json.put("imei", config.getIMEI());
            json.put("simulator", config.getSimulator());
        } catch (JSONException e) {
            throw new IOException(e);
        }
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME));
        try {
            out.write(json.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
