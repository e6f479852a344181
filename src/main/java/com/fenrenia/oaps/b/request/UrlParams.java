/*
 * Holds the url, channel and referrer strings under the keys "u", "ch" and "rf" of a string-keyed
 * map. Each setter passes its argument through Uri.encode before set. Each getter reverses that
 * with Uri.decode, or returns the empty string when get throws ParamException.
 */
package com.fenrenia.oaps.b.request;

import android.net.Uri;

import com.fenrenia.oaps.params.BaseParams;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

/**
 * Values are stored Uri-encoded and read back decoded.
 */
public class UrlParams extends BaseParams {
    public static final String KEY_REFERRER = "rf";
    public static final String KEY_CHANNEL = "ch";

    protected UrlParams(Map<String, Object> other) {
        super(other);
    }

    public static UrlParams fromMap(Map<String, Object> map) {
        return new UrlParams(map);
    }

    public UrlParams setUrl(String url) {
        // Encoding here and decoding in getUrl must stay paired; a value placed under "u" without
        // encoding is still decoded on read, so "%41" would come back as "A".
        return (UrlParams) this.set("u", Uri.encode(url));
    }

    public String getUrl() {
        try {
            return Uri.decode((String) this.get("u"));

        } catch (ParamException e) {
            return "";
        }

    }

    public UrlParams setChannel(String channel) {
        return (UrlParams) this.set(KEY_CHANNEL, Uri.encode(channel));
    }

    public String getChannel() {
        try {
            return Uri.decode((String) this.get(KEY_CHANNEL));

        } catch (ParamException e) {
            return "";
        }

    }

    public UrlParams setReferrer(String referrer) {
        return (UrlParams) this.set(KEY_REFERRER, Uri.encode(referrer));
    }

    public String getReferrer() {
        try {
            return Uri.decode((String) this.get(KEY_REFERRER));

        } catch (ParamException e) {
            return "";
        }

    }


}
