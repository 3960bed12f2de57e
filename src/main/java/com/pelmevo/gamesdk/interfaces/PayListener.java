/* Listener handed to PayActivity; it receives the pay-back result (order id and status). */
package com.pelmevo.gamesdk.interfaces;

public interface PayListener {
    void payBack(String orderid, String order);
}
