/*
 * Queued task that removes the row whose uid column matches the given string, using the store's
 * synchronous delete on a pool thread.
 */
package com.pelmevo.gamesdk.userstore;

class DeleteUserTask extends Thread {
    final UserDataStore store;
    final String uid;
    DeleteUserTask(UserDataStore store, String uid){
        this.store = store;
        this.uid = uid;
    }
    @Override
    public void run() {
        store.deleteUserById(uid);
    }
}
