/*
 * Shows either a bind-phone or an unbind-phone screen, chosen once at build time from the SDK
 * user's type: type 1 gives the bind form and type 3 the unbind form. Each mode wires its own
 * click listener and text watcher, and these call BindPhonePresenter to send codes and submit. The
 * presenter is built with this view as its IBindPhoneView. A 60-second countdown throttles code
 * requests, and its start time is kept in the static Constants.bindUnbindPhoneCodeTime, which is shared
 * across view instances. On success the returned user is saved locally and installed as the SDK
 * user.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.interfaces.callback.OnBindPhoneListener;
import com.pelmevo.gamesdk.mvc.contract.IBindPhoneView;
import com.pelmevo.gamesdk.mvc.presenter.BindPhonePresenter;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CountDownListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 * 手机绑定和解绑界面
 */
public class BindUnbindPhoneView extends BaseView implements IBindPhoneView, CountDownListener {

    // 注销解绑的布局， 绑定布局
    View unbindLayout;
    View bindLayout;
    RelativeLayout closeLayout;

    // 解绑界面元素
    TextView titleText;
    EditText unbindCodeInput;
    View submitButton;
    TextView phoneText;
    TextView getCodeText;

    // 绑定界面元素
    TextView accountText;
    EditText phoneInput;
    ImageView clearButton;
    EditText verifyCodeInput;
    TextView sendCodeText;
    Button bindButton;


    Context context;
    LoadingDialog loadingDialog;
    BindPhonePresenter presenter;
    OnBindPhoneListener callback;

    CodeCountDownTimer countDownTimer;

    /**
     * Number used for unbind requests; set only in unbind mode.
     */
    String phone;
    /**
     * Read from the SDK user in initViews. The tick, result and enable or disable methods branch
     * on it, and values other than 1 or 3 leave both forms unwired.
     */
    int userType;

    /**
     * Phone passed by the caller. When it is non-null, it takes precedence over the SDK user's
     * stored mobile in unbind mode.
     */
    String initialPhone;

    /**
     * Create a new MVC BindUnbindPhoneView
     */
    public BindUnbindPhoneView(Context context, OnBindPhoneListener callback, LoadingDialog loadingDialog, String phone) {
        this.context = context;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        this.initialPhone = phone;
        this.presenter = new BindPhonePresenter(this);
        initViews();
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_bund_layout"), null);

        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_trl"));
        unbindLayout = rootView.findViewById(ResourceUtils.getViewId(context, "ll_dis_unbind"));
        bindLayout = rootView.findViewById(ResourceUtils.getViewId(context, "ll_bund"));

        titleText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_bund_title_trl"));
        userType = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getUserType();

        // Widgets of a mode are looked up only in that mode, so fields of the other mode stay
        // null. The listeners and watchers only touch fields of the mode that attached them.
        if (userType == 1) {
            titleText.setText("绑定手机");
            unbindLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);

            accountText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_account_trl"));
            phoneInput = rootView.findViewById(ResourceUtils.getViewId(context, "et_phone_trl"));
            clearButton = rootView.findViewById(ResourceUtils.getViewId(context, "iv_clear_trl"));
            verifyCodeInput = rootView.findViewById(ResourceUtils.getViewId(context, "et_identi1_trl"));
            sendCodeText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_send_identi1_trl"));
            bindButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_bund_commit1_trl"));

            accountText.setText(PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmName());

            phoneInput.addTextChangedListener(phoneWatcher);

            BindClickListener listener = new BindClickListener(this);
            clearButton.setOnClickListener(listener);
            sendCodeText.setOnClickListener(listener);
            bindButton.setOnClickListener(listener);
            closeLayout.setOnClickListener(listener);
            scrollToView(rootView, verifyCodeInput, 0);
        } else if (userType == 3) {
            titleText.setText("解绑手机");
            phone = initialPhone != null ? initialPhone : PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getMobile();

            unbindLayout.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);

            unbindCodeInput = rootView.findViewById(ResourceUtils.getViewId(context, "et_bund_trl"));
            submitButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_bund_commit2_trl"));
            phoneText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_bund_phone_trl"));
            getCodeText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_bund_getcode_trl"));

            // Masks the middle four of eleven digits, so 13812345678 becomes 138******5678. A
            // string that does not match the pattern is shown unchanged.
            phoneText.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1******$2"));

            unbindCodeInput.addTextChangedListener(codeWatcher);

            UnbindClickListener listener = new UnbindClickListener(this);
            getCodeText.setOnClickListener(listener);
            submitButton.setOnClickListener(listener);
            closeLayout.setOnClickListener(listener);
            scrollToView(rootView, unbindCodeInput, 0);
        }

        // The timer gets 60 * 1000 = 60000 and 1000. restore is handed the shared last send time,
        // which startCountdown sets whenever a countdown starts.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, this);
        }
        countDownTimer.restore(Constants.bindUnbindPhoneCodeTime);
    }

    /**
     * Field initializers run before the constructor body, so both watchers exist when initViews
     * attaches them even though they are declared below it.
     */
    TextWatcher phoneWatcher = new PhoneClearWatcher(this);
    TextWatcher codeWatcher = new CodeEnableWatcher(this);

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        if (userType == 1) {
            // The label shows the remaining time, converted by DensityUtils.toSeconds, in the code
            // button of the active mode.
            sendCodeText.setText(String.format("重发验证码(%s)", DensityUtils.toSeconds(millisUntilFinished)));
        } else if (userType == 3) {
            getCodeText.setText(String.format("重发验证码(%s)", DensityUtils.toSeconds(millisUntilFinished)));
        }
    }

    @Override
    public void onUserResult(User user) {
        // The current SDK user's password is read before the result is checked and copied onto the
        // returned user, so the saved and installed user keeps it.
        String pass = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmPass();
        if (user.code == 0) {
            user.setmPass(pass);

            // The user is saved locally first, then installed as the SDK user, before the toast
            // and onSuccess.
            UserDataStore.getInstance(context).saveUser(user);
            PelmevoGamesApi.getInstance().getmSdkInitHelp().setUser(user);

            if (userType == 1) {
                showToast("绑定成功");
            } else if (userType == 3) {
                showToast("解绑成功");
            }

            callback.onSuccess();
        } else {
            // Same code rule as BindUserCallback: a code above 10 shows the server message,
            // otherwise the toast reads 系统错误 with the code, so 3 gives 系统错误(3).
            String errorMessage = user.code > 10 ? user.msg : String.format("系统错误(%s)", user.code);
            showToast(errorMessage);

        }
    }

    @Override
    public void showToast(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);
    }

    @Override
    public void dismissDialog() {
        // Closes the dialog that the click listeners show before each presenter call.
        loadingDialog.dismiss();
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void startCountdown() {
        // Starts the countdown and records the wall-clock start in Constants.bindUnbindPhoneCodeTime,
        // which initViews passes to restore the next time a view is built.
        countDownTimer.start();
        Constants.bindUnbindPhoneCodeTime = System.currentTimeMillis();
    }

    @Override
    public void disableGetCode() {
        // Only the code button of the active mode is disabled. enableGetCode also resets its label
        // from the countdown text back to 获取验证码.
        if (userType == 1) {
            sendCodeText.setEnabled(false);
        } else if (userType == 3) {
            getCodeText.setEnabled(false);
        }
    }

    @Override
    public void enableGetCode() {
        if (userType == 1) {
            sendCodeText.setText("获取验证码");
            sendCodeText.setEnabled(true);
        } else if (userType == 3) {
            getCodeText.setText("获取验证码");
            getCodeText.setEnabled(true);
        }
    }
}
