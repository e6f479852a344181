/*
 * Lazily builds two network clients for the live tab, one per host group: MAIN(true) returns the
 * UZone client and MAIN(false) the GZone client. Each client is configured by an empty marker
 * class. Its annotations give two base URLs for each of the value, dev and test keys, an RxJava2
 * call adapter and the O_Pb converter.
 */
package com.heytap.yolilivetab.b;

import android.app.Application;

import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.yoli.YoliLoginDomain;
import com.heytap.struct.webservice.BaseUrl;
import com.heytap.struct.webservice.CallAdapter;
import com.heytap.struct.webservice.ConvertFactory;
import com.heytap.struct.webservice.LazyProvider;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public final class LiveDomains {
    private static final String TAG = "LiveDomains";
    /**
     * The lambda runs only when the provider invokes it, and it reads the context and
     * YoliDomains.environment at that time. The context must be an Application or the cast fails.
     */
    private final static LazyProvider<YoliLoginDomain> uzoneClient = new LazyProvider<>(
            () -> new YoliLoginDomain(UZoneConfig.class
                    , YoliDomains.environment, true,
                    (Application) AppContextHolder.getInstance().getAppContext(), isPrintHttpDetails(), false));
    private final static LazyProvider<YoliLoginDomain> gzoneClient = new LazyProvider<>(
            () -> new YoliLoginDomain(GZoneConfig.class
                    , YoliDomains.environment, true,
                    (Application) AppContextHolder.getInstance().getAppContext(), isPrintHttpDetails(), false));

    public static YoliLoginDomain MAIN(boolean expectUZone) {
        return expectUZone ? uzoneClient.get() : gzoneClient.get();
    }

    /**
     * Returns the same value as CommonBuildConfig.DEBUG, and both clients receive it.
     */
    public static boolean isPrintHttpDetails() {
        if (CommonBuildConfig.DEBUG) {
            return true;
        } else {
            return false;
        }
    }

    @BaseUrl(
            value = {LiveHosts.GZONE_HOST, LiveHosts.GZONE_HOST},
            dev = {LiveHosts.TEST_HOST, LiveHosts.TEST_HOST},
            test = {LiveHosts.TEST_HOST, LiveHosts.TEST_HOST}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    class GZoneConfig {

    }

    @BaseUrl(
            value = {LiveHosts.UZONE_HOST, LiveHosts.UZONE_HOST},
            dev = {LiveHosts.TEST_HOST, LiveHosts.TEST_HOST},
            test = {LiveHosts.TEST_HOST, LiveHosts.TEST_HOST}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    class UZoneConfig {

    }
}
