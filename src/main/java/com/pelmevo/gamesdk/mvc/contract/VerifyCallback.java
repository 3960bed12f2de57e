/* Result of a real-name (identity) verification request: verified, error message, and dismiss of
 * the loading dialog. */
package com.pelmevo.gamesdk.mvc.contract;

public interface VerifyCallback {
    void onVerified();

    void onVerifyError(String msg);

    void dismissDialog();
}
