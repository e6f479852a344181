// Stand-in for the ad SDK's TLS helper (com.ixtavio.cmn.biz.ext; not served): the platform's default
// socket factory, as the ad service's pinned certificates are not in the tree.
package com.ixtavio.cmn.biz.ext;

import android.content.Context;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class SSLTool {

    private SSLTool() {
    }

    public static SSLSocketFactory initSSLSocketFactory(Context context) throws Exception {
        return SSLContext.getDefault().getSocketFactory();
    }
}
