/*
 * Sends blocking HTTPS requests for the SDK and offers proxy detection. SendAndWaitResponse opens
 * an HTTPS connection with 30-second timeouts, adds a JSON content type and the headers from
 * HeaderInfoHelper, and reads the body into a String through BaseHelper. It returns null on any
 * IOException. detectProxy keeps the platform default proxy in mProxy for mobile networks, but
 * SendAndWaitResponse does not use mProxy. Because requests block, callers run them off the main
 * thread.
 */
package com.customer.feedback.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.customer.feedback.sdk.util.HeaderInfoHelper;
import com.customer.feedback.sdk.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class NetworkManager {

    private static final String TAG = NetworkManager.class.getName();
    Context mContext;
    /**
     * Timeouts are in milliseconds: 30 * 1000 = 30000 ms for both connect and read.
     */
    private int connectTimeout = 30 * 1000;
    private int readTimeout = 30 * 1000;
    Proxy mProxy = null;

    public NetworkManager(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    public Proxy detectProxy() {
        ConnectivityManager connMgr = (ConnectivityManager)mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();

        // The do-while(false) lets each failed check break to the single return, leaving mProxy as
        // it was, null at first or a proxy found by an earlier call.
        do {
            if (info == null || !info.isAvailable())
                break;

            // only mobile networks use the default proxy
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                break;
            }

            String proxyHost = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();

            if (proxyHost == null)
                break;

            InetSocketAddress proxyAddress = new InetSocketAddress(proxyHost, port);
            mProxy = new Proxy(Proxy.Type.HTTP, proxyAddress);

        } while (false);

        return mProxy;
    }

    public String SendAndWaitResponse(String url, Context c){
        String response = null;
        HttpsURLConnection conn = null;
        try {
            // url must use https, since the connection is cast to HttpsURLConnection and only
            // IOException is caught below.
            conn = (HttpsURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            // With doOutput set and no method chosen, the connection sends the request as POST.
            conn.setDoOutput(true);
            conn.addRequestProperty("Content-type", "application/json");
            Map<String, String> header = HeaderInfoHelper.getHeader(mContext, true);
            if (header != null) {
                // addRequestProperty appends values, so a header key that is already present gets
                // a second value instead of replacing the first.
                for (String key : header.keySet()) {
                    String value = header.get(key);
                    conn.addRequestProperty(key, value);
                }
            }
            conn.connect();

            // For HTTP error statuses getInputStream throws IOException, so the caller gets null
            // just as for a network failure.
            InputStream ipStrm = conn.getInputStream();
            response = BaseHelper.convertStreamToString(ipStrm);
        } catch (IOException e) {
            Logger2.logError(TAG, "SendAndWaitResponse IOException："+e);
        } finally {
            // Disconnecting in finally releases the connection on both the success and the failure
            // path.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

}
