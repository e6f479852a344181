package com.heytap.mid_kit.common.ad.log;

import android.content.Context;
import android.os.Build;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.KKBrowserIdentity;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.tools.util.PhoneUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The urls util for third part.
 */
public class ThirdUrlHandler {
    private static final String TAG = "ThirdUrlHandler";
    public static final String PROGRESS_KEY = "progress";
    public static final String PARAM_CI = "ci";
    public static final String PARAM_CR = "cr";
    public static final String PARAM_CP = "cp";
    public static final String TIME_KEY = "t";
    private static final String MODEL_KEY = "m";
    private static final String OS_KEY = "os";
    private static final String OS_VERSION_KEY = "ov";
    private static final String IMEI_KEY = "im";
    private static final String LANGUAGE_KEY = "lan";
    private static final String COUNTRY_KEY = "c";
    private static final String APP_VERSION_KEY = "av";
    private static final String KEY_WIDTH = "w";
    private static final String KEY_HEIGHT = "h";
    private static final String NET_TYPE_KEY = "nt";
    private static final String CARRIER_KEY = "ca";
    private static final String REFERER_KEY = "rf";
    private static final String PACKAGE_KEY = "pkg";
    private static final String USER_AGENT_KEY = "ua";

    private static final int CARRIER_UNKNOWN = 0;
    private static final int CARRIER_TYPE_5 = 1;
    private static final int CARRIER_TYPE_2 = 2;
    private static final int CARRIER_TYPE_6 = 3;

    private final HashMap<String, String> replacementCache;
    /**
     * Matches $key$ with at least one non-'$' character between the signs. Example:
     * "x?os=$os$&w=$w$" gives the keys "os" and "w", while "$$" is left as is.
     */
    private final Pattern VARIABLE_PATTERN = Pattern.compile("\\$([^$]+)\\$");
    private static volatile ThirdUrlHandler instance;

    /**
     * Singleton and return the instance for static method.
     *
     * @return The instance.
     */
    public static ThirdUrlHandler getInstance() {
        // Double-checked locking. The volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (ThirdUrlHandler.class) {
                if (instance == null) {
                    instance = new ThirdUrlHandler();
                }
            }
        }
        return instance;
    }

    /**
     * inner constructor.
     */
    private ThirdUrlHandler() {
        this.replacementCache = new HashMap<>();
    }

    /**
     * Replaces every $key$ placeholder of the url.
     * Cached values are used first, then the given params, then values read from the device;
     * the cacheable ones are kept in this's map for later calls.
     *
     * @param context The context.
     * @param url The url template.
     * @param params The params map.
     * @return The url str.
     */
    public String fillUpThirdUrl(Context context, String url, Map<String, String> params) {
        if (url == null || url.length() == 0) {
            return "";
        }
        // Without a '$' there can be no placeholder, so the url is returned unchanged.
        if (url.indexOf('$') == -1) {
            return url;
        }
        StringBuffer stringBuffer = new StringBuffer();
        Matcher matcher = VARIABLE_PATTERN.matcher(url);
        // This is a per-call copy. Values worked out below are shared between repeated keys in one
        // url, and the non-cacheable ones are not kept across calls. replacementCache is read
        // first in getReplacement, so cached keys win over the given params.
        HashMap<String, String> finalParams = new HashMap<>(replacementCache);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String paramValue = entry.getValue();
                finalParams.put(entry.getKey(), paramValue == null ? null : Matcher.quoteReplacement(paramValue));
            }
        }
        while (matcher.find()) {
            // appendReplacement treats '$' and '\' in the replacement as group references and
            // escapes. The given params and the values worked out in getReplacement are quoted
            // for that reason.
            matcher.appendReplacement(stringBuffer, getReplacement(context, matcher.group(1), finalParams));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * To replace the placeholder key with its value.
     * @param context The context.
     * @param key The placeholder key.
     * @param params The all params map.
     * @return The value.
     */
    private String getReplacement(Context context, String key, HashMap<String, String> params) {
        if (key == null) {
            return "";
        }
        String value = replacementCache.get(key);
        if (value != null) {
            return value;
        }
        if (params != null) {
            value = params.get(key);
            if (value != null) {
                return value;
            }
        }
        // A key matching none of the names below is replaced by "" but not cached, so a later
        // call may still supply it in params.
        boolean cache = true;
        value = "";
        if (OS_KEY.equals(key)) {
            value = "android";
        } else if (OS_VERSION_KEY.equals(key)) {
            value = Build.VERSION.RELEASE;
        } else if (MODEL_KEY.equals(key)) {
            value = Build.MODEL;
        } else if (IMEI_KEY.equals(key)) {
            value = PhoneUtils.getImeiMd5(context);
        } else if (LANGUAGE_KEY.equals(key)) {
            value = context.getResources().getConfiguration().locale.getLanguage();
        } else if (COUNTRY_KEY.equals(key)) {
            value = context.getResources().getConfiguration().locale.getCountry();
        } else if (APP_VERSION_KEY.equals(key)) {
            value = AppInfoUtils.getVersionName(context);
        } else if (KEY_WIDTH.equals(key)) {
            value = String.valueOf(DisplayUtils2.getScreenWidth(context));
        } else if (KEY_HEIGHT.equals(key)) {
            value = String.valueOf(DisplayUtils2.getScreenHeight(context));
        } else if (PACKAGE_KEY.equals(key)) {
            value = context.getPackageName();
        } else if (NET_TYPE_KEY.equals(key)) {
            // Network type, carrier and progress can change between calls, so they are never
            // cached.
            cache = false;
            value = NetworkUtils2.getNetTypeName(context);
        } else if (CARRIER_KEY.equals(key)) {
            cache = false;
            value = String.valueOf(getCarrier(context));
        } else if (USER_AGENT_KEY.equals(key)) {
            value = KKBrowserIdentity.getInstance().getKKBrowserUA(context, true);
        } else if (PROGRESS_KEY.equals(key)) {
            cache = false;
            value = "0";
        } else {
            cache = false;
        }
        // Encodes first and quotes afterwards; in the reverse order the added backslashes would
        // turn into "%5C". URLEncoder turns a space into '+', so "A B" becomes "A+B".
        value = encode(value);
        value = Matcher.quoteReplacement(value);
        if (cache) {
            replacementCache.put(key, value);
        }
        // Writes into the per-call map, so a second use of the key in the same url reuses this
        // value.
        if (params != null) {
            params.put(key, value);
        }
        return value;
    }

    private String encode(String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CommonLog.e(TAG, "encode", e);
            // UTF-8 is a charset every Java platform must support, so this fallback to "" is not
            // expected to run.
            value = "";
        }
        return value;
    }

    /**
     * Get the carrier type.
     * @param context The context.
     * @return The carrier type.
     */
    private int getCarrier(Context context) {
        // Mobile types 2, 5 and 6 map to 2, 1 and 3. Any other value, including unknown ones,
        // gives 0.
        int mobileType = NetworkUtils2.getMobileType(context);
        switch (mobileType) {
            case 2:
                return CARRIER_TYPE_2;
            case 5:
                return CARRIER_TYPE_5;
            case 6:
                return CARRIER_TYPE_6;
            default:
                return CARRIER_UNKNOWN;
        }
    }
}
