/*
 * Shows the notice that a guest account was upgraded to a platform account, under a logo picked by
 * template type. showUpgradeMessage puts the account name into a fixed sentence and passes it to
 * setHintText. setHintText styles the text in segments when it contains a marker word and
 * otherwise sets it plainly. Back, close and OK all lead to the same listener call, onBack.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.BackViewCallback;
import com.pelmevo.gamesdk.interfaces.listener.SdkCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * 升级成功提示view
 */

public class UpdateSucceedView extends BaseView implements View.OnClickListener, SdkCallback {
    Context context;

    TextView hintText;
    View closeButton;
    View backButton;
    View okButton;

    ImageView logoView;

    BackViewCallback listener;


    public UpdateSucceedView(Context context, BackViewCallback listener) {
        this.context = context;
        this.listener = listener;
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayout(context, "trl_updatesucceedhint_layout"), null);
        // Only this inner section, not the root, is returned by getContentView.
        updateView = rootView.findViewById(ResourceUtils.getId(context, "line1_updatesucceedhint_an_trl"));
        logoView = rootView.findViewById(ResourceUtils.getId(this.context, "trl_ic_logo"));
        logoView.setImageResource(ResourceUtils.getDrawable(this.context, "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        okButton = rootView.findViewById(ResourceUtils.getId(context, "bt_updatesucceedhint_ok_trl"));
        hintText = rootView.findViewById(ResourceUtils.getId(context, "tv_updatesucceedhint_hint_trl"));
        backButton = rootView.findViewById(ResourceUtils.getId(context, "image_updatesucceedhint_back_trl"));
        closeButton = rootView.findViewById(ResourceUtils.getId(context, "image_updatesucceedhint_close_trl"));
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    @Override
    public View getView() {
        return rootView;
    }

    public void showUpgradeMessage(String childUserName) {
        // The name sits directly before the comma that setHintText uses as the end of its middle
        // segment.
        setHintText(String.format("你已成功将游客账号升级为平台账号%s,以后请您用该账号登录游戏。", childUserName));
    }

    @Override
    public View getContentView() {
        return updateView;
    }

    public void setHintText(String hintStr) {
        // The text gets three style spans only when it contains the marker; otherwise it is set
        // with no spans.
        if (hintStr.contains("台账号")) {
            //账号前后文字与账号分段设置样式
            int markerEnd = hintStr.indexOf("台账号") + 2;
            // indexOf finds the first comma, so a comma inside the account name would end the
            // middle segment early.
            int commaIndex = hintStr.indexOf(",");
            SpannableString spannableString = new SpannableString(hintStr);
            int style1 = ResourceUtils.getStyle(context, "trl_text_style");
            int style2 = ResourceUtils.getStyle(context, "trl_text_style2");
            TextAppearanceSpan span = new TextAppearanceSpan(context, style1);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            spannableString.setSpan(span, 0, markerEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span = new TextAppearanceSpan(context, style2);
            // In "X台账号Y,Z", where commaIndex is 5, this span covers indexes 4 and 5, "Y,", in the
            // second style.
            spannableString.setSpan(span, markerEnd + 1, commaIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span = new TextAppearanceSpan(context, style1);
            // The last span starts at commaIndex itself, so in the same example it covers ",Z" from
            // index 5 to 7, and the comma carries both the second and the first style spans.
            spannableString.setSpan(span, commaIndex, hintStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            hintText.setText(hintStr);
        }
    }

    @Override
    public void onClick(View v) {
        // All three buttons share one outcome, and with a null listener they do nothing.
        if (v.getId() == backButton.getId() || v.getId() == okButton.getId() || v.getId() == closeButton.getId()) {
            if (listener != null) {
                listener.onBack();
            }
        }
    }
}
