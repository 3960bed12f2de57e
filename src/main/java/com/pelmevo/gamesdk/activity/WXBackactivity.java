/*
 * Launches a mini program through the WeChat Open SDK using the "appid", "userName", "path" and
 * "miniprogramType" extras, then waits for the launch response. onNewIntent feeds later intents to
 * the same IWXAPI so the response reaches onResp. There, extMsg goes to the static mPayListener
 * and the activity finishes.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelmevo.gamesdk.mvc.listener.PayResultListener;

public class WXBackactivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Static and shared. When it is null, extMsg is dropped, but the activity still finishes.
     */
    public static PayResultListener mPayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        String appId=intent.getStringExtra("appid");
        String originalId=intent.getStringExtra("userName");
        String path=intent.getStringExtra("path");
        // The type defaults to 1. Types 1, 2 and 3 map to release, test and preview, and any other
        // value falls back to release.
        int type=intent.getIntExtra("miniprogramType",1);
        api= WXAPIFactory.createWXAPI(this,appId,true);
        // The API is created and registered with the app id from the intent before any request is
        // sent.
        api.registerApp(appId);
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = originalId; // 填小程序原始id
        launchMiniProgramReq.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        switch (type)
        {
            case 1:
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                break;
            case 2:
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 可选打开 开发版，体验版和正式版
                break;
            case 3:
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                break;
            default:
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                break;
        }
        try {

            // A false result from handleIntent calls finish(), which only marks the activity to
            // close. The launch request below is still sent, and an exception here is printed and
            // ignored.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.sendReq(launchMiniProgramReq);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, and handleIntent then dispatches it
        // to onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);

    }
    @Override
    public void onReq(BaseReq baseReq) {
        int type = baseReq.getType();
        if (type != ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
            // no requests are handled
        }
    }

    @Override public void onResp(BaseResp baseResp) {

        // Only launch-mini-program responses are handled; other response types leave the activity
        // open.
        if(baseResp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"
            if (mPayListener != null) mPayListener.onResult(extraData);
            finish();

        }
    }

}
