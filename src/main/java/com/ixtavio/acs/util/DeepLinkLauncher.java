package com.ixtavio.acs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ixtavio.cmn.an.crypt.CryptConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeepLinkLauncher {
    public static final String SCHEME_KEY = "scheme";
    public static final String HOST_KEY = "host";
    public static final String PARAMS_KEY = "params";
    public static final String GB_KEY = "gb";
    public static final String EXTRA_LAUNCH_FROM_OTHER_APP = "launch_from_other_app";
    private static final String TAG = "j";
    public static final String ACTION_LAUNCH = "com." + CryptConstants.PACKAGE + ".main.ACTION_LAUNCH";
    public static final String MIME_TYPE = CryptConstants.PACKAGE + "/launch";

    /**
     * Trims and parses s, and returns the fallback r on null, empty or non-numeric input; for
     * example " 5 " gives 5 and "x" gives r.
     */
    public static int parseIntOr(String s, int r) {
        if (!TextUtils.isEmpty(s)) {
            String orig = s.trim();
            try {
                r = Integer.parseInt(orig);
            } catch (NumberFormatException e) {
            }
        }
        return r;
    }

    private static Intent buildLaunchIntent(String action, String category, String uri, String mimeType, String pkgName) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        String mime = MIME_TYPE;
        // Both values go in one setDataAndType call because Intent.setData clears the type and
        // setType clears the data. Since mime is always MIME_TYPE, only a missing uri reaches the
        // else branch.
        if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(mime)) {
            intent.setDataAndType(Uri.parse(uri), mime);
        } else {
            if (!TextUtils.isEmpty(uri)) {
                intent.setData(Uri.parse(uri));
            }
            if (!TextUtils.isEmpty(mime)) {
                intent.setType(mime);
            }
        }
        if (!TextUtils.isEmpty(pkgName)) {
            intent.setPackage(pkgName);
        }
        return intent;
    }

    private static String buildSchemeUrl(Map<String, String> mapParams) {
        if (mapParams == null) {
            return null;
        }
        String scheme = mapParams.get(SCHEME_KEY);
        String host = mapParams.get(HOST_KEY);
        String params = mapParams.get(PARAMS_KEY);
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host) && mapParams.containsKey(PARAMS_KEY)) {
            return scheme + "://" + host + "?" + PARAMS_KEY + "=" + params + "&" + GB_KEY + "=" + (mapParams.containsKey(GB_KEY) ? parseIntOr(mapParams.get(GB_KEY), 0) : 0);
        }
        return null;
    }

    private static boolean startActivitySafely(Activity activity, Intent intent) {
        try {
            intent.putExtra(EXTRA_LAUNCH_FROM_OTHER_APP, true);
            // setFlags replaces any flags already on the intent. Any exception from startActivity,
            // such as no matching activity, is logged and turned into false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
            return false;
        }
    }

    public static boolean tryLaunch(Activity activity, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        // A plain substring test on the whole link, so it only rejects links that cannot hold the
        // keys; buildSchemeUrl makes the real per-key check.
        boolean containsRequiredKeys = containsRequiredKeys(deepLink);
        if (!containsRequiredKeys) {
            return false;
        }
        String schemeUrl = buildSchemeUrl(parseQueryParams(deepLink));
        PackageManager pm = activity.getPackageManager();
        Intent launchIntent = buildLaunchIntent(ACTION_LAUNCH, null, schemeUrl, MIME_TYPE, null);
        // Resolves the intent once just for this log line; the condition below resolves it again.
        Log.e("canLaunch", "canLaunch=" + hasActivityFor(pm, launchIntent));
        // With no schemeUrl the intent carries only a type, so the emptiness check stops it from
        // being launched.
        if (!TextUtils.isEmpty(schemeUrl) && hasActivityFor(pm, launchIntent)) {
            return startActivitySafely(activity, launchIntent);
        }
        return false;
    }

    private static boolean startActivitySafely(Context context, Intent intent) {
        try {
            intent.putExtra(EXTRA_LAUNCH_FROM_OTHER_APP, true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
            return false;
        }
    }

    public static boolean tryLaunch(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        boolean containsRequiredKeys = containsRequiredKeys(deepLink);
        if (!containsRequiredKeys) {
            return false;
        }
        String schemeUrl = buildSchemeUrl(parseQueryParams(deepLink));
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = buildLaunchIntent(ACTION_LAUNCH, null, schemeUrl, MIME_TYPE, null);
        Log.e("canLaunch", "canLaunch=" + hasActivityFor(pm, launchIntent));
        if (!TextUtils.isEmpty(schemeUrl) && hasActivityFor(pm, launchIntent)) {
            return startActivitySafely(context, launchIntent);
        }
        return false;
    }


    private static boolean hasActivityFor(PackageManager pm, Intent intent) {
        List resolved = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        // Any single resolved activity is enough.
        if (resolved != null && resolved.size() > 0) {
            return true;
        }
        return false;
    }

    private static boolean containsRequiredKeys(String link) {
        boolean containsScheme = link.contains(SCHEME_KEY);
        boolean containsHost = link.contains(HOST_KEY);
        boolean containsParams = link.contains(PARAMS_KEY);
        return containsScheme && containsHost && containsParams;
    }

    /**
     * Reads only the text after the first "?", splits it on "&" and then on "=", and trims keys
     * and values. A later duplicate key overwrites an earlier one. A link without "?" gives null;
     * for example "x?scheme=a&host=b&params=" gives {scheme=a, host=b, params=""}.
     */
    private static Map parseQueryParams(String search) {
        int start = search.indexOf("?");
        if (start == -1) {
            return null;
        }
        search = search.substring(start + 1);
        int pos = 0;
        int ampersandPos;
        String query;
        Map map = new HashMap();
        String[] keyValue;
        String key;
        String value;
        if (search != null && search.length() > 0) {
            do {
                // One is added to the index, so 0 means no further "&"; the last segment is read
                // in the else branch and then the loop ends.
                ampersandPos = search.indexOf("&", pos) + 1;
                if (ampersandPos > 0) {
                    query = search.substring(pos, ampersandPos - 1);
                    pos = ampersandPos;
                } else {
                    query = search.substring(pos);
                }
                if (query != null) {
                    keyValue = query.split("=");
                    if (keyValue != null && keyValue.length >= 1) {
                        key = keyValue[0];
                        if (key != null) {
                            key = key.trim();
                        }
                        // split drops trailing empty strings, so "params=" yields one element and
                        // an empty value. Anything after a second "=" is dropped, so "p=a=b"
                        // stores "a".
                        value = keyValue.length == 1 ? "" : keyValue[1];
                        if (value != null) {
                            value = value.trim();
                        }
                        map.put(key, value);
                    }
                }
            } while (ampersandPos > 0);
        }
        return map;
    }
}
