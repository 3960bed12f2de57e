/*
 * Shows the exit prompt, with a logo picked by the SDK config's template type, an exit button and
 * a close button. Their taps go to a GameExitCallback's onExit and onClose. The update view is an
 * inner child of the layout, not the root.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.GameExitCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

public class GameExitView extends BaseView implements View.OnClickListener{
    View okButton,closeButton;
    ImageView logoImage;
    Context context;
    GameExitCallback callback;

    public GameExitView(final Context context,GameExitCallback callback){
        this.context = context;
        this.callback = callback;
        initViews(context);
    }

    private void initViews(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,"trl_gameexit_layout"), null);
        // The update view is a child found inside the layout, so getUpdateView and getContentView
        // return different views.
        updateView = rootView.findViewById(ResourceUtils.getViewId(context,"line1_gameexit_an_trl"));
        logoImage = (ImageView) rootView.findViewById(ResourceUtils.getViewId(context,"trl_ic_logo"));
        // The drawable name is "ic_logo_trl_" followed by the template type, so a type of 2 looks
        // up "ic_logo_trl_2".
        int logoId = ResourceUtils.getDrawableId(context,"ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype());
        logoImage.setImageResource(logoId);
        okButton = rootView.findViewById(ResourceUtils.getViewId(context,"bt_gameexit_ok_trl"));
        closeButton = rootView.findViewById(ResourceUtils.getViewId(context,"image_gameexit_close_trl"));
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View getUpdateView() {
        return updateView;
    }

    @Override
    public void onClick(View view) {
        // A null callback makes both buttons ignore taps.
        if (view.getId() == closeButton.getId()){
            if (callback!=null){
                callback.onClose();
            }

        }else if (view.getId() == okButton.getId()){
            if (callback!=null){
                callback.onExit();
            }
        }
    }
}
