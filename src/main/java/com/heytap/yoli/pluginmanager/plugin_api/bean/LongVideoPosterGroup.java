/*
 * Models a group of long-video posters and decides whether two groups show the same content. A
 * group is valid only when its posterList is non-null and non-empty. genPosterGroupId builds a key
 * from the group id followed by each poster id, and contentEquals compares groups by poster count
 * and then by those keys. Changes to titles, images, jump targets, labels or times therefore never
 * make two groups differ.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.util.List;

public class LongVideoPosterGroup {

    public int type;

    public String label;

    public String jumpType;

    public String jumpValue;

    public String title;

    public String id;

    public long startTime;

    public long endTime;

    public List<LongVideoPoster> posterList;

    public static boolean isValidatePosterGroup(LongVideoPosterGroup posterItem) {
        if (posterItem == null || posterItem.posterList == null || posterItem.posterList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Example: group id "g" with posters "p1" and "p2" gives "g_p1_p2". A group with no posters
     * returns its bare id, and null input returns null.
     */
    public static String genPosterGroupId(LongVideoPosterGroup posterGroup) {
        if (posterGroup == null) {
            return null;
        }

        if (!isValidatePosterGroup(posterGroup)) {
            return posterGroup.id;
        }
        StringBuilder groupId = new StringBuilder(posterGroup.id);
        for (LongVideoPoster poster : posterGroup.posterList) {
            groupId.append("_" + poster.id);
        }
        return groupId.toString();
    }

    /**
     * Returns false when either side is null or has no posters, so two empty groups never count as
     * equal even when their ids match; otherwise it defers to the instance method.
     */
    public static boolean contentEquals(LongVideoPosterGroup a, LongVideoPosterGroup b) {
        if (a == null || b == null) {
            return false;
        }

        if (!isValidatePosterGroup(a) || !isValidatePosterGroup(b)) {
            return false;
        }

        return a.contentEquals(b);
    }

    /**
     * When reached through the static overload, both sides have already passed
     * isValidatePosterGroup. The size check is then a quick exit before the key strings are built.
     */
    public boolean contentEquals(LongVideoPosterGroup b) {
        if (b == null) {
            return false;
        }

        if (posterList.size() != b.posterList.size()) {
            return false;
        }

        String a = this.genPosterGroupId(this);

        String c = this.genPosterGroupId(b);

        // Order matters: posters "a","b" and "b","a" give different keys and so compare unequal.
        if (!a.equals(c)) {
            return false;
        }
        return true;
    }

    public enum Type {
        NOT_TYPE, LONG_VIDEO, LIVE_VIDEO
    }

    /**
     * Only id feeds the group key; every other poster field travels with the poster but is ignored
     * when groups are compared.
     */
    public static class LongVideoPoster {
        /**
         * 海报id
         */
        public String id;

        public String title;

        /**
         * 海报图片地址
         */
        public String imageUrl;

        /**
         * 跳转类型
         */
        public String jumpType;

        /**
         * 跳转数值
         */
        public String jumpValue;

        /**
         * 海报类型
         */
        public int type;

        /**
         * 图片横竖类型
         */
        public int imageType;

        /**
         * 标签
         */
        public String label;

        /**
         * 开始时间
         */
        public long startTime;

        /**
         * 结束时间
         */
        public long endTime;

        public enum ImageType {
            /**
             * 未知
             */
            NOT_TYPE,
            /**
             * 竖海报
             */
            VERTICAL,
            /**
             * 横海报
             */
            HORIZONTAL
        }

        public enum Type {
            /**
             * 未知
             */
            NOT_TYPE,
            /**
             * 导流剧
             */
            LONG_VIDEO
        }
    }
}
