/*
 * Order created by the server for a purchase: amount, item, enabled pay channels and usable vouchers.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All nested types are inner, non-static classes. Creating one needs an Order instance (order.new
 * Data()), and each is serialized with its outer Order.
 */
public class Order implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Reply code, 0 on success. */
    public int code;
    /**
     * The server's message, stored as received.
     */
    public String msg;
    /**
     * May be null if the reply lacks it. VoucherAdapter calls
     * getData().getVoucher().getVoucherlist() with no null checks, so data and voucher must be
     * present before it is used.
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

    public class Data implements Serializable {
        /**
         * orderid belongs to this order, while cporder shares its field name with PayData's
         * cporder.
         */
        public String orderid;
        public String cporder;
        /**
         * An int here, while PayData.amount is a String and VoucherItem.money is a double; no unit
         * is stated in this class.
         */
        public int amount;
        public String item_id;
        public String item_name;
        public int fcm;
        public int platmoney;
        /**
         * Either object may be null when the reply omits it, so check before reading channels or
         * vouchers.
         */
        public Paylist paylist;
        public Voucher voucher;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getCporder() {
            return cporder;
        }

        public void setCporder(String cporder) {
            this.cporder = cporder;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public int getFcm() {
            return fcm;
        }

        public void setFcm(int fcm) {
            this.fcm = fcm;
        }

        public int getPlatmoney() {
            return platmoney;
        }

        public void setPlatmoney(int platmoney) {
            this.platmoney = platmoney;
        }

        public Paylist getPaylist() {
            return paylist;
        }

        public void setPaylist(Paylist paylist) {
            this.paylist = paylist;
        }

        public Voucher getVoucher() {
            return voucher;
        }

        public void setVoucher(Voucher voucher) {
            this.voucher = voucher;
        }
    }

    public class Paylist implements Serializable {
        /**
         * Each channel is a separate field and is null when the reply omits it.
         */
        public Ali ali;
        public Bank bank;
        public Wx wx;

        public Ali getAli() {
            return ali;
        }

        public void setAli(Ali ali) {
            this.ali = ali;
        }

        public Bank getBank() {
            return bank;
        }

        public void setBank(Bank bank) {
            this.bank = bank;
        }

        public Wx getWx() {
            return wx;
        }

        public void setWx(Wx wx) {
            this.wx = wx;
        }
    }

    public class Ali implements Serializable {
        /**
         * enabled is an int flag, not a boolean, so callers compare numbers.
         */
        public int enabled;
        public String payid;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }
    }

    /**
     * Same two fields as Ali, but a separate type, so code handling both channels handles each
     * class on its own.
     */
    public class Bank implements Serializable {
        public int enabled;
        public String payid;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }
    }

    /**
     * Besides enabled and payid, Wx carries five extra fields that Ali and Bank lack.
     */
    public class Wx implements Serializable {
        public int enabled;
        public String payid;
        public String appid;
        /**
         * isminiprogram is an int flag, like enabled.
         */
        public int isminiprogram;
        public int miniprogramType;
        public String path;
        public String userName;

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public int getIsminiprogram() {
            return isminiprogram;
        }

        public void setIsminiprogram(int isminiprogram) {
            this.isminiprogram = isminiprogram;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public class Voucher implements Serializable {
        /**
         * This enabled is separate from the list, so a list can have entries whatever this flag
         * holds.
         */
        public int enabled;
        /**
         * Starts empty. VoucherAdapter shows this exact list object, one row per entry, in list
         * order.
         */
        public List<VoucherItem> voucherlist = new ArrayList<>();

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public List<VoucherItem> getVoucherlist() {
            return voucherlist;
        }

        public void setVoucherlist(List<VoucherItem> voucherlist) {
            this.voucherlist = voucherlist;
        }
    }

    /**
     * This is not CanuseCommonBean.VoucherItem: here money is a double, and the item carries a
     * checked flag.
     */
    public class VoucherItem implements Serializable {
        public String voucherid;
        public String desc;
        /**
         * VoucherAdapter prints it with "0.00", so 5.0 shows as ￥5.00.
         */
        public double money;

        public String getVoucherid() {
            return voucherid;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        /**
         * Client-side selection state. It starts false and is set by VoucherAdapter's row click.
         * Being a field, it is serialized along with the item.
         */
        public boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
