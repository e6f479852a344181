/*
 * Three user privilege requests: querying user info, sending a barrage request and requesting a
 * privilege. Each takes string arguments and an optional IUserPrivilegeCallback.
 */
package com.teldafen.mobile.vivo.api

import android.content.Context

interface YY2VVUserPrivilegeAction {

    fun queryUserInfo(context: Context, args: Map<String, String>, privilegeCallback: IUserPrivilegeCallback?)

    fun sendBarrageReq(context: Context, args: Map<String, String>, privilegeCallback: IUserPrivilegeCallback?)

    fun requestUserPrivilege(context: Context, args: Map<String, String>, privilegeCallback: IUserPrivilegeCallback?)

}
