/*
 * Personal centre info: adult flag, voucher counts, identity fields and service entries.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data and ServiceItem are inner, non-static classes, each serialized along with its outer
 * PersonCentre.
 */
public class PersonCentre implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Reply code, 0 on success. */
    public int code;
    /**
     * The server's message, stored as received.
     */
    public String msg;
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

    public class Data implements Serializable {
        /**
         * An int flag; this class does not define which values mean adult.
         */
        public int isadult;
        /**
         * The three voucher counts are strings and are not parsed here.
         */
        public String voucher_expire;
        public String voucher_unused;
        public String voucher_used;
        /**
         * cardid, name and mobile are stored as received; nothing here masks or checks them.
         */
        public String cardid;
        public String name;
        public String mobile;
        /**
         * Starts empty, but setService or a parser may replace it with null.
         */
        public List<ServiceItem> service = new ArrayList<>();

        public int getIsadult() {
            return isadult;
        }

        public void setIsadult(int isadult) {
            this.isadult = isadult;
        }

        public String getVoucher_expire() {
            return voucher_expire;
        }

        public void setVoucher_expire(String voucher_expire) {
            this.voucher_expire = voucher_expire;
        }

        public String getVoucher_unused() {
            return voucher_unused;
        }

        public void setVoucher_unused(String voucher_unused) {
            this.voucher_unused = voucher_unused;
        }

        public String getVoucher_used() {
            return voucher_used;
        }

        public void setVoucher_used(String voucher_used) {
            this.voucher_used = voucher_used;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public List<ServiceItem> getService() {
            return service;
        }

        public void setService(List<ServiceItem> service) {
            this.service = service;
        }
    }

    /**
     * One service entry: a name with its content text, both strings as received.
     */
    public class ServiceItem implements Serializable {
        public String content;
        public String name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
