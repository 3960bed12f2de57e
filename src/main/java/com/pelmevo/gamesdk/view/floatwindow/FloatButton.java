package com.pelmevo.gamesdk.view.floatwindow;

import android.content.Context;
import android.widget.ImageView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * The ball's stand-in while the side panel is open: it sits over the float ball with the full
 * icon, and a tap on it closes the panel.
 */
class FloatButton extends ImageView {

    FloatButton(Context context) {
        super(context);
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        int type = config == null ? 1 : config.getTpltype();
        if (type < 1 || type > 15) type = 1;
        setImageResource(ResourceUtils.getDrawableId(context, "ic_float_no_transparent_trl_" + type));
        setScaleType(ScaleType.FIT_CENTER);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setMaxWidth(size);
        setMaxHeight(size);
        setAdjustViewBounds(true);
    }
}
