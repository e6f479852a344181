/*
 * Shows a personal card for one user, identified by mUid. initData reads the uid and flags from
 * the fragment arguments and shows any cached profile at once. It then starts the profile, detail,
 * rank, contribution, medal, fan-group, fans-count and subscription requests, chosen by isAnchor
 * and fromType. Rx results are observed on the main thread and pushed to the view. Profile,
 * user-detail and fans-count replies arrive instead as bus events, routed by the binder bound in
 * onCreate to the onXxx handlers, and each handler filters by mUid. onDestroy unbinds those events
 * and disposes every tracked subscription, so no callback reaches the view afterwards.
 */
package com.teldafen.mobile.heytap.personalcard

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.teldafen.mobile.heytap.report.OPReportModule
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.medal.core.MedalCore
import com.yy.mobile.medal.core.MedalInfo
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.ui.richtop.core.RichTopCore
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import com.garvato.core.role.RoleModuleUtil
import com.garvato.core.statistic.HiidoStatisticReporter
import com.garvato.core.subscribe.SubscribeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OPPersonalCardPresenter : MvpPresenter<PersonalCardView>(), EventCompat {

    companion object {
        const val TAG = "OPPersonalCardPresenter"

        /**
         * Origin codes, as used by report() and initData: 1 is reported as a normal audience, 2 as
         * a chat audience, 0 and 3 as an anchor, and 4 as either depending on isAnchor. Codes 0
         * and 3 also trigger the show statistic.
         */
        const val FROM_TYPE_0 = 0
        const val FROM_TYPE_1 = 1
        const val FROM_TYPE_2 = 2
        const val FROM_TYPE_3 = 3
        const val FROM_TYPE_4 = 4
        const val KEY_UID = "personal_card_uid"
        const val KEY_ICON = "personal_card_icon"
        const val KEY_IS_ANCHOR = "personal_card_is_anchor"
        const val KEY_FROM_TYPE = "personal_card_from_type"
        const val KEY_IS_REPLAY = "personal_card_is_replay"
        const val KEY_SID = "personal_card_sid"

    }

    /**
     * Set by initData. Every request and every bus-event filter compares against this uid, so
     * events for other users are dropped.
     */
    var mUid = 0L

    var icon = ""
    var isAnchor = false
    /**
     * Stays -1 when the arguments lack the key or initData was never given arguments. -1 matches
     * no branch in report(), so nothing is reported.
     */
    var fromType = -1
    var isReplay = false
    var sid = 0L

    /**
     * Guards subscribe() and unSubscribe() so that each is a no-op when the state already matches.
     * It also decides the direction of the fans-count adjustment in onQueryFansNum.
     */
    var hasSubscribe = false

    private var userInfo: EntUserInfo? = null

    val mySelfOw: Boolean
        get() {
            // True only when the logged-in user owns the current channel. It is always false for a
            // replay, whatever the channel core says.
            return if (isReplay) false else CoreManagerBase.getChannelLinkCore().channelOwUid == LoginUtil.getUid()
        }

    /**
     * -1 means no fans count has been received yet, so the first reply is always taken as-is.
     */
    private var fansCount = -1

    private var reportModule: OPReportModule? = null
    //角色（管理员，普通用户）
    var isAdmin = false

    private var eventBinder: EventBinder<OPPersonalCardPresenter>? = null

    /**
     * Every Rx subscription is added here so that onDestroy can dispose them all and drop late
     * results.
     */
    private val disposableList = mutableListOf<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
    }

    fun initData(arguments: Bundle?) {
        // With null arguments nothing is requested and every field keeps its default.
        arguments?.run {
            mUid = getLong(KEY_UID)
            // A missing icon becomes an empty string, which openFansGroupDialog treats as "fall
            // back to the profile logo".
            icon = getString(KEY_ICON) ?: ""
            isAnchor = getBoolean(KEY_IS_ANCHOR)
            fromType = getInt(KEY_FROM_TYPE)
            isReplay = getBoolean(KEY_IS_REPLAY)
            sid = getLong(KEY_SID)
            //检查本地缓存
            CoreManagerBase.getCore(ProfileCore::class.java).getCachedProfileInfo(mUid)?.let { cache ->
                logInfo("getCachedProfileInfo: userInfo = $cache")
                userInfo = cache
                // The cached profile is shown immediately. The fresh one from requestProfile later
                // replaces it through onRequestProfile.
                view?.initView(cache, icon)
            }
            //拉取详细个人信息
            CoreManagerBase.getCore(ProfileCore::class.java).requestProfile(mUid)
            // The detail request is made only when the user core has no cached entry; its reply
            // comes back as a UserInfoLoadResult event.
            if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(mUid) == null) {
                //如果本地缓存没有这个人，将拉取这人的信息所以回调接口UserInfoLoadResult->onRequestUserInfoDetail
                CoreManagerBase.getUserCore().requestDetailUserInfo(mUid, true)
            }
            //是否为管理员,请求该用户是否被订阅
            if (LoginUtil.isLogined()) {
                val baseChannelCore = CoreManagerBase.getCore(BaseChannelCore::class.java)
                if (baseChannelCore != null && baseChannelCore.getChannelAdminRoles(LoginUtil.getUid()) != null) {
                    // isAdmin becomes true only when the viewer has channel admin roles and the
                    // target's role value is lower than the viewer's. Nothing here resets it to
                    // false.
                    if (RoleModuleUtil.getUserRole(mUid) < RoleModuleUtil.getUserRole(LoginUtil.getUid())) {
                        isAdmin = true
                    }
                }
                // Subscription state is queried only for an anchor who is not the viewer.
                if (LoginUtil.getUid() != mUid && isAnchor) {
                    querySubscribe()
                }
            }
            // The viewer path (rank, contribution, medals) runs only for non-anchors opened from
            // any origin other than 3. For example, fromType 3 with isAnchor false still takes the
            // anchor path (fans count, fan group).
            if (!isAnchor && fromType != FROM_TYPE_3) {
                requestUserRank()
                requestWeeklyContribution()
                queryMedals()
            } else {
                requestFansNum()
                queryFanGroup()
            }
            if (fromType == FROM_TYPE_0 || fromType == FROM_TYPE_3) {
                HiidoStatisticReporter.reportShowAnchorPersonalCard(mUid)
            }
        }
    }

    private fun requestFansNum() {
        // The count is not returned here; it arrives as a FansNumEvent handled by onQueryFansNum.
        CoreManagerBase.getCore(ProfileCore::class.java).queryFansNum(mUid)
    }

    private fun requestWeeklyContribution() {
        disposableList.add(
            CoreFactory.getCore(RichTopCore::class.java)
                .queryWeekContributionByUid(mUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logInfo("queryWeekContributionByUid: response = $it")
                        // Replies with a non-zero result, or for a different uid, are logged but
                        // not shown.
                        if (it.result == 0 && it.uid == mUid) {
                            view?.setWeeklyContribution(it.total)
                        }
                    },
                    {
                        logError("queryWeekContributionByUid: uid = $mUid, error = ${it.message}")
                    }
                )
        )
    }

    private fun requestUserRank() {
        val entCore = CoreManagerBase.getEntCore()
        val req = OPRank.UserLevelReq()
        req.yyUid = mUid
        disposableList.add(
            entCore.sendAsSingle(OPRank.UserLevelResp::class.java, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logInfo("requestUserRank: resp = $it")
                        // A grade of 0 is displayed as 1.
                        view?.setUserRank(if (it.grade == 0) 1 else it.grade)
                    },
                    {
                        logError("requestUserRank: error = ${it.message}")
                    }
                )
        )
    }

    private fun queryFanGroup() {
        disposableList.add(
            CoreManagerBase.getCore(FansClubCore::class.java)
                .onAnchorFanClubBasicReq(LoginUtil.getUid(), mUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The first flag passed is true only when status equals 1.
                        view?.setFansGroup(it.status.toInt() == 1, it.members.toInt(), it.clubname)
                    }, {
                        logError("onAnchorFanClubBasicReq: error = ${it.message}")
                    }
                )
        )
    }

    private fun queryMedals() {
        // Unlike the other requests, this one also moves the work onto the io scheduler.
        disposableList.add(
            CoreManagerBase.getCore(MedalCore::class.java).queryUserMedals(mUid, "dataCard", "", mutableMapOf<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        MLog.info(TAG, it.toString())
                        if (it.code.toInt() == 0) {
                            var cute: MedalInfo? = null
                            // Takes the first medal that is wearable, has subbiz "userTask" and
                            // has type 1. If none matches, nothing is shown.
                            for (medal in it.medals) {
                                if (medal.isWearable() && medal.subbiz == "userTask" && medal.type.toInt() == 1) {
                                    cute = medal
                                    break
                                }
                            }
                            cute?.run {
                                view?.setCuteNewMedal(this)
                            }
                        }
                    },
                    ErrorLogConsumer
                )
        )
    }

    private fun querySubscribe() {
        // Failures are swallowed by IgnoreErrorConsumer, which leaves hasSubscribe false and the
        // view unchanged.
        disposableList.add(
            CoreManagerBase.getCore(SubscribeApi::class.java)
                .querySubscribeObservable(mUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hasSubscribe = it
                        view?.updateSubscribeStatus(hasSubscribe)
                    },
                    IgnoreErrorConsumer
                )
        )
    }

    fun subscribe() {
        if (hasSubscribe) return
        disposableList.add(
            CoreManagerBase.getCore(SubscribeApi::class.java)
                .subscribeObservable(mUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logInfo("requestSubscribe: success")
                        // hasSubscribe is set before requestFansNum so that the fans-count
                        // adjustment sees the new state.
                        hasSubscribe = true
                        requestFansNum()
                        view?.updateSubscribeStatus(true)
                        view?.toast(R.string.str_subscribe_succed)
                    },
                    {
                        logError("requestSubscribe: fail")
                        view?.toast(R.string.str_subscribe_failed)
                    }
                )
        )
    }

    fun unSubscribe(onSuccess: () -> Unit = {}) {
        if (!hasSubscribe) return
        disposableList.add(
            CoreManagerBase.getCore(SubscribeApi::class.java)
                .unSubscribeObservable(mUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logInfo("requestUnSubscribe: success")
                    // onSuccess runs while hasSubscribe is still true.
                    onSuccess()
                    hasSubscribe = false
                    requestFansNum()
                    view?.updateSubscribeStatus(false)
                    view?.toast(R.string.str_unsubscribe_succ)
                }, {
                    logError("requestUnSubscribe: fail")
                    view?.toast(R.string.str_unsubscribe_fail)
                })
        )
    }

    fun report(activity: FragmentActivity?) {
        // Only the fromType set by initData selects the report kind; an unmatched value reports
        // nothing.
        when (fromType) {
            /* 观众 */
            FROM_TYPE_1 -> {
                getReportModule(activity)?.reportNormalAudience(mUid)
            }
            /* 对话框中的评论 */
            FROM_TYPE_2 -> {
                // Recent speaks come from the view, and an empty list is sent when the view is
                // gone.
                getReportModule(activity)?.reportChatAudience(mUid, view?.getRecentSpeaks() ?: emptyList())
            }
            FROM_TYPE_4 -> {
                if (isAnchor) {
                    getReportModule(activity)?.reportAnchor(mUid)
                } else {
                    getReportModule(activity)?.reportNormalAudience(mUid)
                }
            }
            FROM_TYPE_0, FROM_TYPE_3 -> {
                getReportModule(activity)?.reportAnchor(mUid)
            }
        }
    }

    /**
     * The module is created once with the first activity passed; later activities are ignored
     * until onDestroy clears it.
     */
    private fun getReportModule(activity: FragmentActivity?): OPReportModule? {
        if (reportModule == null) {
            reportModule = OPReportModule(activity)
        }
        return reportModule
    }

    @BusEvent
    fun onRequestProfile(busEventArgs: RequestProfileEvent) {
        val info = busEventArgs.info
        if (info.uid == mUid) {
            logInfo("onRequestProfileInfo: userInfo = $info")
            // Kept so that openFansGroupDialog has a name and logo to send.
            userInfo = info
            view?.initView(info, icon)
        }
    }

    @BusEvent
    fun onRequestUserInfoDetail(event: UserInfoLoadResult) {
        logInfo("onRequestUserInfoDetail: userInfoDetail = ${event.info}")
        // The detail reaches the view only when both userId and info are non-null and the id
        // matches mUid.
        event.userId?.let { userId ->
            event.info?.let { userInfo ->
                if (userId == mUid) {
                    view?.updateUserInfoDetail(userId, userInfo)
                }
            }
        }
    }

    @BusEvent
    fun onQueryFansNum(busEventArgs: FansNumEvent) {
        logInfo("onUserFansNumRsp: uid = ${busEventArgs.anchorUid}, result = ${busEventArgs.result}, count = ${busEventArgs.count}")
        if (busEventArgs.result == 0 && busEventArgs.anchorUid == mUid) {
            // If the server count equals the one already shown, it is assumed stale and nudged by
            // one toward the subscription state. For example, 100 shown, subscribe succeeds, and
            // the server still says 100: 101 is displayed. If it says 101, then 101. After an
            // unsubscribe with the same 100: 99.
            fansCount = if (fansCount != -1 && fansCount == busEventArgs.count) {
                fansCount + if (hasSubscribe) 1 else -1
            } else {
                busEventArgs.count
            }
            view?.setFansCount(fansCount)
        }
    }

    private fun logInfo(msg: String) {
        MLog.info(TAG, msg)
    }

    private fun logError(msg: String) {
        MLog.error(TAG, msg)
    }

    override fun onDestroy() {
        reportModule?.destroy()
        reportModule = null
        // Disposing before clearing stops pending callbacks from touching the view.
        disposableList.forEach { it.dispose() }
        disposableList.clear()
        onEventUnBind()
        super.onDestroy()
    }

    /**
     * 打开粉团
     */
    fun openFansGroupDialog() {
        val map = mutableMapOf<String, Any>()
        // Without a loaded profile the dialog is not opened and only a toast is shown.
        if (userInfo == null) {
            ToastUtil.showToast(R.string.str_network_not_capable)
            return
        }
        userInfo?.let {
            // 基本信息
            map["param_anchor_id"] = "$mUid"
            map["param_anchor_name"] = it.nickName
            // 头像并验证
            var portrait = icon
            if (TextUtils.isEmpty(portrait)) {
                portrait = if (it is OPEntUserInfo) it.logo else ""
                // For a non-anchor, a logo matching this pattern is replaced by an empty avatar.
                if (portrait.contains(Regex("10001.jpg")) && !isAnchor) {
                    portrait = ""
                }
                map["param_anchor_avatar"] = portrait
            }
        }
        // 打开对话框
        EventBus.getDefault().post(FansClubOpenDialogEvent(true, map))
    }

    override fun onEventBind() {
        (eventBinder ?: OPPersonalCardPresenterEventBinder().also { eventBinder = it }).bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    /**
     * 记录错误日志
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            MLog.error(TAG, error.toString(), error)
        }
    }

    /**
     * 忽略错误
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {}
    }

}
