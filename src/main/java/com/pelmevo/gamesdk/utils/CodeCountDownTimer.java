/* Resend countdown for verification-code buttons. Wraps android.os.CountDownTimer, reports ticks
 * and start/end to a CountDownListener, and can continue a countdown begun by an earlier view from
 * the wall-clock time of the last send. The flags finished/canResend/canSendCode say whether a new
 * code may be requested (true when no countdown is running). */
package com.pelmevo.gamesdk.utils;

import android.os.CountDownTimer;

public class CodeCountDownTimer {

    private final long totalMillis;
    private final long intervalMillis;
    private final CountDownListener listener;
    private CountDownTimer timer;

    public boolean finished = true;
    public boolean canResend = true;
    public boolean canSendCode = true;

    public CodeCountDownTimer(long totalMillis, long intervalMillis, CountDownListener listener) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    private void setIdle(boolean idle) {
        finished = idle;
        canResend = idle;
        canSendCode = idle;
    }

    /* Starts counting for the given time; any running count is cancelled first. */
    private void startFor(long millis) {
        cancelTimer();
        setIdle(false);
        if (listener != null) {
            listener.disableGetCode();
            listener.disableCodeButton();
            listener.disableSendCode();
            listener.disableSendButton();
        }
        timer = new CountDownTimer(millis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onCountdownTick(millisUntilFinished);
                    listener.updateCountdown(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                onEnded();
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void onEnded() {
        setIdle(true);
        if (listener != null) {
            listener.enableGetCode();
            listener.enableCodeButton();
            listener.enableSendCode();
            listener.enableSendButton();
        }
    }

    /* Full countdown from now. */
    public void start() {
        startFor(totalMillis);
    }

    public void startTimer() {
        start();
    }

    public void startTiming() {
        start();
    }

    public void resume() {
        start();
    }

    /* Stops counting and re-enables the button. */
    public void cancel() {
        cancelTimer();
        onEnded();
    }

    public void pause() {
        cancel();
    }

    public void stopTimer() {
        cancel();
    }

    public void stopTiming() {
        cancel();
    }

    /* Continues the countdown of a code sent at lastSentTime (System.currentTimeMillis(); 0 = never)
     * for whatever time is left; does nothing if the count is already over. */
    public void restore(long lastSentTime) {
        if (lastSentTime <= 0) {
            return;
        }
        long left = totalMillis - (System.currentTimeMillis() - lastSentTime);
        if (left > 0 && left <= totalMillis) {
            startFor(left);
        }
    }

    public void restoreFrom(long lastSentTime) {
        restore(lastSentTime);
    }

    public void resume(long lastSentTime) {
        restore(lastSentTime);
    }

    public void resumeFrom(long lastSentTime) {
        restore(lastSentTime);
    }

    public void setLastSentTime(long lastSentTime) {
        restore(lastSentTime);
    }
}
