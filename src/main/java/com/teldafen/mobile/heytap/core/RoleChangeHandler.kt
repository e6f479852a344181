/*
 * Reacts to channel admin role changes. It toasts the logged-in user when their own admin status
 * changes, and posts a congratulation line to the chat view when someone becomes admin. When the
 * nickname is not yet known, it waits for user info before posting. Two more methods show feedback
 * dialogs, each only while logged in, and each builds a fresh DialogLinkManager through
 * createDialogManager.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.teldafen.mobile.heytap.R
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.model.UserInfoResult
import com.yy.mobile.liveapi.chatemotion.uicore.FairChatView
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityUtil
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.NoticeDialog
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.AdminInfo
import com.garvato.core.role.AdminRoleCore
import com.garvato.core.user.UserInfoCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 频道角色变动处理器。
 *
 * ## setAdminRole
 * 当某用户的频道角色发生变化（设为管理员/取消管理员）时提示并发送恭喜消息。
 * 昵称未知时，通过 EventBus 订阅 UserInfoResult 事件，等待用户信息加载完成后，
 * 在主线程中发送："恭喜 xxx 成为频道管理"。
 *
 * ## clearRole
 * 弹出角色变更反馈的确认弹窗。
 *
 * ## sendRoleNotice
 * 弹出主播角色变更的提醒通知弹窗。
 */
@DartsRegister(dependent = AdminRoleCore::class)
open class RoleChangeHandler : AdminRoleCore {
    /**
     * A new manager is created for every dialog; nothing is cached between calls.
     */
    private fun createDialogManager(context: Context): DialogLinkManager {
        return DialogLinkManager(context)
    }

    /**
     * Each wait for user info creates its own local flag of this kind. compareAndSet in the filter
     * lets only one matching event through per wait.
     */
    private val adminPending = AtomicBoolean(false)

    /**
     * 设置/取消管理员角色。
     *
     * @param context Activity 上下文
     * @param uid 目标用户 ID
     * @param role 包含角色信息的 AdminInfo 对象
     * @param isSetAsAdmin true=设为管理员, false=取消管理员
     *
     * 流程：
     * 1. 当前用户被设为管理员 → 显示 Toast "您已被设为管理员"
     * 2. 当前用户被取消管理员 → 显示 Toast "您已被取消管理员"
     * 3. 用户被设为管理员 → 发送恭喜消息；昵称未知时先请求用户信息，10 秒内收到用户信息事件后再发送
     */
    @SuppressLint("CheckResult")
    override fun setAdminRole(
        context: Context,
        uid: Long,
        role: AdminInfo,
        isSetAsAdmin: Boolean
    ) {
        // The toast is decided before the activity and uid checks, so it shows even when the chat
        // message is later skipped. Setting compares role, and clearing compares preRole, against
        // 150. For example, isSetAsAdmin false with preRole 100 shows no toast.
        if (isSetAsAdmin && uid == LoginUtil.getUid() && role.role >= 150) {
            ToastUtil.showToast("您已被设为管理员")
        } else if (!isSetAsAdmin && uid == LoginUtil.getUid() && role.preRole >= 150) {
            ToastUtil.showToast("您已被取消管理员")
        }
        // context must be an Activity. Any other Context fails this cast, and that happens after
        // the toast has already been shown.
        if (!ActivityUtil.checkActivityValid(context as Activity)) {
            return
        }
        if (uid <= 0) {
            return
        }
        // Only set-to-admin events with a role of 150 or more go on to the message; role 100 with
        // isSetAsAdmin true returns here.
        if (!isSetAsAdmin || role.role < 150) {
            return
        }
        // The nickname is taken from the AdminInfo's userName first, then from the user core's
        // UserInfo. A blank name counts as missing, so a whitespace-only name also falls through.
        var nickName: String? = role.userName
        if (nickName.isNullOrBlank()) {
            val userInfo = CoreManagerBase.getUserCore().getUserInfo(uid)
            nickName = userInfo?.nickName
        }
        if (nickName.isNullOrBlank()) {
            // 昵称为空时，等待用户信息加载完成后发送
            val adminPending = AtomicBoolean(true)
            // Events are observed on the main thread before filtering, so the chat append runs
            // there. firstOrError turns the first match into a Single, and timeout fails it after
            // 10 seconds, which the error consumer logs.
            EventBus.getDefault().register(UserInfoResult::class.java).observeOn(AndroidSchedulers.mainThread())
                // 只关心当前 uid 的用户信息是否更新
                .filter(object : Predicate<Any> {
                    override fun test(t: Any): Boolean {
                        // The cast expects every event from this registration to be a
                        // UserInfoResult. The uid test runs first, so compareAndSet is only
                        // attempted for events about this user.
                        return (t as UserInfoResult).userId == uid && adminPending.compareAndSet(true, false)
                    }
                })
                .firstOrError()
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        val userInfoResult = t as UserInfoResult
                        val fairChatView = CoreManagerBase.getCore(
                            FairChatView::class.java
                        )
                        // The name comes from the event's userInfo, not from the earlier lookup,
                        // which was blank.
                        fairChatView.appendMessage("恭喜 " + userInfoResult.userInfo.nickName + " 成为频道管理")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        MLog.error("RoleModuleCore", t)
                    }
                })
            // The request is sent only after the subscription is in place, so a fast reply is not
            // missed. The method then returns, and the subscriber sends the message later.
            CoreManagerBase.getCore(UserInfoCache::class.java).requestUserInfo(listOf(uid), false)
            return
        }
        val fairChatView = CoreManagerBase.getCore(
            FairChatView::class.java
        )
        // With a known nickname, the message is appended at once, on the calling thread.
        fairChatView.appendMessage("恭喜 " + nickName + " 成为频道管理")
    }

    /**
     * 已登录时弹出角色变更反馈的确认对话框。
     */
    override fun clearRole(context: Context) {
        // When logged out, no dialog appears. The dialog gets the four resource strings, both true
        // flags and a listener that does nothing.
        if (LoginUtil.isLogined()) {
            createDialogManager(context).showOkCancelDialog(
                context.getString(R.string.str_changerole_feedback_title),
                context.getString(R.string.str_changerole_feedback),
                context.getString(R.string.str_changerole_feedback_ok),
                context.getString(R.string.str_changerole_feedback_cancel),
                true, true, NoOpDialogListener()
            )
        }
    }

    /**
     * 发送角色变动通知。
     *
     * @param context 上下文
     * @param name 用户昵称
     */
    override fun sendRoleNotice(context: Context, name: String) {
        if (LoginUtil.isLogined()) {
            val dialogManager = createDialogManager(context)
            // String.format uses the default locale to fill name into the resource's placeholder.
            val message = String.format(context.getString(R.string.str_changerole_anchor_feedback), name)
            val okText = context.getString(R.string.str_changerole_anchor_feedback_ok)
            dialogManager.showDialog(NoticeDialog(message, okText, 0, true, null))
        }
    }

    /**
     * 空实现的 OkCancelDialogListener，用于无需处理点击的弹窗。
     */
    class NoOpDialogListener : DialogLinkManager.OkCancelDialogListener {
        override fun onOk() {
        }

        override fun onCancel() {
        }
    }
}
