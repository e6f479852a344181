// Stand-in for the vendor fork's okhttp3.HostnameVerifierWrapper (the fork of OkHttp is not
// served): a HostnameVerifier that hands each check on to the one it wraps.
package okhttp3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HostnameVerifierWrapper implements HostnameVerifier {
    private final HostnameVerifier delegate;

    public HostnameVerifierWrapper(HostnameVerifier delegate) {
        this.delegate = delegate;
    }

    public HostnameVerifier getDelegate() {
        return delegate;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return delegate.verify(hostname, session);
    }
}
