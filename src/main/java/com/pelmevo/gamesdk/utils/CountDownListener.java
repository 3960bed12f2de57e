/* Receiver of CodeCountDownTimer events: each tick gives the time left, and the code button is
 * disabled while counting and enabled again when the count ends. The views name these methods
 * differently, so every name is a default no-op here and each view overrides the ones it has. */
package com.pelmevo.gamesdk.utils;

public interface CountDownListener {

    /* Tick with the milliseconds left (names used by the different views). */
    default void onCountdownTick(long millisUntilFinished) {}

    default void updateCountdown(long millisUntilFinished) {}

    /* Counting started: the send-code button is disabled. */
    default void disableGetCode() {}

    default void disableCodeButton() {}

    default void disableSendCode() {}

    default void disableSendButton() {}

    /* Counting ended or was stopped: the send-code button is enabled again. */
    default void enableGetCode() {}

    default void enableCodeButton() {}

    default void enableSendCode() {}

    default void enableSendButton() {}
}
