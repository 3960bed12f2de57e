/*
 * Drives the saved-account list on the login screen. It asks UserDataStore for the stored users,
 * and UserListLoadCallback then fills the ListView. That callback, the adapter and the two click
 * listeners read and change users, adapter and callback here directly, so they share one state.
 * New users go to the top and become selected. The host learns through UserListCallback whether
 * any accounts remain and whether none has type 0.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.userstore.UserDataStore;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserListManager {
    View rootView;
    ListView userListView;
    UserListCallback callback;
    Context context;
    List<User> users;
    List<ShareUser> shareUsers;
    UserListAdapter adapter;
    Drawable jjIcon;
    Drawable phoneIcon;
    Drawable youkeIcon;
    UserDataStore userDataStore;
    ImageView userTypeIcon;

    public UserListManager(Context context, View rootView, UserListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.rootView = rootView;
        userListView = (ListView) rootView.findViewById(ResourceUtils.getId(context, "listv_login_userlist_trl"));
        // The jj icon's name ends with the configured template type, so each template supplies its
        // own drawable; the phone and youke icons are fixed and all three are reused for every
        // row.
        jjIcon = context.getResources().getDrawable(ResourceUtils.getDrawableId(context,
                "ic_usertype_jj_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        phoneIcon = context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ic_usertype_phone_trl"));
        youkeIcon = context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ic_usertype_youke_trl"));
        userDataStore = UserDataStore.getInstance(this.context);
        // users stays null until onUsersLoaded assigns it; only addUser guards against that, and
        // the other methods assume the load has happened.
        loadUsers();
    }

    /**
     * Users are matched by name only, so two entries with the same name but different uids count
     * as one.
     */
    private boolean containsUser(User user) {
        boolean result = false;
        for(User u : users){
            if(u.getmName().equals(user.getmName())){
                result = true;
                break;
            }
        }
        return result;
    }

    private void loadUsers(){
        userDataStore.loadUsers(new UserListLoadCallback(this));
    }

    public void updateLoginState(){
        //判断用户列表的不同类型来显示不同的界面
        boolean noYouke = true;
        // noYouke stays true only when no user has type 0, including for an empty list; for
        // example types [1,2] report true and [2,0] report false.
        for (User user : users) {
            if(user.getUserType() == 0){
                noYouke = false;
                break;
            }
        }

        callback.setAllRegistered(noYouke);
    }

    public void setShareUserIcon(ImageView imageView, ShareUser user){
        int uType = user.getType();
        // Types 0, 1 and 2 map directly. Any other type falls back to the name: the phone icon
        // when DensityUtils.isMobileNumber accepts it, the jj icon otherwise.
        if(uType == 0){
            imageView.setImageDrawable(youkeIcon);
        }else if(uType == 1){
            imageView.setImageDrawable(jjIcon);
        }else if(uType == 2){
            imageView.setImageDrawable(phoneIcon);
        }else {
            String name = user.getName();
            if(DensityUtils.isMobileNumber(name)){
                imageView.setImageDrawable(phoneIcon);
            }else {
                imageView.setImageDrawable(jjIcon);
            }
        }
    }

    public void setUserIcon(ImageView imageView, User user){
        int uType = user.getUserType();
        if(uType == 0){
            imageView.setImageDrawable(youkeIcon);
        }else if(uType == 1){
            imageView.setImageDrawable(jjIcon);
        }else {
            imageView.setImageDrawable(phoneIcon);
        }
    }

    /**
     * Both listeners serve every row and find their row through the view id, which
     * UserListAdapter.getView sets to the position.
     */
    View.OnClickListener deleteClickListener = new UserDeleteClickListener(this);

    View.OnClickListener itemClickListener = new UserItemClickListener(this);

    // 显示view
    public void showRootView(){
        if(rootView != null){
            rootView.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏view
    public void hideRootView(){
        if(rootView != null){
            rootView.setVisibility(View.GONE);
        }
    }

    public void addUser(User user){
        if(users == null){
            users = new ArrayList<User>();
        }

        // A name already listed is ignored, so the existing entry keeps its place and the
        // selection does not change.
        if(containsUser(user)){
            return;
        }
        // Inserting at index 0 puts the newest user first, which is why both branches mark
        // position 0 as selected.
        users.add(0,user);
        if(adapter == null || adapter.useShareUsers){
            adapter = new UserListAdapter(this, context, users);
            adapter.setSelectedPosition(0);
            userListView.setAdapter(adapter);
        }else {
            adapter.setSelectedPosition(0);
            adapter.notifyDataSetChanged();
        }
        //显示用户列表
        if (users.size() < 4)
            showUserList();

        if(callback != null){
            callback.setHasUsers(true);
        }
    }

    public void showUserList(){
        // Called only while fewer than four users are listed; for example, adding the third user
        // resizes the list, but adding the fourth does not.
        DensityUtils.setListViewHeight(userListView, rootView);
    }
}
