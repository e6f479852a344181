/*
 * Builds the network domain objects for live, login and video calls, one for each annotated
 * configuration class further down. Each companion accessor returns what a LazyProvider gives
 * back, and each provider uses a Creator that builds a UniformLoginDomain from its config class.
 * The creator also passes the current currentEnv value, the negated EnvPrefs HTTPS setting, the
 * application context and the isPrintHttpDetails flag. currentEnv is read only inside a creator's
 * create, so setENV has to run before the first get of any domain that should use the chosen
 * environment.
 */
package com.heytap.login.domain

import android.app.Application
import android.app.ActivityManager

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.login.webservice.UniformLoginDomain
import com.heytap.struct.webservice.BaseUrl
import com.heytap.struct.webservice.CallAdapter
import com.heytap.struct.webservice.ConvertFactory
import com.heytap.struct.webservice.LazyProvider

class LiveDomains {

    companion object {

        /**
         * Log tag passed to LogFacade by setENV.
         */
        private var TAG = "LiveDomains"

        /**
         * Marked volatile so that a value written by setENV on one thread is seen by a creator
         * running on another; it stays 0 until setENV is called.
         */
        @Volatile
        private var currentEnv = 0

        /**
         * Each provider below wraps the single shared instance of its creator, so all six domains
         * are built the same way and differ only in config class.
         */
        private val uMainDomain: LazyProvider<UniformLoginDomain> =
                LazyProvider(UMainCreator.instance)

        private val gMainDomain: LazyProvider<UniformLoginDomain> =
                LazyProvider(GMainCreator.instance)

        private val uMainStrDomain: LazyProvider<UniformLoginDomain> =
                LazyProvider(UMainStrCreator.instance)

        private val gMainStrDomain: LazyProvider<UniformLoginDomain> =
                LazyProvider(GMainStrCreator.instance)

        private val loginDomain: LazyProvider<UniformLoginDomain> =
            LazyProvider(LoginCreator.instance)

        private val videoMainDomain: LazyProvider<UniformLoginDomain> =
            LazyProvider(VideoMainCreator.instance)

        /**
         * Chooses between the two protobuf-converting domains: true gives the uzone domain and
         * false the gzone domain.
         */
        fun MAIN(isUStart: Boolean): UniformLoginDomain {
            val provider =
                    if (isUStart)
                        uMainDomain
                    else
                        gMainDomain
            return provider.get()
        }

        /**
         * Makes the same uzone or gzone choice as MAIN, but returns the domains whose config
         * classes use the String converter.
         */
        fun MainBackString(isUStart: Boolean): UniformLoginDomain =
                if (isUStart) {
                    uMainStrDomain.get()
                } else {
                    gMainStrDomain.get()
                }

        fun LOGIN(): UniformLoginDomain =
            loginDomain.get()
        fun VideoMain(): UniformLoginDomain =
            videoMainDomain.get()

        /**
         * Under a monkey test run the argument is ignored, so setENV(1) still stores 2; otherwise
         * env is stored as given.
         */
        fun setENV(env: Int) {
            if (ActivityManager.isUserAMonkey()) {
                // Monkey test runs always use environment 2
                LogFacade.i(TAG, "monkey setENV")
                currentEnv = 2
            } else {
                LogFacade.i(TAG, "setEN $env")
                currentEnv = env
            }
        }

        /**
         * Reads the environment from LiveMmkvStorage rather than currentEnv, so its answer does
         * not depend on what setENV stored.
         */
        fun isRlsEnv() = LiveMmkvStorage.getEnv() == 0

        /**
         * Returns a constant false, which every creator passes as its last constructor argument.
         */
        fun isPrintHttpDetails() =
                false
    }

    /**
     * Builds an anonymous UniformLoginDomain subclass for UzoneProtoConfig; the third argument is
     * the inverse of EnvPrefs.getHttpsConfig().
     */
    private class UMainCreator : LazyProvider.Creator<UniformLoginDomain> {
        override fun create(): UniformLoginDomain {
            return object : UniformLoginDomain(
                    UzoneProtoConfig::class.java,
                    currentEnv,
                    !EnvPrefs.getHttpsConfig(),
                    AppContextHolder.getInstance().appContext as Application,
                    isPrintHttpDetails()) {}
        }

        /**
         * The single instance that uMainDomain is given.
         */
        companion object {
            val instance = UMainCreator()
        }
    }

    /**
     * Same construction as UMainCreator, using GzoneProtoConfig instead.
     */
    private class GMainCreator : LazyProvider.Creator<UniformLoginDomain> {
        override fun create(): UniformLoginDomain {
            return object : UniformLoginDomain(
                    GzoneProtoConfig::class.java,
                    currentEnv,
                    !EnvPrefs.getHttpsConfig(),
                    AppContextHolder.getInstance().appContext as Application,
                    isPrintHttpDetails()) {}
        }

        companion object {
            val instance = GMainCreator()
        }
    }

    /**
     * Same construction as UMainCreator, using UzoneStringConfig, which has the String converter.
     */
    private class UMainStrCreator : LazyProvider.Creator<UniformLoginDomain> {
        override fun create(): UniformLoginDomain {
            return object : UniformLoginDomain(
                    UzoneStringConfig::class.java,
                    currentEnv,
                    !EnvPrefs.getHttpsConfig(),
                    AppContextHolder.getInstance().appContext as Application,
                    isPrintHttpDetails()) {}
        }

        companion object {
            val instance = UMainStrCreator()
        }
    }

    /**
     * Same construction as UMainCreator, using GzoneStringConfig, which has the String converter.
     */
    private class GMainStrCreator : LazyProvider.Creator<UniformLoginDomain> {
        override fun create(): UniformLoginDomain {
            return object : UniformLoginDomain(
                    GzoneStringConfig::class.java,
                    currentEnv,
                    !EnvPrefs.getHttpsConfig(),
                    AppContextHolder.getInstance().appContext as Application,
                    isPrintHttpDetails()) {}
        }

        companion object {
            val instance = GMainStrCreator()
        }
    }

    /**
     * Feeds loginDomain, using IvideoProtoHttpConfig.
     */
    private class LoginCreator : LazyProvider.Creator<UniformLoginDomain> {
        override fun create(): UniformLoginDomain {
            return object : UniformLoginDomain(
                IvideoProtoHttpConfig::class.java,
                currentEnv,
                !EnvPrefs.getHttpsConfig(),
                AppContextHolder.getInstance().appContext as Application,
                isPrintHttpDetails()) {}
        }

        companion object {
            val instance = LoginCreator()
        }
    }

    /**
     * Feeds videoMainDomain, using IvideoProtoConfig.
     */
    private class VideoMainCreator : LazyProvider.Creator<UniformLoginDomain> {
        override fun create(): UniformLoginDomain {
            return object : UniformLoginDomain(
                IvideoProtoConfig::class.java,
                currentEnv,
                !EnvPrefs.getHttpsConfig(),
                AppContextHolder.getInstance().appContext as Application,
                isPrintHttpDetails()) {}
        }

        companion object {
            val instance = VideoMainCreator()
        }
    }

    /**
     * Each BaseUrl carries three lists of two addresses, for the value, test and dev groups; in
     * this class both entries in each list are the same.
     */
    @BaseUrl(
            value = [
                "https://live-uzone.example",
                "https://live-uzone.example"
            ],
            test = [
                "http://live.test.example",
                "http://live.test.example"
            ],
            dev = [
                "http://live.dev.example",
                "http://live.dev.example"
            ])
    /**
     * Responses are converted with the O_Pb converter, and calls use the RxJava2 call adapter.
     */
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    inner class UzoneProtoConfig

    /**
     * Same layout as UzoneProtoConfig, with the gzone host in the value list.
     */
    @BaseUrl(
            value = [
                "https://live-gzone.example",
                "https://live-gzone.example"
            ],
            test = [
                "http://live.test.example",
                "http://live.test.example"
            ],
            dev = [
                "http://live.dev.example",
                "http://live.dev.example"
            ])
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    inner class GzoneProtoConfig

    /**
     * Same addresses as UzoneProtoConfig, but responses use the String converter.
     */
    @BaseUrl(
            value = [
                "https://live-uzone.example",
                "https://live-uzone.example"
            ],
            test = [
                "http://live.test.example",
                "http://live.test.example"
            ],
            dev = [
                "http://live.dev.example",
                "http://live.dev.example"
            ])
    @ConvertFactory(ConvertFactory.DataType.String)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    inner class UzoneStringConfig

    /**
     * Same addresses as GzoneProtoConfig, but responses use the String converter.
     */
    @BaseUrl(
            value = [
                "https://live-gzone.example",
                "https://live-gzone.example"
            ],
            test = [
                "http://live.test.example",
                "http://live.test.example"
            ],
            dev = [
                "http://live.dev.example",
                "http://live.dev.example"
            ])
    @ConvertFactory(ConvertFactory.DataType.String)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    inner class GzoneStringConfig

    /**
     * The second value entry uses http, unlike the https first entry; this is the only difference
     * from IvideoProtoConfig.
     */
    @BaseUrl(
            value = [
                "https://i.example/",
                "http://i.example/"
            ],
            test = [
                "http://ivideo.test.example",
                "http://ivideo.test.example"
            ],
            dev = [
                "http://ivideo.dev.example",
                "http://ivideo.dev.example"
            ])
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    inner class IvideoProtoHttpConfig

    /**
     * Both value entries use https; apart from that, the addresses and converter match
     * IvideoProtoHttpConfig.
     */
    @BaseUrl(
        value = [
        "https://i.example/",
        "https://i.example/"
        ],
        test = [
        "http://ivideo.test.example",
        "http://ivideo.test.example"
        ],
        dev = [
        "http://ivideo.dev.example",
        "http://ivideo.dev.example"
        ])
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    inner class IvideoProtoConfig
}
