/*
 * Wraps a given X509TrustManager and passes client checks, server checks and the accepted issuers
 * straight to it, so its verdicts are exactly those of the wrapped manager.
 */
package com.heytap.upgrade.util;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates with the platform's trust store that it wraps.
 */
public class CertTrustManager implements X509TrustManager {

    private final X509TrustManager mDefault;

    public CertTrustManager(X509TrustManager systemDefault) {
        mDefault = systemDefault;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        mDefault.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain that the wrapped manager rejects throws that manager's CertificateException from
        // here unchanged.
        mDefault.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mDefault.getAcceptedIssuers();
    }
}
