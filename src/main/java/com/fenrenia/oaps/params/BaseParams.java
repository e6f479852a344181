/*
 * Base typed view over a MapWrapper holding the keys shared by every other parameter class in this
 * package except ResponseParams: back navigation, entry point and module tracing, secret, base
 * package, callback key and channel. Subclasses pass their map through the same protected
 * constructor and add their own keys to that map, so a subclass key must differ from these strings
 * to avoid overwriting them. Setters return this instance for chaining, and getters turn a
 * ParamException into an empty string, or null for the byte content.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

/**
 * <pre>
 *     desc   : 基础params
 * </pre>
 */

public class BaseParams extends com.fenrenia.oaps.MapWrapper {

    /**
     * Each code constant holds the decimal text of its own suffix; the sequence has no 3 and no 24
     * to 29.
     */
    public static final String CODE_0 = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    public static final String CODE_19 = "19";
    public static final String CODE_20 = "20";
    public static final String CODE_21 = "21";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";

    public static final String CODE_30 = "30";
    public static final String CODE_31 = "31";
    public static final String CODE_32 = "32";
    public static final String CODE_33 = "33";
    public static final String CODE_34 = "34";
    public static final String CODE_35 = "35";
    public static final String CODE_36 = "36";
    public static final String CODE_37 = "37";
    public static final String CODE_38 = "38";
    public static final String CODE_39 = "39";
    public static final String CODE_40 = "40";
    public static final String CODE_41 = "41";
    public static final String CODE_42 = "42";
    public static final String CODE_43 = "43";
    public static final String CODE_44 = "44";
    public static final String CODE_45 = "45";
    public static final String CODE_46 = "46";

    /**
     * Android包名 <br>
     */
    public static final String ANDROID_PACKAGE = "android";

    /**
     * 媒体库包名
     */
    public static final String MEDIA_PROVIDER_PACKAGE = "com.android.providers.media";

    /**
     * Has the same value as CODE_1, so comparisons cannot tell the two apart.
     */
    @Deprecated
    public static final String LEGACY_CODE_1 = "1";


    private static final String GO_BACK = "goback";

    //入口标识,记录上游入口是什么入口来的
    private static final String ENTER_ID = "enterId";

    //记录入口来的模块

    private static final String ENTER_MOD = "enterMod";

    /**
     * Key spelled with a hyphen and capitals, unlike the other lowercase keys, so it has to be
     * copied exactly when read elsewhere.
     */
    private static final String EXT_MODULE = "Ext-Module";

    private static final String ENTER_MOD_2 = "enterMod2";
    //描述信息的secret
    private static final String SECRET = "secret";
    private static final String SGTP = "sgtp";
    //所在模块从哪来的
    private static final String BASE_PKG = "base_pkg";
    //传递callback的key
    private static final String CKEY = "ckey";
    //渠道号
    private final static String CHANEALKEY = "capkg";

    /**
     * Protected; callers use create or a subclass factory such as create3 or create5.
     */
    protected BaseParams(Map<String, Object> extra) {
        super(extra);
    }

    public static BaseParams create(Map<String, Object> extra) {
        return new BaseParams(extra);
    }

    public BaseParams setGoback(String goBack) {
        return (BaseParams) set(GO_BACK, goBack);
    }

    /**
     * Every String getter below follows this shape: a ParamException from get becomes an empty
     * string, while a non-String value is not caught and raises ClassCastException.
     */
    public String getGoback() {
        try {
            return (String) get(GO_BACK);
        } catch (ParamException ignore) {
            return "";
        }
    }

    /**
     * 入口来自哪个界面
     */
    public BaseParams setEnterId(String enterId) {
        return (BaseParams) set(ENTER_ID, enterId);
    }

    public String getEnterId() {
        try {
            return (String) get(ENTER_ID);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public BaseParams setEnterMod(String enterMod) {
        return (BaseParams) set(ENTER_MOD, enterMod);
    }

    public String getEnterMod() {
        try {
            return (String) get(ENTER_MOD);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public BaseParams setExtModule(String extModule) {
        return (BaseParams) set(EXT_MODULE, extModule);
    }

    public String getExtModule() {
        try {
            return (String) get(EXT_MODULE);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public BaseParams setEnterMod2(String enterMod2) {
        return (BaseParams) set(ENTER_MOD_2, enterMod2);
    }

    public String getEnterMod2() {
        try {
            return (String) get(ENTER_MOD_2);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public BaseParams setSecret(String secret) {
        return (BaseParams) set(SECRET, secret);
    }

    public String getSecret() {
        try {
            return (String) get(SECRET);
        } catch (ParamException ignore) {
            return "";
        }
    }

    /**
     * Deprecated pair for the "sgtp" key; it still reads and writes the map like the other
     * accessors.
     */
    @Deprecated
    public BaseParams setSgtp(String sgtp) {
        return (BaseParams) set(SGTP, sgtp);
    }

    @Deprecated
    public String getSgtp() {
        try {
            return (String) get(SGTP);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public BaseParams setBasePkg(String basePkg) {
        return (BaseParams) set(BASE_PKG, basePkg);
    }

    public String getBasePkg() {
        try {
            return (String) get(BASE_PKG);
        } catch (ParamException ignore) {
            return "";
        }
    }

    /**
     * Same key string that BookHostCallback reads from the reply bundle to choose the provider
     * entry it deletes.
     */
    public BaseParams setCkey(String ckey) {
        return (BaseParams) set(CKEY, ckey);
    }

    public String getCkey() {
        try {
            return (String) get(CKEY);
        } catch (ParamException ignore) {
            return "";
        }
    }

    /**
     * The field name differs from the stored key: the value lives under "capkg".
     */
    public BaseParams setCapkg(String capkg) {
        return (BaseParams) set(CHANEALKEY, capkg);
    }

    public String getCapkg() {
        try {
            return (String) get(CHANEALKEY);
        } catch (ParamException ignore) {
            return "";
        }
    }

    /**
     * Raw bytes under the plain key "content"; protected, so only subclasses can set or read them.
     */
    protected BaseParams setContent(byte[] pr) {
        return (BaseParams) set("content", pr);
    }

    /**
     * Returns null rather than an empty array when the lookup throws ParamException, so callers
     * must check for null before using the length.
     */
    protected byte[] getContent() {
        try {
            return (byte[]) get("content");
        } catch (ParamException ignore) {
            return null;
        }
    }
}
