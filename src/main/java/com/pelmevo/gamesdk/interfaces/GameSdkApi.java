/* Marker for the public game SDK API implemented by BaseSDK. */
package com.pelmevo.gamesdk.interfaces;

public interface GameSdkApi {
}
