package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.mvc.callback.PersonCentreViewCallbackApi;
import com.pelmevo.gamesdk.parser.JsonParser;

import java.util.HashMap;

/**
 * Loads the personal-centre profile (/user/centre, token header) and hands it to the screen. A
 * reply with a non-zero code or without data counts as a failure with the server message.
 */
public class PersonCentrePresenter {
    final PersonCentreViewCallbackApi view;

    public PersonCentrePresenter(PersonCentreViewCallbackApi view) {
        this.view = view;
    }

    public void load() {
        Requests.post(ApiUrls.PERSON_CENTRE_URL, new HashMap<String, String>(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                PersonCentre centre = JsonParser.parsePersonCentre(response);
                if (centre.getCode() == 0 && centre.getData() != null) {
                    view.onPersonCentreLoaded(centre);
                } else {
                    String msg = centre.getMsg() == null || centre.getMsg().length() == 0 ? "加载失败" : centre.getMsg();
                    view.onLoadFailed(msg);
                }
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.onLoadFailed(error);
            }
        });
    }
}
