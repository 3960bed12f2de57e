/* Holder for the SDK's built-in key used to encrypt locally stored passwords. */
package com.pelmevo.gamesdk.utils;

public class cppKey {
    public String getKey() { return "pelmevo_gamesdk"; }
}
