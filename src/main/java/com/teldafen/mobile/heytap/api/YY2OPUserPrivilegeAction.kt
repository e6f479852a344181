package com.teldafen.mobile.heytap.api

/**
 * privilegeCallback is nullable in requestUserPrivilege but required in queryUserInfo.
 */
interface YY2OPUserPrivilegeAction {
    /**
     * 调用此方法后返回用户特权信息给 OP
     * @param args 传给OP的参数
     */
    fun requestUserPrivilege(args: Map<String, String>, privilegeCallback: IUserPrivilegeCallback?)

    /**
     * 返回用户信息给 OP
     */
    fun queryUserInfo(privilegeCallback: IUserPrivilegeCallback)
}
