/*
 * Runs commands inside an Android Service: every start intent carries a "service_flag" string
 * extra, and onStartCommand dispatches on it to one action. The actions include starting or
 * stopping an IM long link, navigating to replay or live screens, sending YyDataReport events,
 * forwarding to the YY action holders, refreshing login state and calling the user task operator.
 * onCreate refreshes user info and initializes the YY SDK before any command is handled. The
 * mIsFirstCreaet flag is shared between onCreate and the "flag_app_launcher" branch, and the
 * binder hands the instance to bound clients.
 */
package com.heytap.live.business_module.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.LiveApplication
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.live_room.listener.LiveMessageListener
import com.heytap.live.business_module.live_room.operator.LiveRoomImManager
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.business_module.modelstat.YyDataReport
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.common_business.navigation.LiveNavigator
import com.heytap.live.common_business.im.ResultCallback
import com.heytap.live.partner.yy.actions.CommandActionHolder
import com.heytap.live.partner.yy.actions.DataReportActions
import com.heytap.live.partner.yy.actions.FloatingWindowActionHolder
import com.heytap.live.partner.yy.actions.LiveListPageActionHolder
import com.yy.mobile.heytap.OPYYSDK

class LauncherService : Service() {
    /**
     * Log tag for the IM listener and result callbacks below.
     */
    val TAG: String = LauncherService::class.java.getSimpleName()
    /**
     * Read once from LiveApplication when the service is constructed, so a later reassignment of
     * LiveApplication.mLiveLogin is not seen here; every use null-checks it.
     */
    var mLiveLogin: LiveLogin? = LiveApplication.mLiveLogin
    /**
     * Holds at most one IM manager at a time; "flag_start_live_longlink" replaces it, quitting the
     * previous one first.
     */
    var mWindowLiveTIMLoginAndMessageManager: LiveRoomImManager? = null

    /**
     * The single binder that onBind hands to every client.
     */
    private val binder: Binder = MyBinder()

    /**
     * Set true by onCreate and cleared by the first "flag_app_launcher" command after it.
     */
    var mIsFirstCreaet = false

    /**
     * Inner class so it can return the enclosing service; a client can use getService only when it
     * receives this object directly, which is the case only inside the same process.
     */
    inner class MyBinder : Binder() {
        fun getService(): LauncherService {
            return this@LauncherService
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Refreshes user info, if a login object exists, and then initializes the YY SDK with the
     * Application, before any start command arrives.
     */
    override fun onCreate() {
        super.onCreate()
        mIsFirstCreaet=true
        if (mLiveLogin!=null){
            mLiveLogin!!.updateUserInfo()
        }
        val application = getApplication()
        OPYYSDK.initYYSdk(application)
    }

    /**
     * Returns without action when the intent, its extras or the flag are missing; a flag not
     * matched below does nothing, and every path ends in START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (null == extras) {
            return START_NOT_STICKY
        }
        val flag = extras.getString("service_flag")
        if (flag == null) {
            return START_NOT_STICKY
        }
        when (flag) {
            "flag_start_live_longlink" -> {
                // The uid is empty when the extra is absent.
                val uid = extras.getString("uid", "")
                // Logs the old manager out of its group before replacing it, so only the newest
                // manager stays connected.
                if (mWindowLiveTIMLoginAndMessageManager != null) {
                    mWindowLiveTIMLoginAndMessageManager!!.quitGroupAndLoginOut()
                }
                mWindowLiveTIMLoginAndMessageManager = LiveRoomImManager()
                // When an end-of-live message arrives, forwards onEndLive to the current Yoli
                // video manager, if one exists.
                mWindowLiveTIMLoginAndMessageManager!!.setLiveMessageListener(object :
                    LiveMessageListener() {
                    override fun onReceiveMessageEndLiving() {
                        super.onReceiveMessageEndLiving()
                        LogFacade.debug(true, TAG, "主播下线了")
                        val liveYoliVideoManager =
                            LiveApplication.mIYoliVideoManagerOp.getLiveYoliVideoManager()
                        if (liveYoliVideoManager != null) {
                            liveYoliVideoManager.onEndLive()
                        }
                    }
                })
                // Both callbacks only write a log line; the result is not stored.
                mWindowLiveTIMLoginAndMessageManager!!.getLiveGroupIdWithLogin(
                    uid, false,
                    object : ResultCallback {
                        override fun onSuccess(data: Any) {
                            LogFacade.debug(true, TAG, "成功")
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            LogFacade.debug(true, TAG, "失败")
                        }
                    })
            }
            "flag_end_live_longlink" -> if (mWindowLiveTIMLoginAndMessageManager != null) {
                mWindowLiveTIMLoginAndMessageManager!!.quitGroupAndLoginOut()
            }
            "flag_goto_replay" -> {
                // The cast needs the extra to be present and to be a LiveListInfo; otherwise it
                // throws.
                val liveInfo =
                    extras.getSerializable("key_livelistinfo") as LiveListInfo
                // Position is 0 when the extra is absent.
                val position =
                    extras.getInt("key_position")
                val isMoblePlayChoice = extras.getBoolean(
                    "key_isMoblePlayChoice", false
                )
                LiveNavigator.openReplayDetail(
                    isMoblePlayChoice, liveInfo, position,
                    getApplication()
                )
            }
            "flag_goto_live" -> {
                // Both ids are -1 when their extras are absent, and the strings below are empty.
                val sid = extras.getLong("sid", -1)
                val ssid = extras.getLong("ssid", -1)
                val coverImg = extras.getString("coverImg", "")
                val streamInfo = extras.getString("streamInfo", "")
                val pageID = extras.getString("pageID", "")
                LiveNavigator.joinLiveChannel(
                    null, sid, ssid,
                    coverImg, streamInfo, getApplication(), pageID
                )
            }
            "flag_goto_mine_live_room" -> {
                val liveInfo2 =
                    extras.getSerializable("key_livelistinfo") as LiveListInfo
                LiveNavigator.openLiveRoom(liveInfo2, getApplication())
            }
            "flag_live_room" -> {
                // The data-report branches from here read string extras with an empty default and
                // forward them to YyDataReport; this branch and "flag_rec_into_living_room" report
                // the same event from the same keys.
                val aidLiveRoom = extras.getString("aid", "")
                val entryTypeLiveRoom =
                    extras.getString("entry_type", "")
                YyDataReport.reportEntryClick(aidLiveRoom, entryTypeLiveRoom)
            }
            "flag_subscribe_living_list" -> {
                val aidSubscribe = extras.getString("aid", "")
                YyDataReport.reportPageShow(aidSubscribe)
            }
            "flag_follow_rec" -> {
                val aidFollowRec = extras.getString("aid", "")
                YyDataReport.reportRecAnchorFollow(aidFollowRec)
            }
            "flag_unfollow_rec" -> {
                val aidUnFollowRec = extras.getString("aid", "")
                YyDataReport.reportRecAnchorSkip(aidUnFollowRec)
            }
            "flag_rec_into_living_room" -> {
                val aidRecAnchor = extras.getString("aid","")
                val entryTypeRecAnchor =
                    extras.getString("entry_type", "")
                YyDataReport.reportEntryClick(aidRecAnchor, entryTypeRecAnchor)
            }
            "flag_rec_list" -> {
                val aidRecList = extras.getString("aid", "")
                YyDataReport.reportRecAnchorShow(aidRecList)
            }
            "flag_subscribe_list" -> {
                val label = extras.getString("label", "")
                YyDataReport.reportRecAnchorEvent(label)
            }
            "flag_into_subscribe_living" -> {
                val aidIntoSubscribeLiving =
                    extras.getString("aid", "")
                YyDataReport.reportPageClick(aidIntoSubscribeLiving)
            }
            "flag_banner" -> {
                val aidBanner = extras.getString("aid", "")
                val bannerIdBanner =
                    extras.getString("banner_id", "")
                // The banner id is passed before the aid, the reverse of the order in which they
                // are read.
                YyDataReport.reportBannerExposure(bannerIdBanner,aidBanner)
            }
            "flag_list_show" -> {
                val aidListShow = extras.getString("aid", "")
                val liveTagIdListShow =
                    extras.getString("live_tag_id", "")
                val listPstnIdListShow =
                    extras.getInt("list_pstn_id", -1)
                val cntnTypeListShow = extras.getString("cntn_type", "")
                YyDataReport.reportListExposure(
                    aidListShow,
                    liveTagIdListShow,
                    listPstnIdListShow,
                    cntnTypeListShow
                )
            }
            "flag_banner_click" -> {
                val bannerIdBannerClick =
                    extras.getString("banner_id", "")
                YyDataReport.reportBannerClick(bannerIdBannerClick)
            }
            "flag_list_click" -> {
                val aidListClick = extras.getString("aid", "")
                val liveTagIdListClick =
                    extras.getString("live_tag_id", "")
                val listPstnIdListClick =
                    extras.getInt("list_pstn_id", -1)
                val cntnTypeListClick = extras.getString("cntn_type", "")
                YyDataReport.reportListClick(
                    aidListClick,
                    liveTagIdListClick,
                    listPstnIdListClick,
                    cntnTypeListClick
                )
            }
            "flag_yy_route" -> {
                // Runs the route path with the application context; nothing happens when no
                // command action is registered.
                val routePath = extras.getString("key_route_path", "")
                val yyCommandAction = CommandActionHolder.instance.getOP2YYCommandAction()
                if (yyCommandAction != null) {
                    yyCommandAction.execCommand(
                        AppContextHolder.getInstance().appContext, routePath
                    )
                }
            }
            "flag_floating_window_open" -> FloatingWindowActionHolder.instance.getOP2YYFloatingWindowAction()
                ?.onWindowOpen()
            "flag_floating_window_close" -> FloatingWindowActionHolder.instance.getOP2YYFloatingWindowAction()
                ?.onWindowClose()
            "flag_floating_window_openerror" -> FloatingWindowActionHolder.instance.getOP2YYFloatingWindowAction()?.onWindowOpenError()
            "flag_join_channel_from_window" -> FloatingWindowActionHolder.instance.getOP2YYFloatingWindowAction()?.onJoinChannelFromWindow()
            "flag_yy_dau" -> {
                // A missing extra reads as false, so it triggers the invisible callback.
                val isVisible = extras.getBoolean("yy_dau_isvisible", false)
                if (isVisible) {
                    val yyCommandAction = LiveListPageActionHolder.instance.getOP2YYLiveListPageAction()
                    if (yyCommandAction != null) {
                        yyCommandAction.onLiveListPageVisible()
                    }
                } else {
                    val yyCommandAction = LiveListPageActionHolder.instance.getOP2YYLiveListPageAction()
                    if (yyCommandAction != null) {
                        yyCommandAction.onLiveListPageInvisible()
                    }
                }
            }
            "flag_app_launcher" -> {
                // On every launcher command, stores the hdid in MMKV storage; it is an empty
                // string when there is no data-report action or it returns null.
                val storage = LiveMmkvStorage.getLiveMMKVLive()
                val dataReport = DataReportActions.getOP2YYDataReportAction()
                storage.encode("hdid", dataReport?.getHdid() ?: "")
                // Passed to refreshUserSig.
                val needLogin = extras.getBoolean("need_login", false)
                // The first launch after onCreate skips the login refresh
                if (!mIsFirstCreaet) {
                    if (mLiveLogin != null) {
                        mLiveLogin!!.refreshUserSig(needLogin)
                    }
                }
                // Cleared after the check. For example, onCreate sets it true, the first launcher
                // command skips the refresh and clears it, and a second launcher command calls
                // refreshUserSig(needLogin).
                mIsFirstCreaet =false

            }
            "flag_follow_anchor" -> {
                // The anchor id is empty when the extra is absent; it is passed to the operator
                // only if the operator instance exists.
                val anchorId = extras.getString("key_anchor_id", "")
                val taskOperator = UserTaskOperator.getInstance()
                if (taskOperator != null) {
                    taskOperator.followAnchor(anchorId)
                }
            }
            "flag_request_user_task" -> {
                val taskOperator = UserTaskOperator.getInstance()
                if (taskOperator != null) {
                    // Called with false whenever the operator instance exists.
                    taskOperator.refreshViewModel(false)
                }
            }
            "flag_living_list_subscribe" -> YyDataReport.reportStart()
        }
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }
}
