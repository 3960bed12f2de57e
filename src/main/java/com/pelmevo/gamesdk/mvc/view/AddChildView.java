/*
 * Builds a form for adding a child account. The constructor inflates the layout, finds the back
 * control, the submit control and the name field, and routes both controls to this class's click
 * handler. On submit, the name must be non-empty and at most 10 characters. The page callback then
 * shows a loading state, and a request is sent to the add-child endpoint with the name as "sname"
 * and the current user's token as a "token" header. AddChildUserCallback, which holds this view,
 * handles the response. The back control only forwards to the add-child callback's onBack.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpClient;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.callback.AddChildCallback;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class AddChildView extends  BaseView implements View.OnClickListener{
    Context context;
    View rlAddButton,addButton;
    EditText nameEdit;

    AddChildCallback addChildCallback;
    ViewCallback pageCallback;
    public AddChildView(final Context context, AddChildCallback addChildCallback, ViewCallback pageCallback){
        this.context = context;
        this.addChildCallback = addChildCallback;
        this.pageCallback = pageCallback;
        initViews(context);
        // This must run after initViews, because nameEdit is null until the layout has been
        // inflated.
        scrollToView(rootView,nameEdit,0);
    }

    private void initViews(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,"trl_add_child_layout"), null);
        // The whole root serves as the update view that getUpdateView returns.
        updateView = rootView;
        rlAddButton = rootView.findViewById(ResourceUtils.getViewId(context,"rl_bt_add_child_jjyx"));
        addButton = rootView.findViewById(ResourceUtils.getViewId(context,"bt_add_child_jjyx"));
        nameEdit = (EditText) rootView.findViewById(ResourceUtils.getViewId(context,"et_bt_add_child_jjyx"));
        setListeners();
    }

    private void setListeners(){
        addButton.setOnClickListener(this);
        rlAddButton.setOnClickListener(this);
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
        // Both controls share this handler, so the code tells the clicked view apart by comparing
        // its id with each control's id.
        if (view.getId() == rlAddButton.getId()){
            if (addChildCallback != null){
                addChildCallback.onBack();
            }
        }else if (view.getId() == addButton.getId()){
            String name = nameEdit.getText().toString();
            if (TextUtils.isEmpty(name)){
                showError(nameEdit,"用户名不能为空");
                return;
            }
            // A 10-character name passes this check and an 11-character name is rejected with an
            // error on the field.
            if (name.length() > 10){
                showError(nameEdit,"用户名字符不能大于10位");
                return;
            }
            // pageCallback must be non-null here, because it is called without a check.
            pageCallback.showLoading();
            Map<String,String> params = new HashMap<>();
            Map<String,String> headers = new HashMap<>();
            params.put("sname",name);
            // The token is read from the current user at click time, not when the view is built.
            headers.put("token",PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getToken());
            HttpClient.getInstance().request(Constants.ADD_CHILD_URL, params, headers, new AddChildUserCallback(AddChildView.this));
        }
    }
}
