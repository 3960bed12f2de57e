/*
 * Opens the side panel when the FloatView is clicked. Each click adds a new FloatButton window at
 * the FloatView's current position. It then wraps the left or right panel, matching the
 * FloatView's side, in a new PopupWindow anchored to the FloatView. Positions, panels and
 * animation styles are read from FloatWindowManager and the results are stored back there.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class ShowPopupClickListener extends NoDuplicateClickListener{
    final FloatWindowManager owner;
     ShowPopupClickListener( FloatWindowManager owner){
        this.owner = owner;
    }
        @Override
         public synchronized void onSingleClick(View v) {
        owner.floatButton = new FloatButton(owner.activity);
        owner.floatButton.setOnClickListener(new FloatButtonClickListener(this));
             // popupLayoutParams holds no position of its own, so the FloatView's x and y are
             // copied to place the button over it.
             owner.popupLayoutParams.x = owner.floatLayoutParams.x;
             owner.popupLayoutParams.y = owner.floatLayoutParams.y;
             owner.windowManager.addView(owner.floatButton, owner.popupLayoutParams);
        View panel;
            if(owner.floatView.getIsRight())
                panel = owner.rightPanel;
            else
                panel = owner.leftPanel;

             owner.popupWindow = new PopupWindow(panel,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
             owner.popupWindow.setTouchable(true);
             // With clipping off, the panel may extend past the screen edge instead of being
             // pushed back inside.
             owner.popupWindow.setClippingEnabled(false);
             owner.popupWindow.setOutsideTouchable(true);
             owner.popupWindow.setOnDismissListener(new PopupDismissListener(this));
            if ( owner.popupWindow.isShowing()) {
                return;
            }

            if( owner.floatView.getIsRight()){
                 owner.popupWindow.setAnimationStyle( owner.rightAnimStyle);
                 owner.popupWindow.showAtLocation( owner.floatView, Gravity.RIGHT, 0, 0);
            }else {
                 owner.popupWindow.setAnimationStyle( owner.leftAnimStyle);
                 owner.popupWindow.showAtLocation( owner.floatView, Gravity.LEFT, 0, 0);
            }

        }
    }
