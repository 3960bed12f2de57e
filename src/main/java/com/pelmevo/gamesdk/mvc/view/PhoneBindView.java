/*
 * Builds the phone-binding screen. It inflates a layout, shows the current account name, and sends
 * user input to a PhonePresenter through PhoneClickListener, while PhoneBindClearWatcher toggles
 * the clear icon. The presenter calls back through the PhoneBindContract methods here to start the
 * resend countdown, to enable or disable the send button, to dismiss the shared loading dialog and
 * to report the bind result. A CodeCountDownTimer updates the resend label once a second. The time
 * of the last send is kept in the static Constants.phoneBindCodeTime, so a newly built view can
 * pick up a countdown that is already running.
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
import com.pelmevo.gamesdk.interfaces.listener.PhoneBindListener;
import com.pelmevo.gamesdk.mvc.contract.PhoneBindContract;
import com.pelmevo.gamesdk.mvc.presenter.PhonePresenter;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CountDownListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;

public class PhoneBindView extends BaseView implements PhoneBindContract, CountDownListener {

    Context context;
    PhoneBindListener callback;

    View bindLayout;
    TextView titleText;
    TextView accountText;
    EditText phoneEdit;
    ImageView clearIcon;
    EditText codeEdit;
    TextView sendCodeText;
    Button commitButton;
    RelativeLayout closeLayout;

    /**
     * Field initializers run before the constructor body, so this watcher already exists when
     * initViews attaches it to the phone field.
     */
    TextWatcher phoneWatcher = new PhoneBindClearWatcher(this);

    LoadingDialog loadingDialog;
    PhonePresenter presenter;

    public PhoneBindView(Context context, PhoneBindListener callback, LoadingDialog loadingDialog) {
        this.context = context;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        // Created before initViews, so the click listener attached there always finds a non-null
        // presenter.
        this.presenter = new PhonePresenter(this);

        initViews();
    }

    CodeCountDownTimer countDownTimer;

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_autonym_phone_layout"), null);

        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_jjyx"));
        bindLayout = rootView.findViewById(ResourceUtils.getViewId(context, "ll_bund"));
        titleText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_bund_title_jjyx"));
        commitButton = rootView.findViewById(ResourceUtils.getViewId(context, "bt_bund_commit1_jjyx"));

        titleText.setText("绑定手机");
        commitButton.setText("绑定");

        accountText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_account_jjyx"));
        phoneEdit = rootView.findViewById(ResourceUtils.getViewId(context, "et_phone_jjyx"));
        clearIcon = rootView.findViewById(ResourceUtils.getViewId(context, "iv_clear_jjyx"));
        codeEdit = rootView.findViewById(ResourceUtils.getViewId(context, "et_identi1_jjyx"));
        sendCodeText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_send_identi1_jjyx"));

        accountText.setText(PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmName());
        phoneEdit.addTextChangedListener(phoneWatcher);

        PhoneClickListener clickListener = new PhoneClickListener(this);
        clearIcon.setOnClickListener(clickListener);
        sendCodeText.setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);
        closeLayout.setOnClickListener(clickListener);

        // scrollToView raises a padding of 0 to 5, so the code field is scrolled 5 pixels clear of
        // the keyboard top.
        scrollToView(rootView, codeEdit, 0);

        if (countDownTimer == null) {
            // Runs for 60 seconds in total and ticks every 1000 ms; each tick reaches
            // updateCountdown.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, this);
        }
        // Receives the static time of the last send, which startCountdown writes, so the countdown
        // state outlives this view instance.
        countDownTimer.resume(Constants.phoneBindCodeTime);
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void updateCountdown(long millisUntilFinished) {
        // Writes the remaining time, converted by DensityUtils.millisToSeconds, into the resend
        // label.
        sendCodeText.setText(String.format("重发验证码(%s)", DensityUtils.millisToSeconds(millisUntilFinished)));
    }

    @Override
    public void onBindResult(User user) {
        // Read before updateUser replaces the stored user, because the returned user is given this
        // password before it is saved.
        String pass = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getmPass();
        if (user.code == 0) {
            user.setmPass(pass);
            UserDataStore.getInstance(context).saveUser(user);
            PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);
            showToast("认证成功");
            callback.onBindSuccess();
        } else {
            // Codes above 10 show the server's message. Codes from 1 to 10 and negative codes show
            // a generic system error with the code; for example, code 3 gives 系统错误(3).
            String msg = user.code > 10 ? user.msg : String.format("系统错误(%s)", user.code);
            showToast(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    @Override
    public void startCountdown() {
        countDownTimer.start();
        // Stored in a static field that initViews passes to resume whenever a new view is built.
        Constants.phoneBindCodeTime = System.currentTimeMillis();
    }

    @Override
    public void disableSendButton() {
        sendCodeText.setEnabled(false);
    }

    @Override
    public void enableSendButton() {
        // Restores the label text that updateCountdown overwrote during the countdown.
        sendCodeText.setText("获取验证码");
        sendCodeText.setEnabled(true);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public View getAltView() {
        // This screen has no alternate view.
        return null;
    }
}
