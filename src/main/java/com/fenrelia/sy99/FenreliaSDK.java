/*
 * Adapts the game's IFenreliaSDK calls to PelmevoGamesApi and reports results back through
 * KYPlatform callbacks. onCreate must run first: it starts SDK initialization, registers the
 * listener that turns SDK login, switch and logout events into callbacks 2001 and 2006, and
 * forwards the create event, while the other lifecycle methods only forward. Game requests arrive
 * as JSON strings, are read with str2Json and getJValue, and SDK calls are posted to the main
 * thread through runOnMain, so most request methods return "true" before the SDK has acted.
 * Channel identifiers are read lazily from text files, and initSdkSuccess and isShowLogin are
 * shared between the listeners and showLogin.
 */
package com.fenrelia.sy99;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FenreliaSDK extends IFenreliaSDK {

    private static final String TAG = "channel_99";
    @Override
    public String userCenter(String data) {
        return "false";
    }

    /**
     * Identifier caches filled by the getters below; null or empty means not loaded yet.
     */
    private String sdkchannelId = "";
    private String sdkgameId = "";
    private String sdkidConfig = "";
    private String sdkappkey = "";
    private String sdkSuffix;

    /**
     * Gates showLogin: while false, a login request is ignored. It is cleared when event type 19
     * arrives and set again by loginSuccess for that switch.
     */
    private boolean isShowLogin = true;
    /**
     * Written only by onInitSdkListener; while false, showLogin retries initSdk instead of opening
     * login.
     */
    private boolean initSdkSuccess = false;
    /**
     * Returned by loginInfo; nothing in this class adds keys to it, so it serializes as "{}".
     */
    private JSONObject loginJson = new JSONObject();
    /**
     * Last query string sent with callback 2001; emptied when event type 19 begins a switch.
     */
    private String loginRet;
    /**
     * Role fields from the latest sendData call; every call overwrites all of them, with "" for
     * absent keys.
     */
    private String cCmd;
    private String cServerId;
    private String cRoleId;
    private String cAccount;
    private String cNick;
    private String cLevel;
    private String cVipLevel;
    private String cYb;
    private String cClubName;
    private String cServerName;
    private String cCreateRoleTime;
    private String cLevelUpTime;
    private String cAllChongZhi;
    private String cAllXiaoFei;

    private String partnerId = "";
    private String gameId = "";
    private String channel_id = "";

    /**
     * Reads sdkchannelappid.txt through KYPlatform.stream() on first use and caches it; if the
     * read gives null or empty text, it is repeated on every call. The value is both the SDKConfig
     * key for initSdk and the appid login parameter.
     */
    private String getChannelAppid() {
        if (sdkappkey == null || "".equals(sdkappkey)){
            sdkappkey = KYPlatform.stream().loadFileContent("sdkchannelappid.txt");
        }
        return sdkappkey;
    }

    private String getSdkSuffix(){
        if (sdkSuffix == null || "".equals(sdkSuffix)){
            sdkSuffix = KYPlatform.stream().loadFileContent("sdksuffix.txt");
        }
        return sdkSuffix;
    }

    private String getSdkChannelId(){
        if (sdkchannelId == null || "".equals(sdkchannelId)){
            sdkchannelId = KYPlatform.stream().loadFileContent("sdkchannelId.txt");
        }
        // Concatenating with "" turns a null read into the text "null", whereas the other getters
        // return null as is.
        return "" + sdkchannelId;
    }

    private String getSdkGameId(){
        if (sdkgameId == null || "".equals(sdkgameId)){
            sdkgameId = KYPlatform.stream().loadFileContent("sdkgameId.txt");
        }
        return sdkgameId;
    }

    private String getSdkIdConfig(){
        if (sdkidConfig == null || "".equals(sdkidConfig)){
            sdkidConfig = KYPlatform.stream().loadFileContent("sdkidConfig.txt");
        }
        return sdkidConfig;
    }

    /**
     * Receives the SDK's initialization outcome. Codes 9 and 16 are both reported as callback
     * 2000, with "true" or "false", and recorded in initSdkSuccess for showLogin; any other code
     * is only logged and leaves the flag unchanged.
     */
    private OnInitSdkListener onInitSdkListener = new OnInitSdkListener() {
        @Override
        public void onEvent(int eventType, int eventCode) {
            switch (eventCode){
                case 16:
                    KYPlatform.getInstance().callback(2000, "false");
                    initSdkSuccess = false;
                    break;
                case 9:
                    KYPlatform.getInstance().callback(2000, "true");
                    initSdkSuccess = true;
                    break;
            }
            Log.i(TAG, "onEvent: code:"+eventType+"\t onEventCode:"+eventCode);
        }
    };

    @Override
    public Boolean onCreate(Bundle savedInstanceState) {
        // Initialization completes asynchronously; its result arrives through onInitSdkListener,
        // not from this call.
        PelmevoGamesApi.getInstance().initSdk(getActivity(), new SDKConfig(getChannelAppid()), onInitSdkListener);
        PelmevoGamesApi.getInstance().reCallBack(new OnSDKEventListener() {
            @Override
            public void onEvent(int type, Bundle data) {
                switch (type){
                    // Ordinary login: the credentials are forwarded with is_switch set to false.
                    case 1:
                        String uid = data.getString(JConstant.USERKEY);
                        String token = data.getString(JConstant.TOKENKEY);
                        String fcm = data.getString(JConstant.FCM);
                        loginSuccess(uid,token,fcm,false);
                        break;
                    // Switch: the game is first told to drop the old session with callback 2006
                    // while login requests are blocked, then receives the new credentials;
                    // loginSuccess unblocks login afterwards.
                    case 19:
                        loginRet = "";
                        isShowLogin = false;
                        KYPlatform.getInstance().callback(2006,"");
                        uid = data.getString(JConstant.USERKEY);
                        token = data.getString(JConstant.TOKENKEY);
                        fcm = data.getString(JConstant.FCM);
                        loginSuccess(uid,token,fcm,true);
                        break;
                    // Sends the same empty callback 2006 that starts a switch.
                    case 8:
                        KYPlatform.getInstance().callback(2006,"");
                        break;
                    // The SDK code is only logged; the game gets callback 2001 with an empty
                    // string, unlike the query string sent on success.
                    case 2:
                        Log.i(TAG, "OnSDKEventListener : onEvent: " + data.getInt(JConstant.CODE));
                            KYPlatform.getInstance().callback(2001,"");
                        break;
                    //支付
                    case 5:
                        data.getString(JConstant.ORDERID);
                        break;
                        default:break;
                }
            }
        });
        // Called after initSdk and reCallBack, so the config and listener are registered before
        // the SDK sees the create event.
        PelmevoGamesApi.getInstance().onCreate(getActivity());
        return null;
    }

    /**
     * Builds the login payload as a URL query string from the SDK credentials plus the file-based
     * identifiers and sends it as callback 2001. Values are URL-encoded, but pair order follows
     * HashMap iteration, so receivers must parse by key. Example: uid 42 and token "a b" appear as
     * uid=42 and token=a+b. A null fcm becomes the text "null" through String.valueOf.
     */
    private void loginSuccess(String uid,String token,String fcm,boolean isSwitch){
        Map<String,String> extras = new HashMap<>();
        extras.put("token",token);
        extras.put("uid",uid);
        extras.put("appid",getChannelAppid());
        extras.put("is_switch", String.valueOf(isSwitch));
        extras.put("fcm", String.valueOf(fcm));
        extras.put("game_id",getSdkGameId());
        extras.put("gcid",getSdkChannelId());
        extras.put("sdk_id",getSdkIdConfig());
        extras.put("url_original","1");
        extras.put("ky_code", KYPlatform.info().getImei());
        loginRet = mapToUrl(extras);
        KYPlatform.getInstance().callback(2001, loginRet);
        // Only the switch path re-enables login requests, undoing the clear done for event type
        // 19.
        if (isSwitch){
            isShowLogin = true;
        }
    }

    @Override
    public String SetCallback(String data) {
        return null;
    }

    @Override
    public Boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and the lifecycle methods down to onStart forward the event to PelmevoGamesApi,
        // passing the activity from getActivity() where the SDK method takes one.
        PelmevoGamesApi.getInstance().onActivityResult(requestCode,resultCode,data);
        return null;
    }

    @Override
    public Boolean onResume() {
        PelmevoGamesApi.getInstance().onResume(getActivity());
        return null;
    }

    @Override
    public Boolean onDestroy() {
        PelmevoGamesApi.getInstance().onDestroy(getActivity());
        return null;
    }

    @Override
    public Boolean onRestart() {
        PelmevoGamesApi.getInstance().onRestart(getActivity());
        return null;
    }

    @Override
    public Boolean onPause() {
        PelmevoGamesApi.getInstance().onPause(getActivity());
        return null;
    }

    @Override
    public Boolean onStop() {
        PelmevoGamesApi.getInstance().onStop(getActivity());
        return null;
    }

    @Override
    public Boolean onStart() {
        PelmevoGamesApi.getInstance().onStart(getActivity());
        return null;
    }

    @Override
    public Boolean onWindowFocusChanged(boolean hasFocus) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return false;
            }
        });
        return null;
    }

    @Override
    public Boolean onBackPressed() {
        return null;
    }

    @Override
    public String confirmUserName(String data) {
        return data;
    }

    @Override
    public String customExtraData(String data) {
        return null;
    }

    @Override
    public Boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK sees the permission result first; the return value comes from the base class.
        PelmevoGamesApi.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
    }

    @Override
    public Boolean onSaveInstanceState(Bundle outState) {
        return null;
    }

    @Override
    public Boolean onRestoreInstanceState(Bundle savedInstanceState) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
        return null;
    }

    @Override
    public Boolean onNewIntent(Intent intent) {
        return null;
    }

    @Override
    public Boolean onConfigurationChanged(Configuration newConfig) {
        return null;
    }

    @Override
    public Boolean isSupport(int code) {
        return super.isSupport(code);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
        return false;
    }

    @Override
    public String callInit(String data) {
        // Reports initialization success at once without checking initSdkSuccess;
        // onInitSdkListener also sends 2000 when the SDK reports code 9 or 16, so the game can
        // receive it twice.
        KYPlatform.getInstance().callback(2000, "true");
        return "true";
    }

    @Override
    public String showLogin(String data) {
        // Runs on the main thread. If initialization has not succeeded, it only restarts initSdk
        // and returns, so the game must call showLogin again after a 2000 "true" callback. While
        // isShowLogin is false the request is dropped.
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!initSdkSuccess) {
                    PelmevoGamesApi.getInstance().initSdk(getActivity(), new SDKConfig(getChannelAppid()), onInitSdkListener);
                    return false;
                }
                if (isShowLogin){
                    PelmevoGamesApi.getInstance().login(getActivity());
                }
                return false;
            }
        });
        return "true";
    }

    @Override
    public String showPay(final String data) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Parses the order JSON on the main thread and passes it to the SDK; this method
                // reports no payment result and has already returned "true".
                JSONObject jsonObject = str2Json(data);
                String serverId = getJValue(jsonObject, "serverId", "");
                String roleId = getJValue(jsonObject, "roleId", "");
                String account = getJValue(jsonObject, "account", "");
                String nick = getJValue(jsonObject, "nick", "");
                String level = getJValue(jsonObject, "level", "");
                String vipLevel = getJValue(jsonObject, "vipLevel", "");
                // The amount falls back to "100" when payNum is absent; the fields used below fall
                // back to "".
                String payNum = getJValue(jsonObject, "payNum", "100");
                String payName = getJValue(jsonObject, "payName", "");
                String payCount = getJValue(jsonObject, "payCount", "");
                String billNO = getJValue(jsonObject, "billNO", "");
                String payUrl = getJValue(jsonObject, "payUrl", "");
                String yb = getJValue(jsonObject, "yb", "");
                String clubName = getJValue(jsonObject, "clubName", "");
                String serverName = getJValue(jsonObject, "serverName", "");
                String produceId = getJValue(jsonObject, "produceId", "");
                String descript = getJValue(jsonObject, "descript", "");
                final String exchange = getJValue(jsonObject, "exchange", "");
                PayData payData = new PayData();
                // The account field fills the SDK uid, and billNO is used both as the CP order
                // number and as the extra data.
                payData.setUid(account);
                payData.setCporder(billNO);
                payData.setSid(serverId);
                payData.setAmount(payNum);
                payData.setItem_id(produceId);
                payData.setItem_name(descript);
                payData.setExtra(billNO);//支付的订单ID
                payData.setRole_id(roleId);
                payData.setRole_name(nick);
                PelmevoGamesApi.getInstance().pay(getActivity(), payData);
                return false;
            }
        });
        return "true";
    }

    private JSONObject getJObject(JSONObject jsonObject,String name,JSONObject defaultObj){
        try {
            return jsonObject.getJSONObject(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultObj==null?new JSONObject():defaultObj;
    }

    @Override
    public String switchAccount(String data) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only tells the game to drop its session through callback 2006; the SDK itself is
                // not asked to log out or switch.
                KYPlatform.getInstance().callback(2006,"");
                return false;
            }
        });
        return "true";
    }

    /**
     * Runs on the caller's thread and stores the role fields. For enterGameServer and levelChange,
     * matched ignoring case, it posts a role sync; createRole, serverSelect and unknown commands
     * only update the stored fields.
     */
    @Override
    public String sendData(String data) {
        Log.i(TAG, "sendData");
        JSONObject jsonObject = str2Json(data);
        cCmd = getJValue(jsonObject,"cmd","");
        cServerId = getJValue(jsonObject,"serverId","");
        cRoleId =  getJValue(jsonObject,"roleId","");
        cAccount =  getJValue(jsonObject,"account","");
        cNick =  getJValue(jsonObject,"nick","");
        cLevel =  getJValue(jsonObject,"level","");
        cVipLevel =  getJValue(jsonObject,"vipLevel","");
        cYb =  getJValue(jsonObject,"yb","");
        cClubName =  getJValue(jsonObject,"clubName","");
        cServerName =  getJValue(jsonObject,"serverName","");
        cCreateRoleTime =  getJValue(jsonObject,"createRoleTime","");
        cLevelUpTime =  getJValue(jsonObject,"levelUpTime","");
        cAllChongZhi =  getJValue(jsonObject,"allChongZhi","");
        cAllXiaoFei =  getJValue(jsonObject,"allXiaoFei","");

        // level and createRoleTime fall back to 1 when absent or non-numeric. Values outside the
        // int range fall back too: 10000000000 exceeds 2147483647, so parseInt fails and 1 is
        // sent.
        int level = stringToInt(cLevel,1);
        int createRoleTime = stringToInt(cCreateRoleTime,1);

        if ("createRole".equalsIgnoreCase(cCmd)
                || "serverSelect".equalsIgnoreCase(cCmd)){
            //when role is Selecting server or role is created
        }else if ("enterGameServer".equalsIgnoreCase(cCmd)){
            synchronizationGameData(cAccount,cServerId,cServerName,cRoleId,cNick,level,createRoleTime);
        }else if ("levelChange".equalsIgnoreCase(cCmd)){
            synchronizationGameData(cAccount,cServerId,cServerName,cRoleId,cNick,level,createRoleTime);
        }
        return "true";
    }

    private void synchronizationGameData(final String _account , final String _serverId ,
                                         final String _serverName , final String _roleId ,
                                         final String _roleName , final int _level , final int _createRoleTime){
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Runs on the main thread; the parameters are final so this posted callback can
                // capture them.
                GameRoleData roleData = new GameRoleData();
                roleData.setUid(_account);//用户ID
                roleData.setSid(_serverId);//游戏角色所属服务器ID
                roleData.setSname(_serverName);//所属服务器名称
                roleData.setRole_id(_roleId);//角色ID
                roleData.setRole_name(_roleName); //角色名称
                roleData.setRole_level(_level);//角色等级
                roleData.setRole_ctime(_createRoleTime);//角色创建时间
                PelmevoGamesApi.getInstance().synchroniGameData(getActivity(), roleData);
                return false;
            }
        });
    }

    @Override
    public String loginOut(String data) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only asks the SDK to log out; any event the SDK then emits reaches the game
                // through the listener registered in onCreate.
                PelmevoGamesApi.getInstance().logout();
                return false;
            }
        });
        return "true";
    }

    @Override
    public String loginInfo(String data) {
        return loginJson.toString();
    }

    @Override
    public String getSuffix(String data) {
        // Contents of sdksuffix.txt, read once and cached.
        return getSdkSuffix();
    }

    @Override
    public Boolean PressBack(String data) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Passes the back press to the SDK's exit flow on the main thread, and PressBack
                // returns true before the user answers. Only exit event 7 triggers ucall(102);
                // event 6 and any other id do nothing.
                PelmevoGamesApi.getInstance().gameExit(getActivity(), new OnGameExitListener() {
                    @Override
                    public void onEvent(int eventId) {
                        switch (eventId){
                            case 6:break;
                            case 7:
                                KYPlatform.getInstance().ucall(102);
                                break;
                        }
                    }
                });
                return false;
            }
        });
        return true;
    }

    @Override
    public String getSDKId() {
        // Contents of sdkidConfig.txt, the same value sent as sdk_id at login.
        return getSdkIdConfig();
    }

    private JSONObject str2Json(String data){
        try {
            return new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getJValue(JSONObject object,String key , String def){
        // Returns def when the object is null or lacks the key. If getString throws, the result is
        // null instead of def, so callers can still get null.
        if (object == null || !object.has(key)){
            return def;
        }
        String result = null;
        try {
            result = object.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private int stringToInt(String s , int def){
        // Integer.parseInt throws NumberFormatException for null, "" and text such as "abc", and
        // all of these return def; "35" returns 35.
        int i =  def;
        try {
            i = Integer.parseInt(s);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return i;
    }

    //map转url参数形式
    private String mapToUrl(Map<String, String> map) {
        // Joins entries as key=value with & between pairs; only values are encoded, keys are
        // appended as they are. An empty map gives "". Example: {a=1, b=x y} gives a=1&b=x+y or
        // b=x+y&a=1, depending on HashMap order.
        StringBuilder sbUrl = new StringBuilder();
        String key;
        String value;
        for(Map.Entry<String, String> entry: map.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            value = urlEncode(value);
            if(sbUrl.length() > 0) {
                sbUrl.append("&").append(key).append("=").append(value);
            } else {
                sbUrl.append(key).append("=").append(value);
            }
        }
        return sbUrl.toString();
    }

    //参数URL编码
    private String urlEncode(String str) {
        // null becomes "", so a missing value still yields key=. The one-argument
        // URLEncoder.encode uses the platform default charset and turns spaces into +; if it
        // throws, the input comes back unencoded.
        try {
            if(null == str) {
                return "";
            } else {
                str = URLEncoder.encode(str);
            }
        } catch(Exception e) {
        }
        return str;
    }
}
