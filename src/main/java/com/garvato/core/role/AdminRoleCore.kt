package com.garvato.core.role

import android.content.Context
import com.garvato.core.channel.AdminInfo

/**
 * 频道管理员角色
 */
interface AdminRoleCore {

    /**
     * 设置管理员角色
     * @param context
     * @param sid          子频道ID
     * @param adminInfo    管理员信息
     * @param isEnter      标识是否是刚刚进入房间
     */
    fun setAdminRole(context: Context, sid:Long, adminInfo: AdminInfo, isEnter: Boolean)


    /*
     * 发送系统角色通知消息
     * @param context
     * @param content   消息内容
     */
    fun sendRoleNotice(context: Context, content: String)

    /*
     * 取消管理员权限
     * @param context
     */
    fun clearRole(context: Context)
}
