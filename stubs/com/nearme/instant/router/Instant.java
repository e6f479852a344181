// Stand-in for the instant-app router (com.nearme.instant.router; the instant-app platform is an
// outside app and is not rebuilt): no platform is installed here, so version checks fail and each
// request answers FAIL through its callback.
package com.nearme.instant.router;

import android.content.Context;
import android.net.Uri;

import com.nearme.instant.router.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public final class Instant {

    public static final int FAIL = -4;
    private static final String SDK_VERSION = "0";

    private Instant() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /** The platform's version; "" as none is installed. */
    public static String getVersion(Context context) {
        return "";
    }

    public static boolean isInstantPlatformInstalled(Context context) {
        return false;
    }

    public static boolean isInstantOapsUri(String uri) {
        return uri != null && "oaps".equalsIgnoreCase(Uri.parse(uri).getScheme());
    }

    public static boolean isFitPltVersion(Context context, String url) {
        return isInstantPlatformInstalled(context) && isInstantOapsUri(url);
    }

    public static boolean isFitPltVersionStrict(Context context, String url) {
        return isFitPltVersion(context, url);
    }

    public static Builder createBuilder(String origin, String secretKey) {
        return new Builder(origin, secretKey);
    }

    public static FromBuilder createFromBuilder() {
        return new FromBuilder();
    }

    public static final class Builder {
        final String origin;
        final String secretKey;
        String requestUrl;
        String from;
        boolean platform;
        Callback callback;

        Builder(String origin, String secretKey) {
            this.origin = origin;
            this.secretKey = secretKey;
        }

        public Builder setRequestUrl(String url) {
            this.requestUrl = url;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder signAsPlatform() {
            this.platform = true;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }

    public static final class Request {
        private final Builder builder;

        Request(Builder builder) {
            this.builder = builder;
        }

        /**
         * The url, origin, secret key, from text and platform flag are never read, and the
         * callback gets FAIL at once on the calling thread; the real router opens the requested
         * url in the instant-app platform.
         */
        public void request(Context context) {
            if (builder.callback != null) {
                builder.callback.onResponse(new Callback.Response(FAIL, "instant platform not installed"));
            }
        }
    }

    /** Builds the "from" text: a JSON object of the scene and trace id that were set. */
    public static final class FromBuilder {
        private final JSONObject from = new JSONObject();

        public FromBuilder setScene(String scene) {
            return put("scene", scene);
        }

        public FromBuilder setTraceId(String traceId) {
            return put("traceId", traceId);
        }

        private FromBuilder put(String key, String value) {
            try {
                from.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public String build() {
            return from.length() == 0 ? "" : from.toString();
        }
    }
}
