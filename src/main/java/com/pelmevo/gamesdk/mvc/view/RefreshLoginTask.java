/*
 * Runnable posted by QuickLoginView that calls its refreshToken when run.
 */
package com.pelmevo.gamesdk.mvc.view;

class RefreshLoginTask implements Runnable {
    final QuickLoginView quickLoginView;

    RefreshLoginTask(QuickLoginView quickLoginView) {
        this.quickLoginView = quickLoginView;
    }

    @Override
    public void run() {
        quickLoginView.refreshToken();
    }
}
