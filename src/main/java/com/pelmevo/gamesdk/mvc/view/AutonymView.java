/*
 * Builds the real-name prompt screen and routes its two clickable areas to an AutonymListener. A
 * click on the card picks which follow-up screen to request, based on the current user's fcm flag
 * and user type. The close view asks the listener to close. Unlike the other screens, it returns a
 * separate child view, updateView, as its alternate view.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.listener.AutonymListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

public class AutonymView extends BaseView implements View.OnClickListener {

    Context context;
    AutonymListener listener;

    View cardView;
    View closeView;
    ImageView logoImage;

    public AutonymView(Context context, AutonymListener listener, ViewCallback callback) {
        this.listener = listener;
        this.viewCallback = callback;
        this.context = context;

        initViews(context);
    }


    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_autonym_layout"), null);

        // Returned by getAltView as this screen's alternate view.
        updateView = rootView.findViewById(ResourceUtils.getViewId(context, "line1_updatesucceedhint_an_jjyx"));

        logoImage = rootView.findViewById(ResourceUtils.getViewId(this.context, "trl_ic_logo"));
        // The logo drawable name is built from the config's template type; for example, type 2
        // gives ic_logo_trl_2.
        String resname = "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype();
        logoImage.setImageResource(ResourceUtils.getDrawableId(this.context, resname));

        cardView = rootView.findViewById(ResourceUtils.getViewId(this.context, "tv_autonym_card"));
        closeView = rootView.findViewById(ResourceUtils.getViewId(this.context,"image_updatesucceedhint_close_jjyx"));

        cardView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public View getAltView() {
        return updateView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == cardView.getId()) {
            if (listener == null) return;
            // With fcm 1, user type 0 or 1 calls onFcmUserAutonym and type 2 or above closes. Any
            // other fcm value calls onUserAutonym for types below 2 and onBigUserAutonym
            // otherwise; for example, fcm 0 with type 3 calls onBigUserAutonym.
            if (PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getFcm() == 1){
                if (PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getUserType() < 2) {
                    listener.onFcmUserAutonym();
                } else {
                    listener.onAutonymClose();
                }
            } else {
                if (PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getUserType() < 2) {
                    listener.onUserAutonym();
                } else {
                    listener.onBigUserAutonym();
                }
            }
        } else if (v.getId() == closeView.getId()) {
            if (listener == null) return;
            listener.onAutonymClose();
        }
    }
}
