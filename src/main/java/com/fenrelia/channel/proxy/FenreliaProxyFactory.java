/*
 * Plugs this channel into the proxy platform: every providerProxy call creates a new FenreliaSDK, and
 * the other three methods return fixed name, update-time and version strings.
 */
package com.fenrelia.channel.proxy;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.IProxyPlatform;
import com.fenrelia.sy99.FenreliaSDK;

public class FenreliaProxyFactory implements IProxyPlatform {

    @Override
    public IFenreliaSDK providerProxy() {
        return new FenreliaSDK();
    }

    @Override
    public String providerProxyName() {
        return "99";
    }

    @Override
    public String providerProxyUpdateTime() {
        return "20200530";
    }

    @Override
    public String providerProxyVersion() {
        return "1";
    }
}
