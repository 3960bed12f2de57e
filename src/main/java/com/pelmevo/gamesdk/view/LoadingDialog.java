/** Small modal dialog with a turning image and an optional message, shown while a request runs. */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

/**
 * The message can be set before the view exists; it is kept in a field and shown once the view is
 * created.
 */
public class LoadingDialog extends Dialog {
    private String message;
    /**
     * Both views stay null until onCreate, which Dialog runs during the first show().
     */
    private TextView messageView;
    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context, ResourceUtils.getStyleId(context, "trl_style_LoadingprogressDialog"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "trl_loadingprogressdialog"));
        imageView = (ImageView) findViewById(ResourceUtils.getId(getContext(), "image_loadingImageView_trl"));
        messageView = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_loadingImageView_message_trl"));
        // Applies a message set before the first show, since updateMessage did nothing while
        // messageView was null.
        updateMessage();
    }

    public void setMessage(String message) {
        this.message = message;
        updateMessage();
    }

    private void updateMessage() {
        if (messageView == null) return;
        messageView.setText(message);
        // An empty or null message hides the text view, leaving only the turning image.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so imageView is set when it is checked
        // below.
        super.show();
        if (imageView != null) {
            // A full turn about the image's centre every 1000 ms, repeated without end and at even
            // speed. It restarts on each show().
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotate);
        }
    }

    @Override
    public void dismiss() {
        // Stops the endless animation before the window goes away.
        if (imageView != null) imageView.clearAnimation();
        super.dismiss();
    }
}
