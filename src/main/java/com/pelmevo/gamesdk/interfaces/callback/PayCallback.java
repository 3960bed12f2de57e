/* PayCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;

public interface PayCallback {
    void onFinish();
    void onPayResult(JjPayResult jjPayResult, String orderNum);
    void onSelectVoucher(Order order);
    void onPayBack(String resultString, String statusString);
}
