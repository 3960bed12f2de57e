/* Callback told when the player confirms or cancels leaving the game. */
package com.pelmevo.gamesdk.interfaces;

public interface OnGameExitListener {
    void onEvent(int type);
}
