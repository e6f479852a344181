/*
 * Typed, chainable view over a parameter map for ad-related requests, adding package, download,
 * channel, trace and ad fields to the id and base keys it inherits. Each setter stores one value
 * under a fixed short key and returns this instance cast to AdParams so calls can be chained. Each
 * getter reads the same key and, when the lookup throws ParamException, falls back to a default:
 * an empty string for text, false for the download flag and -1 for the ad id.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class AdParams extends IdParams {

    //包名参数的key
    private static final String PACKAGE_NAME = "pkg";

    /**
     * Key for a boolean flag; isAutoDownload reads it back with getBoolean rather than a cast.
     */
    private static final String IS_AUTO_DOWNLOAD = "atd";

    private static final String DLD = "dld";

    //渠道包名 的key
    private static final String CHPKG = "chpkg";

    //透传的 traceId 参数
    private static final String TRACE_ID = "traceId";

    //广告ID
    private static final String ADID = "adid";

    //广告位
    private static final String ADPOS = "adpos";
    //广告内容
    private static final String ADCONTENT = "adcontent";
    //样式
    private static final String STYLE = "style";
    //token
    private static final String TOKEN = "token";
    //ref
    private static final String REF = "ref";
    //caller
    private static final String CALLER = "caller";


    /**
     * Protected, so instances come from create3 or a subclass; the map goes straight up the parent
     * chain.
     */
    protected AdParams(Map<String, Object> extra) {
        super(extra);
    }

    public static AdParams create3(Map<String, Object> extra) {
        return new AdParams(extra);
    }

    public AdParams setPkgName(String pkgName) {
        return (AdParams) set(PACKAGE_NAME, pkgName);
    }

    public String getPkgName() {
        try {
            // Only ParamException is caught, so a non-String value stored under this key would
            // surface as a ClassCastException; the other String getters here behave the same way.
            return (String) get(PACKAGE_NAME);
        } catch (ParamException ignore) {
            return "";
        }
    }

    /**
     * The boolean goes into the map as-is; on read, a failed lookup gives false, the same as an
     * explicit false.
     */
    public AdParams setAutoDownload(boolean isAutoDownload) {
        return (AdParams) set(IS_AUTO_DOWNLOAD, isAutoDownload);
    }

    public boolean isAutoDownload() {
        try {
            return getBoolean(IS_AUTO_DOWNLOAD);
        } catch (ParamException ignore) {
            return false;
        }
    }

    public AdParams setDld(String dld) {
        return (AdParams) set(DLD, dld);
    }

    public String getDld() {
        try {
            return (String) get(DLD);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setChpkg(String chpkg) {
        return (AdParams) set(CHPKG, chpkg);
    }

    public String getChpkg() {
        try {
            return (String) get(CHPKG);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setTraceId(String traceId) {
        return (AdParams) set(TRACE_ID, traceId);
    }

    public String getTraceId() {
        try {
            return (String) get(TRACE_ID);
        } catch (ParamException ignore) {
            return "";
        }
    }


    /**
     * Stored as an int under "adid", while the inherited id is a long under "id", so the two never
     * overwrite each other.
     */
    public AdParams setAdid(int adid) {
        return (AdParams) set(ADID, adid);
    }

    /**
     * Unlike IdParams.getId, only ParamException is caught here; any other failure from getInt
     * reaches the caller.
     */
    public int getAdid() {
	try {
            return getInt(ADID);
        } catch (ParamException ignore) {
            return -1;
        }
    }

    public AdParams setAdpos(String adpos) {
	return (AdParams) set(ADPOS, adpos);
    }

    public String getAdpos() {
	try {
            return (String) get(ADPOS);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setAdcontent(String adcontent) {
        return (AdParams) set(ADCONTENT, adcontent);
    }

    public String getAdcontent() {
        try {
            return (String) get(ADCONTENT);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setStyle(String style) {
        return (AdParams) set(STYLE, style);
    }

    public String getStyle() {
        try {
            return (String) get(STYLE);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setToken(String token) {
        return (AdParams) set(TOKEN, token);
    }

    public String getToken() {
        try {
            return (String) get(TOKEN);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setRef(String ref) {
        return (AdParams) set(REF, ref);
    }

    public String getRef() {
        try {
            return (String) get(REF);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public AdParams setCaller(String caller) {
        return (AdParams) set(CALLER, caller);
    }

    public String getCaller() {
        try {
            return (String) get(CALLER);
        } catch (ParamException ignore) {
            return "";
        }
    }

}
