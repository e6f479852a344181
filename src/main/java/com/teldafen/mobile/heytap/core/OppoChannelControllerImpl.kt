/*
 * Overrides PrivateChatCore hooks, and is registered through DartsRegister as that type's
 * implementation. The hooks show this module's personal card, leave-channel and private chat
 * dialogs, open the replay leave screen, and report or query channel roles through
 * ChannelRoleService. Each hook that returns Boolean returns true whatever happens inside it.
 * reportUserInfo and checkUserStatus subscribe with the Consumer fields declared in this class and
 * keep no Disposable. queryUserFlag hands its Single back to the caller without subscribing.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.heytap.component.OPLeaveChannelComponent
import com.teldafen.mobile.heytap.component.OppoProgramInfoComponent
import com.teldafen.mobile.heytap.eventargs.ShowBottomExpandEvent
import com.teldafen.mobile.heytap.personalcard.OppoPersonalCardComponent
import com.teldafen.mobile.heytap.replay.OppoMobileLiveReplayLeaveActivity
import com.teldafen.mobile.heytap.utils.AnchorInfoJsonBuilder
import com.teldafen.mobile.heytap.utils.PrivateChatLauncher
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.PrivateChatCore
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.ui.utils.AppNavigator
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.domain.DomainManager
import com.garvato.core.profile.ProfileCore
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * OPPO SDK 频道控制器实现。
 *
 * 通过 @DartsRegister(dependent = PrivateChatCore::class) 替换基类实现，
 * 只覆写与 OPPO 相关的差异化部分。
 */
@DartsRegister(dependent = PrivateChatCore::class)
class OppoChannelControllerImpl : PrivateChatCore() {
    companion object {
        /**
         * Log tag, used only when showPersonalCard finds the current activity not resumed.
         */
        private const val TAG = "OppoChannelControllerCoreImpl"
    }

    /**
     * 发送 ShowBottomExpandEvent 事件。
     */
    override fun initEventSubscriptions(): Boolean {
        // Posts a new ShowBottomExpandEvent to the shared bus each time the hook runs, and returns
        // true whether or not anything is subscribed.
        EventBus.getDefault().post(ShowBottomExpandEvent())
        return true
    }

    /**
     * Success handler for fetchAdminFlags in checkUserStatus; accept passes the emitted map on to
     * onMapResult.
     */
    private val mapConsumer = object : Consumer<Map<String, Boolean>> {
        override fun accept(t: Map<String, Boolean>) {
            onMapResult(t)
        }

        fun onMapResult(map: Map<String, Boolean>) {}
    }

    /**
     * Error handler paired with mapConsumer. Because subscribe is given this consumer, a failing
     * fetchAdminFlags ends here instead of going to RxJava's global error handler.
     */
    private val mapThrowableConsumer = object : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    /**
     * 显示 OPPO 个人卡片。
     *
     * 仅在当前 Activity 处于 resume 状态时，
     * 使用 OppoPersonalCardComponent.PersonalCardBuilder 构建并显示卡片。
     */
    override fun showPersonalCard(
        uid: Long,
        isAnchor: Boolean,
        from: Int,
        manager: FragmentManager?,
        replay: Boolean,
        url: String
    ): Boolean {
        // The resume check comes first. A non-resumed activity logs an error and shows nothing. A
        // resumed one with a null manager also shows nothing, and logs nothing.
        if (GlobalActivityManager.isResumed()) {
            if (manager != null) {
                // The icon URL passes through DomainManager.replaceDownhdLogoYyComDomain before
                // use. The card is added to manager under the tag "OppoPersonalCardComponent".
                OppoPersonalCardComponent.PersonalCardBuilder()
                    .withUid(uid)
                    .withIcon(DomainManager.replaceDownhdLogoYyComDomain(url))
                    .withAnchor(isAnchor)
                    .withFrom(from)
                    .withReplay(replay)
                    .build()
                    .show(manager, "OppoPersonalCardComponent")
            }
        } else {
            MLog.error(TAG, "Current activity is not in resume, wont show this.")
        }
        return true
    }

    /**
     * 设置用户频道角色。
     *
     * @param uid 用户 ID
     *
     * 流程：
     * 1. 获取用户的 EntUserInfo
     * 2. 构建 anchor JSON
     * 3. 以角色类型 1 调用 ChannelRoleService.setUserRole
     * 4. 结果不做处理
     */
    @SuppressLint("CheckResult")
    override fun reportUserInfo(uid: Long): Boolean {
        // The role type is built as a Byte because setUserRole takes a Byte; this hook always
        // sends 1.
        val roleType = 1.toByte()
        // The EntUserInfo is read synchronously from the profile core and turned into the anchor
        // JSON, so the JSON reflects what that core holds at this moment.
        val entUserInfo = CoreManagerBase.getCore(ProfileCore::class.java).getEntUserInfo(uid)
        val anchorJson = AnchorInfoJsonBuilder.buildAnchorJson(entUserInfo)
        // The returned Disposable is not kept, which is why CheckResult is suppressed. The result
        // goes to booleanResultConsumer and errors go to booleanThrowableConsumer.
        CoreManagerBase.getCore(ChannelRoleService::class.java)
            .setUserRole(roleType, uid, anchorJson)
            .subscribe(
                booleanResultConsumer,
                booleanThrowableConsumer
            )
        return true
    }

    private val booleanResultConsumer = object : Consumer<Boolean> {
        override fun accept(t: Boolean) {
        }
    }

    /**
     * Error handler for setUserRole in reportUserInfo, so a failure is taken here rather than
     * raised as an unhandled Rx error.
     */
    private val booleanThrowableConsumer = object : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    /**
     * 启动回放离开页面，Intent 指向 OppoMobileLiveReplayLeaveActivity。
     */
    override fun startReplayLeave(context: Activity, info: Parcelable): Boolean {
        // The extra key comes from MobileLiveReplayLeaveActivity, while the target class is
        // OppoMobileLiveReplayLeaveActivity. The screen opens through
        // AppNavigator.slideStartActivity, not context.startActivity.
        val intent = Intent(context, OppoMobileLiveReplayLeaveActivity::class.java)
        intent.putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info)
        AppNavigator.slideStartActivity(context, intent)
        return true
    }

    /**
     * 检查用户状态（是否是管理员）。
     *
     * 只在以下条件同时满足时执行：
     * - 当前用户已登录且 uid 有效
     * - 目标 uid 有效
     * 查询结果不做处理。
     */
    @SuppressLint("CheckResult")
    override fun checkUserStatus(uid: Long): Boolean {
        // All three conditions must hold: logged in, own uid above 0, and target uid above 0. For
        // example, a target uid of 0 or a logged-out session skips the query, and the method still
        // returns true.
        if (LoginUtil.isLogined() && LoginUtil.getUid() > 0 && uid > 0) {
            val uids = uid

            CoreManagerBase.getCore(ChannelRoleService::class.java).fetchAdminFlags(uids)
                .subscribe(mapConsumer, mapThrowableConsumer)
        }
        return true
    }

    override fun showChannelDialog(subSid: Long, fragmentManager: FragmentManager): Boolean {
        // Delegates straight to PrivateChatLauncher with the sub-channel id; subSid is not checked
        // here.
        PrivateChatLauncher.showPrivateChat(fragmentManager, subSid)
        return true
    }

    override fun showLeaveChannel(channelId: Long, fragmentActivity: FragmentActivity): Boolean {
        // A new component for channelId is shown on the activity's supportFragmentManager with the
        // tag "OPLiveChannelComponent".
        OPLeaveChannelComponent.newInstance(channelId)
            .show(fragmentActivity.supportFragmentManager, "OPLiveChannelComponent")
        return true
    }

    override fun getProgramInfo(channelId: Long): Any? {
        // Builds a new component instance on every call; the return type is Any?, so callers must
        // cast it.
        return OppoProgramInfoComponent.newInstance(channelId)
    }

    override fun queryUserFlag(uid: Long): Single<Boolean?>? {
        return CoreManagerBase.getCore(ChannelRoleService::class.java).fetchAdminFlags(uid)
            .map(object : Function<Map<String, Boolean>, Boolean?> {
                override fun apply(t: Map<String, Boolean>): Boolean? {
                    // Looks up the entry keyed by the uid's decimal string, so uid 42 reads key
                    // "42". A missing key yields false, so the Single emits true or false, never
                    // null, despite its nullable type.
                    return t.get(uid.toString()) ?: false
                }
            })
    }
}
