/* SDK configuration: the game's appid plus device info and server-side settings (urls, switches). */
package com.pelmevo.gamesdk.bean;

public class SDKConfig {
    private String appid;
    private String channelId = "0";
    private String IMEI = "";
    private int simulator;
    private int tpltype;
    private int openfcm;
    private int opensuser;
    private String gifturl = "";
    private String checkgifturl = "";
    private String tousuurl = "";
    private String newsurl = "";

    public SDKConfig(String appid) { this.appid = appid; }

    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getIMEI() { return IMEI; }
    public void setIMEI(String IMEI) { this.IMEI = IMEI; }
    public int getSimulator() { return simulator; }
    public void setSimulator(int simulator) { this.simulator = simulator; }
    public int getTpltype() { return tpltype; }
    public void setTpltype(int tpltype) { this.tpltype = tpltype; }
    public int getOpenfcm() { return openfcm; }
    public void setOpenfcm(int openfcm) { this.openfcm = openfcm; }
    public int getOpensuser() { return opensuser; }
    public void setOpensuser(int opensuser) { this.opensuser = opensuser; }
    public String getGifturl() { return gifturl; }
    public void setGifturl(String gifturl) { this.gifturl = gifturl; }
    public String getCheckgifturl() { return checkgifturl; }
    public void setCheckgifturl(String checkgifturl) { this.checkgifturl = checkgifturl; }
    public String getTousuurl() { return tousuurl; }
    public void setTousuurl(String tousuurl) { this.tousuurl = tousuurl; }
    public String getNewsurl() { return newsurl; }
    public void setNewsurl(String newsurl) { this.newsurl = newsurl; }
}
