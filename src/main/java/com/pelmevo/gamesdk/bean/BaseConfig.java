/*
 * Holds configuration values as plain fields with getters and setters; only the template type is
 * adjusted on the way in.
 */
package com.pelmevo.gamesdk.bean;

public class BaseConfig {

    /**
     * No other field is checked on set or get: unset strings read as null and unset ints as 0.
     */
    private String channelId;
    /**
     * Reads as 0 until setTpltype is called; after any call it is at least 1.
     */
    private int tpltype;
    private int simulator;
    private int openmobilereal;
    private int opensuser;
    private int openfcm;
    private String tousuurl;
    private String newsurl;
    private String checkgifturl;
    private String gifturl;
    private String IMEI;

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTpltype(int tpltype) {

        // Zero or negative values fall back to 1: setTpltype(0) and setTpltype(-3) both store 1,
        // while setTpltype(2) stores 2.
        if(tpltype <= 0){
            tpltype = 1;
        }
        this.tpltype = tpltype;
    }

    public void setSimulator(int simulator) {
        this.simulator = simulator;
    }

    public void setOpenmobilereal(int openmobilereal) {
        this.openmobilereal = openmobilereal;
    }

    public void setOpensuser(int opensuser) {
        this.opensuser = opensuser;
    }

    public void setOpenfcm(int openfcm) {
        this.openfcm = openfcm;
    }

    public void setTousuurl(String tousuurl) {
        this.tousuurl = tousuurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setCheckgifturl(String checkgifturl) {
        this.checkgifturl = checkgifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getTousuurl() {
        return tousuurl;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getCheckgifturl() {
        return checkgifturl;
    }

    public String getGifturl() {
        return gifturl;
    }

    public int getTpltype() {
        return tpltype;
    }

    public int getSimulator() {
        return simulator;
    }

    public int getOpenmobilereal() {
        return openmobilereal;
    }

    public int getOpensuser() {
        return opensuser;
    }

    public int getOpenfcm() {
        return openfcm;
    }
}
