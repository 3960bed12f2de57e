/*
 * Page of usable common vouchers: a total and items with name, desc, money and expiry time.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data and VoucherItem are inner, non-static classes. Each one holds its outer bean and is
 * serialized together with it.
 */
public class CanuseCommonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Reply code, 0 on success. */
    public int code;
    /**
     * The server's message text, stored as received.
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
        public int total;
        /**
         * Starts as an empty list, but setVoucher or a parser may still put null here.
         */
        public List<VoucherItem> voucher = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<VoucherItem> getVoucher() {
            return voucher;
        }

        public void setVoucher(List<VoucherItem> voucher) {
            this.voucher = voucher;
        }
    }

    public class VoucherItem implements Serializable {
        public String name;
        public String desc;
        /**
         * money and etime stay strings exactly as received; nothing here parses them.
         */
        public String money;
        public String etime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }
    }
}
