/*
 * Request filter that adds HTTP quality statistics to requests while the FoundationCore reports
 * them as enabled. In that case it swaps the request's success and error listeners for one wrapper
 * object. The wrapper first forwards each outcome to the original listener and then sends an
 * "httpquality" event through HiidoSDK. A success reports only code "0". An error reports the URL,
 * the HTTP status or "-1", and the URL-encoded error text, and nothing is reported while the
 * device has no network. apply returns true on every path, so the filter itself never holds back a
 * request.
 */
package com.garvato.core.qos;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestFilter;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.foundation.FoundationCore;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * garvato http质量拦截器
 */
public class HttpQualityInterceptor implements RequestFilter {
    private static final String TAG = "HttpQualityStatis";

    private FoundationCore statisService = null;


    @Override
    public boolean apply(Request2 request) {
        String targetUrl = request.getUrl();
        // The core is looked up lazily and cached once it is non-null; while the lookup keeps
        // returning null it is retried on each request.
        if (statisService == null) {
            statisService = CoreFactory.getCore(FoundationCore.class);
        }
        // When reporting is disabled or the core is missing, the request keeps its own listeners
        // and no statistics are sent.
        if (statisService != null && statisService.isHttpQualityReportEnabled()) {
            // The originals are captured before they are replaced so the wrapper can forward to
            // them; either may be null, which the callbacks check.
            final ResponseListener successCallback = request.getResponseListener();
            final ErrorListener errorCallback = request.getErrorListener();
            HttpQualityCallback hCallback = new HttpQualityCallback(successCallback, errorCallback, targetUrl);
            request.setResponseListener(hCallback);
            request.setErrorListener(hCallback);
        }

        return true;
    }

    private class HttpQualityCallback implements ErrorListener, ResponseListener {
        private ResponseListener successCallback;
        private ErrorListener errorCallback;
        private String requestUrl;
        HttpQualityCallback(ResponseListener successCallback, ErrorListener errorCallback, String requestUrl) {
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
            this.requestUrl = requestUrl;
        }

        @Override
        public void onResponse(Object response) {
            // The caller's listener runs before the report is built, so reporting happens only
            // after the caller has handled the response.
            if (successCallback != null) {
                successCallback.onResponse(response);
            }
            // Success events carry no URL, only the code.
            Map<String, String> params = new HashMap<>();
            params.put("code", "0");
            reportToHiido(params);

        }

        @Override
        public void onErrorResponse(RequestError error) {
            String errorStr;
            String status = "-1";
            if (errorCallback != null) {
                errorCallback.onErrorResponse(error);
            }
            // Offline failures are still forwarded to the caller but are not counted as quality
            // errors.
            if (!NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("url", requestUrl);
            // Without response data, for example a connection failure, the code stays "-1"; a
            // server reply with status 404 gives "404".
            if (null != error.responseData) {
                status = String.valueOf(error.responseData.statusCode);
            }
            params.put("code", status);
            errorStr = error.toString();
            try {
                // If encoding throws, the unencoded error text from the line above is reported
                // instead.
                errorStr = URLEncoder.encode(error.toString(), "UTF-8");
            }catch (Exception e) {
                MLog.error(TAG + ":", "URLEncoder error");
            }
            params.put("errorString", errorStr);
            reportToHiido(params);
        }

        private void reportToHiido(Map<String, String> params) {
            // Null or empty maps send nothing.
            if (params != null && !params.isEmpty()) {
                StatisContent hiidoParams = new StatisContent();
                Set<Map.Entry<String, String>> entrys = params.entrySet();
                for (Map.Entry<String, String> entry : entrys) {
                    hiidoParams.put(entry.getKey(), entry.getValue());
                }
                // Throwable is caught so a statistics SDK failure cannot escape into the request
                // callback that called this.
                try {
                    HiidoSDK.instance().reportStatisticContent("httpquality", hiidoParams);
                } catch (Throwable e) {
                    MLog.error(TAG + " HiidoSDK:", e);
                }
            }
        }
    }
}
