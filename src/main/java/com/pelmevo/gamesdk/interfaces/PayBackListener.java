/* Implemented by the SDK base to receive a pay result (order id and order json). */
package com.pelmevo.gamesdk.interfaces;

public interface PayBackListener extends PayListener {
    void payBack(String orderid, String order);
}
