/*
 * Reacts to channel role changes for the logged-in user with toasts, a role message, and
 * confirmation dialogs. It implements ChannelRoleListener and is registered through DartsRegister
 * as that listener's implementation. Dialogs go through a new DialogLinkManager created for each
 * call.
 */
package com.yy.mobile.role

import android.app.Activity
import android.content.Context
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.widget.CustomToastUtils
import com.garvato.core.channel.AdminInfo
import com.garvato.core.role.ChannelRoleListener
import com.garvato.core.role.RoleModuleUtil

/**
 * 通过IOC依赖ChannelRoleListener的Notifier，给RoleChange做友好提示
 */
@DartsRegister(dependent = ChannelRoleListener::class)
class RoleChangeNotifier:ChannelRoleListener{



    override fun onChannelRolesChange(
        context: Context,
        uid: Long,
        role: AdminInfo,
        isUp: Boolean
    ) {
        // Toasts appear only for the logged-in user. A promotion toasts when the new role is 150
        // or more, a demotion when the previous role was. For example, a drop from 150 to 100
        // shows the down tips with the previous role's drawable.
        if(isUp&&uid==LoginUtil.getUid()&&role.role>=150){
            CustomToastUtils.toast(
                context.resources.getString(R.string.role_transform_up_tips),
                RoleModuleUtil.getModuleDrawable(role),
                ""
            )
        }else if(!isUp&&uid==LoginUtil.getUid()&&role.preRole>=150){
            CustomToastUtils.toast(
                context.resources.getString(R.string.role_transform_down_left_tips),
                RoleModuleUtil.getPreModuleDrawable(role),
                context.resources.getString(R.string.role_transform_down_right_tips)
            )
        }

        // Unlike the toast, the role message is sent for any positive uid. It requires a promotion
        // to a role of 150 or more and a valid activity.
        if (ActivityUtils.isActivityValid(context as Activity)) {
            val id = uid
            if (id > 0 && isUp && role.role >= 150) {
                RoleModuleUtil.sendRoleMessage(uid, role)
            }
        }
    }

    override fun onCommonAuthUnicast(context: Context) {
        if (LoginUtil.isLogined()){
            // Shows only while logged in. Both buttons use a listener that takes no action.
            getDialogManager(context).showTitleMessageOkCancelDialog(context.getString(
                R.string.str_changerole_feedback_title),context.getString(R.string.str_changerole_feedback),context.getString(R.string.str_changerole_feedback_ok),context.getString(R.string.str_changerole_feedback_cancel),true,true,
                NoOpOkCancelListener()
            )
        }
    }

    override fun onChannelRolesChangeFeedback(
        context: Context,
        name: String
    ) {
        if (LoginUtil.isLogined()){
            // The name is inserted into the feedback text with String.format.
            getDialogManager(context).showDialog(
                OkDialog(String.format(context.getString(R.string.str_changerole_anchor_feedback), name),context.getString(R.string.str_changerole_anchor_feedback_ok), 0, true, null)
            )
        }

    }

    private fun getDialogManager(context: Context): DialogLinkManager {
        return DialogLinkManager(context)
    }


    /**
     * Both callbacks are empty, so neither button runs any extra code.
     */
    class NoOpOkCancelListener internal constructor():DialogLinkManager.OkCancelDialogListener{
        override fun onOk() {
        }

        override fun onCancel() {
        }
    }
}
