/*
 * HTTP callback used by refreshHint. It reads three counts from the JSON reply and sets the float
 * window's two hint flags: the first is true when either card count is positive, the second when
 * msg_num is positive. For example, sum_card_num 0, day_car_num 2 and msg_num 0 give (true,
 * false).
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.view.floatwindow.FloatWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

class CardMessageCallback implements HttpCallback {
    final BaseSDK sdk;

    CardMessageCallback(BaseSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt returns 0 for a missing key, so an absent field counts as no items.
            int sum_card_num = json.optInt("sum_card_num");
            int day_car_num = json.optInt("day_car_num");
            int msg_num = json.optInt("msg_num");

            if( (0 < sum_card_num) || (0 < day_car_num)) {

                if ((0 < msg_num)) {
                    FloatWindowManager.getInstance(sdk.mActivity).setHintVisibility(true, true);
                } else {
                    FloatWindowManager.getInstance(sdk.mActivity).setHintVisibility(true, false);
                }
            } else {


                if ((0 < msg_num)) {
                    FloatWindowManager.getInstance(sdk.mActivity).setHintVisibility(false, true);
                } else {
                    FloatWindowManager.getInstance(sdk.mActivity).setHintVisibility(false, false);
                }
            }

        } catch (JSONException e) {
            // A reply that does not parse is only printed, and the hint flags stay as they were.
            e.printStackTrace();
        }


    }

    /**
     * A failed request leaves the hints unchanged and reports nothing.
     */
    @Override
    public void onFailure(String result) {

    }
}
