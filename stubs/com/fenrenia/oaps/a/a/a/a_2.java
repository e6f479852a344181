// Stand-in for the oaps market SDK's link launcher (its short-named build; callers: MarketJumper,
// OapsMarketHelper). The SDK's own market handshake is not rebuilt: the params map becomes one
// scheme://host/path?key=value link, opened with ACTION_VIEW by whatever app handles it.
package com.fenrenia.oaps.a.a.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrenia.oaps.UriParams;

import java.util.Map;

public final class a_2 {

    private a_2() {
    }

    /** Builds the link from the map; scheme, host and path go into the address, the rest into the query. */
    public static Uri toUri(Map<String, Object> params) {
        UriParams address = UriParams.wrapper(params);
        Uri.Builder builder = new Uri.Builder()
                .scheme(address.getScheme())
                .authority(address.getHost())
                .path(address.getPath());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null || UriParams.KEY_SCHEME.equals(key) || UriParams.KEY_HOST.equals(key)
                    || UriParams.KEY_PATH.equals(key)) {
                continue;
            }
            builder.appendQueryParameter(key, String.valueOf(entry.getValue()));
        }
        return builder.build();
    }

    /** False when no installed app opens the link. */
    public static boolean launchActivity(Context context, Map<String, Object> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, toUri(params));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
