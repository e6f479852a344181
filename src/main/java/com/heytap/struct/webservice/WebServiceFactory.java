/*
 * getBaseUrl runs first and throws when @BaseUrl is absent or empty, so such a class never gets a
 * Retrofit. Converter factories are then added in the order the annotation lists them, and call
 * adapters after them. The OkHttpClient is shared as given, not copied.
 */
package com.heytap.struct.webservice;

import com.heytap.struct.webservice.opb.HeytapPbConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds a Retrofit from the @BaseUrl, @ConvertFactory and @CallAdapter annotations of a domain
 * class.
 */
public final class WebServiceFactory {

    /** The environments, numbered as in browser.tools.server.EnvConstants. */
    private static final int ENV_PRE_RELEASE = 1;
    private static final int ENV_DEV = 2;
    private static final int ENV_TEST = 3;

    private WebServiceFactory() {
    }

    public static Retrofit createRetrofit(Class<?> clz, OkHttpClient client, int env, boolean useHttps) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl(clz.getAnnotation(BaseUrl.class), env, useHttps))
                .client(client);
        ConvertFactory convertFactory = clz.getAnnotation(ConvertFactory.class);
        // With no @ConvertFactory no converter is added, so service methods can use only
        // Retrofit's built-in body types such as ResponseBody.
        if (convertFactory != null) {
            // Retrofit asks converters in the order they were added. With {String, Gson}, a String
            // body is handled as plain text before Gson ever sees it.
            for (ConvertFactory.DataType type : convertFactory.value()) {
                switch (type) {
                    case String:
                        builder.addConverterFactory(ScalarsConverterFactory.create());
                        break;
                    case Gson:
                        builder.addConverterFactory(GsonConverterFactory.create());
                        break;
                    case O_Pb:
                        builder.addConverterFactory(HeytapPbConverterFactory.create());
                        break;
                    default:
                        break;
                }
            }
        }
        CallAdapter callAdapter = clz.getAnnotation(CallAdapter.class);
        if (callAdapter != null) {
            for (CallAdapter.CallAdapterType type : callAdapter.value()) {
                // Without the RxJava2 adapter, service methods must return Retrofit's own Call
                // type.
                if (type == CallAdapter.CallAdapterType.RxJava2) {
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                }
            }
        }
        return builder.build();
    }

    static String getBaseUrl(BaseUrl baseUrl, int env, boolean useHttps) {
        // The annotation check comes before the system property, so a class lacking @BaseUrl still
        // fails even when an override server is set.
        if (baseUrl == null || baseUrl.value().length == 0) {
            throw new IllegalArgumentException("class need Annotation @BaseUrl");
        }
        // The yoli.server setting points every domain at one server, such as one on this machine.
        String server = System.getProperty("yoli.server");
        // When the property is set it overrides both environment and scheme for every class.
        if (server != null) {
            return server;
        }
        String[] urls;
        // Any env outside 1 to 3, including 0 for release, takes the value pair.
        switch (env) {
            case ENV_PRE_RELEASE:
                urls = baseUrl.pre_rls();
                break;
            case ENV_DEV:
                urls = baseUrl.dev();
                break;
            case ENV_TEST:
                urls = baseUrl.test();
                break;
            default:
                urls = baseUrl.value();
                break;
        }
        // An environment whose pair is not declared falls back to the release pair.
        if (urls.length == 0) {
            urls = baseUrl.value();
        }
        // Index 0 is the HTTPS URL and index 1 the HTTP one; a one-element array always yields
        // index 0. Example: dev = {A, B} with env 2 and useHttps false gives B, while dev = {A}
        // gives A.
        return urls[useHttps || urls.length < 2 ? 0 : 1];
    }
}
