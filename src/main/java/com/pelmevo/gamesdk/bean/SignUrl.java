/*
 * Signed payment for an order: pay URL, WAP flag, callback URL and optional WeChat mini-program details.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a pay-sign request. Its fields are public and also have getters and setters. Data and
 * Pay are inner classes, not static ones, so each instance keeps a hidden reference to the SignUrl
 * that created it. Serializing a Data or a Pay therefore also writes out that enclosing SignUrl.
 */
public class SignUrl implements Serializable {

    /**
     * Only the outer class pins its serial version. Data and Pay get a version computed from their
     * structure, so changing their fields breaks reading any stream written before the change.
     */
    private static final long serialVersionUID = 1L;

    /** Reply code, 0 on success. */
    public int code;
    public String msg;
    /**
     * Null until it is set, either directly or through setData.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Pairs the order id with its Pay details; either one may be null.
     */
    public class Data implements Serializable {
        public String orderid;
        public Pay pay;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public Pay getPay() {
            return pay;
        }

        public void setPay(Pay pay) {
            this.pay = pay;
        }
    }

    /**
     * The flags iswap, isminiprogram and miniprogramType are plain ints stored as received.
     * Nothing here interprets their values, and they default to 0 when absent.
     */
    public class Pay implements Serializable {
        public int iswap;
        public int isminiprogram;
        public String callbackurl;
        public String payurl;
        public String payid;
        /**
         * These four fields carry the optional mini-program details, so they can stay null when
         * the payment uses payurl instead.
         */
        public int miniprogramType;
        public String userName;
        public String path;
        public String appid;

        public int getIswap() {
            return iswap;
        }

        public void setIswap(int iswap) {
            this.iswap = iswap;
        }

        public int getIsminiprogram() {
            return isminiprogram;
        }

        public void setIsminiprogram(int isminiprogram) {
            this.isminiprogram = isminiprogram;
        }

        public String getCallbackurl() {
            return callbackurl;
        }

        public void setCallbackurl(String callbackurl) {
            this.callbackurl = callbackurl;
        }

        public String getPayurl() {
            return payurl;
        }

        public void setPayurl(String payurl) {
            this.payurl = payurl;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }
    }
}
