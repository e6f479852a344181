/*
 * Immutable record of an artist lookup holding a long error code, a uid, the artist name, a long
 * tied to that name, an int style, a style list, a guild string and an extended-attribute map, all
 * assigned once in the constructor.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;
import java.util.Vector;

/**
 * 艺人信息结果
 */
    public  final class ArtistInfoResult {
        public long getResult() {
            return result;
        }

        /**
         * Error code kept as a long here, while AnchorInfoResult keeps its error code as an int.
         */
        private final long result;
        private final long mUid;
        private final String artistName;
        /**
         * A long stored alongside the name; the code here gives it no unit or format.
         */
        private final long artistNameDate;
        private final int artistStyle;
        /**
         * The Vector and the map are stored by reference, so changes the caller makes to them
         * later show through the getters.
         */
        private final Vector<String> styleList;

        public String getGuild() {
            return guild;
        }

        private final String guild;

        public Map<String, String> getExtendInfo() {
            return extendInfo;
        }

        /** 扩展属性 */
        private final Map<String, String> extendInfo;

        /**
         * @param result 错误码
         * @param uid yy uid
         */
        public ArtistInfoResult(long result, long uid,
                                String artistName, long artistNameDate,
                                int artistStyle, Vector<String> styleList, String guild,
                                Map<String, String> extendinfo){
            this.result = result;
            mUid = uid;
            this.artistName = artistName;
            this.artistNameDate = artistNameDate;
            this.artistStyle = artistStyle;
            this.styleList = styleList;
            this.guild = guild;
            this.extendInfo = extendinfo;
        }


        /** yy uid  */
        public long getUid() {
            return mUid;
        }


        public String getArtistName() {
            return artistName;
        }

        public long getArtistNameDate() {
            return artistNameDate;
        }

        public int getArtistStyle() {
            return artistStyle;
        }

        public Vector<String> getStyleList() {
            return styleList;
        }


    }
