/*
 * Page of the user's payment records: a total and orders with time, money and the normal and voucher parts.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data, OrderItem, Nomal and Voucher are inner, non-static classes, each serialized together with
 * its outer PayRecord.
 */
public class PayRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Reply code, 0 on success. */
    public int code;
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
         * Declared as an ArrayList, which PayRecordAdapter's constructor and setData take
         * directly. It starts empty.
         */
        public ArrayList<OrderItem> order = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<OrderItem> getOrder() {
            return order;
        }

        public void setOrder(ArrayList<OrderItem> order) {
            this.order = order;
        }
    }

    public class OrderItem implements Serializable {
        public String orderid;
        /**
         * PayRecordAdapter reads it as seconds since 1970; text that does not parse is shown raw,
         * and null is shown as "".
         */
        public String ctime;
        /**
         * Formatted with "0.00", so 12.5 shows as ￥12.50.
         */
        public double money;
        /**
         * Either part may be null. The adapter shows a part only when it is present and has a
         * non-empty payid.
         */
        public Nomal nomal;
        public Voucher voucher;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public Nomal getNomal() {
            return nomal;
        }

        public void setNomal(Nomal nomal) {
            this.nomal = nomal;
        }

        public Voucher getVoucher() {
            return voucher;
        }

        public void setVoucher(Voucher voucher) {
            this.voucher = voucher;
        }
    }

    public class Nomal implements Serializable {
        /**
         * A string that is appended after "￥" without reformatting, unlike money, so "6" shows as
         * ￥6.
         */
        public String amount;
        /**
         * The adapter names ali, wx and bank; any other value is shown as it is.
         */
        public String payid;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }
    }

    /**
     * Same shape as Nomal. In the adapter its payid only gates whether the part appears.
     */
    public class Voucher implements Serializable {
        public String amount;
        public String payid;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }
    }
}
