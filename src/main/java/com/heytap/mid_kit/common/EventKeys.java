/*
 * Defines string constants that act as event keys, plus a few small classes with public fields
 * that can carry data alongside them. Matching is on the exact string value, so the value, not the
 * field name, is what both sides must share. The nested classes hold no logic: each constructor
 * only copies its arguments into mutable public fields.
 */
package com.heytap.mid_kit.common;

public class EventKeys {

    /**
     * The field name and its string value are spelled differently; code that compares keys sees
     * only the value, so the value must stay byte-for-byte the same if the field is renamed.
     */
    public static final String updateItemCollect = "updata_item_collect";

    public static final String updateItem = "updata_item";

    public static final String updateItemInfo = "updata_item_info";

    public static final String deleteItem = "delete_item";

    public static final String itemRemoved = "item_removed";    // 当有条目移除时

    public static final String deleteItemSmall = "delete_item_small";

    public static final String refreshList = "refresh_list";

    public static final String leavePage = "leave_page";
    public static final String comeInPage = "come_in_page";
    public static final String openComment = "open_comment";
    public static final String closeComment = "close_comment";


    public static final String closeSmallVideoFragmentGuide = "close_small_video_fragment_guide";
    public static final String openSmallVideoFragmentGuide = "open_small_video_fragment_guide";

    /**
     * 小视频，关闭无网络全屏
     */
    public static final String closeSmallVideoViewAboutNet = "close_small_video_view_about_net";

    /**
     * Each port/land pair has distinct values, so a match on one key never matches its partner,
     * and a listener for one rotation does not see the other.
     */
    public static final String onOrientationPortTopic = "on_orientation_port_topic";
    public static final String onOrientationLandTopic = "on_orientation_land_topic";

    public static final String onOrientationPortAlbum = "on_orientation_port_album";
    public static final String onOrientationLandAlbum = "on_orientation_land_album";

    public static final String onOrientationAlbum = "on_orientation_album";

    public static final String onOrientationPortMain = "on_orientation_port_main";
    public static final String onOrientationLandMain = "on_orientation_land_main";

    public static final String undataDynamicEntryInfo = "undata_dynamic_entry_info";


    /**
     * 刷新主页 Tabs
     */
    public static final String refreshMaintab = "refresh_maintab";


    public static final String mainBackUpdataItem = "main_back_updata_item";

    public static final String eventNetabStateUpdataItem = "event_netab_state_updata_item";


    public static final String onOrientationPortFragment = "on_orientation_port_fragment";


    /**
     * Interface members are implicitly public, static and final, so these behave like the outer
     * constants; skyFallMode is an int rather than a key string and sits beside the two keys.
     */
    public interface SkyFallKeys {
        String skyFallShowInChannelList = "sky_fall_show_in_channel_list";
        String operateSkyFall = "operate_sky_fall";
        int skyFallMode = 2;
    }

    public static final String history = "history";
    public static final String fullscreenPush = "fullscreen_push";
    public static final String favorite = "favorite";
    public static final String collect = "collect";
    public static final String smallvideoBack = "smallvideoback";
    public static final String updataItemList = "updata_item_list";
    public static final String updataItemHistory = "updata_item_history";
    public static final String updataItemLike = "updata_item_like";
    /**************************************关于无网全屏共用刷新的事件接口******************************************************/
    public static final String onOrientationNetabnormalScreenState = "on_orientation_netabnormal_screen_state";

    /**
     * Unlike most values here, this one is camelCase and identical to the field name; string
     * comparison is case-sensitive, so it must be used exactly as written.
     */
    public static final String updateTabRedTip = "updateTabRedTip";


    /**
     * 延续到别的界面继续播放
     */
    public static final String eventOnContinuePlayState = "event_on_continue_play_state";
    /**
     * 延续播放当前状态
     */
    public static final String eventOnContinuePlayStateCurrent = "event_on_continue_play_state_current";

    /**
     * 添加到下载的事件
     */
    public static final String eventOnAddownload = "event_on_addownload";

    /***
     * -------------------------------------------搜索相关-----------------------------------------------------------------//
     */

    public static final String searchEntranceInfo = "search_entrance_info"; // 入口的刷新事件


    /**
     * Wraps one key string in a mutable public field; the constructor stores the reference as
     * given, including null.
     */
    public static class ValueHolder {
        public String key;

        public ValueHolder(String key) {
            this.key = key;
        }
    }

    /**
     * Pairs a document id with a selection flag; both fields are public and can be changed after
     * construction.
     */
    public static class SelectableDoc {
        public boolean isSelect;
        public String docId;

        public SelectableDoc(boolean isSelect, String docId) {
            this.isSelect = isSelect;
            this.docId = docId;
        }
    }

    /**
     * 搜索用户下拉弹出
     */
    public static final String eventSearchTipPopu = "event_search_tip_popu";
    public static final String eventPraise = "event_praise";

    /**
     * 显示分享弹窗
     */
    public static final String eventShowTransmitDialog = "event_show_transmit_dialog";

    public static final String eventSearchTipIsshowpush = "event_search_tip_isshowpush";

    /**
     * 更新小视频列表的事件
     */
    public static final String eventUpdateSmalllist = "event_update_smalllist";

    /**
     * 传输弹窗消失时所要发的事件
     */
    public static final String eventTransmitdialogDismiss = "event_transmitdialog_dismiss";

    /**
     * 更新全屏列表事件
     */
    public static final String eventUpdateFullscreenList = "event_update_fullscreen_list";


    /**
     * 点击 QQ 分享，如果未安装
     */
    public static final String eventClickShareQqNotInstall = "event_click_share_qq_not_install";

    /**
     * 更新播放器的进度
     */
    public static final String eventPlayerUpdateProgress = "event_player_update_progress";

    /**
     * 开始播放视频
     */
    public static final String eventPlayerStart = "event_player_start";

    /**
     * The value is upper case, unlike the lower-case values around it; since keys compare exactly,
     * a lower-case spelling would not match.
     */
    public static final String eventGo2mine = "EVENT_GO2MINE";

    public static final String eventRefreshColor = "event_refresh_color";

    public static final String eventReceiveAssistantPush = "event_receive_assistant_push";

    public static final String eventUpdateAwardsToBeReceive = "event_update_awards_to_be_receive";

    public static final String eventUpdateOnceTaskRecord = "event_update_once_task_record";

    public static final String eventUpdateOnceTaskRecordFinish = "event_update_once_task_record_finish";

    /**
     * Same fields and constructor as SelectableDoc but a separate type, so an instanceof check for
     * one never matches an instance of the other.
     */
    public static class SelectableItem {
        public boolean isSelect;
        public String docId;

        public SelectableItem(boolean isSelect, String docId) {
            this.isSelect = isSelect;
            this.docId = docId;
        }
    }

    /**
     * 个人信息中修改新名字
     */
    public static final String modifyName = "modifyname";

    /**
     * Stores a key and a value string as given; neither is checked for null or empty.
     */
    public static class KeyValuePair {
        public String key;
        public String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
