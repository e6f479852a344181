/*
 * Drives a user info card. It reads the card parameters and target uid from the view's arguments,
 * loads cached and fresh user and profile data, and keeps follow, blacklist, mute, channel role,
 * dress-up and noble state in step with the view. Actions such as subscribing, blacklisting or
 * muting are sent to cores or the store, and their outcomes come back later as bus events. The
 * handlers filter those events by the card's uid before changing state. Events are bound in
 * onCreate and unbound in onDestroy through a binder.
 */
package com.yy.mobile.ui.personalcard.presenter

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.duowan.mobile.entlive.events.CountEvent2
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.AnchorFriendList
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.PlaceholderEvent
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent
import com.yy.mobile.plugin.main.events.ChannelDisableEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.main.events.SubscribeState
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.ui.basicfunction.report.ReportModule
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.ylink.TemplateSelector
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelState
import com.garvato.core.CoreFactory
import com.garvato.core.event.args.UidActionArgs
import com.garvato.core.CoreManagerBase
import com.garvato.core.noble.event.NobleEvent
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.user.UserInfo
import com.garvato.core.user.UserInfoCore
import com.yy.mobile.util.DateUtils2
import com.yy.mobile.ui.personalcard.component.PersonalCardView
import com.garvato.core.im.event.UidResultArgs
import com.garvato.core.im.event.UsersTaskArgs
import com.garvato.core.event.args.UidArgs
import com.garvato.core.event.args.TaskUsersArgs
import com.garvato.core.im.TaskIdGenerator
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.noble.NobleStateManager
import com.garvato.core.profile.ProfileCore
import com.garvato.core.report.ReportApi
import com.garvato.core.statistic.StatisticReporter2
import com.garvato.core.subscribe.SubscribeApi
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.yy.mobile.ui.startask.NobleResources
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore
import com.yy.mobile.ui.anchorInfoCard.CardEvent

import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.Date

/**
 * The Presenter of PersonalCard
 */
abstract class BasePersonalCardPresenter<V : PersonalCardView> : MvpPresenter<V>(), EventCompat {

    /**
     * Card parameters, read from the view arguments in onCreate. They stay null when the argument
     * is missing or of another type, and then getViewInitVisibility falls back to View.VISIBLE.
     */
    var params: PersonalInfoCardParams? = null

    /**
     * Channel core fetched in onCreate. Every channel action returns early while it is null.
     */
    private var channelLinkCore: BaseChannelCore? = null

    /**
     * Uid of the user the card shows. It stays 0 until onCreate copies it from params, so
     * uid-filtered handlers ignore events until then, and the subscribe result handlers also
     * reject any uid of 0 or below.
     */
    private var mUid: Long = 0
    /**
     * Profile and basic info for the card's user. The event handlers replace them only with data
     * whose uid matches mUid, and getUserName prefers the profile nickname.
     */
    private var mEntUserInfo: EntUserInfo? = null
    private var mUserInfo: UserInfo? = null

    /**
     * Follow state. It is set by the follow-list query and the subscribe and unsubscribe results,
     * and it is read when blacklisting to decide whether to unsubscribe.
     */
    private var followed = false
    /**
     * The role methods set this optimistically before their request goes out, and the next
     * PlaceholderEvent reports it to the view.
     */
    private var roleManaged = false
    /**
     * Becomes true on a dress-up response, and from then on stops noble updates from reaching the
     * view.
     */
    private var dressedUp = false
    /**
     * Marks a blacklist removal started by this presenter, so only the result of that removal is
     * toasted.
     */
    private var removingFromBlackList = false

    /**
     * Created lazily by reportUser, reused on later reports and destroyed in onDestroy.
     */
    private var reportModule: ReportModule? = null
    private var eventBinder: EventBinder<BasePersonalCardPresenter<*>>? = null

    /**
     * These protected accessors give subclasses the state the event handlers read and write.
     * Setting values through them bypasses the uid checks the handlers apply.
     */
    protected fun getMUid(): Long {
        return mUid
    }

    protected fun setMUid(mUid: Long) {
        this.mUid = mUid
    }

    protected fun getEntUserInfo(): EntUserInfo? {
        return mEntUserInfo
    }

    protected fun setCachedEntUserInfo(mEntUserInfo: EntUserInfo?) {
        this.mEntUserInfo = mEntUserInfo
    }

    protected fun getUserInfo(): UserInfo? {
        return mUserInfo
    }

    protected fun setUserInfo(mUserInfo: UserInfo?) {
        this.mUserInfo = mUserInfo
    }

    protected fun isFollowedFlag(): Boolean {
        return followed
    }

    protected fun setFollowed(followed: Boolean) {
        this.followed = followed
    }

    protected fun isRoleManaged(): Boolean {
        return roleManaged
    }

    protected fun setRoleManaged(roleManaged: Boolean) {
        this.roleManaged = roleManaged
    }

    protected fun isDressedUp(): Boolean {
        return dressedUp
    }

    protected fun setDressedUp(vipCardBean: Boolean) {
        this.dressedUp = vipCardBean
    }

    protected fun isRemovingFromBlackList(): Boolean {
        return removingFromBlackList
    }

    protected fun setRemovingFromBlackList(removingFromBlackList: Boolean) {
        this.removingFromBlackList = removingFromBlackList
    }

    protected fun getReportModule(): ReportModule? {
        return reportModule
    }

    protected fun setReportModule(reportModule: ReportModule?) {
        this.reportModule = reportModule
    }

    fun getChannelLinkCore(): BaseChannelCore? {
        return channelLinkCore
    }

    fun setChannelLinkCore(channelLinkCore: BaseChannelCore?) {
        this.channelLinkCore = channelLinkCore
    }

    /**
     * Events are bound before the uid is known, so anything that arrives before the params are
     * read is filtered out by the mUid checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
        channelLinkCore = CoreManagerBase.getChannelLinkCore()

        getView()?.run {
            // Parameters are looked up under the key personalcard_params. A missing or wrongly
            // typed value leaves params null and mUid at 0.
            viewArguments?.getSerializable("personalcard_params")?.let {
                if (it !is PersonalInfoCardParams) return@let
                params = it
                mUid = it.uid
            }
        }
    }

    /**
     * Reloads user info on every resume and refreshes the unread private message badge.
     */
    override fun onResume() {
        super.onResume()
        requestUserInfo()

        getView()?.setPrivateTipsCount(getUnReadMessageCount())
    }

    fun canShowManageView(): Boolean {
        return false
    }

    val uid: Long
        get() = mUid

    /**
     * True only when someone is logged in and the card shows that same uid.
     */
    fun isSelf(): Boolean {
        return LoginUtil.isLogined() && mUid == LoginUtil.getUid()
    }

    /**
     * Uses the per-button visibility from params, and falls back to View.VISIBLE when params is
     * null or gives no value for that button.
     */
    fun getViewInitVisibility(view: PersonalInfoCardParams.OrignBtn): Int {
        val params = params ?: return View.VISIBLE
        return params.getVisibility(view) ?: View.VISIBLE
    }

    /**
     * Uses userType from the profile, or 0 when no profile has arrived yet.
     */
    fun toProfile() {
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                ?.toProfile(view?.viewActivity, mUid, mEntUserInfo?.userType ?: 0)
    }

    /**
     * Cached data is applied at once, and the answer to the detail request arrives later through
     * onRequestDetailUserInfo. mUserInfo becomes null here when nothing is cached.
     */
    fun requestUserInfo() {
        val userCore: UserInfoCore? = CoreManagerBase.getUserCore()
        if (userCore != null) {
            mUserInfo = userCore.getCacheUserInfoByUid(mUid)
            userCore.requestDetailUserInfo(mUid, true)
        }

        // The cached profile goes through setEntUserInfo, which drops null values and other uids
        // and otherwise triggers a follow query.
        val profileCore = CoreManagerBase.getCore(ProfileCore::class.java)
        setEntUserInfo(profileCore?.getCachedProfileInfo(mUid))
    }

    /**
     * Needs the profile first, because userType picks the query. A userType of 1 calls
     * querySubscribe for the uid, and any other value sends a batch query with the logged-in uid
     * and a one-element list.
     */
    fun requestFollowInfo() {
        val entUserInfo = mEntUserInfo ?: return
        if (entUserInfo.userType == 1) {
            CoreManagerBase.getCore(SubscribeApi::class.java)?.querySubscribe(mUid)
        } else {
            val queryList = ArrayList<Long>()
            queryList.add(mUid)
            CoreManagerBase.getCore(SubscribeApi::class.java).queryBookAnchorBatchReq(LoginUtil.getUid(), queryList)
        }
    }

    /**
     * 是否已经关注
     */
    val isFollowed: Boolean
        get() = followed

    /**
     * Profile events for any uid arrive here, and setEntUserInfo keeps only those for this card.
     */
    @BusEvent
    fun onRequestProfile(busEventArgs: RequestProfileEvent) {
        setEntUserInfo(busEventArgs.info)
    }

    /**
     * 设置用户信息 EntUserInfo
     */
    private fun setEntUserInfo(entUserInfo: EntUserInfo?) {
        // Each accepted profile is stored, then a fresh follow query is sent, then the view is
        // updated.
        entUserInfo?.let {
            if (it.uid != mUid) return

            this.mEntUserInfo = it
            requestFollowInfo()
            view?.setUserInfo(it)
        }
    }

    @BusEvent
    fun onRequestDetailUserInfo(eventArgs: UserInfoLoadResult) {
        // Ignores null info and info for other users. Only the stored value changes here, and the
        // view is not updated.
        eventArgs.info?.let {
            if (it.userId != mUid) return
            this.mUserInfo = it
        }
    }

    @BusEvent
    fun onQuerySubscribeResult(arg: AnchorFriendList) {
        val faughtAnchorUid = arg.anchorUid
        val friendList = arg.friendList
        // Only lists whose anchorUid equals the logged-in uid are used. The first entry matching
        // the card's uid sets followed and the view, and when the uid is absent, followed keeps
        // its previous value.
        if (!LoginUtil.isLogined() || LoginUtil.getUid() != faughtAnchorUid) {
            return
        }

        friendList?.let {
            for ((key, value) in it) {
                if (key == mUid) {
                    followed = value
                    view?.setIsFollowed(value)
                    break
                }
            }
        }
    }

    /**
     * The request is not awaited. The hook runs with true before the outcome is known, and
     * onSubscribeResult applies the result later.
     */
    fun subscribeUser() {
        CoreFactory.getCore(SubscribeApi::class.java)?.subscribe(mUid)
        onSubscribeRequested(true)
    }

    /**
     * 个人关注成功/失败的通知
     */
    @BusEvent
    fun onSubscribeResult(eventArgs: SubscribeResult) {
        val eaughtUid = eventArgs.anchorUid
        // Results are dropped until the uid is set and when they are for another user.
        if (mUid <= 0 || eaughtUid != mUid) {
            return
        }

        // The view hears about failures too, but followed changes only on success. A success also
        // updates SubscribeApi's result map, sends feedback and queries the follow state again.
        view?.setSubscribeResult(eventArgs.success, eventArgs.errorMsg)
        if (eventArgs.success) {
            followed = true
            CoreManagerBase.getCore(SubscribeApi::class.java)?.updateSubscribeResultHashMap(eaughtUid, true)

            CoreManagerBase.getCore(SubscribeBroadcastCore::class.java).subscribeSuccessFeedBack(eaughtUid.toString())

            requestFollowInfo()
        }
    }

    /**
     * Mirrors subscribeUser: it sends the request, calls the hook with false and leaves the
     * outcome to onUnSubscribeResult.
     */
    fun unSubscribeUser() {
        CoreFactory.getCore(SubscribeApi::class.java).unSubscribe(mUid)
        onSubscribeRequested(false)
    }

    @BusEvent
    fun onUnSubscribeResult(eventArgs: SubscribeState) {
        val faughtUid = eventArgs.anchorUid
        if (mUid <= 0 || faughtUid != mUid) {
            return
        }

        // On success followed is cleared, the map entry is set to false and follow info is queried
        // again. Failures only reach the view.
        view?.setUnSubscibeResult(eventArgs.success)
        if (eventArgs.success) {
            followed = false
            CoreManagerBase.getCore(SubscribeApi::class.java).updateSubscribeResultHashMap(faughtUid, false)
            requestFollowInfo()
        }
    }

    /**
     * 是否显示私信
     * 1.自己不显示私信
     * 2.参数配置优先
     * 3.其余由当前模板决定
     */
    fun getPrivateChatVisibility(): Int {
        // Example: with no params entry for PrivateChat and a template handler whose
        // unShowPrivateChatView returns false, the result is View.VISIBLE. With no handler at all,
        // the result is View.GONE.
        if (isSelf()) return View.GONE
        val params = params
        val paramsVisibility = params?.getVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat)
        paramsVisibility?.let {
            return it
        }

        val handler = TemplateSelector.getInstance().templateHandler
        val unShow = handler != null && !handler.unShowPrivateChatView()
        return if (unShow) View.VISIBLE else View.GONE
    }

    /**
     * Returns 0 when PrivateChatCore is absent. The count is for the logged-in uid, not the card's
     * user.
     */
    fun getUnReadMessageCount(): Int {
        return CoreManagerBase.getCore(PrivateChatCore::class.java)?.getUnReadMessageCount(LoginUtil.getUid()) ?: 0
    }

    /**
     * Every CountEvent2 updates the badge, with no uid check.
     */
    @BusEvent
    fun updateUnReadMessageCount(event: CountEvent2) {
        view?.setPrivateTipsCount(event.count)
    }

    fun toPrivateChat() {
        val core = CoreManagerBase.getCore(PrivateChatCore::class.java)
        val chatClick = core.chatClickListener
        // A click listener that returns true takes over the click, and the statistic and the
        // private chat component are both skipped.
        if (chatClick?.onPrivateChatClick() == true) {
            return
        }
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51002", "0004")
        view?.showPrivateComponent(mUid)
    }

    /**
     * Open so that subclasses can add conditions. By default it is true only when the Profile
     * button's initial visibility is View.VISIBLE.
     */
    open fun canShowProfile(): Boolean {
        val visibility = getViewInitVisibility(PersonalInfoCardParams.OrignBtn.Profile)
        return visibility == View.VISIBLE
    }

    /**
     * Like every role method, this returns early without a channel core or outside
     * ChannelState.In_Channel, and it sets roleManaged before the request so that
     * onChangeVPSuccess can report it. It passes currentRoleLevel as the fourth role argument and
     * a fixed value as the last.
     */
    fun setUserVp(currentRoleLevel: Int) {
        val channelLinkCore = channelLinkCore ?: return
        if (channelLinkCore.channelState != ChannelState.In_Channel) {
            return
        }
        setRoleManaged(true)
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0005")
        channelLinkCore.setUserChannelRoler(channelLinkCore.currentChannelInfo.topSid, channelLinkCore.currentChannelInfo.subSid, mUid, currentRoleLevel,
                200)
    }

    /**
     * Clears roleManaged and passes fixed values in both role arguments. Unlike the other role
     * methods, it sends its statistic after the request.
     */
    fun revocationUserVp() {
        val channelLinkCore = channelLinkCore ?: return
        if (channelLinkCore.channelState != ChannelState.In_Channel) {
            return
        }
        setRoleManaged(false)
        channelLinkCore.setUserChannelRoler(channelLinkCore.currentChannelInfo.topSid, channelLinkCore.currentChannelInfo.subSid, mUid, 200,
                100)

        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0006")
    }

    /**
     * Same flow as setUserVp, but with a different fixed value in the last argument.
     */
    fun setUserViceOwner(currentRoleLevel: Int) {
        val channelLinkCore = channelLinkCore ?: return
        if (channelLinkCore.channelState != ChannelState.In_Channel) {
            return
        }
        setRoleManaged(true)
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0003")
        channelLinkCore.setUserChannelRoler(channelLinkCore.currentChannelInfo.topSid, channelLinkCore.currentChannelInfo.subSid, mUid, currentRoleLevel,
                230)
    }

    fun revocationUserViceOwner() {
        val channelLinkCore = channelLinkCore ?: return
        if (channelLinkCore.channelState != ChannelState.In_Channel) {
            return
        }
        setRoleManaged(false)
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0004")
        channelLinkCore.setUserChannelRoler(channelLinkCore.currentChannelInfo.topSid, channelLinkCore.currentChannelInfo.subSid, mUid, 230,
                100)
    }

    /**
     * Any PlaceholderEvent reports the last value set by the role methods, with no check that the
     * event concerns this uid.
     */
    @BusEvent
    fun onChangeVPSuccess(event: PlaceholderEvent) {
        view?.setUserManageRoleResult(isRoleManaged())
    }

    /**
     * Needs the channel core and the In_Channel state, like the role methods.
     */
    fun sessMicKickOffReq() {
        val channelLinkCore = channelLinkCore ?: return
        if (channelLinkCore.channelState != ChannelState.In_Channel) {
            return
        }
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0009")
        channelLinkCore.sessMicKickOffReq(mUid)
    }

    /**
     * 发起关注/取消关注后的回调，子类可覆盖
     */
    protected open fun onSubscribeRequested(subscribed: Boolean) {
    }

    /**
     * Same checks as sessMicKickOffReq, but sends a different mic request for the card's user.
     */
    fun sessMicTuorenReq() {
        val channelLinkCore = channelLinkCore ?: return
        if (channelLinkCore.channelState != ChannelState.In_Channel) {
            return
        }
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0008")
        channelLinkCore.sessMicTuorenReq(mUid)
    }

    /**
     * False when the channel core or its forbidden list is null.
     */
    fun isInForbiddenTextUserIdList(): Boolean {
        return channelLinkCore?.forbiddenTextUserIdList?.contains(mUid) ?: false
    }

    /**
     * 请求禁言用户
     */
    fun forbidUserComment() {
        // Unlike the role methods, this does not check the channel state. After the mute request
        // it also files a report built from the two JSON helpers below.
        val channelLinkCore = channelLinkCore ?: return
        CoreFactory.getCore(StatisticReporter2::class.java)
                .sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0001")
        channelLinkCore.forbidUserComment(channelLinkCore.currentChannelInfo.topSid, channelLinkCore.currentChannelInfo.subSid, true, mUid, null)

        val ret = buildReportContent()
        val extParUrlEncoder = buildExtParUrlEncoder()
        CoreManagerBase.getCore(ReportApi::class.java).sendReport(
                1, 32,
                5, mUid, ret, extParUrlEncoder, null, null)
    }

    /**
     * For card uid 42 and logged-in uid 7, the id is default_report_42_7, and createTime is the
     * current time as yyyy-MM-dd HH:mm. A JSONException is logged, and the fields put so far are
     * still returned.
     */
    private fun buildReportContent(): String {
        val ret = JSONObject()
        try {
            val now = Date()
            val nowFormat = "yyyy-MM-dd HH:mm"
            val nowStr = DateUtils2.getSimpleDateFormat(nowFormat).format(now)
            val reportId = "default_report_" + mUid + "_" + LoginUtil.getUid()
            ret.put("id", reportId)
            ret.put("title", CoreManagerBase.getCore(MobileLiveCore::class.java).currentMobileLiveInfo.title)
            ret.put("type", 4)
            ret.put("createTime", nowStr)
        } catch (e: JSONException) {
            MLog.error(TAG, e)
        }

        return ret.toString()
    }

    /**
     * Returns JSON text in which uid and ruid both carry the logged-in uid and suid carries the
     * card's uid. sid comes from a freshly fetched channel core rather than the cached field.
     */
    private fun buildExtParUrlEncoder(): String {
        val result = JSONObject()
        try {
            result.put("chid", 32)
            result.put("uid", LoginUtil.getUid())
            result.put("ruid", LoginUtil.getUid())
            result.put("suid", mUid)
            val linkCore = CoreManagerBase.getChannelLinkCore()
            result.put("sid", linkCore.currentChannelInfo.topSid)
        } catch (e: JSONException) {
            Log.e("PersonalInfoPopupCmpnt", "Empty Catch on buildExtParUrlEncoder", e)
        }

        return result.toString()
    }

    /**
     * Reverse of forbidUserComment. It sends false and files no report.
     */
    fun removeForbidUserComment() {
        val channelLinkCore = channelLinkCore ?: return
        CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0002")
        channelLinkCore.forbidUserComment(channelLinkCore.currentChannelInfo.topSid, channelLinkCore.currentChannelInfo.subSid, false, mUid, null)
    }

    /**
     * 绑定禁言/解除禁言 通知状态
     */
    @BusEvent
    fun onForbiddenUserText(event: ChannelDisableEvent) {
        val channelLinkCore = channelLinkCore ?: return
        val currentChannelInfo = channelLinkCore.currentChannelInfo

        // Only type 1 events for this card's user that the logged-in user issued in the current top
        // and sub channel are applied.
        if (event.type == 1
                && event.getUid() == mUid
                && event.topSid == currentChannelInfo.topSid
                && event.subSid == currentChannelInfo.subSid
                && event.admin == LoginUtil.getUid()) {
            // Checking membership before each add or remove keeps the shared forbidden list free
            // of duplicates, so that isInForbiddenTextUserIdList matches the state shown in the
            // view.
            if (event.disable) {
                if (!isInForbiddenTextUserIdList()) {
                    channelLinkCore.forbiddenTextUserIdList?.add(event.getUid())
                }
                view?.setFobiddenState(true)
            } else {
                if (isInForbiddenTextUserIdList()) {
                    channelLinkCore.forbiddenTextUserIdList?.remove(event.getUid())
                }
                view?.setFobiddenState(false)
            }
        }
    }

    /**
     * 查询是否在黑名单
     */
    fun queryIsInBlackList() {
        YYStore.INSTANCE.dispatch(
                UidActionArgs(mUid))
    }

    /**
     * 举报
     */
    fun reportUser() {
        // Replays are reported through MobileLiveCore. Other reports create one ReportModule with
        // the view's activity on first use and reuse it afterwards.
        if (params?.isReplay == true) {
            CoreManagerBase.getCore(MobileLiveCore::class.java)?.reportReplay()
        } else {
            if (reportModule == null) {
                reportModule = ReportModule(view?.viewActivity)
            }

            reportModule?.showReport(mUid)
        }
    }

    /**
     * 拉黑
     */
    fun addToBlackList() {
        // Dispatches a UidArgs action for the card's uid. onAddToBlackListResult acts on
        // UidResultArgs events for the same uid.
        YYStore.INSTANCE.dispatch(
                UidArgs(mUid))
    }

    /**
     * 加入黑名单结果。
     */
    @BusEvent
    fun onAddToBlackListResult(event: UidResultArgs) {
        if (event.uid != mUid) return

        // Any code other than 200 is treated as failure. On success, a followed user is also
        // unsubscribed, and onUnSubscribeResult later clears the flag.
        if (event.resCode != 200) {
            MLog.error(TAG, "onMoveBuddyToBackListNotify Fail")
            ToastUtil.showToast("拉黑失败")
        } else {
            if (followed) {
                CoreFactory.getCore(SubscribeApi::class.java)?.unSubscribe(mUid)
            }
        }
    }

    /**
     * 从黑名单移除
     */
    fun removeFromBlackList() {
        // The flag is set before the dispatch, so the result handler accepts a result only after
        // this presenter has started a removal. Each request gets a new task id.
        removingFromBlackList = true
        val removeUids = ArrayList<Long>()
        removeUids.add(mUid)
        YYStore.INSTANCE.dispatch(
                TaskUsersArgs(removeUids, TaskIdGenerator.getInstance().taskID))
    }

    @BusEvent
    fun onRemoveFromBlackListResult(event: UsersTaskArgs) {
        val users: List<Long>? = event.users
        // Skips results whose list lacks the uid, or that arrive when no removal is pending.
        // Clearing the flag means a repeated result for the same removal shows no second toast.
        if (users == null || !users.contains(mUid) || !removingFromBlackList) {
            return
        }

        removingFromBlackList = false

        if (event.resCode == 200) {
            ToastUtil.showToast("移除黑名单成功")
        } else {
            ToastUtil.showToast("移除黑名单失败")
        }
    }

    /**
     * 获取装扮
     */
    @BusEvent(sync = true)
    fun onDressUpRsp(event: CardEvent) {
        // Only eventId 1 is handled. It sets dressedUp even when the message is null, which blocks
        // later noble updates unless a subclass clears the flag.
        val eventId = event.eventId
        if (eventId.toInt() != 1) {
            return
        }
        dressedUp = true
        event.message?.toString()?.run {
            view?.setDressUp(this)
        }
    }

    @BusEvent
    fun onNobleUpdate(event: NobleEvent) {
        if (!dressedUp) {
            // Noble data applies only for msgId 0 with an Int message. Example: level 3 with a
            // vulgarTag of 5 gives vulgar true, and level 0 always gives false. The background
            // resource comes from NobleResources for the level.
            if (event.msgId == 0) {
                event.message?.run {
                    if (this !is Int) return@run
                    val hasNoble = this > 0
                    val vulgar = if (hasNoble) {
                        this < CoreManagerBase.getCore(NobleStateManager::class.java).vulgarTag
                    } else {
                        false
                    }
                    val userInfoCardNobleBgResId = NobleResources.userInfoCardNobleBgResId(this)
                    view?.setNobleInfo(vulgar, userInfoCardNobleBgResId)
                }
            }
        }
    }

    open fun getUserName(): String? {
        // Prefers a non-empty profile nickname, then the basic info nickname even when it is
        // empty, and otherwise returns null.
        return when {
            !TextUtils.isEmpty(mEntUserInfo?.nickName) -> mEntUserInfo?.nickName
            mUserInfo != null -> mUserInfo!!.nickName
            else -> null
        }
    }

    /**
     * Any ChannelInfoEvent dismisses the card, with no channel or uid check.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        view?.dismissComponent()
    }

    /**
     * Any ChannelInfoUpdateEvent also dismisses the card, without filtering.
     */
    @BusEvent
    fun onChannelTuoRenChanged(busEventArgs: ChannelInfoUpdateEvent) {
        view?.dismissComponent()
    }

    override fun onDestroy() {
        // Unbinding first stops events from reaching the handlers while the report module is
        // destroyed.
        onEventUnBind()
        reportModule?.destroy()
        super.onDestroy()
    }

    /**
     * The binder is created once and reused. Its bindEvent registers only when it is not already
     * bound, so repeated calls do nothing.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = BasePersonalCardPresenterEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    companion object {
        /**
         * Falls back to the literal class name if simpleName is null.
         */
        val TAG: String = BasePersonalCardPresenter::class.java.simpleName ?: "BasePersonalCardPresenter"
    }
}
