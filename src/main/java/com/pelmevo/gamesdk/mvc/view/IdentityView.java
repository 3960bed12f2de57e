/*
 * Shows the real-name identity panel in one of two modes. Mode 0 offers name and ID fields with a
 * commit button; mode 1 shows the already verified name and ID from the PersonCentre data. Commit
 * checks that both fields are non-empty, shows the LoadingDialog and starts an IdentityPresenter.
 * Its answers arrive through IdentityViewCallback, which reads the name and idNumber fields stored
 * here.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.callback.IdentityViewListener;
import com.pelmevo.gamesdk.mvc.presenter.IdentityPresenter;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.LoadingDialog;

public class IdentityView extends BaseView implements View.OnClickListener {
    RelativeLayout closeLayout;
    LinearLayout inputLayout;
    TextView nameText,idText;
    ImageView clearIcon;
    Button commitButton;
    LinearLayout resultLayout;
    TextView nameView,idView;
    TextWatcher idWatcher=new IdentityNumberWatcher(this);
    Context context;
    IdentityViewListener listener;
    int mode;
    /**
     * Written by submit before the request starts, so IdentityViewCallback can read them when
     * verification succeeds.
     */
    String name,idNumber;
    LoadingDialog dialog;
    PersonCentre person;

    /**
     * initViews must come before bindListeners and scrollToView, which use the views it finds.
     */
    public IdentityView(Context context, IdentityViewListener listener,PersonCentre person,int mode,LoadingDialog dialog) {
        this.context=context;
        this.listener=listener;
        this.mode=mode;
        this.dialog=dialog;
        this.person=person;
        initViews();
        bindListeners();
        scrollToView(rootView,idText,20);
    }


    private void initViews(){
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView=inflater.inflate(ResourceUtils.getLayoutId(context,"trl_identi_layout"),null);
        closeLayout=rootView.findViewById(ResourceUtils.getViewId(context,"rl_guanbi_trl"));

        inputLayout= rootView.findViewById(ResourceUtils.getViewId(context,"ll_identi1"));
        nameText=rootView.findViewById(ResourceUtils.getViewId(context,"et_name"));
        idText=rootView.findViewById(ResourceUtils.getViewId(context,"et_identi"));
        clearIcon=rootView.findViewById(ResourceUtils.getViewId(context,"iv_clear_trl"));
        commitButton=rootView.findViewById(ResourceUtils.getViewId(context,"bt_commit_trl"));

        resultLayout=rootView.findViewById(ResourceUtils.getViewId(context,"ll_identi2"));
        nameView=rootView.findViewById(ResourceUtils.getViewId(context,"tv_name_trl"));
        idView=rootView.findViewById(ResourceUtils.getViewId(context,"tv_identi_trl"));

        // The result texts are filled in every mode, so person and its data must be non-null even
        // when the input form is shown.
        nameView.setText(person.getData().getName());
        idView.setText(person.getData().getCardid());

        // Any mode other than 0 or 1 leaves both layouts as the layout file sets them. Mode 1 also
        // hides commit, while mode 0 leaves it as inflated.
        if(mode==1){
            inputLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
        }else if(mode==0){
            resultLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
    }


    private void bindListeners(){
        idText.addTextChangedListener(idWatcher);
        clearIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    private void submit(){
        name=nameText.getText().toString().trim();
        idNumber=idText.getText().toString().trim();

        // Both values are trimmed first, so input made only of spaces counts as empty. An empty
        // name is reported before an empty ID, and either stops before any dialog or request.
        if (TextUtils.isEmpty(name)) {
            PelmevoGamesApi.getInstance().toastShow("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            PelmevoGamesApi.getInstance().toastShow("请输入身份证号码");
            return;
        }
        // A new presenter and callback are made for each submit; the dialog shown here is closed
        // by the callback's dismissDialog.
        dialog.show();
        new IdentityPresenter(context ,new IdentityViewCallback(this)).verify(name, idNumber);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getAltView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==closeLayout.getId()){
            if(listener==null) return;
            listener.onClose();
        }else if(v.getId()==clearIcon.getId()){
            // Clearing the text fires the watcher, which hides the clear icon again.
            idText.setText("");
        }else if(v.getId()==commitButton.getId()){
            submit();
        }
    }
}
