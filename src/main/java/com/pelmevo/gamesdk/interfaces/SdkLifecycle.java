/* Marker for the SDK activity lifecycle hooks implemented by BaseSDK. */
package com.pelmevo.gamesdk.interfaces;

public interface SdkLifecycle {
}
