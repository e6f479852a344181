package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

/**
 * Desc: 用户行为相关的打点
 */
object UserActionStat {
    /**
     * 进入直播间
     *
     * @param context
     * @param hdid
     * @param uid
     * @param sid
     * @param subsid
     * @param tdr
     * @param bType
     */
    fun reportStageOne(
            context: Context,
            hdid: String,
            uid: String,
            sid: String,
            subsid: String,
            tdr: String,
            bType: String) {
        // All five stages share page "10002", category "10052" and the same six fields; only the
        // statId differs. Stage one is 20185062.
        ModelStat.newStat(context, "10002", 0, "", 0)
                .statId("20185062")
                .category("10052")
                .with("hdid", hdid)
                .with("uid", uid)
                .with("sid", sid)
                .with("subsid", subsid)
                .with("tdr", tdr)
                .with("btype", bType)
                .fire()
    }

    /**
     * 初始化
     *
     * @param context
     * @param hdid
     * @param uid
     * @param sid
     * @param subsid
     * @param tdr
     * @param bType
     */
    fun reportStageTwo(
            context: Context,
            hdid: String,
            uid: String,
            sid: String,
            subsid: String,
            tdr: String,
            bType: String) {
        // Stage two, initialization: statId 20185063. bType is sent under the lowercase key
        // "btype", as in every stage.
        ModelStat.newStat(context, "10002", 0, "", 0)
                .statId("20185063")
                .category("10052")
                .with("hdid", hdid)
                .with("uid", uid)
                .with("sid", sid)
                .with("subsid", subsid)
                .with("tdr", tdr)
                .with("btype", bType)
                .fire()
    }

    /**
     * 播放
     *
     * @param context
     * @param hdid
     * @param uid
     * @param sid
     * @param subsid
     * @param tdr
     * @param bType
     */
    fun reportStageThree(
            context: Context,
            hdid: String,
            uid: String,
            sid: String,
            subsid: String,
            tdr: String,
            bType: String) {
        // Stage three, playback: statId 20185064.
        ModelStat.newStat(context, "10002", 0, "", 0)
                .statId("20185064")
                .category("10052")
                .with("hdid", hdid)
                .with("uid", uid)
                .with("sid", sid)
                .with("subsid", subsid)
                .with("tdr", tdr)
                .with("btype", bType)
                .fire()
    }

    /**
     * 可见
     *
     * @param context
     * @param hdid
     * @param uid
     * @param sid
     * @param subsid
     * @param tdr
     * @param bType
     */
    fun reportStageFour(
            context: Context,
            hdid: String,
            uid: String,
            sid: String,
            subsid: String,
            tdr: String,
            bType: String) {
        // Stage four, visible: statId 20185065.
        ModelStat.newStat(context, "10002", 0, "", 0)
                .statId("20185065")
                .category("10052")
                .with("hdid", hdid)
                .with("uid", uid)
                .with("sid", sid)
                .with("subsid", subsid)
                .with("tdr", tdr)
                .with("btype", bType)
                .fire()
    }

    /**
     * 交互态
     *
     * @param context
     * @param hdid
     * @param uid
     * @param sid
     * @param subsid
     * @param tdr
     * @param bType
     */
    fun reportStageFive(
            context: Context,
            hdid: String,
            uid: String,
            sid: String,
            subsid: String,
            tdr: String,
            bType: String) {
        // Stage five, interactive: statId 20185066. The statIds run in step with the stage order,
        // so a new stage would break this sequence.
        ModelStat.newStat(context, "10002", 0, "", 0)
                .statId("20185066")
                .category("10052")
                .with("hdid", hdid)
                .with("uid", uid)
                .with("sid", sid)
                .with("subsid", subsid)
                .with("tdr", tdr)
                .with("btype", bType)
                .fire()
    }
}
