/*
 * Supplies two live-stream network clients; each factory builds a TrustAllLoginDomain from a
 * config class, the current environment, the HTTPS preference, the application context and the
 * debug flag, and is wrapped in a LazyProvider. getClient picks between the Uzone and Gzone
 * providers, and the nested config classes carry the base URLs, call adapter and converter each
 * client is built from.
 */
package com.heytap.yolilivetab.net;

import android.app.Application;

import com.heytap.login.yoli.LoginPrefs;
import com.heytap.login.yoli.TrustAllLoginDomain;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.struct.webservice.BaseUrl;
import com.heytap.struct.webservice.CallAdapter;
import com.heytap.struct.webservice.ConvertFactory;
import com.heytap.struct.webservice.LazyProvider;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

/**
 * 直播接口请求的域名配置
 */
public final class LiveDomains {
    private static final String TAG = "LiveDomains";

    private static final LazyProvider<TrustAllLoginDomain> uzoneProvider = new LazyProvider<>(
            LiveDomains::createUzoneClient
    );

    private static final LazyProvider<TrustAllLoginDomain> gzoneProvider = new LazyProvider<>(
            LiveDomains::createGzoneClient
    );

    /**
     * The third argument is the inverse of the HTTPS preference, so it is true when HTTPS is off;
     * the two factories differ only in their config class.
     */
    private static TrustAllLoginDomain createUzoneClient() {
        // The cast throws ClassCastException if the held context is not an Application.
        return new TrustAllLoginDomain(
                UzoneConfig.class,
                YoliDomains.ENV(),
                !LoginPrefs.isHttpsEnabled(),
                (Application) AppContextHolder.getInstance().getAppContext(),
                isDebug(), false
        );
    }


    private static TrustAllLoginDomain createGzoneClient() {
        return new TrustAllLoginDomain(
                GzoneConfig.class,
                YoliDomains.ENV(),
                !LoginPrefs.isHttpsEnabled(),
                (Application) AppContextHolder.getInstance().getAppContext(),
                isDebug(), false
        );
    }

    /**
     * For example, getClient(false) returns the Gzone client.
     */
    public static TrustAllLoginDomain getClient(boolean isUzone) {
        return isUzone ? uzoneProvider.get() : gzoneProvider.get();
    }

    public static boolean isDebug() {
        return CommonBuildConfig.DEBUG;
    }

    /**
     * Production, test and dev each list the same URL twice, and test and dev share the test host.
     */
    @BaseUrl(
            value = {DomainUrls.uzoneBaseUrl, DomainUrls.uzoneBaseUrl},
            test = {DomainUrls.testBaseUrl, DomainUrls.testBaseUrl},
            dev = {DomainUrls.testBaseUrl, DomainUrls.testBaseUrl}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    class UzoneConfig {
    }

    /**
     * Differs from UzoneConfig only in its production URL.
     */
    @BaseUrl(
            value = {DomainUrls.gzoneBaseUrl, DomainUrls.gzoneBaseUrl},
            test = {DomainUrls.testBaseUrl, DomainUrls.testBaseUrl},
            dev = {DomainUrls.testBaseUrl, DomainUrls.testBaseUrl}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    class GzoneConfig {
    }
}
