/*
 * Handles the server reply to adding a child user for an AddChildView. Code 0 builds a
 * User.ChildUser from data.suser and passes it to addChildCallback if one is set. Codes above 10
 * show the server's msg, and other codes show a fixed message with the code. Loading is hidden
 * before parsing, so it clears even when parsing fails.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddChildUserCallback implements HttpCallback
{
    final AddChildView owner;

    AddChildUserCallback(AddChildView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data)
    {
        owner.pageCallback.hideLoading();
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            LogUtils.log("添加小号=="+jsonObject);
            // optInt gives 0 when code is missing, so such a reply takes the success path. If
            // data.suser is also absent, getJSONObject throws, and the exception is only printed,
            // with no toast.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (0 == code)
            {
                jsonObject = jsonObject.getJSONObject("data").getJSONObject("suser");
                User.ChildUser suser = new User.ChildUser();
                suser.setSuid(jsonObject.optString("suid"));
                suser.setName(jsonObject.optString("sname"));
                suser.setStatus(jsonObject.optInt("status"));
                if (owner.addChildCallback != null)
                {
                    owner.addChildCallback.onChildAdded(suser);
                }
            }
            else if (code > 10)
            {
                owner.pageCallback.showToast(msg);
            }
            else
            {
                // This covers codes 1 to 10 and negative codes; for example, code 3 is put inside
                // the parentheses.
                owner.pageCallback.showToast(String.format("系统错误(%s)", code));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error)
    {
        owner.pageCallback.hideLoading();
        owner.pageCallback.showToast(error);
    }
}
