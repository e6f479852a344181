/*
 * Lazily built service domains for the live-zone and iVideo back ends, plus the environment
 * setting they are built with. Each LazyProvider calls its create method when its value is first
 * needed. Every create method passes a marker class whose annotations declare test, release and
 * dev base URLs, an RxJava2 call adapter and a protobuf or string converter. It also passes the
 * current environment, a plain-HTTP flag from EnvConfig and the application context. The user
 * properties for DomainConfig's interceptor also come through a provider here.
 */
package com.heytap.login.live;

import android.app.ActivityManager;
import android.app.Application;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.struct.webservice.BaseUrl;
import com.heytap.struct.webservice.CallAdapter;
import com.heytap.struct.webservice.ConvertFactory;
import com.heytap.struct.webservice.LazyProvider;

import java.util.Properties;

public final class LiveDomains {
    private static final String TAG = "LiveDomains";

    /**
     * The Uzone and Gzone pairs make the same kind of service against two hosts; getPbService and
     * getStringService pick one of them by a flag.
     */
    private static final LazyProvider<LiveLoginDomain> uzonePbService =
            new LazyProvider<>(() -> {
                return createUzonePbService();
            });
    private static final LazyProvider<LiveLoginDomain> gzonePbService =
            new LazyProvider<>(() -> {
                return createGzonePbService();
            });

    private static final LazyProvider<LiveLoginDomain> uzoneStringService =
            new LazyProvider<>(() -> {
                return createUzoneStringService();
            });
    private static final LazyProvider<LiveLoginDomain> gzoneStringService =
            new LazyProvider<>(() -> {
                return createGzoneStringService();

            });

    /**
     * The iVideo services have no zone split and are fetched directly by their own getters.
     */
    private static final LazyProvider<LiveLoginDomain> iVideoMixedPbService =
            new LazyProvider<>(() -> {
                return createIVideoMixedPbService();
            });

    private static final LazyProvider<LiveLoginDomain> iVideoPbService =
            new LazyProvider<>(() -> {
                return createIVideoPbService();
            });

    /**
     * Reads DomainConfig's properties file through the app context; the result is null when the
     * permission is missing or the file is absent or unreadable.
     */
    private static final LazyProvider<Properties> userProperties = new LazyProvider<>(() -> {
        return loadUserProperties();
    });

    /**
     * The environment and the HTTPS flag are read at the moment the provider runs this, so set
     * them before that first request. The app context must be an Application, or the cast throws.
     */
    private static LiveLoginDomain createUzonePbService() {
        return new LiveLoginDomain(UzonePbDomain.class, environment, !EnvConfig.isHttpsEnabled()
                , (Application) AppContextHolder.getInstance().getAppContext(), LiveDomains.isTestDomainEnabled(), false);
    }

    private static LiveLoginDomain createGzonePbService() {
        return new LiveLoginDomain(GzonePbDomain.class, environment, !EnvConfig.isHttpsEnabled()
                , (Application) AppContextHolder.getInstance().getAppContext(), LiveDomains.isTestDomainEnabled(), false);
    }

    private static LiveLoginDomain createUzoneStringService() {
        return new LiveLoginDomain(UzoneStringDomain.class, environment, !EnvConfig.isHttpsEnabled()
                , (Application) AppContextHolder.getInstance().getAppContext(), LiveDomains.isTestDomainEnabled(), false);
    }

    private static LiveLoginDomain createGzoneStringService() {
        return new LiveLoginDomain(GzoneStringDomain.class, environment, !EnvConfig.isHttpsEnabled()
                , (Application) AppContextHolder.getInstance().getAppContext(), LiveDomains.isTestDomainEnabled(), false);
    }

    private static LiveLoginDomain createIVideoMixedPbService() {
        return new LiveLoginDomain(IVideoMixedPbDomain.class, environment, !EnvConfig.isHttpsEnabled()
                , (Application) AppContextHolder.getInstance().getAppContext(), LiveDomains.isTestDomainEnabled(), false);
    }

    private static LiveLoginDomain createIVideoPbService() {
        return new LiveLoginDomain(IVideoPbDomain.class, environment, !EnvConfig.isHttpsEnabled(),
                (Application) AppContextHolder.getInstance().getAppContext(), LiveDomains.isTestDomainEnabled(), false);
    }

    private static Properties loadUserProperties() {
        return DomainConfig.loadProperties(AppContextHolder.getInstance().getAppContext());
    }

    /**
     * true selects the Uzone service and false the Gzone one.
     */
    public static LiveLoginDomain getPbService(boolean isUzoneDomain) {
        return isUzoneDomain ? uzonePbService.get() : gzonePbService.get();
    }

    public static LiveLoginDomain getStringService(boolean isUzoneDomain) {
        return isUzoneDomain ? uzoneStringService.get() : gzoneStringService.get();
    }

    public static LiveLoginDomain getIVideoMixedPbService() {
        return iVideoMixedPbService.get();
    }

    public static LiveLoginDomain getIVideoPbService() {
        return iVideoPbService.get();
    }

    /**
     * Read by DomainConfig's interceptor on each request whose host matches; the result may be
     * null.
     */
    public static Properties getUserProperties() {
        return userProperties.get();
    }

    //默认是线上环境
    public static volatile int environment;

    /**
     * During a monkey run, 2 is always stored regardless of the argument; otherwise the value is
     * stored as given. The field is volatile, so services built later on other threads see the
     * change.
     */
    public static void setEnvironment(int environment) {
        if (ActivityManager.isUserAMonkey()) {
            CommonLog.i(TAG, "monkey setENV");
            LiveDomains.environment = 2;
        } else {
            CommonLog.i(TAG, "setEN " + environment);
            LiveDomains.environment = environment;
        }
    }

    public static int ENV() {
        return environment;
    }

    /**
     * 0 is the release value, which is also the field's default before setEnvironment runs.
     */
    public static boolean isReleaseEnvironment() {
        return environment == 0;
    }

    public static boolean isTestDomainEnabled() {
        return false;
    }

    /**
     * Each BaseUrl attribute holds two entries; the live Gzone and Uzone classes repeat the same
     * host in both.
     */
    @BaseUrl(test = {HostUrls.liveTestHost, HostUrls.liveTestHost}
            , value = {HostUrls.liveGzoneHost, HostUrls.liveGzoneHost}
            , dev = {HostUrls.liveTestHost, HostUrls.liveTestHost})
    @CallAdapter(value = CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(value = ConvertFactory.DataType.O_Pb)
    class GzonePbDomain {
    }

    @BaseUrl(test = {HostUrls.liveTestHost, HostUrls.liveTestHost}
            , value = {HostUrls.liveUzoneHost, HostUrls.liveUzoneHost}
            , dev = {HostUrls.liveTestHost, HostUrls.liveTestHost})
    @CallAdapter(value = CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(value = ConvertFactory.DataType.O_Pb)
    class UzonePbDomain {
    }

    /**
     * Same hosts as UzonePbDomain, but responses are converted as strings instead of protobuf.
     */
    @BaseUrl(test = {HostUrls.liveTestHost, HostUrls.liveTestHost}
            , value = {HostUrls.liveUzoneHost, HostUrls.liveUzoneHost}
            , dev = {HostUrls.liveTestHost, HostUrls.liveTestHost})
    @CallAdapter(value = CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(value = ConvertFactory.DataType.String)
    class UzoneStringDomain {
    }

    @BaseUrl(test = {HostUrls.liveTestHost, HostUrls.liveTestHost}
            , value = {HostUrls.liveGzoneHost, HostUrls.liveGzoneHost}
            , dev = {HostUrls.liveTestHost, HostUrls.liveTestHost})
    @CallAdapter(value = CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(value = ConvertFactory.DataType.String)
    class GzoneStringDomain {
    }

    /**
     * Unlike IVideoPbDomain, the release pair here holds both the HTTPS and the HTTP form of the
     * iVideo host.
     */
    @BaseUrl(test = {HostUrls.iVideoTestHost, HostUrls.iVideoTestBackupHost}
            , value = {HostUrls.iVideoHttpsUrl, HostUrls.iVideoHttpUrl}
            , dev = {HostUrls.iVideoTestHost, HostUrls.iVideoTestBackupHost})
    @CallAdapter(value = CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(value = ConvertFactory.DataType.O_Pb)
    class IVideoMixedPbDomain {
    }

    @BaseUrl(test = {HostUrls.iVideoTestHost, HostUrls.iVideoTestBackupHost}
            , value = {HostUrls.iVideoHttpsUrl, HostUrls.iVideoHttpsBackupUrl}
            , dev = {HostUrls.iVideoTestHost, HostUrls.iVideoTestBackupHost})
    @CallAdapter(value = CallAdapter.CallAdapterType.RxJava2)
    @ConvertFactory(value = ConvertFactory.DataType.O_Pb)
    class IVideoPbDomain {
    }

}
