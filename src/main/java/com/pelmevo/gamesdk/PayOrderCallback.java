/*
 * Handles the create-order reply from pay(): it dismisses the loading dialog, parses an Order and
 * sends the user on. Code 0 opens the payment screen, unless real-name verification is switched on
 * and still needed. Code 200 goes straight to verification, screen type 19. Any other code only
 * shows a toast.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Intent;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.parser.JsonParser;
import com.pelmevo.gamesdk.interfaces.HttpCallback;

class PayOrderCallback implements HttpCallback {
    final PayData payData;
    final Activity activity;
    final PelmevoGamesApi api;

    PayOrderCallback(PelmevoGamesApi api, PayData payData, Activity activity) {
        this.api = api;
        this.payData = payData;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        api.mLoadingProgressDialog.dismiss();
        Order order = JsonParser.parseOrder(response);
        Intent intent;
        if (order.code == 0) {
            // Copies the game's own cporder into the parsed order, which is then passed on under
            // pay_data.
            order.getData().setCporder(payData.getCporder());
            // real-name verification comes first when it is required and not yet done
            if ((PelmevoGamesApi.mPelmevoGamesApi.getmSdkConfig().getOpenfcm() == 1) &&
                    (0 == order.getData().getFcm() || (api.mSdkInitHelp.getUserInfo().getUserType() < 2))) {
                intent = new Intent(activity, ContainerActivity.class);
                intent.putExtra("intent_type", 19);
            } else {
                intent = new Intent(activity, PayActivity.class);
                // Gives PayActivity the SDK through a static setter before that activity starts.
                PayActivity.setSdk(api);
                intent.putExtra("intent_type", 5);
            }
        } else if (order.code == 200) {
            intent = new Intent(activity, ContainerActivity.class);
            intent.putExtra("intent_type", 19);
        } else {
            // Codes 1 to 10 show a generic system error with the code; any other code, including a
            // negative one, shows the server message. For example, code 3 gives 系统错误(3).
            if ((order.code > 0) && (order.code <= 10)) {
                PelmevoGamesApi.mPelmevoGamesApi.toastShow(String.format("系统错误(%s)", order.code));
            } else {
                PelmevoGamesApi.mPelmevoGamesApi.toastShow(String.format("%s(%s)", order.msg, order.code));
            }
            return;
        }

        // Reached only from the two branches that route the user, so both screens receive the
        // order under pay_data.
        intent.putExtra("pay_data", order);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(String result) {
        // On failure the dialog is still dismissed, and the raw result text is shown as a toast.
        api.mLoadingProgressDialog.dismiss();
        PelmevoGamesApi.mPelmevoGamesApi.toastShow(result);
    }
}
