/* AutonymListener: actions of the real-name prompt screen (AutonymView). */
package com.pelmevo.gamesdk.interfaces.listener;


public interface AutonymListener {
    void onUserAutonym();
    void onFcmUserAutonym();
    void onBigUserAutonym();
    void onAutonymClose();
}
