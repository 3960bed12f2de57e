/* SDK configuration: the game's appid on top of BaseConfig's device info and server-side settings. */
package com.pelmevo.gamesdk.bean;

public class SDKConfig extends BaseConfig {
    private String appid;

    public SDKConfig(String appid) { this.appid = appid; }

    public String getAppid() { return appid; }
}
