/*
 * Defines the entry sources a detail page can be opened from, each tied to a fixed number, and
 * turns numbers and sources into decisions. getPlaybackModeFromInt maps a stored int back to a
 * source. The four isNeed checks decide whether list data or video info is loaded for that source,
 * and getComeFromTypeName turns a source into a text label. Every method is static and reads only
 * its argument, so nothing is shared.
 */
package com.heytap.mid_kit.common.Constants;

public class CommonConstantsEnum {
    /** 入口类型 */
    public enum ComfromTypeS {
        /**
         * Each number equals the constant's declaration position, 0 to 14. Lookups go by getNum(),
         * so reordering changes nothing, but renumbering changes what getPlaybackModeFromInt
         * returns for a given int.
         */
        COMEFROMTYPES_SLIST(0), COMEFROMTYPES_SH(1),COMEFROMTYPES_SF(2),COMEFROMTYPES_PUSH(3),COMEFROMTYPES_NOTICES(4),
        COMEFROMTYPES_COLLECT(5),COMEFROMTYPES_PUBLISH(6),COMEFROMTYPES_ALBUM(7),COMEFROMTYPES_TOPIC(8),
        COMEFROMTYPES_VARIETYBANNER(9),COMEFROMTYPES_VARIETYITEM(10),COMFROMTYPES_SEARCH(11),COMFROMTYPES_DEEPLINK(12),COMFROMTYPES_LISTBANER(13),COMFROMTYPES_LIST_SMALL_VIDEO(14);
        private int mNum;

        ComfromTypeS(int num) {
            this.mNum = num;
        }

        public int getNum() {return mNum;}

        public static ComfromTypeS getPlaybackModeFromInt(int num) {
            ComfromTypeS[] values = values();
            // A linear scan over all 15 constants; for num 7 it stops at COMEFROMTYPES_ALBUM.
            for (ComfromTypeS mPlaybackModeEnum : values) {
                if (mPlaybackModeEnum.getNum() == num) {
                    return mPlaybackModeEnum;
                }
            }
            // Any int with no match, such as -1 or 15, falls back to COMEFROMTYPES_SLIST and never
            // to null.
            return COMEFROMTYPES_SLIST;
        }

        /** 是否进入详情页拉取列表数据 */
        public static boolean isNeedLoadMore(ComfromTypeS mComfromTypeS) {
            // Calling equals on the constant rather than on the argument makes a null argument
            // return false instead of throwing; only COMEFROMTYPES_SLIST passes, and isNeedPullUp
            // and isNeedPullDown repeat this same test.
            if(COMEFROMTYPES_SLIST.equals(mComfromTypeS)){
                return true;
            }else{
                return false;
            }
        }

        /** 是否支持上拉列表数据加载 */
        public static boolean isNeedPullUp(ComfromTypeS mComfromTypeS) {
            if(COMEFROMTYPES_SLIST.equals(mComfromTypeS)){
                return true;
            }else{
                return false;
            }
        }

        /** 是否支持下拉列表数据加载 */
        public static boolean isNeedPullDown(ComfromTypeS mComfromTypeS) {
            if(COMEFROMTYPES_SLIST.equals(mComfromTypeS)){
                return true;
            }else{
                return false;
            }
        }

        /** 是否需要通过接口获取当前视频信息 */
        public static boolean isNeedLoadVideoInfo(ComfromTypeS mComfromTypeS) {
            // The reverse of the list checks: SLIST, ALBUM, TOPIC and COLLECT give false, and
            // every other source, null included, gives true, so PUSH(3) gives true.
            if(COMEFROMTYPES_SLIST.equals(mComfromTypeS) || COMEFROMTYPES_ALBUM.equals(mComfromTypeS) || COMEFROMTYPES_TOPIC.equals(mComfromTypeS) || COMEFROMTYPES_COLLECT.equals(mComfromTypeS)){
                return false;
            }else{
                return true;
            }
        }
    }

    public static String getComeFromTypeName(ComfromTypeS mComfromTypeS){
        if (mComfromTypeS!=null){
            // Sources with no case, COMFROMTYPES_LISTBANER and COMFROMTYPES_LIST_SMALL_VIDEO,
            // leave the switch and reach the final return.
            switch ((mComfromTypeS)){
                case COMEFROMTYPES_SLIST:
                    return "detailPage";

                case COMEFROMTYPES_SH:
                    return "videoHistory";

                case COMEFROMTYPES_SF:
                    return "videoFavorite";

                case COMEFROMTYPES_PUSH:
                    return "push";

                case COMEFROMTYPES_NOTICES:
                    return "videoNotice";

                case COMEFROMTYPES_COLLECT:
                    return "videoCollect";

                case COMEFROMTYPES_PUBLISH:
                    return "publishHome";

                case COMEFROMTYPES_ALBUM:
                    return "album";

                case COMEFROMTYPES_TOPIC:
                    return "topic";

                case COMEFROMTYPES_VARIETYBANNER:
                    return "varietyBanner";

                case COMEFROMTYPES_VARIETYITEM:
                    return "varietyItem";

                case COMFROMTYPES_SEARCH:
                    return "videoSearch";

                case COMFROMTYPES_DEEPLINK:
                    return "deeplink";
            }

        }else {
            // A null source gets the same channelList label as the unmatched sources.
            return "channelList";
        }
        return "channelList";
    }

}
