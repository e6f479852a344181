/*
 * Typed view over search parameters: keyword, package name, an ad flag, channel package, four
 * short-keyed strings and a trace id, added to the base keys. Setters chain by returning this
 * instance, and getters return an empty string, or false for the ad flag, when the lookup throws
 * ParamException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class SearchParams extends BaseParams {
    private static final String KEY_WORD = "kw";

    /**
     * Key shared with AdParams, PackageActionParams and TypePackageParams.
     */
    private static final String PKG_NAME = "pkg";

    private static final String IS_AD = "ad";

    //渠道包名 的key
    private static final String CHPKG = "chpkg";

    /**
     * These four keys are private instance fields rather than static constants like the others, so
     * each object holds its own copy of the strings; nothing here reassigns them.
     */
    private String shiKey = "shi";
    private String sflKey = "sfl";
    private String sfrKey = "sfr";
    private String sfiKey = "sfi";

    /**
     * Same key string AdParams uses, so both classes read and write one entry when built over the
     * same map.
     */
    private static final String TRACE_ID = "traceId";

    protected SearchParams(Map<String, Object> extra) {
        super(extra);
    }

    public static SearchParams create9(Map<String, Object> extra) {
        return new SearchParams(extra);
    }

    public SearchParams setKeyword(String keyword) {
        return (SearchParams) set(KEY_WORD, keyword);
    }

    /**
     * Only ParamException is caught; a non-String value under "kw" raises ClassCastException to
     * the caller.
     */
    public String getKeyword() {
        try {
            return (String) get(KEY_WORD);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SearchParams setPkgName(String pkgName) {
        return (SearchParams) set(PKG_NAME, pkgName);
    }

    public String getPkgName() {
        try {
            return (String) get(PKG_NAME);
        } catch (ParamException ignore) {
            return "";
        }
    }


    public SearchParams setAd(boolean ad) {
        return (SearchParams) set(IS_AD, ad);
    }

    /**
     * A lookup that throws ParamException reads as false, the same as an explicit false.
     */
    public boolean isAd() {
        try {
            return getBoolean(IS_AD);
        } catch (ParamException ignore) {
            return false;
        }
    }


    public SearchParams setChpkg(String chpkg) {
        return (SearchParams) set(CHPKG, chpkg);
    }

    public String getChpkg() {
        try {
            return (String) get(CHPKG);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SearchParams setShi(String shi) {
        return (SearchParams) set(shiKey, shi);
    }

    public String getShi() {
        try {
            return (String) get(shiKey);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SearchParams setSfl(String sfl) {
        return (SearchParams) set(sflKey, sfl);
    }

    public String getSfl() {
        try {
            return (String) get(sflKey);
        } catch (ParamException ignore) {
            return "";
        }
    }


    public SearchParams setSfr(String sfr) {
        return (SearchParams) set(sfrKey, sfr);
    }

    public String getSfr() {
        try {
            return (String) get(sfrKey);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SearchParams setSfi(String sfi) {
        return (SearchParams) set(sfiKey, sfi);
    }

    public String getSfi() {
        try {
            return (String) get(sfiKey);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SearchParams setTraceId(String traceId) {
        return (SearchParams) set(TRACE_ID, traceId);
    }

    public String getTraceId() {
        try {
            return (String) get(TRACE_ID);
        } catch (ParamException ignore) {
            return "";
        }
    }


}
