/*
 * Drives a personal card view for one user. loadArguments reads the uid and flags from a Bundle
 * and fills the view from cached profile data. It then sends core and network requests, whose
 * results come back either through Rx subscriptions or through bus events that
 * OppoPersonalCardPresenterEventBinder forwards. The binder is attached in onCreate, so handlers
 * may fire before uid is set, and every handler drops results for other uids. Each Rx subscription
 * is kept in disposableList and disposed in onDestroy, and isSubscribed is shared by subscribe,
 * unSubscribe and the fan count handler.
 */
package com.teldafen.mobile.heytap.personalcard

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.core.ChannelRoleService
import com.teldafen.mobile.heytap.report.OppoReportModule
import com.teldafen.mobile.heytap.utils.AnchorInfoJsonBuilder
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.model.AnchorCountResult
import com.yy.mobile.plugin.main.model.PayUserInfoHolder
import com.yy.mobile.plugin.main.model.UserInfoResult
import com.yy.mobile.ui.richtop.core.RichTopManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.ChannelApi
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import com.garvato.core.role.RoleBadgeManager
import com.garvato.core.statistic.OppoHiidoReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class OppoPersonalCardPresenter : MvpPresenter<PersonalCardView>(), EventCompat {

    // 是否是更高一级的角色
    var isHigherRole = false

    var isAnchor = false

    var isReplay = false

    /**
     * Stays -1 until loadArguments runs; a Bundle without the key yields 0, which is
     * FROM_TYPE_DEFAULT.
     */
    var fromType = -1

    var isSubscribed = false

    /**
     * -1 means no fan count has been received yet; see onQueryFansNum.
     */
    private var fansCount = -1

    var uid = 0L

    var icon = ""

    private var userInfo: EntUserInfo? = null

    private var eventBinder: OppoPersonalCardPresenterEventBinder? = null

    /**
     * Holds every Rx subscription started here so that onDestroy can dispose them all.
     */
    private val disposableList = mutableListOf<Disposable>()

    val isOwnChannel: Boolean
        get() = !isReplay && CoreManagerBase.getChannelLinkCore().enterTimestamp == LoginUtil.getUid()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
    }

    /**
     * A null bundle leaves every field at its default and sends no request.
     */
    fun loadArguments(bundle: Bundle?) {
        if (bundle != null) {
            uid = bundle.getLong(KEY_UID)
            icon = bundle.getString(KEY_ICON) ?: ""
            isAnchor = bundle.getBoolean(KEY_IS_ANCHOR)
            fromType = bundle.getInt(KEY_FROM_TYPE)
            isReplay = bundle.getBoolean(KEY_IS_REPLAY)

            // On a cache hit the view is filled at once; otherwise it is filled later, when
            // onRequestProfile receives info with this uid.
            val userInfo = CoreManagerBase.getCore(ProfileCore::class.java).getCachedProfileInfo(uid)
            if (userInfo == null) {
                CoreManagerBase.getCore(ProfileCore::class.java).requestProfileInfo(uid)
            } else {
                logInfo("getCachedProfileInfo: userInfo = $userInfo")
                this.userInfo = userInfo
                view?.initView(userInfo, icon)
            }

            // 查询用户资料详情
            val userInfoDetail = CoreManagerBase.getUserCore().getCachedDetailUserInfo(uid)
            if (userInfoDetail == null) {
                CoreManagerBase.getUserCore().requestDetailUserInfo(uid, true)
            }

            if (LoginUtil.isLogined()) {
                val channelApi = CoreManagerBase.getCore(ChannelApi::class.java)
                // isHigherRole is only ever set to true here, never reset. It requires admin info
                // for the logged-in user and a target role level lower than the logged-in user's.
                if (channelApi != null && channelApi.getAdminInfo(LoginUtil.getUid()) != null && RoleBadgeManager.getRoleLevel(
                        uid
                    ) < RoleBadgeManager.getRoleLevel(LoginUtil.getUid())
                ) {
                    isHigherRole = true
                }

                // The subscribe status is fetched only for anchors other than the logged-in user.
                if (LoginUtil.getUid() != uid && isAnchor) {
                    loadSubscribeStatus()
                }
            }

            // Anchors and cards opened from a rank refresh the profile. Everyone else gets the
            // rank level and the weekly contribution instead.
            if (isAnchor || fromType == FROM_TYPE_RANK) {
                requestProfileRefresh()
            } else {
                requestUserRank()
                queryWeekContribution()
            }
            // The report is sent only for the default and rank entry points.
            if (fromType == FROM_TYPE_DEFAULT || fromType == FROM_TYPE_RANK) {
                OppoHiidoReporter.reportPersonalCard(uid)
            }
        }
    }

    // --------------------
    //    触发请求的方法
    // --------------------

    /**
     * 请求查询用户的数据结果
     */
    private fun requestProfileRefresh() {
        CoreManagerBase.getCore(ProfileCore::class.java).refreshProfileInfo(uid)
    }

    private fun queryWeekContribution() {
        val disposable = CoreFactory.getCore(RichTopManager::class.java)
            .queryWeekContributionByUid(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ v ->
                logInfo("queryWeekContributionByUid: response = $v")
                // Responses with a non-zero result or for a different uid are ignored.
                if (v.result == 0 && v.uid == uid) {
                    view?.setWeeklyContribution(v.total)
                }
            }, { error ->
                logError("queryWeekContributionByUid: uid = $uid, error = ${error.message}")
            })
        disposableList.add(disposable)
    }

    /**
     * 请求用户的排行数值
     */
    private fun requestUserRank() {
        val req = OppoRank.UserLevelReq()
        req.yyUid = uid
        val disposable = CoreManagerBase.getEntCore()
            .sendAsSingle(OppoRank.UserLevelResp::class.java, req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                logInfo("requestUserRank: resp = $resp")
                // A grade of 0 is shown as level 1, so a user without a grade reads as level 1.
                view?.setUserRank(if (resp.grade == 0) 1 else resp.grade)
            }, { error ->
                logError("requestUserRank: error = ${error.message}")
            })
        disposableList.add(disposable)
    }

    /**
     * 查询主播的关注状态
     */
    private fun loadSubscribeStatus() {
        val disposable = CoreManagerBase.getCore(ChannelRoleService::class.java)
            .fetchAdminFlags(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ map ->
                isSubscribed = map[uid.toString()] ?: false
                view?.updateSubscribeStatus(isSubscribed)
            }, NoOpErrorConsumer)
        disposableList.add(disposable)
    }

    fun subscribe() {
        // No request is sent when already subscribed, so repeated taps do nothing.
        if (isSubscribed) {
            return
        }

        val disposable = CoreManagerBase.getCore(ChannelRoleService::class.java)
            .setUserRole(1, uid, AnchorInfoJsonBuilder.buildAnchorJson(userInfo))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logInfo("requestSubscribe: success")
                isSubscribed = true
                // The profile is refreshed after the state change so the view picks up new data.
                requestProfileRefresh()
                view?.apply {
                    updateSubscribeStatus(true)
                    toast(R.string.str_subscribe_succed)
                }
            }, {
                logError("requestSubscribe: fail")
                view?.toast(R.string.str_subscribe_failed)
            })
        disposableList.add(disposable)
    }

    fun unSubscribe(onSuccess: () -> Unit = {}) {
        if (!isSubscribed) {
            return
        }

        val disposable = CoreManagerBase.getCore(ChannelRoleService::class.java)
            .setUserRole(-1, uid, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logInfo("requestUnSubscribe: success")
                // onSuccess runs before isSubscribed turns false, so it still sees the subscribed
                // state.
                onSuccess()
                isSubscribed = false
                requestProfileRefresh()
                view?.apply {
                    updateSubscribeStatus(false)
                    toast(R.string.str_unsubscribe_succ)
                }
            }, {
                logError("requestUnSubscribe: fail")
                view?.toast(R.string.str_unsubscribe_fail)
            })
        disposableList.add(disposable)
    }

    fun openReport(activity: FragmentActivity?) {
        // A fromType without a branch, such as the initial -1, opens no report.
        when (fromType) {
            FROM_TYPE_MESSAGE -> OppoReportModule(activity).reportWithoutSound(uid)
            // Without a view, an empty speech list is sent.
            FROM_TYPE_SPEAK -> OppoReportModule(activity).reportSpeech(uid, view?.getRecentSpeaks() ?: emptyList())
            FROM_TYPE_RANK -> OppoReportModule(activity).report(uid)
            FROM_TYPE_ANCHOR_REPORT ->
                if (isAnchor) {
                    OppoReportModule(activity).report(uid)
                } else {
                    OppoReportModule(activity).reportWithoutSound(uid)
                }
            FROM_TYPE_DEFAULT -> OppoReportModule(activity).report(uid)
        }
    }

    // -- BusEvent --

    @BusEvent
    fun onRequestProfile(busEventArgs: PayUserInfoHolder) {
        val userInfo = busEventArgs.userInfo
        // The bus is shared, so events for other uids are dropped.
        if (userInfo.uid == uid) {
            logInfo("onRequestProfileInfo: userInfo = $userInfo")
            this.userInfo = userInfo
            view?.initView(userInfo, icon)
        }
    }

    @BusEvent
    fun onRequestUserInfoDetail(event: UserInfoResult) {
        logInfo("onRequestUserInfoDetail: userInfoDetail = ${event.userInfo}")
        val uid = event.userId
        val userInfoDetail = event.userInfo
        if (uid == this.uid && userInfoDetail != null) {
            view?.updateUserInfoDetail(uid, userInfoDetail)
        }
    }

    @BusEvent
    fun onQueryFansNum(busEventArgs: AnchorCountResult) {
        logInfo("onUserFansNumRsp: uid = ${busEventArgs.anchorUid}, result = ${busEventArgs.result}, count = ${busEventArgs.count}")
        if (busEventArgs.result == 0 && busEventArgs.anchorUid == uid) {
            val preFans = fansCount
            // A first or changed count is taken as it is. An unchanged count is adjusted locally:
            // with fansCount 10, a repeated count of 10 becomes 11 when subscribed and 9
            // otherwise.
            fansCount = if (preFans == -1 || preFans != busEventArgs.count) {
                busEventArgs.count
            } else {
                if (isSubscribed) preFans + 1 else preFans - 1
            }
            view?.setFansCount(fansCount)
        }
    }

    // --------------------
    //      MVP Base
    // --------------------

    private fun logInfo(msg: String) {
        MLog.info(TAG, msg)
    }

    private fun logError(msg: String) {
        MLog.error(TAG, msg)
    }

    override fun onDestroy() {
        // Cancels pending requests so no callback reaches the view after destruction.
        disposableList.forEach {
            it.dispose()
        }
        onEventUnBind()
        super.onDestroy()
    }

    override fun onEventBind() {
        // The existing binder is reused; its bindEvent ignores a second bind.
        eventBinder = (eventBinder ?: OppoPersonalCardPresenterEventBinder()).apply {
            bindEvent(this@OppoPersonalCardPresenter)
        }
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    companion object {
        const val TAG = "OppoPersonalCardPresenter"

        const val FROM_TYPE_DEFAULT = 0

        const val FROM_TYPE_MESSAGE = 1

        const val FROM_TYPE_SPEAK = 2

        const val FROM_TYPE_RANK = 3

        const val FROM_TYPE_ANCHOR_REPORT = 4

        const val KEY_UID = "personal_card_uid"

        const val KEY_ICON = "personal_card_icon"

        const val KEY_IS_ANCHOR = "personal_card_is_anchor"

        const val KEY_FROM_TYPE = "personal_card_from_type"

        const val KEY_IS_REPLAY = "personal_card_is_replay"

    }

}
