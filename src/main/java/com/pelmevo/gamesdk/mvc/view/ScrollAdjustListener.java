/*
 * Scrolls a parent view up when the keyboard would cover a field, and back to the top when the
 * keyboard hides.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;

import com.pelmevo.gamesdk.utils.ScrollListener;

class ScrollAdjustListener implements ScrollListener {
    private final BaseView owner;
    private final View subView;
    private final int padding;
    private final View parentView;

    ScrollAdjustListener(BaseView owner, View subView, int padding, View parentView) {
        this.owner = owner;
        this.subView = subView;
        this.padding = padding;
        this.parentView = parentView;
    }

    @Override
    public void onKeyboardHide() {
        // Returns to the origin however far the view was scrolled.
        parentView.scrollTo(0, 0);
    }

    @Override
    public void onKeyboardShow(int oldTop, int bottom) {
        int[] location = new int[2];
        subView.getLocationInWindow(location);
        // 控件底部在窗口中的y坐标
        int fieldBottom = location[1] + subView.getHeight();
        // Example: a field top of 900 and a height of 60 give fieldBottom = 960. With bottom at 800
        // and padding 5, the parent scrolls to y = 165.
        if (fieldBottom > bottom) {
            // 控件的高度超过键盘露出的位置
            int y = Math.abs(fieldBottom - bottom) + padding;
            // 滚动到控件的位置y坐标，使其处于可编辑位置
            parentView.scrollTo(0, y);
        }
    }
}
