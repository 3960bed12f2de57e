/*
 * Backs the saved-account ListView in one of two modes, fixed by the constructor used: stored User
 * entries with delete buttons, or share-login ShareUser entries without them. It tracks one
 * selected position and highlights that row's name text. It also stamps each row and delete button
 * with its position, so UserListManager's shared click listeners can find the entry.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.List;

class UserListAdapter extends BaseAdapter{
    final UserListManager owner;
    Context context;
    List<User> users;
    List<ShareUser> shareUsers;
    public boolean useShareUsers;
    /**
     * -1 means nothing is selected, as set after the selected user is deleted.
     */
    int selectedPosition = 0;
    LayoutInflater inflater;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 更新选中的位置
     */
    public void updateSelection(View view, int position, ListView listView){
        //如果当前没有选中另外一项
        if(position != selectedPosition){
            //获取当前屏幕可见的第一项位置
            int firstItem = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            //获取当前屏幕可见的最后一项位置
            int lastItem = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
            //获取之前选中的item
            if(selectedPosition >= firstItem && selectedPosition <= lastItem){
                // The previous row is cleared only while it is on screen, using an index relative
                // to the first visible item; for example, first visible 10 and selected 12 gives
                // child 2. Off-screen rows get the right state from getView when shown again.
                View preView = listView.getChildAt(selectedPosition - firstItem);
                ViewHolder preHolder = (ViewHolder)preView.getTag();
                preHolder.nameText.setSelected(false);
            }

            ViewHolder holder = (ViewHolder)view.getTag();
            holder.nameText.setSelected(true);
            // The new position is stored last so that the old one can still be found above.
            selectedPosition = position;
        }

    }

    public UserListAdapter(UserListManager owner, Context context, List<User> users) {
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
        useShareUsers = false;
    }

    public UserListAdapter(UserListManager owner, List<ShareUser> shareUsers, Context context) {
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shareUsers = shareUsers;
        useShareUsers = true;
    }

    @Override
    public int getCount() {
        // Only the list for the current mode is set; the other stays null.
        return useShareUsers ? shareUsers.size() : users.size();
    }

    @Override
    public Object getItem(int position) {
        return useShareUsers ? shareUsers.get(position) : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ShareUser shareUser = null;
        User user = null;
        if(useShareUsers){
            shareUser = shareUsers.get(position);
        }else {
            user = users.get(position);
        }

        ViewHolder holder;
        if(convertView == null){
            // A row is inflated only when there is no view to recycle, and its ViewHolder is kept
            // in the tag so recycled rows skip the lookups. owner.userTypeIcon ends up pointing at
            // the most recently inflated row's icon.
            convertView = inflater.inflate(ResourceUtils.getLayoutId(owner.context,"trl_item_usermeanagerpopupwindow_layout"), viewGroup, false);
            owner.userTypeIcon = (ImageView) convertView.findViewById(ResourceUtils.getId(owner.context,"image_usertype_itemusermanager_trl"));

            int resId = ResourceUtils.getDrawableId(owner.context,"ic_usertype_jj_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype());
            owner.userTypeIcon.setImageResource(resId);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Ids are reset on every bind because recycled rows arrive carrying the position they
        // showed before.
        convertView.setId(position);
        convertView.setOnClickListener(owner.itemClickListener);

        if(useShareUsers){
            holder.deleteButton.setVisibility(View.GONE);
            holder.nameText.setText(shareUser.getName());
            owner.setShareUserIcon(holder.typeIcon,shareUser);
        }else {
            holder.deleteButton.setId(position);
            holder.deleteButton.setOnClickListener(owner.deleteClickListener);
            // Type 2 users are listed by mobile number, all others by name.
            if (user.getUserType() == 2)
                holder.nameText.setText(user.getMobile());
            else
                holder.nameText.setText(user.getmName());
            owner.setUserIcon(holder.typeIcon,user);
        }

        // Both branches are needed because a recycled row may still be marked selected from its
        // old position.
        if(position == selectedPosition){
            holder.nameText.setSelected(true);
        }else {
            holder.nameText.setSelected(false);
        }

        return convertView;
    }
}
