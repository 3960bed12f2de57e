/*
 * Removes the user whose delete button was tapped, using the row position stored as the button's
 * id. It keeps the adapter's selection on the same user and deletes that user from the local store
 * by uid.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;

import com.pelmevo.gamesdk.bean.User;

class UserDeleteClickListener implements View.OnClickListener{
    final UserListManager owner;
    UserDeleteClickListener(UserListManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View v) {
        int index = v.getId();
        User user = owner.users.remove(index);
        //重置选中状态
        if(index == owner.adapter.getSelectedPosition()){
            owner.adapter.setSelectedPosition(-1);
        }else if(owner.adapter.getSelectedPosition() > index){
            owner.adapter.setSelectedPosition(owner.adapter.getSelectedPosition() - 1);
        }
        owner.adapter.notifyDataSetChanged();
        //如果列表为空，需要显示登录界面
        if (owner.users.size() <= 0) {
            owner.callback.setHasUsers(false);
            owner.hideRootView();
        }
        //显示用户列表
        if (owner.users.size() < 4)
            owner.showUserList();
        //从本地缓存中删除用户
        owner.userDataStore.deleteUser(user.getUid() + "");
    }
}
