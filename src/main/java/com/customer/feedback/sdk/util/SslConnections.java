/*
 * Opens an HTTPS connection whose TLS layer trusts only a CA certificate read from a bundled
 * asset. The certificate goes into an empty in-memory KeyStore, a TrustManagerFactory built from
 * it feeds an SSLContext, and that context's socket factory is set on the connection. The
 * connection is returned unconnected; after any caught error the method returns null, so callers
 * must check.
 */
package com.customer.feedback.sdk.util;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslConnections {

    /**
     * 创建带SSL的Http连接类
     *
     * @param url 地址
     * @return 连接对象
     */
    public static HttpsURLConnection openSslConnection(Context context, String url, Proxy proxy) {
        URL serverUrl = null;
        HttpsURLConnection conn = null;
        InputStream caInput = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            try {
                caInput = context.getResources().getAssets().open("GuangDong-HuangTai-pro.pem");
                Certificate ca = cf.generateCertificate(caInput);

                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty keystore; setCertificateEntry throws
                // KeyStoreException on one that was never loaded.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);

                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers means no client certificate is offered; a null SecureRandom
                // takes the default source.
                sslContext.init(null, tmf.getTrustManagers(), null);

                serverUrl = new URL(url);

                if (proxy != null) {
                    // The cast needs an https URL; an http URL gives a ClassCastException, which
                    // none of these catches handles.
                    conn = (HttpsURLConnection) serverUrl.openConnection(proxy);
                } else {
                    conn = (HttpsURLConnection) serverUrl.openConnection();
                }

                conn.setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (caInput != null) {
                        caInput.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return conn;
    }
}
