/** Loads one page of the user's payment records (/pay/records) and reports to a PayRecordListener. */
package com.pelmevo.gamesdk.mvc.model;

import android.content.Context;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.callback.PayRecordListener;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Every response, success or failure, calls onDismiss and then onLoadFinish before any record or
 * error is reported.
 */
public class PayRecordModel {
    final Context context;
    final PayRecordListener listener;

    public PayRecordModel(Context context, PayRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * type 1 is a first-page load (errors replace the list), type 2 a load-more (errors are
     * toasted and the page step is undone). Empty year/month are not sent.
     */
    public void requestRecords(int page, final int type, String year, String month) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        // A null or empty year or month is left out of the form, so the server gets no filter for
        // it.
        if (year != null && year.length() > 0) params.put("year", year);
        if (month != null && month.length() > 0) params.put("month", month);
        Map<String, String> headers = new HashMap<String, String>();
        // The token header is added only when the SDK has a user with a token; otherwise the
        // request goes without it.
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        if (user != null && user.getToken() != null) {
            headers.put("token", user.getToken());
        }
        HttpManager.getInstance().post(ApiUrls.PAY_RECORD_URL, params, headers, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                listener.onDismiss();
                listener.onLoadFinish();
                PayRecord record = JsonParser.parsePayRecord(response);
                // A page counts as loaded only when code is 0 and data is present; code 0 with
                // null data falls through to the error path.
                if (record.getCode() == 0 && record.getData() != null) {
                    listener.onRecordLoaded(record);
                    return;
                }
                // Codes above 10 show the server message; any other code gets a generic text with
                // the code, e.g. code 0 with no data gives 系统错误(0).
                String msg = record.getCode() > 10 ? record.getMsg() : String.format("系统错误(%s)", record.getCode());
                fail(type, msg);
            }

            @Override
            public void onFailure(String error) {
                listener.onDismiss();
                listener.onLoadFinish();
                fail(type, error);
            }
        });
    }

    /**
     * Type 2 calls onPageBack before the toast, so a retried load-more asks for the same page
     * again; any type other than 2, not just 1, goes to onLoadError.
     */
    void fail(int type, String msg) {
        if (type == 2) {
            listener.onPageBack();
            listener.onToast(msg);
        } else {
            listener.onLoadError(msg);
        }
    }
}
