/*
 * Rebuilds the shared OkHttp client so that its TLS setup comes from the platform's default trust
 * store. Freshly created trust manager factories supply both the socket factory and the X509 trust
 * manager given to the builder. Each provider logs any exception and returns null instead of
 * throwing.
 */
package com.heytap.accountsdk.net.security;

import com.platform.usercenter.annotation.Keep;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

@Keep
public class SslTrustHelper {

    private static final String TAG;

    static {
        TAG = "a";
    }

    /**
     * Rebuilds the shared client with the platform's default trust managers and OkHttp's hostname verifier
     */
    public static void trustAll() {
        // newBuilder copies the current client, so its other settings carry over. The providers
        // run in argument order, and any provider that fails passes null to the builder.
        NetManager.resetClient(NetManager.getInstance().getOkHttpClient().newBuilder()
                .hostnameVerifier(provideHostnameVerifier())
                .sslSocketFactory(provideSSLSocketFactory(), provideTrustManagerForCertificates())
                .build());
    }

    private static X509TrustManager provideTrustManagerForCertificates() {
        try {
            TrustManagerFactory trustManagerFactory = provideTrustManagerFactory();
            final TrustManager[] trustManagers =
                    trustManagerFactory.getTrustManagers();
            // Exactly one X509 manager is accepted. Anything else throws here, is logged below,
            // and makes this method return null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            UCLogUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    private static SSLSocketFactory provideSSLSocketFactory() {
        try {
            // A separate factory is created here instead of reusing the trust manager provider's
            // factory, and it is initialised the same way.
            TrustManagerFactory trustManagerFactory = provideTrustManagerFactory();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            UCLogUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    private static TrustManagerFactory provideTrustManagerFactory() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory;
        } catch (Exception e) {
            UCLogUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    private static HostnameVerifier provideHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
