/*
 * Collects the string keys used in parameter maps, each constant holding the literal name that is
 * written into the built URI. Several constants share one literal, so within a single map they
 * refer to the same entry.
 */
package com.fenrenia.oaps;

public class ParamKeys {

    public static final String KEY_BYD = "byd";
    public static final String KEY_BYD_MD5 = "byd_md5";
    public static final String KEY_DRT_TP = "drt_tp";

    public static final String KEY_CODE = "code";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_PRICE = "price";
    public static final String KEY_CHARGE = "charge";
    public static final String KEY_V_NAME = "v_name";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_PRO_DESC = "pro_desc";
    public static final String KEY_PRO_NAME = "pro_name";


    public static final String KEY_CKEY = "ckey";
    public static final String KEY_CB = "cb";

    public static final String KEY_CAPKG = "capkg";
    public static final String KEY_BCB = "bcb";
    public static final String KEY_STYLE = "style";

    public static final String KEY_REF = "ref";
    public static final String KEY_CALLER = "caller";

    public static final String KEY_ATD = "atd";
    public static final String KEY_ADID = "adid";
    public static final String KEY_ADPOS = "adpos";
    public static final String KEY_ADCONTENT = "adcontent";

    public static final String KEY_SAT = "sat";
    public static final String KEY_SPE = "spe";
    public static final String KEY_CHPKG = "chpkg";
    public static final String KEY_KW = "kw";
    public static final String KEY_AD = "ad";
    public static final String KEY_AC = "ac";

    public static final String KEY_FROM = "from";

    public static final String KEY_VIEWS = "views";
    public static final String KEY_HB = "hb";
    public static final String KEY_POINT = "point";
    public static final String KEY_FTP = "ftp";
    public static final String KEY_RTP = "rtp";
    public static final String KEY_TAG = "tag";
    public static final String KEY_ABK = "abk";
    public static final String KEY_GOBACK = "goback";
    public static final String KEY_ENTER_MOD = "enterMod";
    /**
     * Keys are case-sensitive, and ContentUriBuilder appends them to the query without URL
     * encoding, so a key may hold only characters that are valid in a query name.
     */
    public static final String KEY_EXT_MODULE = "Ext-Module";

    public static final String KEY_ENTER_MOD2 = "enterMod2";

    /**
     * ContentUriBuilder takes this entry's value as the secret for SecretEncoder; the pair itself
     * is still included in the encoded text.
     */
    public static final String KEY_SECRET = "secret";
    /**
     * Though deprecated, this key is still placed by ContentUriBuilder in the readable trailing
     * query.
     */
    @Deprecated
    public static final String KEY_SGTP = "sgtp";
    /**
     * One of the keys ContentUriBuilder leaves readable after the encoded part, together with
     * enterId, sgtp, tp and path.
     */
    public static final String KEY_BASE_PKG = "base_pkg";
    public static final String KEY_ACTION = "action";

    public static final String KEY_APP_ID = "aid";
    /**
     * Same literal as KEY_NAME, so setting either one replaces the other in a single map.
     */
    public static final String KEY_APP_NAME = "name";
    /**
     * Also kept in the readable trailing query by ContentUriBuilder.
     */
    public static final String KEY_ENTER_ID = "enterId";
    public static final String KEY_NAME = "name";

    public static final String KEY_PARAMS = "params";

    public static final String KEY_SIZE = "size";
    public static final String KEY_TITLE = "t";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_TRACE_ID = "traceId";
    /**
     * Kept readable in the trailing query by ContentUriBuilder.
     */
    public static final String KEY_TYPE = "tp";
    /**
     * Same literal as KEY_URL_SHORT, just as KEY_AD matches KEY_AD_SHORT, so each pair names one
     * map entry.
     */
    public static final String KEY_URL = "u";
    public static final String KEY_M = "m";
    public static final String KEY_PK = "pk";
    public static final String KEY_SID = "sid";

    public static final String KEY_IDS = "ids";

    public static final String KEY_NAMES = "names";

    public static final String KEY_SRC = "src";
    public static final String KEY_TS = "ts";
    public static final String KEY_CK = "ck";
    public static final String KEY_P = "p";
    public static final String KEY_PT = "pt";
    public static final String KEY_PKG = "pkg";
    public static final String KEY_VID = "vid";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_CS = "cs";
    public static final String KEY_ADT = "adt";
    public static final String KEY_AD_SHORT = "ad";
    public static final String KEY_ADD = "add";
    /**
     * Duplicates KEY_URL's literal; either constant reads and writes the same entry.
     */
    public static final String KEY_URL_SHORT = "u";
    public static final String KEY_CL1 = "cl1";
    public static final String KEY_CL2 = "cl2";
    public static final String KEY_CL3 = "cl3";

    public static final String KEY_IU = "iu";
    public static final String KEY_G = "g";

    public static final String KEY_BG = "bg";

    public static final String KEY_DC = "dc";
    public static final String KEY_DLD = "dld";

    public static final String KEY_ID = "id";
}
