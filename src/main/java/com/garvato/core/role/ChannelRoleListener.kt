/*
 * Callback interface for channel role changes, feedback on those changes, and common auth
 * unicasts; every callback receives a Context.
 */
package com.garvato.core.role

import android.content.Context
import com.garvato.core.channel.AdminInfo

interface ChannelRoleListener {

    fun onChannelRolesChange(context: Context, uid: Long, role: AdminInfo, isUp: Boolean)

    /**
     * onChangeChannelRoleFeedback
     */
    fun onChannelRolesChangeFeedback(context: Context, name: String)

    /**
     * get common auth message
     */
    fun onCommonAuthUnicast(context: Context)
}
