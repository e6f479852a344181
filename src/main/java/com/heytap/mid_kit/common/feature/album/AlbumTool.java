/*
 * Supports album pages: it forwards navigation requests, maps the entry-point enum to statistics
 * names, holds share and link data, and builds signed album request parameters. Signing always
 * follows the same path. The fields go into a JSONObject, jsonToMap copies them into a TreeMap
 * with nested arrays and objects converted, and SignUtil.makeSign signs that map. One static
 * Random, shared by AlbumRequest and the JSON builder, supplies the random field.
 */
package com.heytap.mid_kit.common.feature.album;

import android.app.Activity;

import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.utils.SignUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumTool {
    public static final String TRANSPARENT_COLOR = "#00000000";// 透明背景色
    public static final String SHADOW_COLOR = "#b0000000"; // 阴影背景色
    public static final String ID_KEY ="id";
    public static final String COME_FROM_KEY = "come_from";
    public static final String FROM_ID_KEY = "fromid";
    public static final String SOURCE_PAGE_INFO_KEY = "source_pageinfo";

    /**
     * Passes every argument unchanged to ActivityJumpUtils.
     */
    public static void jumpToAlbumActivity(Activity context, ComfromTypeAlbum from, String albumId, String title, SourcePageInfo sourcePageInfo) {
        ActivityJumpUtils.jumpToAlbumActivity(context, from, albumId, title, sourcePageInfo);
    }

    /**
     * Shared by AlbumRequest and the JSONObject builder; each call draws a seed from 0 to 9999.
     */
    private static Random random = new Random();

    /**
     * Captures a timestamp and a seed, then signs them. offset, enterTime and page are used only
     * in the sign and are not stored, and the constructor leaves version unset.
     */
    public static class AlbumRequest {
        public String version;
        public String albumId;
        public long clientTime;
        public String randomSeed;
        public String sign;

        public AlbumRequest(String albumId, int offset, long enterTime, int page) {
            Random random = AlbumTool.random;
            this.albumId = albumId;
            // set client time
            clientTime = System.currentTimeMillis();
            // create random seed
            randomSeed = "" + random.nextInt(10000);
            // The sign is built from the same clientTime and randomSeed stored in the fields, so
            // the sign and the fields always match.
            sign = getAlbumRequestStruct(albumId, clientTime, randomSeed, offset,enterTime, page);
        }
    }

    public enum ComfromTypeAlbum {
        COMEFROMTYPEALBUM_LIST(0),
        COMEFROMTYPEALBUM_JUMP(1),
        COMEFROMTYPEALBUM_BOTTOMBUTTON(2),
        COMEFROMTYPEALBUM_VARIETYBANNER(3),
        COMEFROMTYPEALBUM_VARIETYITEM(4),
        COMEFROMTYPEALBUM_LISTBANNER(5),
        COMEFROMTYPEALBUM_PUSH(6);

        private int mNum;

        public int getNum() {
            return mNum;
        }

        ComfromTypeAlbum(int num) {
            mNum = num;
        }

        /**
         * Linear search over the constants; an unknown number such as 9 falls back to
         * COMEFROMTYPEALBUM_LIST.
         */
        public static ComfromTypeAlbum getPlaybackModeFromInt(int num) {
            for(ComfromTypeAlbum mode : values()) {
                if (mode.mNum == num) {
                    return mode;
                }
            }
            return COMEFROMTYPEALBUM_LIST;
        }

    }

    /**
     * Each of the seven constants has its own case. A null argument throws NullPointerException
     * from the switch.
     */
    public static String getStatStr(ComfromTypeAlbum fromType) {
        String statName = "topic";
        switch (fromType) {
            case COMEFROMTYPEALBUM_LIST:
                statName = "list";
                break;
            case COMEFROMTYPEALBUM_JUMP:
                statName = "jump";
                break;
            case COMEFROMTYPEALBUM_LISTBANNER:
                statName = "ListBanner";
                break;
            case COMEFROMTYPEALBUM_VARIETYITEM:
                statName = "VarietyItem";
                break;
            case COMEFROMTYPEALBUM_BOTTOMBUTTON:
                statName = "TABList";
                break;
            case COMEFROMTYPEALBUM_VARIETYBANNER:
                statName = "VarietyBanner";
                break;
            case COMEFROMTYPEALBUM_PUSH:
                statName = "push";
                break;
            default:
                break;
        }
        return statName;
    }

    /**
     * mVideoListLen is not set by the constructor and stays 0 until assigned.
     */
    public static class AlbumShareInfo {
        public int mVideoListLen;
        public String mAlbumId;
        public String shareTitle;
        public String shareDesc;
        public String shareUrl;
        public String sharePic;

        public AlbumShareInfo(String albumId, String title, String desc, String url, String pic) {
            this.mAlbumId = albumId;
            this.shareTitle = title;
            this.shareDesc = desc;
            this.shareUrl = url;
            this.sharePic = pic;
        }
    }

    public static class AlbumLink {
        public String albumName;
        public String albumDesc;
        public String albumCover;
        public String albumUrl;

        public AlbumLink(String name, String desc, String cover, String url) {
            albumName = name;
            albumDesc = desc;
            albumCover = cover;
            albumUrl = url;
        }
    }

    /**
     * Returns only the sign over the six given fields and does not read the login session. On
     * JSONException it returns an empty string.
     */
    public static String getAlbumRequestStruct(String albumID, long time, String randomseed, int offset, long enterTime, int page) {
        Random random = AlbumTool.random;
      /*
       * builds the request fields and returns their sign
       * */
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("albumId", albumID);
            jsonobj.put("clientTime", time);
            jsonobj.put("random", randomseed);
            jsonobj.put("offset", offset);
            jsonobj.put("enterTime", enterTime);
            jsonobj.put("page", page);


            // Because jsonToMap sorts the keys, the sign input does not depend on the iteration
            // order of the JSONObject.
            return SignUtil.makeSign(jsonToMap(jsonobj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Unlike the string overload, this one generates its own time and seed and returns the whole
     * body with the sign attached.
     */
    public static JSONObject getAlbumRequestStruct(String albumId, int offset, long enterTime, int page) {
        Random random = AlbumTool.random;
      /*
       * builds the request fields, including the session, and adds their sign
       * */
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("albumId", albumId);
            jsonobj.put("clientTime", System.currentTimeMillis());
            jsonobj.put("random", "" + random.nextInt(10000));
            // The session values from the LoginManager singleton are part of the signed fields.
            jsonobj.put("session", LoginManager.getInstance().getSession());
            jsonobj.put("feedssession", LoginManager.getInstance().getFeedsession());
            jsonobj.put("offset", offset);
            jsonobj.put("enterTime", enterTime);
            jsonobj.put("page", page);
            // The map is built before "sign" is put, so the sign never covers itself. If a put
            // throws, the object is returned partly filled and without a sign.
            jsonobj.put("sign", SignUtil.makeSign(jsonToMap(jsonobj)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobj;
    }

    /**
     * Recursive copy: JSONArrays become lists, JSONObjects become sorted maps, and other values
     * are kept as they are. For example, {"b":1,"a":[{"c":2}]} becomes {a=[{c=2}], b=1}.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new TreeMap<String, Object>();
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            retMap.put(key, value);
        }
        return retMap;
    }

    /**
     * Keeps the array order, converting nested arrays and objects in the same way as jsonToMap.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
