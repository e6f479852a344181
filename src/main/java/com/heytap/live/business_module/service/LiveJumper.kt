/*
 * Opens a live room, a replay or the user's own room by posting a named task to the computation
 * executor. Each task builds an explicit Intent for LauncherService in the app's own package. It
 * fills a Bundle with a "service_flag" value that names the action, plus that action's arguments,
 * and then calls startService. The public methods only queue the work and return at once, so the
 * caller gets no result or error back.
 */
package com.heytap.live.business_module.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import com.heytap.browser.tools.NamedTask
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.struct.webservice.executor.AppExecutors

import java.io.Serializable

object LiveJumper {

    /**
     * 跳转直播间
     *
     * @param pageID:入口来源
     */
    fun jumpToLive(
        sid: Long,
        ssid: Long,
        coverImg: String,
        streamInfo: String,
        application: Application,
        pageID: String
    ) {
        // Runs on the computation executor, not on the caller's thread; the last string is only
        // the task's name.
        AppExecutors.computation().execute(
            GotoLiveTask(
                application,
                sid, ssid,
                coverImg, streamInfo,
                pageID,
                "live_jump"
            )
        )
    }

    /**
     * 跳转直播回放
     */
    fun jumpToReplay(
        isMoblePlayChoice: Boolean,
        info: LiveListInfo,
        position: Int,
        application: Application
    ) {
        AppExecutors.computation()
            .execute(
                ReplayTask(
                    application,
                    info,
                    position,
                    isMoblePlayChoice,
                    "replay_jump"
                )
            )
    }


    /**
     * 跳转到主播房间
     */
    fun jumpToMineLiveRoom(info: LiveListInfo, application: Application) {
        // The own-room jump sends only the flag and info; it has no position or play-choice
        // extras.
        AppExecutors.computation()
            .execute(
                MineLiveRoomTask(
                    application,
                    info,
                    "mine_live_jump"
                )
            )
    }

    /**
     * 启动直播间
     */
    private class GotoLiveTask(
        val application: Application,
        val sid: Long,
        val ssid: Long,
        val coverImg: String,
        val streamInfo: String,
        val pageID: String,
        name: String
    ) : NamedTask(name) {
        /**
         * Builds a fresh Intent and Bundle on every run. Setting the component targets
         * LauncherService explicitly, and putExtras copies the flag and all five arguments in.
         */
        override fun execute() {
            val intent = Intent()
            val bundle = Bundle()
            intent.component =
                ComponentName(application.packageName, LauncherService::class.java.name)
            // The "service_flag" key is a literal here, not a LiveConstants entry. Each of the
            // three tasks puts a different FLAG_GOTO_ value under it.
            bundle.putString("service_flag", LiveConstants.FLAG_GOTO_LIVE)
            bundle.putLong(LiveConstants.KEY_SID, sid)
            bundle.putLong(LiveConstants.KEY_SSID, ssid)
            bundle.putString(LiveConstants.KEY_COVER_IMG, coverImg)
            bundle.putString(LiveConstants.KEY_STREAM_INFO, streamInfo)
            bundle.putString(LiveConstants.KEY_PAGE_ID, pageID)
            intent.putExtras(bundle)
            application.startService(intent)
        }
    }

    /**
     * 查看直播回放
     */
    private class ReplayTask(
        val application: Application,
        val info: LiveListInfo,
        val position: Int,
        val isMoblePlayChoice: Boolean,
        name: String
    ) : NamedTask(name) {
        override fun execute() {
            val intent = Intent()
            val bundle = Bundle()
            intent.component =
                ComponentName(application.packageName, LauncherService::class.java.name)
            bundle.putString("service_flag", LiveConstants.FLAG_GOTO_REPLAY)
            // The cast runs on the worker thread, so a LiveListInfo that is not Serializable
            // throws ClassCastException there, not in jumpToReplay.
            bundle.putSerializable(LiveConstants.KEY_LIVE_LIST_INFO, info as Serializable)
            bundle.putInt(LiveConstants.KEY_POSITION, position)
            bundle.putBoolean(LiveConstants.KEY_IS_MOBLE_PLAY_CHOICE, isMoblePlayChoice)
            intent.putExtras(bundle)
            application.startService(intent)
        }
    }

    /**
     * 跳转主播房间
     */
    private class MineLiveRoomTask(
        val application: Application,
        val info: LiveListInfo,
        name: String
    ) : NamedTask(name) {
        override fun execute() {
            val intent = Intent()
            val bundle = Bundle()
            intent.component =
                ComponentName(application.packageName, LauncherService::class.java.name)
            bundle.putString("service_flag", LiveConstants.FLAG_GOTO_MINE_LIVE_ROOM)
            // This uses the same key as the replay task, so the receiver must check the flag
            // before deciding which extras to expect.
            bundle.putSerializable(LiveConstants.KEY_LIVE_LIST_INFO, info as Serializable)
            intent.putExtras(bundle)
            application.startService(intent)
        }
    }

}
