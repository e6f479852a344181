/*
 * Turns fan club bus events into LiveData values for an audience-side fan club page. The view
 * model binds its event binder in init and hands teardown to it in onCleared, so handlers run on
 * bus delivery for the view model's lifetime. The page-response handler builds a new
 * FansClubConfig from the event's string maps. It picks a not-opened, expired or active layout by
 * the status code. The other handlers forward the event, or a close flag, straight to their
 * LiveData.
 */
package com.yy.mobile.fansclub.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.fansclub.event.FansClubPageDialogCloseEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.fansclub.event.FanClubPageRspEvent
import com.yy.mobile.fansclub.bean.FansClubConfig
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.bean.FansMedalInfo
import com.yy.mobile.fansclub.bean.FanTask
import com.yy.mobile.fansclub.bean.FanAvatar
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

class AudienceFanclubInfoViewModel : ViewModel(), EventCompat {

    companion object {
        const val TAG: String = "AudienceFanclubInfoViewModel"
    }

    /**
     * Created on the first onEventBind and reused after that, so a later rebind goes through the
     * same binder.
     */
    private var eventBinder: EventBinder<AudienceFanclubInfoViewModel>? = null

    /**
     * Receives the config built by onMPUserFanClubPageRsp; nothing is posted when the response
     * result is non-zero.
     */
    var mAudienceFanclubInfoLiveData: MutableLiveData<FansClubConfig> = MutableLiveData()

    var mFanClubUserOpenUpLiveData: MutableLiveData<FansClubUserOpenEvent> = MutableLiveData()

    var mFansClubOptMedalLiveData: MutableLiveData<FansClubUserOptMedalEvent> = MutableLiveData()

    //关闭粉丝团页面
    var mAnchorLiveIsEnd: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Binding in init means subscriptions exist as soon as the view model is built; LiveData keeps
     * the latest value for observers that attach later.
     */
    init {
        onEventBind()
    }

    //收到主播主页粉丝团的详细资料
    @BusEvent
    fun onMPUserFanClubPageRsp(event: FanClubPageRspEvent){

        // A non-zero result posts nothing, so observers keep the previous config and only a log
        // line records the failure.
        if (event.result.toInt()  == 0) {

            // Status 0 is the not-opened case: it fills the buy button text and price, but sets no
            // club name and no fanTask.
            if (event.status.toInt() == 0) {//未开通
                val data = FansClubConfig()
                // A missing URL key becomes an empty string rather than null; the same rule holds
                // for every string field below.
                data.detailUrl = event.detailPageUrls.get("detail") ?: ""
                data.intimatelistUrl = event.detailPageUrls.get("intimatelist") ?: ""
                data.weekRankUrl = event.detailPageUrls.get("weekrank") ?: ""
                data.notOpenBtnTxt = event.moneybtn.get("btntext") ?: ""
                val clubInfo = FansClubInfo()
                clubInfo.fansCount = StringUtils.safeParseInt(event.clubInfo.get("cnt"))
                val mutable = ArrayList<FanAvatar>()
                // Each leader string becomes one FanAvatar, in the event's order.
                event.leaders.forEach {
                    val fanAvatar = FanAvatar()
                    fanAvatar.avatar = it
                    mutable.add(fanAvatar)
                }
                clubInfo.topFans = mutable
                clubInfo.clubRank = event.clubInfo.get("rank") ?: ""
                clubInfo.price = StringUtils.safeParseInt(event.moneybtn.get("money"))
                clubInfo.nickName = event.clubInfo.get("nickname") ?: ""
                clubInfo.avatar = event.clubInfo.get("avatar") ?: ""
                data.clubInfo = clubInfo
                mAudienceFanclubInfoLiveData.value = data
            } else {
                // Any non-zero status is an opened club; the status-2 check below splits expired
                // from active.
                val data = FansClubConfig()
                data.detailUrl = event.detailPageUrls.get("detail") ?: ""
                data.intimatelistUrl = event.detailPageUrls.get("intimatelist") ?: ""
                data.weekRankUrl = event.detailPageUrls.get("weekrank") ?: ""
                val clubInfo = FansClubInfo()
                clubInfo.fansCount = StringUtils.safeParseInt(event.clubInfo.get("cnt"))
                clubInfo.clubRank = event.clubInfo.get("rank") ?: ""
                clubInfo.mClubName = event.clubInfo.get("clubname") ?: ""
                clubInfo.nickName = event.clubInfo.get("nickname") ?: ""
                clubInfo.avatar = event.clubInfo.get("avatar") ?: ""
                val mutable = ArrayList<FanAvatar>()
                event.leaders.forEach {
                    val fanAvatar = FanAvatar()
                    fanAvatar.avatar = it
                    mutable.add(fanAvatar)
                }
                clubInfo.topFans = mutable
                val fanTask = FanTask()
                fanTask.mCopy = event.userInfo.get("guide") ?: ""
                fanTask.mMedalValidity = StringUtils.safeParseInt(event.userInfo.get("active"))
                fanTask.mCurrentIntimacy = StringUtils.safeParseFloat(event.userInfo.get("score"))
                // TODO: goal值为0的情况
                fanTask.mNextLevelIntimacy = StringUtils.safeParseFloat(event.userInfo.get("goal"))
                // Progress ratio, for example score 30 and goal 120 give 0.25; a goal of 0 or less
                // gives 1 instead of dividing by zero.
                fanTask.mPercent = if (fanTask.mNextLevelIntimacy > 0f) fanTask.mCurrentIntimacy / fanTask.mNextLevelIntimacy else 1f
                fanTask.mCurrentIntimacyLevel = StringUtils.safeParseInt(event.userInfo.get("level"))
                fanTask.mNextIntimacyLevel = StringUtils.safeParseInt(event.userInfo.get("nextlevel"))

                // Status 2 marks the membership expired: it shows the renewal price and button
                // text, and leaves the task list unset.
                if (event.status.toInt() == 2) {
                    data.expired = true
                    clubInfo.price = StringUtils.safeParseInt(event.moneybtn.get("money"))
                    data.notOpenBtnTxt = event.moneybtn.get("btntext") ?: ""
                } else {
                    val fansMedalList = ArrayList<FansMedalInfo>()
                    // Each taskInfo map becomes one medal entry; the "reward" key feeds intimacy
                    // and "id" feeds behaviourMark.
                    event.taskInfo.forEach {
                        val fansMedal = FansMedalInfo()
                        fansMedal.status = StringUtils.safeParseInt(it.get("status"))
                        fansMedal.icon = it.get("icon") ?: ""
                        fansMedal.name = it.get("name") ?: ""
                        fansMedal.intimacy = StringUtils.safeParseInt(it.get("reward"))
                        fansMedal.behaviourMark = it.get("id") ?: ""
                        fansMedal.description = it.get("guide") ?: ""
                        fansMedal.giftId = StringUtils.safeParseInt(it.get("gift"))
                        fansMedal.btntxt = it.get("btntext") ?: ""
                        fansMedalList.add(fansMedal)
                    }
                    fanTask.mProgress = fansMedalList
                }
                // Both branches post a freshly built object, so observers get a whole new config
                // rather than an edited one.
                data.fanTask = fanTask
                data.clubInfo = clubInfo
                mAudienceFanclubInfoLiveData.value = data
            }
        } else {
            MLog.info(TAG, "onMPUserFanClubPageRsp FAILER")
        }

    }

    //关闭粉丝团页面
    @BusEvent
    fun onCloseFansClubPage(event: FansClubPageDialogCloseEvent){
        // The close flag is passed through as it is, so a false value can also be posted.
        mAnchorLiveIsEnd.value = event.close
    }

    //粉丝团勋章相关操作
    @BusEvent
    fun onFansClubUserOptMedalEvent(event: FansClubUserOptMedalEvent){
        mFansClubOptMedalLiveData.value = event
    }

    //开通结果
    @BusEvent
    fun onPMpOpenUpFanClubRspRecevier(event: FansClubUserOpenEvent){
        mFanClubUserOpenUpLiveData.value = event
    }

    //离开当前再看的房间
    @BusEvent
    fun onLeaveCurrentChannel(eventArgs: ChannelInfoEvent){
        // The event's fields are not read; any channel info event marks the page to close.
        mAnchorLiveIsEnd.value = true
    }

    /**
     * Pairs with the bind in init: teardown of the bus subscriptions is handed to the binder when
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        onEventUnBind()
    }


    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `AudienceFanclubInfoViewModel$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

}
