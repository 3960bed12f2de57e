/*
 * Stand-in for the host program's plug-in entry: the host loads a channel's factory by name and
 * asks it for the plug-in and its name, version and update date.
 */
package com.fenrelia;

public interface IProxyPlatform {
    IFenreliaSDK providerProxy();
    String providerProxyName();
    String providerProxyUpdateTime();
    String providerProxyVersion();
}
