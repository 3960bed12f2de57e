/*
 * Handles a tap on a child row in ChildManagerView. It looks up the child by the row's view id and
 * shows a toast for a banned (0) or for-sale (2) child. Otherwise it shows a confirmation dialog
 * whose confirm action goes to ChildSwitchConfirmListener. The dialog is created on the first tap
 * and kept on the owner for later taps.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.view.ChildUserDialog;

class ChildItemClickListener implements View.OnClickListener {
    final ChildManagerView owner;

    ChildItemClickListener(ChildManagerView childManagerView) {
        owner = childManagerView;
    }

    @Override
    public void onClick(View view) {
        // The view id is the list index that refreshChildList assigned to the row.
        final User.ChildUser item = owner.childUsers.get(view.getId());
        switch (item.getStatus()){
            case 0://0禁用
                PelmevoGamesApi.getInstance().toastShow("该小号禁号中！请联系客服");
                break;
            case 2://2出售
                PelmevoGamesApi.getInstance().toastShow("该小号出售中！如需登录请先取消出售");
                break;
            case 1://1正常
            // Any status other than 0 or 2 is treated as normal and offers the switch.
            default:
                if(owner.dialog == null){
                    owner.dialog = new ChildUserDialog(owner.context);
                }
                owner.dialog.setTitleText("提示");
                owner.dialog.setMessage("如果切换子账号，游戏将重新开始！\n你确定要切换吗？");
                owner.dialog.setConfirmText("确定");
                owner.dialog.setOnConfirmListener(new ChildSwitchConfirmListener(this, item));
                owner.dialog.show();
                break;

        }
    }
}
