/*
 * Debug switch and the keys of the Bundle that OnSDKEventListener.onEvent hands to the game.
 */
package com.pelmevo.gamesdk.constant;

public class JConstant {
    public static boolean DEBUG = false;
    public static final String USERKEY = "uid";
    public static final String TOKENKEY = "token";
    public static final String CODE = "code";
    public static final String FCM = "fcm";
    public static final String ORDERID = "orderid";
}
