/*
 * Reacts to channel role events with toasts, a fair notice and feedback dialogs. When a role
 * change involves the logged-in user at level 150 or above, it shows a toast. When any user rises
 * to level 150 or above, it announces the name, and if that name is not cached it listens for
 * UserInfoLoadResult before requesting the user info. Each dialog is built with a fresh
 * DialogLinkManager.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.teldafen.mobile.heytap.R
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.util.isValid
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.channel.AdminInfo
import com.garvato.core.role.ChannelRoleListener
import com.garvato.core.user.UserInfoCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@DartsRegister(dependent = ChannelRoleListener::class)
@Suppress("unused", "SameParameterValue")
open class RoleCoreImpl : ChannelRoleListener {

    /**
     * Kept for compatibility. Each name lookup uses its own flag, so one lookup sends at most one
     * delayed notice.
     */
    private val pendingNotice = AtomicBoolean(false)

    /**
     * A new manager is built for each call, so no dialog state carries over between calls.
     */
    private fun getDialogManager(context: Context): DialogLinkManager {
        return DialogLinkManager(context)
    }

    @SuppressLint("CheckResult")
    override fun onChannelRolesChange(context: Context, uid: Long, role: AdminInfo, isUp: Boolean) {
        // The 150 threshold is checked against the new role when promoted and against preRole when
        // demoted; the uid must match the logged-in user.
        if (isUp && uid == LoginUtil.getUid() && role.role >= 150) {
            ToastUtil.showToast("您已被设为管理员")
        } else if (!isUp && uid == LoginUtil.getUid() && role.preRole >= 150) {
            ToastUtil.showToast("您已被取消管理员")
        }

        // The context must be an Activity, or the cast throws before the validity check runs.
        if ((context as Activity).isValid() &&
            uid > 0 && isUp && role.role >= 150
        ) {
            // The name comes first from the role event and then from the user core cache, and each
            // is skipped when it is null or blank.
            var userName = role.userName
            if (userName.isNullOrBlank()) {
                CoreManager.getUserCore().getCacheUserInfoByUid(uid)?.let {
                    userName = it.nickName
                }
            }
            if (!userName.isNullOrBlank()) {
                CoreManager.getCore(ChatInputView::class.java).sendNoticeToFair("恭喜 $userName 成为频道管理")
            } else {
                // Name not cached yet: post the notice once the user info arrives
                val pendingNotice = AtomicBoolean(true)
                EventBus.getDefault()
                    .register(UserInfoLoadResult::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        // Matches only this uid. compareAndSet lets this lookup send its notice
                        // at most once.
                        it.userId == uid && pendingNotice.compareAndSet(true, false)
                    }
                    .firstOrError()
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribe(Consumer {
                        CoreManager.getCore(ChatInputView::class.java)
                            .sendNoticeToFair("恭喜 ${it.info.nickName} 成为频道管理")
                    }, Consumer {
                        MLog.error("RoleModuleCore", it)
                    })
                // The request goes out only after the listener is subscribed, so a quick reply
                // cannot arrive before anyone is listening.
                CoreManager.getCore(UserInfoCore::class.java).requestBasicUserInfo(listOf(uid), false)
            }
        }
    }

    /**
     * The dialog is shown only to a logged-in user, and both buttons only close it.
     */
    override fun onCommonAuthUnicast(context: Context) {
        if (LoginUtil.isLogined()) {
            getDialogManager(context).showTitleMessageOkCancelDialog(context.getString(R.string.str_changerole_feedback_title),
                context.getString(R.string.str_changerole_feedback),
                context.getString(R.string.str_changerole_feedback_ok),
                context.getString(R.string.str_changerole_feedback_cancel),
                true, true, object : DialogLinkManager.OkCancelDialogListener {
                    override fun onOk() {

                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * The name is put into the format string, and nothing is shown when the user is logged out.
     */
    override fun onChannelRolesChangeFeedback(context: Context, name: String) {
        if (LoginUtil.isLogined()) {
            getDialogManager(context).showDialog(
                OkDialog(
                    String.format(context.getString(R.string.str_changerole_anchor_feedback), name),
                    context.getString(R.string.str_changerole_anchor_feedback_ok), 0, true, null
                )
            )
        }
    }
}
