/*
 * Typed access to referral parameters in a shared map: a URL under "u", a channel under
 * KEY_CHANNEL and a referrer under KEY_REFER. Each setter applies Uri.encode before storing and
 * returns this for chaining. Each getter applies Uri.decode to what it reads and returns an empty
 * string when the read throws ParamException.
 */
package com.fenrenia.oaps.params.refer;

import android.net.Uri;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.params.BaseParams;

import java.util.Map;

public class ReferParams extends BaseParams {

    public static final String KEY_REFER = "rf";
    
    public static final String KEY_CHANNEL = "ch";
    
    /**
     * 
     * 默认构造函数
     * @param src 必须是Map类型对象
     */
    protected ReferParams(Map<String, Object> src) {
        super(src);
    }

    public static ReferParams wrapper(Map<String, Object> src) {
        return new ReferParams(src);
    }

    /**
     * Because the value is encoded on write and decoded on read, an input such as "a b&c" is
     * stored as "a%20b%26c" and getUrl returns "a b&c" again.
     */
    public ReferParams setUrl(String url) {
        return (ReferParams) set("u", Uri.encode(url));
    }

    public String getUrl() {
        try {
            return Uri.decode((String) get("u"));
        } catch (ParamException e) {
            return "";
        }
    }

    public ReferParams setChannel(String channel) {
        return (ReferParams) set(KEY_CHANNEL, Uri.encode(channel));
    }

    /**
     * An empty string comes back both when the read throws and when the stored channel is itself
     * empty, so callers cannot distinguish the two.
     */
    public String getChannel() {
        try {
            return Uri.decode((String) get(KEY_CHANNEL));
        } catch (ParamException e) {
            return "";
        }
        
    }

    public ReferParams setRefer(String refer) {
        return (ReferParams) set(KEY_REFER, Uri.encode(refer));
    }

    public String getRefer() {
        try {
            return Uri.decode((String) get(KEY_REFER));
        } catch (ParamException e) {
            return "";
        }
    }
}
