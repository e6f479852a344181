/*
 * Exposes a binder that lets a bound client report live-streaming state, read and write youth-mode
 * preferences, and push playback and task events into this process. Plain flags are stored in
 * companion fields that any code here can read. Stream updates are handed to a RefreshLiveInfoTask
 * on a background executor, and end-of-live goes to StopPlayTask on the main thread. Task progress
 * is forwarded to TaskManager2.
 */
package com.heytap.yoli.live_aidl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.heytap.live.app_instance.IYoliVideoManager
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager
import com.heytap.yolilivetab.home_list.view.WindowLive

class AIDLYoliVideoService :  Service() {

    companion object {
        /**
         * Written only by the binder's isLiving call and kept in the companion, so it can be read
         * without a service instance.
         */
        var mIsInLiving : Boolean = false
        /**
         * Written only by the binder's isLiveForground call.
         */
        var mIsLiveProcessForground : Boolean = false
    }

    /**
     * One stub instance is shared by every binding. Cross-process calls arrive on binder pool
     * threads, which is why work for WindowLive is posted to other threads below.
     */
    private val mIBinder = object : IYoliVideoManager.Stub() {
        override fun isLiveForground(forground: Boolean) {
            mIsLiveProcessForground = forground
        }

        override fun isLiving(isLiving: Boolean) {
            mIsInLiving = isLiving
        }

        override fun checkIfShowPreventDrowningDialog(): Boolean {
            return YouthUserSettingManager.checkIfShowPreventDrowningDialog()
        }

        override fun isInBlackList(userId : String?): Boolean {
            return YouthUserSettingManager.getInBlackListFromPref(userId)
        }

        override fun putOpenYouthStatusToPref(userId : String?, isOpenYouth : Boolean) {
            YouthUserSettingManager.putOpenYouthStatusToPref(userId, isOpenYouth)
        }

        override fun getOpenYouthStatusFromPref(userId : String?): Boolean {
            return YouthUserSettingManager.getOpenYouthStatusFromPref(userId)
        }

        override fun putCloseYouthTodayStatusToPref(userId : String?) {
            YouthUserSettingManager.putCloseYouthTodayStatusToPref(userId)
        }

        override fun isCloseYouthToaday(userId : String?) : Boolean {
            return YouthUserSettingManager.isCloseYouthToaday(userId)
        }

        override fun putYouthTimeStatusToPref(userId : String?, consumeTime : Long) {
            return YouthUserSettingManager.putYouthTimeStatusToPref(userId, consumeTime)
        }

        override fun getYouthTimeStatusFromPref(userId : String?): Long {
            return YouthUserSettingManager.getYouthTimeStatusFromPref(userId)
        }

        // Only streamInfo, the three ids and trackParam reach the task. The JSON parsing and the
        // WindowLive refresh then run on a background thread rather than on the binder thread.
        override fun updateLiveStreamAddr(result : Int, message : String?, anchorId : Long, sid : Long, ssid : Long, streamInfo : String?, trackParam : Map<Any?, Any?>?) {
            AppExecutors.runOnBackground(
                RefreshLiveInfoTask(streamInfo, anchorId, sid, ssid, trackParam, "updateLiveStreamAddr")
            )
        }

        override fun onEndLive() {
            // Stopping playback is posted to the main thread instead of running on the calling
            // thread.
            AppExecutors.runOnMainThread(StopPlayTask)
        }

        override fun notifyShouldShow(shouldShow: Boolean){
            WindowLive.notifyShouldShow(shouldShow)
        }

        override fun putLivingTime(time : Int) {
            // Converts seconds to milliseconds in Long arithmetic, so 90 becomes 90000 and large
            // inputs cannot overflow Int.
            TaskManager2.getInstance()?.updateTaskRecord(31, "", time * 1000L)
        }

        override fun modifyNameSuccess() {
            TaskManager2.getInstance().updateTaskRecord(24, "1", 0)
        }

        override fun putFollowAnchorNum(num : Int) {
            TaskManager2.getInstance().updateTaskRecord(25, "1", 0)
        }
    }

    override fun onStartCommand(intent : Intent?, flags : Int, startId : Int): Int {
        // The return value is discarded, so this runs only for its effect inside the manager,
        // before the default start handling.
        YouthUserSettingManager.getYouthModeSharedPreference()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent : Intent?): IBinder? {
        return mIBinder
    }
}
