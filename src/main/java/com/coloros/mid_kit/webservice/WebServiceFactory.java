/*
 * Builds a service object from an annotated interface. The @OppoDomain or @BaseUrl annotation
 * picks the base URL, and @ConvertFactory and @CallAdapter pick the converter and call adapter
 * factories. Every service gets its own OkHttp client, whose lambda sets two browser identity
 * values on each request, and which also logs through LoggingInterceptor. The Retrofit
 * implementation is returned behind a dynamic proxy whose handler can add login session data to
 * calls.
 */
package com.coloros.mid_kit.webservice;

import android.text.TextUtils;

import com.coloros.mid_kit.common.AppConfig;
import com.coloros.mid_kit.common.AppContextHolder;
import com.coloros.mid_kit.common.image.ImageSettings;
import com.coloros.mid_kit.webservice.oppopb.convert.PubProtoConverterFactory;
import com.oppo.browser.tools.UserAgentProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WebServiceFactory {

    public static final String KKUA_KEY = "x-kkbrowser-ua";
    /**
     * Created once and shared by every service built here.
     */
    private static final RxJava2CallAdapterFactory RXJAVA2_CALL_ADAPTER_FACTORY = RxJava2CallAdapterFactory.aaE();
    /**
     * Read once, at class initialization; later changes to the image settings do not affect
     * clients built afterwards.
     */
    public static final boolean isCheckhttps = ImageSettings.isCheckHttps();
    public static final String USER_AGENT = "User-Agent";

    public static <T> T create(final Class<T> service) {
        BaseUrl baseUrl = service.getAnnotation(BaseUrl.class);
        OppoDomain oppoDomain = service.getAnnotation(OppoDomain.class);
        CallAdapter callAdapter = service.getAnnotation(CallAdapter.class);
        ConvertFactory convertFactory = service.getAnnotation(ConvertFactory.class);
        String url = oppoDomain != null ? getBaseUrl(oppoDomain) : getBaseUrl(baseUrl);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(url);

        addConvertFactory(retrofitBuilder, convertFactory);
        addAdapterFactory(retrofitBuilder, callAdapter);
        addPubHeader(retrofitBuilder, isCheckhttps);

        Retrofit retrofit = retrofitBuilder.build();
        return new ApiServiceProxy(retrofit, new WebServiceProxyHandler()).getProxy(service);
    }

    private static void addPubHeader(final Retrofit.Builder retrofitBuilder, boolean isCheckhttps) {
        retrofitBuilder.client(generateOkhttpClient(isCheckhttps));
    }

    /**
     * When isCheckhttps is true, ImageSettings configures the builder before anything else is
     * added. The lambda fetches both values for every request, so a changed user agent takes
     * effect on the next call.
     */
    public static OkHttpClient generateOkhttpClient(boolean isCheckhttps) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (isCheckhttps) {
            ImageSettings.configureClient(builder);
        }
        builder.a(chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder()
                    .url(request.url())
                    .an(KKUA_KEY, getKKUA())
                    .an(USER_AGENT, UserAgentProvider.getInstance().getUserAgent(AppContextHolder.getInstance().getContext(), "MediaClient"));

            Request newRequest = requestBuilder.build();
            return chain.proceed(newRequest);
        });
        // DEFAULT_MILLISECONDS is 20000, that is 20 seconds, and the same value is passed to all
        // three of these builder calls.
        builder.b(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.c(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.d(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.a(new LoggingInterceptor());
        return builder.build();
    }

    public static final int DEFAULT_MILLISECONDS = 20000;

    /**
     * Factories are added in the order listed in the annotation. Retrofit tries them in that order
     * and uses the first one that can handle a type, so Gson listed first would take types that a
     * later converter was meant for.
     */
    private static void addConvertFactory(final Retrofit.Builder retrofitBuilder,
                                          final ConvertFactory convertFactory) {
        if (convertFactory == null) {
            return;
        }
        for (ConvertFactory.DataType dataType : convertFactory.value()) {
            switch (dataType) {
                case String:
                    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    break;
                case Gson:
                    retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                    break;
                case ProtoBuf:
                    retrofitBuilder.addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create());
                    break;
                case OppoPb:
                    retrofitBuilder.addConverterFactory(PubProtoConverterFactory.create());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only RxJava2 adds a factory; Default falls to the no-op branch, leaving Retrofit with its
     * built-in adapter.
     */
    private static void addAdapterFactory(final Retrofit.Builder retrofitBuilder,
                                          final CallAdapter callAdapter) {
        if (callAdapter == null) {
            return;
        }
        for (CallAdapter.CallAdapterType callAdapterType : callAdapter.value()) {
            switch (callAdapterType) {
                case RxJava2:
                    retrofitBuilder.addCallAdapterFactory(RXJAVA2_CALL_ADAPTER_FACTORY);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * In release builds the environment is ignored and value() is returned. In debug builds
     * DomainConfig.env decides: TEST and DEV use test() or dev() unless that is empty, in which
     * case they fall back to value(), while NORMAL and any other number, NORMAL_HTTP included,
     * give value(). Example: in a debug build with env DEV and default annotation values, this
     * returns the dev host.
     */
    private static String getBaseUrl(final BaseUrl baseUrl) {
        if (baseUrl == null || TextUtils.isEmpty(baseUrl.value())) {
            throw new IllegalArgumentException("class need Annotation @BaseUrl");
        }
        if (!AppConfig.DEBUG) {
            return !TextUtils.isEmpty(baseUrl.value()) ? baseUrl.value() : baseUrl.test();
        }
        switch (DomainConfig.env) {
            case DomainConfig.NORMAL:
                return baseUrl.value();
            case DomainConfig.TEST:
                return TextUtils.isEmpty(baseUrl.test()) ? baseUrl.value() : baseUrl.test();
            case DomainConfig.DEV:
                return TextUtils.isEmpty(baseUrl.dev()) ? baseUrl.value() : baseUrl.dev();
            default:
                return baseUrl.value();
        }
    }

    private static String getBaseUrl(final OppoDomain baseUrl) {
        if (baseUrl == null || TextUtils.isEmpty(baseUrl.value())) {
            throw new IllegalArgumentException("class need Annotation @BaseUrl");
        }
        if (!AppConfig.DEBUG) {
            return !TextUtils.isEmpty(baseUrl.value()) ? baseUrl.value() : baseUrl.test();
        }
        switch (DomainConfig.env) {
            case DomainConfig.NORMAL:
                return baseUrl.value();
            case DomainConfig.TEST:
                return TextUtils.isEmpty(baseUrl.test()) ? baseUrl.value() : baseUrl.test();
            case DomainConfig.DEV:
                return TextUtils.isEmpty(baseUrl.dev()) ? baseUrl.value() : baseUrl.dev();
            default:
                return baseUrl.value();
        }
    }

    /**
     * Fetched anew on each call, using the context held by AppContextHolder.
     */
    public static String getKKUA() {
        return UserAgentProvider.getInstance().getKKUA(AppContextHolder.getInstance().getContext());
    }
}
