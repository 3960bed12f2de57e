/*
 * Builds the screen shown to a main account after verification. It shows the account name and one
 * clickable row per child account, plus buttons to change account, add a child and view an
 * explanation. Rows are rebuilt from the current user's child list, and ChildUserClickListener
 * maps a tapped row back to its child by the row's id. BigUserExplainCallback fills the
 * explanation dialog after an HTTP request. For loading and message display the screen uses its
 * own ViewCallback, pageCallback, not the inherited field.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.Constants;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.ViewCallback;
import com.pelmevo.gamesdk.interfaces.listener.ChildUserListener;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.ChildUserDialog;

import java.util.List;

public class BigUserSucceedView extends BaseView implements View.OnClickListener {

    View changeButton;
    View addButton;
    LinearLayout childContainer;
    LinearLayout explainLayout;
    List<User.ChildUser> childUsers;
    ImageView logoImage;
    TextView nameText;
    ChildUserDialog childDialog;

    /**
     * Created by the field initializer, so it exists before refreshChildUsers attaches it to rows.
     */
    View.OnClickListener childClickListener = new ChildUserClickListener(this);

    Context context;
    ChildUserListener listener;

    ViewCallback pageCallback;

    public BigUserSucceedView(Context context, ChildUserListener listener, ViewCallback viewCallback) {
        this.context = context;
        this.listener = listener;
        this.pageCallback = viewCallback;

        initViews(context);
        bindUser();
    }


    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_big_user_succeed_layout"), null);

        // The whole root also serves as the alternate view returned by getAltView.
        updateView = rootView;

        logoImage = rootView.findViewById(ResourceUtils.getViewId(this.context, "trl_ic_logo"));
        String resname = "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype();
        logoImage.setImageResource(ResourceUtils.getDrawableId(this.context, resname));

        nameText = rootView.findViewById(ResourceUtils.getViewId(this.context, "tv_big_user_succeed_name"));
        changeButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "bt_big_user_succeed_change"));
        addButton = rootView.findViewById(ResourceUtils.getViewId(this.context, "bt_big_user_succeed_add"));
        childContainer = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_big_user_succeed_container"));
        explainLayout = rootView.findViewById(ResourceUtils.getViewId(this.context, "ll_big_user_succeed_explain"));
        initListeners();
    }

    private void bindUser() {
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        nameText.setText(user.getmName());
        childUsers = user.getChildUsers();
        refreshChildUsers();
    }

    private void refreshChildUsers() {
        // A null or empty list returns before the container is cleared, so any rows already shown
        // stay as they were.
        if (childUsers == null || childUsers.size() <= 0) return;
        childContainer.removeAllViews();
        for (int i = 0; i < childUsers.size(); i++) {
            User.ChildUser childUser = childUsers.get(i);
            View childView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "trl_item_big_user_succeed_layout"), null);
            // The row's id is its list index, which ChildUserClickListener uses to look the child
            // up again.
            childView.setId(i);
            childView.setOnClickListener(this.childClickListener);

            TextView nameText = (TextView) childView.findViewById(ResourceUtils.getViewId(this.context, "tv_item_big_user_succeed"));
            TextView stateText = (TextView) childView.findViewById(ResourceUtils.getViewId(this.context, "tv_item_big_user_succeed_sture"));

            nameText.setText(childUser.getName());
            // Any status other than 0, 1 or 2 leaves the row's layout defaults for text and
            // enabled state.
            switch (childUser.getStatus()) {
                // 状态：0禁号,1正常，2出售中
                case 0:
                    nameText.setEnabled(false);
                    stateText.setEnabled(false);
                    stateText.setText("禁号中");
                    break;
                case 1:
                    nameText.setEnabled(true);
                    stateText.setEnabled(true);
                    stateText.setText("进入游戏>>");
                    break;
                case 2:
                    nameText.setEnabled(false);
                    stateText.setEnabled(false);
                    stateText.setText("出售中");
                    break;
            }
            // Each row is 330 by 45 dp with a 16 dp top margin, converted to pixels for this
            // device.
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(context, 330), DensityUtils.dip2px(context, 45));
            lp.topMargin = DensityUtils.dip2px(context, 16);
            // Inserting at index 0 reverses the order on screen: with three children, the rows
            // read 2, 1, 0 from the top.
            childContainer.addView(childView, 0, lp);
        }
    }

    private void initListeners() {
        changeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        explainLayout.setOnClickListener(this);
    }
    @Override
    public View getView() {
        return rootView;
    }

    public void addChildUser(User.ChildUser user) {
        // Appends to the current user's child list and rebuilds every row.
        PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getChildUsers().add(user);
        refreshChildUsers();
    }

    @Override
    public View getAltView() {
        return updateView;
    }

    @Override
    public void onHide() {
        // Hiding this screen is treated the same as pressing the change-account button.
        if (listener != null) listener.onChangeAccount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == changeButton.getId()) {
            if (listener != null) listener.onChangeAccount();
        } else if (v.getId() == addButton.getId()) {
            if (listener != null) listener.onAddChildUser();
        } else if (v.getId() == explainLayout.getId()) {
            // The dialog is created once and then reused. It must exist before the request,
            // because the response callback writes into it.
            if (childDialog == null) childDialog = new ChildUserDialog(context);

            // show dialog
            pageCallback.showLoading();
            // Sent with no parameters; the callback hides the loading indicator on both success
            // and failure.
            HttpManager.getInstance().request(Constants.URL_BIG_USER_EXPLAIN, null, null, new BigUserExplainCallback(this));
        }
    }
}
