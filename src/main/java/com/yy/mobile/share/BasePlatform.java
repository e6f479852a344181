/*
 * Holds what the share code needs about one social platform: a name, a PlatformDb with the
 * signed-in user's id, name and token, and the SHARE_* codes for kinds of content. ShareParams
 * keeps every share field in one HashMap under fixed string keys. Each typed getter reads back
 * through get(key, Class), which casts the stored value to the requested type. When a key is
 * missing, get returns 0 for boxed numbers, false for Boolean and null for anything else. The
 * constructor builds the PlatformDb, so each instance has its own store.
 */
package com.yy.mobile.share;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * 分享用的Platform基类
 **/
public class BasePlatform {


    /**
     * 是否安装微信
     */
    public static class WechatClientNotExistException extends Exception {

    }

    /**
     * 分享的内容类型
     */
    public static final int SHARE_TEXT = 1;
    /**
     * setShareType stores these codes under the "shareType" key; getShareType returns 0 when
     * nothing was set, and 0 matches none of them.
     */
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;
    public static final int SHARE_APPS = 7;
    public static final int SHARE_FILE = 8;
    public static final int SHARE_EMOJI = 9;
    public static final int SHARE_ZHIFUBAO = 10;
    public static final int SHARE_WXMINIPROGRAM = 11;

    public BasePlatform() {
        // db is private and has no setter, so after this line getDb returns the same non-null
        // PlatformDb for the life of the instance.
        db = new PlatformDb();
    }

    /** 获取平台数据DB */
    public PlatformDb getDb() {
        return db;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private PlatformDb db;

    /** 平台信息存贮 */
    public static class PlatformDb {

        /**
         * All three start as empty strings, so the getters return "" and not null until set; the
         * setters assign as given, so a null passed in is stored.
         */
        private String userId = "";
        private String userName = "";
        private String token = "";

        public PlatformDb() {
        }

        /** 获取平台的用户id */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * 所有分享的信息，以key-value形式保存
     */
    public static class ShareParams{
        /**
         * getParams hands out this map itself and not a copy, so entries changed through it are
         * seen by get and by every typed getter.
         */
        private HashMap<String,Object> params = new HashMap<String, Object>();

        public HashMap<String, Object> getParams() {
            return params;
        }

        /**
         * 设置分享的参数的key和value
         * @param key 分享参数的key
         * @param value 分享的参数的value
         */
        public void set(String key, Object value) {
            // A later call with the same key replaces the earlier value; putting null makes get
            // treat the key as unset and return its default.
            params.put(key,value);
        }

        /**
         * 获取当前分享参数的value，未设置时数值类型返回0，布尔类型返回false，其余返回null
         * @param key 分享参数的key
         * @param t 分享参数的value类型
         * @return 当前分享参数的value
         */
        public <T>T get(String key, Class<T> t) {
            // A stored value of another type makes the cast fail with ClassCastException, e.g. a
            // String stored under "shareType" and read with Integer.class.
            Object value = params.get(key);
            if(value != null) {
                return t.cast(value);
            }
            else if(Byte.class.equals(t) || byte.class.equals(t)) {
                Byte result = new Byte((byte) 0);
                return t.cast(result);
            }
            else if(Short.class.equals(t) || short.class.equals(t)) {
                Short result = new Short((short) 0);
                return t.cast(result);
            }
            else if(Integer.class.equals(t) || int.class.equals(t)) {
                Integer result = new Integer(0);
                return t.cast(result);
            }
            else if(Long.class.equals(t) || long.class.equals(t)) {
                Long result = new Long(0L);
                return t.cast(result);
            }
            else if(Float.class.equals(t) || float.class.equals(t)) {
                Float result = new Float(0);
                return t.cast(result);
            }
            else if(Double.class.equals(t) || double.class.equals(t)) {
                Double result = new Double(0);
                return t.cast(result);
            }
            else if(Boolean.class.equals(t) || boolean.class.equals(t)) {
                Boolean result = false;
                return t.cast(result);
            }
            // String, Bitmap and every other non-number, non-boolean type fall through to null, so
            // getTitle or getImageData return null when unset.
            return null;
        }

        /**
         * 设置文本
         * @param text
         */
        public void setText(String text){
            set("text",text);
        }



        public String getTitle() {
            return get("title",String.class);
        }


        public void setTitle(String title) {
            set("title",title);
        }

        public String getText() {
            return get("text",String.class);
        }

        /**
         * The Integer from get is unboxed here; the zero default for a missing key means this
         * never unboxes null.
         */
        public int getShareType() {
            return get("shareType",Integer.class);
        }

        /**
         * 设置分享的数据类型，具体设置参考BasePlatform中的定义
         * @param shareType 分享的数据类型
         */
        public void setShareType(int shareType) {
            set("shareType",shareType);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl",imageUrl);
        }

        public String getImageUrl() {
            return get("imageUrl",String.class);
        }

        public String getMusicUrl() {
            return get("musicUrl",String.class);
        }


        public void setMusicUrl(String musicUrl) {
            set("musicUrl",musicUrl);
        }

        public String getUrl() {
            return get("url",String.class);
        }

        public void setUrl(String url) {
            set("url",url);
        }

        public String getTitleUrl() {
            return get("titleUrl",String.class);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl",titleUrl);
        }

        public Bitmap getImageData() {
            return get("imageData",Bitmap.class);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData",imageData);
        }

        public void setImagePath(String imagePath) {
            set("imagePath",imagePath);
        }

        public String getImagePath() {
            return get("imagePath",String.class);
        }

        /**
         * setImagePath, getImagePath, setText and getText use the map entries "imagePath" and
         * "text", not these public fields, so the shown code does not keep them in step.
         */
        public String imagePath;
        public String text;

        public void setWxUserName(String userName) {
            set("wxUserName",userName);
        }

        public String getWxUserName() {
            return get("wxUserName",String.class);
        }

        public void setWxPath(String path) {
            set("wxPath",path);
        }

        public String getWxPath() {
            return get("wxPath",String.class);
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            set("wxWithShareTicket",withShareTicket);
        }

        public boolean getWxWithShareTicket() {
            // A missing key reads as false through the Boolean default in get, so the unboxing
            // here does not meet null.
            return get("wxWithShareTicket",Boolean.class);
        }

        public void setWxMiniProgramType(int miniProgramType){
            set("wxMiniProgramType",miniProgramType);
        }

        public int getWxMiniProgramType() {
            return get("wxMiniProgramType",Integer.class);
        }

    }
}
