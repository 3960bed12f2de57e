/*
 * Result of a payment handed to the game: the order id and a result code.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

public class JjPayResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderid;
    private int resultCode;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
