/*
 * Handles the explanation request started from BigUserSucceedView. In both outcomes it hides the
 * loading indicator first. It then fills and shows the owner's dialog, or shows the failure body
 * as a message.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;

import com.pelmevo.gamesdk.interfaces.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BigUserExplainCallback implements RequestCallback {
    private final BigUserSucceedView owner;

    BigUserExplainCallback(BigUserSucceedView owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(String data) {
        owner.pageCallback.hideLoading();
        try {
            final JSONObject jsonObject = new JSONObject(data);
            String content = jsonObject.optString("content");
            // Turns each literal backslash-n pair in the text into a real line break.
            if (!TextUtils.isEmpty(content) && content.indexOf("\\n") >= 0) {
                content = content.replace("\\n", "\n");
            }
            owner.childDialog.setTitleText(jsonObject.optString("name"));
            owner.childDialog.setContent(content);
            owner.childDialog.show();
        } catch (JSONException e) {
            // Data that cannot be parsed only prints a stack trace, and the dialog is not shown.
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(String responseBody) {
        owner.pageCallback.hideLoading();
        owner.pageCallback.showMessage(responseBody);
    }
}
