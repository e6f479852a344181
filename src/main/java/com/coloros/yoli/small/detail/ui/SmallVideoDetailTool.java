/*
 * Opens the small-video detail screen for a list of feed items at a chosen index and records how
 * the screen was entered. The entry source travels in the launch intent. The same source also
 * picks a report tag string and decides whether the detail list may load more items.
 */
package com.coloros.yoli.small.detail.ui;

import android.app.Activity;
import android.content.Intent;

import com.coloros.yoli.e.EventReporter2;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.network.VideoApi;

import java.util.ArrayList;

public class SmallVideoDetailTool {
    /**
     * @param activity caller that starts the detail page
     * @param feedsVideoInfoList feedsVideoInfoList
     * @param comfromTypeS enter source
     * @param position index of the video to open
     */
    public static void startDetail(Activity activity, ArrayList<FeedsVideoInterestInfo> feedsVideoInfoList,
                                   ComfromTypeS comfromTypeS, int position) {
        // The request code 1001 is what the caller's onActivityResult must match; the whole list
        // and the index travel as extras.
        Intent intent = new Intent(activity, SmallVideoDetailActivity.class);
        intent.putExtra("data", feedsVideoInfoList);
        intent.putExtra("position", position);
        intent.putExtra("cometype", comfromTypeS);
        activity.startActivityForResult(intent, 1001);
        // The activity is already started before this lookup, so an out-of-range position throws
        // IndexOutOfBoundsException only after launch.
        FeedsVideoInterestInfo video = feedsVideoInfoList.get(position);
        VideoApi.getInstance().reportVideo(video, "smallvideo");
        // A null comfromTypeS throws NullPointerException here; only the favorites source fires
        // the extra event.
        if (comfromTypeS.equals(ComfromTypeS.COMEFROMTYPES_SF)) {
            EventReporter2.reportFavoriteVideoOpen(activity);
        }
    }

    /**
     * For example, COMEFROMTYPES_SH gives "history" and COMEFROMTYPES_SF gives "like", while SLIST
     * and PUSH fall to the default "smallvideo"; a null argument throws at the switch.
     */
    public static String getSourceTag(ComfromTypeS comeFromType) {
        String source = "smallvideo";
        switch (comeFromType) {
            case COMEFROMTYPES_SH:
                source = "history";
                break;
            case COMEFROMTYPES_SF:
                source = "like";
                break;
            default:
                break;
        }
        return source;
    }

    public enum ComfromTypeS {
        /**
         * 来源：小视频列表 （需要上拉加载更多）
         */
        COMEFROMTYPES_SLIST(0),
        /**
         * 来源：播放记录 （不需要上拉加载更多）
         */
        COMEFROMTYPES_SH(1),
        /**
         * 来源：收藏 （不需要上拉加载更多）
         */
        COMEFROMTYPES_SF(2),
        /**
         * 来源：推送(不需要上拉加载更多）
         */
        COMEFROMTYPES_PUSH(3);

        private int mNum;

        ComfromTypeS(int num) {
            mNum = num;
        }

        /**
         * This is a linear scan over the constants, and an unknown number such as 7 falls back to
         * COMEFROMTYPES_SLIST rather than null.
         */
        public static ComfromTypeS getPlaybackModeFromInt(int type) {
            for (ComfromTypeS comfromType : values()) {
                if (type == comfromType.getNum()) {
                    return comfromType;
                }
            }
            return COMEFROMTYPES_SLIST;
        }

        /**
         * Only the list source returns true; calling equals on the constant makes a null argument
         * return false.
         */
        public static boolean isNeedLoadMore(ComfromTypeS comeFromType) {
            return COMEFROMTYPES_SLIST.equals(comeFromType);
        }

        public int getNum() {
            return mNum;
        }
    }
}
