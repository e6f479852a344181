/*
 * Builds one YoliCommonLoginDomain per service group and caches it. Each is created from a marker
 * class whose BaseUrl annotation lists a host pair for dev, test, pre-release and release. Each
 * provider lambda reads the static environment and the envconfig https_config flag at the moment
 * it builds its domain, so setENV has to run before a domain is first requested for that
 * environment to reach it. setENV also copies the environment into LiveMmkvCache.
 * getDomainProperties separately loads override properties through DomainConfig.
 */
package com.heytap.login.yoli;

import android.app.ActivityManager;
import android.app.Application;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.live.LiveMmkvCache;
import com.heytap.struct.webservice.BaseUrl;
import com.heytap.struct.webservice.CallAdapter;
import com.heytap.struct.webservice.ConvertFactory;
import com.heytap.struct.webservice.LazyProvider;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.sp.SharedPrefsManager;

import java.util.Properties;

public final class YoliDomains {

    private static final String TAG = "YoliDomains";

    /**
     * Environment code read by all five provider lambdas. isRlsEnv treats 0 as release, and setENV
     * stores 2 during monkey runs. The field is volatile so that a value set on one thread is seen
     * by a lambda running on another.
     */
    public static volatile int environment;

    /**
     * Starts as true. setAccountEnv replaces it, and accountEnv logs it before returning it.
     */
    public static volatile boolean accountEnvEnabled = true;
    /**
     * The fourth argument is the negation of the stored https_config flag. If the flag is unset,
     * the read gives false and the argument is true. This provider uses VideoUrlsPb, whose
     * converter list has only protobuf.
     */
    private static final LazyProvider<YoliCommonLoginDomain> mainProvider = new LazyProvider<>(() ->
            new YoliCommonLoginDomain(
                    VideoUrlsPb.class,
                    environment,
                    !SharedPrefsManager.getBoolean("envconfig", "https_config", false),
                    (Application) AppContextHolder.getInstance().getAppContext(),
                    isPrintHttpDetails(),
                    false)
    );

    /**
     * Uses VideoUrlsAlt, whose hosts match VideoUrls, but it is still cached as a separate
     * instance.
     */
    private static final LazyProvider<YoliCommonLoginDomain> newMainProvider = new LazyProvider<>(() ->
            new YoliCommonLoginDomain(
                    VideoUrlsAlt.class,
                    environment,
                    !SharedPrefsManager
                            .getBoolean("envconfig", "https_config", false),
                    (Application) AppContextHolder.getInstance().getAppContext(),
                    isPrintHttpDetails(),
                    false)
    );

    /**
     * Built from VideoUrls, the same hosts as MAIN but with Gson listed alongside protobuf.
     */
    private static final LazyProvider<YoliCommonLoginDomain> notifyProvider = new LazyProvider<>(() ->
            new YoliCommonLoginDomain(
                    VideoUrls.class,
                    environment,
                    !SharedPrefsManager.getBoolean("envconfig", "https_config", false),
                    (Application) AppContextHolder.getInstance().getAppContext(),
                    isPrintHttpDetails(),
                    false)
    );

    /**
     * Built from CpcProxyUrls, so its dev and test hosts are the browser proxy hosts rather than
     * the video hosts.
     */
    private static final LazyProvider<YoliCommonLoginDomain> integrationProvider = new LazyProvider<>(() ->
            new YoliCommonLoginDomain(
                    CpcProxyUrls.class,
                    environment,
                    !SharedPrefsManager.getBoolean("envconfig", "https_config", false),
                    (Application) AppContextHolder.getInstance().getAppContext(),
                    isPrintHttpDetails(),
                    false)
    );

    /**
     * Built from LogUrls, the kernel log hosts.
     */
    private static final LazyProvider<YoliCommonLoginDomain> logProvider = new LazyProvider<>(() ->
            new YoliCommonLoginDomain(
                    LogUrls.class,
                    environment,
                    !SharedPrefsManager.getBoolean("envconfig", "https_config", false),
                    (Application) AppContextHolder.getInstance().getAppContext(),
                    isPrintHttpDetails(),
                    false)
    );


    /**
     * Each accessor returns whatever its provider builds. All five pass isPrintHttpDetails() and
     * false as their last two arguments.
     */
    public static YoliCommonLoginDomain MAIN() { return mainProvider.get(); }
    public static YoliCommonLoginDomain NEWMAIN() { return newMainProvider.get(); }
    public static YoliCommonLoginDomain NOTIFYMAIN() { return notifyProvider.get(); }
    public static YoliCommonLoginDomain INTEGRATION() { return integrationProvider.get(); }
    public static YoliCommonLoginDomain LOG() { return logProvider.get(); }

    /** The user's domain override file, read once from external storage on first use. */
    private static final LazyProvider<Properties> domainProperties = new LazyProvider<>(() ->
            DomainConfig.loadDomainProperties(AppContextHolder.getInstance().getAppContext()));

    public static Properties getDomainProperties() {
        return domainProperties.get();
    }
    /** The names that other callers use for MAIN and NOTIFYMAIN (whose URLs are VideoUrls). */
    public static YoliCommonLoginDomain getMainDomains() { return MAIN(); }
    public static YoliCommonLoginDomain getVideoDomains() { return NOTIFYMAIN(); }

    /**
     * Example: setENV(1) on a normal run stores 1, but during a monkey run any argument stores 2.
     * The stored field, not env, is then passed to LiveMmkvCache, so the two always agree.
     */
    public static void setENV(int env) {
        if (ActivityManager.isUserAMonkey()) {
            CommonLog.i(TAG, "monkey setENV");
            environment = 2;
        } else {
            CommonLog.i(TAG, "setEN " + env);
            environment = env;
        }

        LiveMmkvCache.Companion.setEnv(environment);
    }

    /**
     * Lower-case alias that only forwards to setENV.
     */
    public static void setEnv(int env) {
        setENV(env);
    }

    public static void setAccountEnv(boolean sAccountEnvEnabled){
        accountEnvEnabled = sAccountEnvEnabled;
    }

    public static boolean accountEnv(){
        CommonLog.d("zb", "短视频环境是" + accountEnvEnabled);
        return accountEnvEnabled;
    }

    public static int ENV() {
        return environment;
    }

    /**
     * True for 0, which is also the field's initial value before any setENV call.
     */
    public static boolean isRlsEnv() {
        return environment == 0;
    }

    /**
     * Equals CommonBuildConfig.DEBUG. Every domain captures it once, when its provider builds it.
     */
    public static boolean isPrintHttpDetails(){
        if(CommonBuildConfig.DEBUG){
            return true;
        }
        return false;
    }

    /**
     * Each attribute holds two hosts per environment. For release these are the HTTPS and HTTP
     * kernel log hosts. Dev, test and pre_rls use HTTP hosts in both positions.
     */
    @BaseUrl(
            dev = {YoliHosts.LOG_KERNEL_HOST_HTTP, YoliHosts.LOG_KERNEL_HOST_HTTP},
            test = {YoliHosts.LOG_KERNEL_HOST_HTTP_2, YoliHosts.LOG_KERNEL_HOST_HTTP_2},
            value = {YoliHosts.KERNELLOG_HOST_HTTPS, YoliHosts.KERNELLOG_HOST_HTTP},
            pre_rls = {YoliHosts.KERNELLOG_HOST_HTTP_3, YoliHosts.KERNELLOG_HOST_HTTP_2}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory({ConvertFactory.DataType.O_Pb, ConvertFactory.DataType.Gson})
    private class LogUrls {}

    /**
     * Dev and test point at the browser proxy HTTPS/HTTP pairs. Pre-release and release point at
     * the CPC HTTPS/HTTP pairs.
     */
    @BaseUrl(
            dev = {YoliHosts.BROWSERPROXY_DEV_HOST_HTTPS,YoliHosts.BROWSERPROXY_DEV_HOST_HTTP},
            test = {YoliHosts.BROWSERPROXY_TEST_HOST_HTTPS,YoliHosts.BROWSERPROXY_TEST_HOST_HTTP},
            pre_rls = {YoliHosts.CPC_HOST_HTTPS_2,YoliHosts.CPC_HOST_HTTP_2},
            value = {YoliHosts.CPC_HOST_HTTPS,YoliHosts.CPC_HOST_HTTP}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory({ConvertFactory.DataType.O_Pb, ConvertFactory.DataType.Gson})
    class CpcProxyUrls{
    }

    /**
     * Dev and test repeat one HTTP host in both positions. Pre-release and release give an HTTPS
     * host, then an HTTP host.
     */
    @BaseUrl(
            dev = {YoliHosts.DEV_HOST_2,YoliHosts.DEV_HOST_2},
            test = {YoliHosts.TEST_HOST_2,YoliHosts.TEST_HOST_2},
            pre_rls = {YoliHosts.PRE_RELEASE_HOST_HTTPS_2,YoliHosts.PRE_RELEASE_HOST_HTTP_2},
            value   = {YoliHosts.RELEASE_HOST_HTTPS_2,YoliHosts.RELEASE_HOST_HTTP_2}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory({ConvertFactory.DataType.O_Pb, ConvertFactory.DataType.Gson})
    class VideoUrls {}

    /**
     * Same hosts and converters as VideoUrls.
     */
    @BaseUrl(
            dev = {YoliHosts.DEV_HOST_2,YoliHosts.DEV_HOST_2},
            test = {YoliHosts.TEST_HOST_2,YoliHosts.TEST_HOST_2},
            pre_rls = {YoliHosts.PRE_RELEASE_HOST_HTTPS_2,YoliHosts.PRE_RELEASE_HOST_HTTP_2},
            value   = {YoliHosts.RELEASE_HOST_HTTPS_2,YoliHosts.RELEASE_HOST_HTTP_2}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory({ConvertFactory.DataType.O_Pb, ConvertFactory.DataType.Gson})
    class VideoUrlsAlt {}

    /**
     * Same hosts as VideoUrls, but it lists only the O_Pb converter, while the other marker
     * classes also list Gson.
     */
    @BaseUrl(
            dev = {YoliHosts.DEV_HOST_2,YoliHosts.DEV_HOST_2},
            test = {YoliHosts.TEST_HOST_2,YoliHosts.TEST_HOST_2},
            pre_rls = {YoliHosts.PRE_RELEASE_HOST_HTTPS_2,YoliHosts.PRE_RELEASE_HOST_HTTP_2},
            value   = {YoliHosts.RELEASE_HOST_HTTPS_2,YoliHosts.RELEASE_HOST_HTTP_2}
    )
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    class VideoUrlsPb {}
}
