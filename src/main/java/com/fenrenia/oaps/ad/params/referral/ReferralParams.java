/*
 * Holds a referral url, channel and refer value in the wrapped map, each percent-encoded with
 * Uri.encode on write and decoded with Uri.decode on read; any read that throws ParamException
 * gives an empty string.
 */
package com.fenrenia.oaps.ad.params.referral;

import android.net.Uri;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.ad.params.BaseParams;

import java.util.Map;

public class ReferralParams extends BaseParams {

    /**
     * These public keys let other code reach the raw entries, which hold the encoded form, so a
     * channel of "a b" appears there as "a%20b".
     */
    public static final String KEY_REFER = "rf";
    public static final String KEY_CHANNEL = "ch";

    protected ReferralParams(Map<String, Object> params) {
        super(params);
    }

    public static ReferralParams wrapper(Map<String, Object> params) {
        return new ReferralParams(params);
    }

    public ReferralParams setUrl(String url) {
        return (ReferralParams) set("u", Uri.encode(url));
    }

    public String getUrl() {
        try {
            return Uri.decode((String) get("u"));
        } catch (ParamException e) {
            return "";
        }
    }

    /**
     * 渠道名
     */
    public ReferralParams setChannel(String channel) {
        return (ReferralParams) set(KEY_CHANNEL, Uri.encode(channel));
    }

    public String getChannel() {
        try {
            return Uri.decode((String) get(KEY_CHANNEL));
        } catch (ParamException e) {
            return "";
        }
    }

    /**
     * refer
     */
    public ReferralParams setRefer(String refer) {
        return (ReferralParams) set(KEY_REFER, Uri.encode(refer));
    }

    public String getRefer() {
        try {
            return Uri.decode((String) get(KEY_REFER));
        } catch (ParamException e) {
            return "";
        }
    }

}
