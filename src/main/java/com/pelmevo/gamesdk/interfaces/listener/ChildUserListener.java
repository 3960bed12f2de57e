/* ChildUserListener: callback interface used by SDK views and activities. */
package com.pelmevo.gamesdk.interfaces.listener;

public interface ChildUserListener {
    void onChangeAccount();
    void onAddChildUser();
    void onChildUserSelected();
}
