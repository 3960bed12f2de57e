/*
 * Lists the logged-in user's child accounts and lets the player go back, add a child or pick
 * another child. The constructor inflates the layout and then runs loadUser. loadUser reads the
 * user from the SDK's init helper, shows the current child's name and builds one row per child in
 * refreshChildList. Rows for children other than the current one share a ChildItemClickListener,
 * which reads this view's childUsers, context, dialog and callback fields directly. addChild
 * appends to the user's list and rebuilds the rows.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.ChildManagerCallback;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.ChildUserDialog;

import java.util.List;

public class ChildManagerView extends BaseView implements View.OnClickListener {
    Context context;
    TextView nameText;
    View addButton,backButton;
    LinearLayout childContainer;
    /**
     * Rows store their position in this list as their view id, so ChildItemClickListener looks
     * children up by index here.
     */
    List<User.ChildUser> childUsers;
    /**
     * The child whose suid marks the highlighted current row in refreshChildList.
     */
    User.ChildUser lastChildUser;
    ChildManagerCallback callback;
    ChildUserDialog dialog;

    public ChildManagerView(Context context, ChildManagerCallback callback){
        this.context = context;
        this.callback = callback;

        initViews(context);
        loadUser();
    }

    private void initViews(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context,"trl_child_mananger_layout"), null);
        updateView = rootView;
        nameText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context,"tv_child_mananger_name"));
        addButton = rootView.findViewById(ResourceUtils.getViewId(context,"bt_child_mananger_add"));
        childContainer = (LinearLayout) rootView.findViewById(ResourceUtils.getViewId(context,"ll_child_mananger_container"));
        backButton = rootView.findViewById(ResourceUtils.getViewId(context,"rl_child_mananger_back"));
        setListeners();
    }

    private void loadUser(){
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        childUsers = user.getChildUsers();
        lastChildUser = user.getLastChildUser();
        // lastChildUser must be non-null here, since getName is called on it without a check.
        nameText.setText(lastChildUser.getName());
        refreshChildList();
    }

    private void refreshChildList(){
        // When the list is null or empty, existing rows are not cleared and nothing is added.
        if (childUsers != null && childUsers.size() > 0){
            childContainer.removeAllViews();
            for (int i = 0; i < childUsers.size(); i++) {
                User.ChildUser item = childUsers.get(i);
                View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context,"trl_item_big_user_succeed_layout"), null);
                // The id is the child's index, so the third child gets id 2 and the click listener
                // maps a tap back to childUsers.get(2).
                view.setId(i);
                TextView nameText = (TextView) view.findViewById(ResourceUtils.getViewId(context,"tv_item_big_user_succeed"));
                TextView statusText = (TextView) view.findViewById(ResourceUtils.getViewId(context,"tv_item_big_user_succeed_sture"));
                nameText.setText(item.getName());

                // The current child gets no click listener, so tapping its row does nothing.
                if (item.getSuid().equals(lastChildUser.getSuid())) {
                    //如果是当前账号，显示橙色
                    nameText.setTextColor(Color.parseColor("#FF661A"));
                }else {
                    nameText.setTextColor(Color.parseColor("#333333"));
                    view.setOnClickListener(itemClickListener);
                }
                // Any status other than 0, 1 or 2 leaves the enabled state and status text as the
                // layout defines them.
                switch (item.getStatus()){
                    case 0://0禁用
                        nameText.setEnabled(false);
                        statusText.setEnabled(false);
                        statusText.setText("禁号中");
                        break;
                    case 1://1正常
                        nameText.setEnabled(true);
                        statusText.setEnabled(true);
                        statusText.setText("进入游戏>>");
                        break;
                    case 2://2出售
                        nameText.setEnabled(false);
                        statusText.setEnabled(false);
                        statusText.setText("出售中");

                        break;
                }

                // Each row is 330 by 45 dp, with a 16 dp gap above it.
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(DensityUtils.dp2px(context,330), DensityUtils.dp2px(context,45));
                lps.topMargin = DensityUtils.dp2px(context,16);
                // Inserting at index 0 puts each new row above the earlier ones, so a list [A, B,
                // C] is shown as C, B, A from top to bottom.
                childContainer.addView(view, 0, lps);
            }
        }
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * loadUser builds the rows.
     */
    View.OnClickListener itemClickListener = new ChildItemClickListener(this);

    private void setListeners(){
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    public void addChild(User.ChildUser user){
        // After the add the list is non-empty, so refreshChildList clears and rebuilds every row.
        PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getChildUsers().add(user);
        refreshChildList();
    }

    @Override
    public View getUpdateView() {
        return updateView;
    }

    @Override
    public void onHide() {
        if (callback != null){
            callback.onBack();
        }
    }

    @Override
    public void onClick(View view) {
        // Unlike onHide, these calls need a non-null callback.
        if (view.getId() == backButton.getId()){
            callback.onBack();
        }else if (view.getId() == addButton.getId()){
            callback.onAddChild();
        }
    }
}
