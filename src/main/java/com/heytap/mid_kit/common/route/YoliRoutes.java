package com.heytap.mid_kit.common.route;

/**
 * Route paths share prefixes: MAIN_* paths start with MAIN_PATH "/yoli/main", and MINE_* paths
 * start with MINE.
 */
public interface YoliRoutes {
    // 小视频
    String SMALL_VIDEO = "/yoli/small_video";
    // 短视频页
    String SHORT_VIDEO = "/yoli/short_video";
    // 横版专辑每个影片详情页
    String ALBUM = "/yoli/album";
    // 专题详情页
    String TOPIC ="/yoli/topic";
    // H5
    String H5 = "/yoli/h5";
    // 反馈
    String FEEDBACK = "/yoli/feedback";

    // 主页推荐
    String MAIN_REC = "/yoli/main/rec";
    // 主页小视频
    String MAIN_SMALL_VIDEO = "/yoli/main/small_video";
    // 主页综艺
    String MAIN_VARIETY = "/yoli/main/variety";
    // 主页我的
    String MAIN_MINE = "/yoli/main/mine";
    // 主页直播
    String MAIN_LIVE = "/yoli/main/live";
    // 主页配置的tab
    String MAIN_TAB = "/yoli/main/tab";

    // 我的播放历史
    String MINE_HISTORY = "/mine_yoli/history";
    // 消息页
    String MINE_MESSAGE = "/mine_yoli/message";
    // 我的喜欢
    String MINE_LIKES = "/mine_yoli/likes";
    // 我的收藏
    String MINE_COLLECT = "/mine_yoli/collect";

    // 隐私及使用遇到问题
    String USER_PRIVACY = "/yoli/user_privacy";
    // 关于侠版
    String MINE_ABOUT_PRIVACY = "/mine_yoli/about_privacy";
    // 设置
    String MINE_SETTINGS = "/mine_yoli/settings";
    // 更多
    String MINE_MORE = "/mine_yoli/more";

    // 小视频口袋小人编辑页
    String POCKETBOY_PATH = "/yoli/small_video/pocketboy";
    /**
     * This is a bare segment without a leading slash, unlike POCKETBOY_PATH.
     */
    String POCKETBOY = "pocketboy";

    // 统一scheme
    String SCHEME = "yoli://yoli.com";
    // 侠版基础路由放在这个下面
    String YOLI_PATH = "/yoli";
    // 整个路由path
    String YOLI_SCHEME_PATH = SCHEME + YOLI_PATH;
    // 主页下面path
    String MAIN_PATH = YOLI_PATH + "/main";
    // 我的侠path
    String MINE = "/mine_yoli";
}
