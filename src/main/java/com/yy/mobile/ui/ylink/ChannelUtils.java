/*
 * Tracks how long a viewer stays in a channel at each video quality and how long a mobile live
 * session lasts, and turns numeric join and kick-off codes into localized messages. Both trackers
 * keep their state in static fields and post events on the default EventBus: ChannelSwitchInfo
 * when a span starts, ChannelInfo2 when it closes within 10000 ms (logged as cancel), and
 * ChannelDetailInfo when it closes later (logged as end). ChannelBizTracker expects
 * onJoinChannelSuccess after each successful join and onCurrentChannelLeaved on leave.
 * LiveStateReporter expects onMobileLiveStarted before onMobileLiveStopped. The two parse methods
 * only read string resources through the given Context.
 */
package com.yy.mobile.ui.ylink;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.EventBus;
import com.yy.mobile.event.channel.ChannelDetailInfo;
import com.yy.mobile.event.channel.ChannelInfo2;
import com.yy.mobile.event.channel.ChannelSwitchInfo;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;

public class ChannelUtils {
    private static String TAG = "ChannelUtils";


    /**
     * The static state is shared by the whole process and describes at most one open span.
     * currentBiz is null exactly when no span is open, and bizStartMillis is reset to 0 at the
     * same moments.
     */
    public static class ChannelBizTracker {
        /* 上次进入当前频道业务类型的时间 */
        public static long bizStartMillis;

        /* 当前进入的频道业务类型 */
        public static String currentBiz;

        /**
         * Maps the quality to a label, then opens or switches the span. Example: an HD join with
         * no open span posts ChannelSwitchInfo for the HD label and records the time. A Super join
         * 4 s later posts ChannelInfo2 for the HD label and opens a Super span; at 30 s it would
         * post ChannelDetailInfo instead. A repeat join at the same quality changes nothing, so
         * the start time stays at the first join. quality must not be null, because switching on a
         * null enum throws NullPointerException.
         */
        public static void onJoinChannelSuccess(VideoQuality quality) {

            String biz = "";
            switch (quality) {
                case Standard:
                    biz = "standard_definition_channel";
                    break;
                case HD:
                    biz = "high_definition_channel";
                    break;
                case Super:
                    biz = "super_definition_channel";
                    break;
                case BlueRay:
                    biz = "blue_definition_channel";
                    break;
                // Any other constant leaves biz empty, and the method returns below without
                // touching the open span.
                default:
                    break;
            }

            if (biz.equals("")) {
                return;
            }

            if (currentBiz == null) {
                currentBiz = biz;
                bizStartMillis = System.currentTimeMillis();
                ChannelSwitchInfo channelSwitchInfo = new ChannelSwitchInfo();
                channelSwitchInfo.channelId = currentBiz;
                // The two trackers set different position values on their start events: this one
                // uses 50036, LiveStateReporter uses 50037.
                channelSwitchInfo.position = 50036;
                EventBus.getDefault().post(channelSwitchInfo);
                MLog.debug(TAG, "Join, clean start: biz=%s", biz);
                return;
            }
            if (!biz.equals(currentBiz)) {
                // Both branches close the old span under its own label before currentBiz is
                // overwritten below. The short branch does not clear the fields first because they
                // are replaced straight after.
                if ((System.currentTimeMillis() - bizStartMillis) < 10000) {
                    ChannelInfo2 cancelEvent = new ChannelInfo2();
                    cancelEvent.channelId = currentBiz;
                    EventBus.getDefault().post(cancelEvent);
                    MLog.debug(TAG, "Join, < 10, changed biz, cancel: biz=%s", biz);
                } else {
                    ChannelDetailInfo endEvent = new ChannelDetailInfo();
                    endEvent.channelId = currentBiz;
                    currentBiz = null;
                    bizStartMillis = 0;
                    EventBus.getDefault().post(endEvent);
                    MLog.debug(TAG, "Join, > 10, changed biz, end: biz=%s", biz);
                }
                currentBiz = biz;
                bizStartMillis = System.currentTimeMillis();
                ChannelSwitchInfo channelSwitchInfo = new ChannelSwitchInfo();
                channelSwitchInfo.channelId = currentBiz;
                channelSwitchInfo.position = 50036;
                EventBus.getDefault().post(channelSwitchInfo);
                MLog.debug(TAG, "   Join, new start: biz=%s", biz);
                return;
            }
            MLog.debug(TAG, "Join, same biz, no act, biz=%s", biz);
        }

        /**
         * The ChannelInfo argument is not read. With no open span, bizStartMillis is 0, so the
         * elapsed time is the whole epoch time, far above 10000, and the final branch only logs.
         * With an open span, the span is cancelled inside 10 s and ended after that. Both of those
         * paths clear the fields, so the next join starts clean.
         */
        public static void onCurrentChannelLeaved(ChannelInfo irrelevantChannelInfo) {
            if (System.currentTimeMillis() - bizStartMillis < 10000) {
                ChannelInfo2 cancelEvent = new ChannelInfo2();
                cancelEvent.channelId = currentBiz;
                currentBiz = null;
                bizStartMillis = 0;
                EventBus.getDefault().post(cancelEvent);
                MLog.debug(TAG, "Leave, < 10, cancel, biz=%s", cancelEvent.channelId);
            } else if (currentBiz != null) {
                ChannelDetailInfo endEvent = new ChannelDetailInfo();
                endEvent.channelId = currentBiz;
                currentBiz = null;
                bizStartMillis = 0;
                EventBus.getDefault().post(endEvent);
                MLog.debug(TAG, "Leave, normal end, biz=%s", endEvent.channelId);
            } else {
                MLog.debug(TAG, "Leave, end, biz=null");
            }
        }

    }


    /**
     * This reporter keeps no label state and uses the fixed label "live" on every event. Stop does
     * not reset lastStartMillis, so each stop is measured against the most recent start.
     */
    public static class LiveStateReporter {

        public static long lastStartMillis;

        public static void onMobileLiveStarted() {
            lastStartMillis = System.currentTimeMillis();
            ChannelSwitchInfo channelSwitchInfo = new ChannelSwitchInfo();
            channelSwitchInfo.position = 50037;
            channelSwitchInfo.channelId = "live";
            EventBus.getDefault().post(channelSwitchInfo);
        }

        public static void onMobileLiveStopped() {
            // Example: started at t and stopped at t+3000, this posts ChannelInfo2; stopped at
            // t+15000, it posts ChannelDetailInfo. A stop with no earlier start sees
            // lastStartMillis 0 and posts the end event.
            if (System.currentTimeMillis() - lastStartMillis < 10000) {
                ChannelInfo2 cancelEvent = new ChannelInfo2();
                cancelEvent.channelId = "live";
                EventBus.getDefault().post(cancelEvent);

            } else {
                ChannelDetailInfo endEvent = new ChannelDetailInfo();
                endEvent.channelId = "live";
                EventBus.getDefault().post(endEvent);

            }
        }

    }


    /**
     * Looks up a localized message for a join result code. Codes 10, 17 and 405 share one message,
     * and any code not listed, negative ones included, falls back to str_other_error. context must
     * be non-null, since every branch calls getString on it.
     */
    public static String parseJoinError(Context context, int resCode) {
        MLog.debug(TAG, "parseJoinError code = " + resCode);
        switch (resCode) {
            case 3000:
                return context.getString(R.string.str_no_channel_error);
            case 4002:
                return context.getString(R.string.str_user_not_exist_error);
            case 4000:
                return context.getString(R.string.str_channel_password_error);
            case 1003:
                return context.getString(R.string.str_server_error);
            case 1002:
                return context.getString(R.string.str_timeout_error);
            case 1001:
                return context.getString(R.string.str_db_error);
            case 1000:
                return context.getString(R.string.str_network_error);
            case 4001:
                return context.getString(R.string.str_user_banned_error);
            case 2000:
                return context.getString(R.string.str_auth_user_not_exist_error);
            case 2001:
                return context.getString(R.string.str_auth_password_error);
            case 2002:
                return context.getString(R.string.str_auth_user_banned_error);
            case 1004:
                return context.getString(R.string.str_unknown_error);
            case 16:
                return context.getString(R.string.str_user_login_topsid_limit);
            case 18:
                return context.getString(R.string.str_channel_subsid_limit);
            case 22:
                return context.getString(R.string.str_channel_app_limit);
            case 19:
                return context.getString(R.string.str_guset_access_limit);
            case 21:
                return context.getString(R.string.str_channel_charge_limit);
            case 0:
                return context.getString(R.string.str_user_kick_off);
            case 1:
                return context.getString(R.string.str_user_ban_id);
            case 3:
                return context.getString(R.string.str_user_ban_pc);
            case 2:
                return context.getString(R.string.str_user_ban_ip);
            case 7:
                return context.getString(R.string.str_user_mutijoin);
            case 8:
                return context.getString(R.string.str_user_mutijoin_err_mode);
            case 9:
                return context.getString(R.string.str_user_mutijoin_timeout);
            case 5:
                return context.getString(R.string.str_forbid_other_join_channel);
            case 6:
                return context.getString(R.string.str_user_need_passwd);
            case 4:
                return context.getString(R.string.str_user_login_success);
            case 10:
            case 17:
            case 405:
                return context.getString(R.string.str_channel_full_title);
            case 20:
                return context.getString(R.string.str_channel_vip_limit);
            case 11:
                return context.getString(R.string.str_channel_congest);
            case 12:
                return context.getString(R.string.str_channel_not_exist);
            case 13:
                return context.getString(R.string.str_channel_frozen);
            case 14:
                return context.getString(R.string.str_channel_locked);
            case 15:
                return context.getString(R.string.str_channel_asid_recyled);
            case 404: {
                return context.getString(R.string.str_join_subchannel_nochanenl_error);
            }
            case 403:
                return context.getString(R.string.str_join_channel_error_forbid_guest);
            default:
                return context.getString(R.string.str_other_error);
        }
    }

    /**
     * Builds a kick-off message from a type and an optional reason, joining the parts with no
     * separator. With a non-empty desc the result is the ban label (types 1 to 3 only), then the
     * reason label, then desc. With desc null or empty it is the admin kick label, then the ban
     * label. Type 0 and any unlisted type give the same text without a ban label. Example: type 2
     * with desc "spam" yields the str_user_ban_ip text, the str_channel_kickoff_admin_reason text,
     * then "spam".
     */
    public static String parseKickoffString(int type, Context context, String desc) {
        switch (type) {
            case 0:
                return !TextUtils.isEmpty(desc) ? context.getString(R.string.str_channel_kickoff_admin_reason) + desc : context.getString(R.string.str_channel_kickoff_admin);
            case 1:
                return !TextUtils.isEmpty(desc) ? context.getString(R.string.str_user_ban_id) + context.getString(R.string.str_channel_kickoff_admin_reason) + desc
                        : context.getString(R.string.str_channel_kickoff_admin) + context.getString(R.string.str_user_ban_id);
            case 2:
                return !TextUtils.isEmpty(desc) ? context.getString(R.string.str_user_ban_ip) + context.getString(R.string.str_channel_kickoff_admin_reason) + desc
                        : context.getString(R.string.str_channel_kickoff_admin) + context.getString(R.string.str_user_ban_ip);
            case 3:
                return !TextUtils.isEmpty(desc) ? context.getString(R.string.str_user_ban_pc) + context.getString(R.string.str_channel_kickoff_admin_reason) + desc
                        : context.getString(R.string.str_channel_kickoff_admin) + context.getString(R.string.str_user_ban_pc);

            default: {
                return !TextUtils.isEmpty(desc) ? context.getString(R.string.str_channel_kickoff_admin_reason) + desc : context.getString(R.string.str_channel_kickoff_admin);
            }
        }
    }
}
