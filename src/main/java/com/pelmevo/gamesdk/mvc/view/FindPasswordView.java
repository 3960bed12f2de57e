/*
 * Builds the find-password screen: a phone field, a code field, a get-code control with a
 * 60-second resend countdown, a voice-call request and an OK button. Two text watchers share the
 * phoneValid and codeFilled flags with this view and enable OK only when both hold. Clicks show
 * loading through the ViewCallback and hand work to FindPasswordPresenter. The presenter answers
 * through the FindPasswordContract methods, which dismiss loading or report to the
 * FindPasswordListener. The countdown start time lives in the static
 * Constants.findPasswordCodeTime, so a new instance of this view resumes a countdown begun by an
 * earlier one.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.FindPasswordListener;
import com.pelmevo.gamesdk.mvc.contract.FindPasswordContract;
import com.pelmevo.gamesdk.mvc.presenter.FindPasswordPresenter;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CountDownListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.PhoneEditText;

import java.util.List;

public class FindPasswordView extends BaseView implements View.OnClickListener, FindPasswordContract, CountDownListener {
    PhoneEditText phoneEdit;
    EditText codeEdit;
    View closeButton, callsButton, backButton, okButton;
    Context context;
    ImageView logoView;
    CodeCountDownTimer countDown;
    FindPasswordPresenter presenter;
    FindPasswordListener listener;
    /**
     * Set only when OK is tapped and read back in onCodeResult, so the listener gets the phone
     * that was sent for verification.
     */
    String phone;
    /**
     * Both watchers are created as the object is built but attached only in bindListeners, after
     * countDown and the views exist, since the phone watcher reads countDown.canResend.
     */
    TextWatcher phoneWatcher = new FindPasswordPhoneWatcher(this);
    boolean phoneValid;
    TextView getCodeView;
    TextWatcher codeWatcher = new FindPasswordCodeWatcher(this);
    boolean codeFilled;

    /**
     * initViews must run before scrollToView, which needs rootView and codeEdit. The presenter is
     * created last, so it is still null while initViews runs.
     */
    public FindPasswordView(Context context,FindPasswordListener listener,ViewCallback viewCallback) {
        this.viewCallback=viewCallback;
        this.listener=listener;
        this.context=context;
        initViews(context);
        scrollToView(rootView,codeEdit,0);
        presenter=new FindPasswordPresenter(this);
    }


    private void initViews(Context context){
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView=inflater.inflate(ResourceUtils.getLayoutId(context,"trl_findpasswrod_layout"),null);
        logoView=rootView.findViewById(ResourceUtils.getViewId(this.context,"trl_ic_logo"));
        logoView.setImageResource(ResourceUtils.getDrawableId(this.context,"ic_logo_trl_"+ PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        okButton=rootView.findViewById(ResourceUtils.getViewId(this.context,"bt_findpass_ok_trl"));
        callsButton=rootView.findViewById(ResourceUtils.getViewId(this.context,"tv_findpass_calls_trl"));
        getCodeView=rootView.findViewById(ResourceUtils.getViewId(this.context,"tv_findpass_getcode_trl"));
        phoneEdit=rootView.findViewById(ResourceUtils.getViewId(this.context,"et_findpass_phone_trl"));
        codeEdit=rootView.findViewById(ResourceUtils.getViewId(this.context,"et_findpass_code_trl"));
        closeButton=rootView.findViewById(ResourceUtils.getViewId(this.context,"image_findpass_close_trl"));
        backButton=rootView.findViewById(ResourceUtils.getViewId(this.context,"image_findpass_back_trl"));
        // 60000 ms in total with a tick every 1000 ms, reported back to this view through
        // CountDownListener.
        if(countDown==null) {
            countDown = new CodeCountDownTimer(60000,1000,this);
        }
        // Continue a countdown left over from an earlier code request
        countDown.resumeFrom(Constants.findPasswordCodeTime);
        bindListeners();
    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        callsButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void disableGetCode() {
        getCodeView.setEnabled(false);
    }

    @Override
    public void startCountdown() {
        // Recording the start time in the static field is what lets a later FindPasswordView
        // resume the same countdown through resumeFrom.
        countDown.startTimer();
        Constants.findPasswordCodeTime=System.currentTimeMillis();
    }

    @Override
    public void onCountdownTick(long millisUntilFinish) {
        // Called on each timer tick; the label shows the remaining time that
        // DensityUtils.toSeconds derives from millisUntilFinish.
        getCodeView.setText(String.format("重发验证码(%s)",DensityUtils.toSeconds(millisUntilFinish)));
    }

    @Override
    public void enableGetCode() {
        // Restores the plain get-code label and re-enables it regardless of the current phone
        // length; the phone watcher checks the length again on the next edit.
        getCodeView.setText("获取验证码");
        getCodeView.setEnabled(true);
    }

    @Override
    public void hideLoading() {
        viewCallback.dismissLoading();
    }

    @Override
    public void showToast(String text) {
        viewCallback.showMessage(text);
    }

    @Override
    public void onCodeResult(int code, String msg,int smsCode) {
        viewCallback.dismissLoading();
        // Code 0 forwards the phone stored at OK-click time together with the returned smsCode.
        // Any other code only shows msg and leaves the screen as it is.
        if(code==0){
            listener.onCodeVerified(phone,smsCode);
        }else{
            viewCallback.showMessage(msg);
        }
    }

    @Override
    public void onAccountsLoaded(List<String> accounts) {
        // Unlike back and close, this has no null check, so a listener must be supplied for this
        // path.
        listener.onAccountsFound(accounts);
    }


    public void setPhone(String userPhone) {
        // Skips the call when the field has not been found yet. Setting text runs the phone
        // watcher, so the buttons update as if the number had been typed.
        if(phoneEdit!=null) phoneEdit.setText(userPhone);
    }

    public void cancelCountdown() {
        countDown.stopTimer();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==backButton.getId()){
            if(listener!=null) listener.onBack();
        }else if(v.getId()==getCodeView.getId()){
            // Requests a code for the trimmed, tag-free phone text; the phone field is stored only
            // on OK, not here.
            String phoneStr=phoneEdit.getPhoneText().trim();
            viewCallback.showLoading();
            presenter.requestCode(phoneStr);
        }else if(v.getId()==okButton.getId()){
            phone=phoneEdit.getPhoneText().trim();
            String codeStr=codeEdit.getText().toString().trim();
            viewCallback.showLoading();
            presenter.verifyCode(phone,codeStr);
        }else if(v.getId()==callsButton.getId()){
            viewCallback.showLoading();
            presenter.requestCall();
        }else if(v.getId()==closeButton.getId()){
            // Close stops the countdown before leaving, while back leaves it running. This code
            // does not clear the static start time in either case.
            cancelCountdown();
            if(listener!=null) listener.onClose();
        }
    }
}
