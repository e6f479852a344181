/*
 * Handles two privilege requests by creating a new UserGradeHelper for each call and passing its
 * string reply to the callback. An empty reply goes to onFail and any other reply goes to
 * onSuccess.
 */
package com.heytap.live.partner.yy.yy2op_action.usergrade

import android.text.TextUtils
import com.heytap.live.business_module.user_grade.viewmodel.UserGradeHelper
import com.teldafen.mobile.heytap.api.IUserPrivilegeCallback
import com.teldafen.mobile.heytap.api.YY2OPUserPrivilegeAction

class YY2OPUserPrivilegeActionImpl : YY2OPUserPrivilegeAction {
    /**
     * The callback may be null here. The fetch still runs in that case, but its reply is
     * discarded.
     */
    override fun requestUserPrivilege(args: Map<String, String>, privilegeCallback: IUserPrivilegeCallback?) {
        UserGradeHelper()
            .fetchNotifyEntry(args,object : UserGradeHelper.NotifyEntryListener{
            override fun onNotifyEntryRoom(notifyEntryRoom: String) {
                if (TextUtils.isEmpty(notifyEntryRoom)) {
                    // onFail receives the same empty string that triggered it, so the caller gets
                    // no error text.
                    privilegeCallback?.onFail(notifyEntryRoom)
                }else {
                    privilegeCallback?.onSuccess(notifyEntryRoom)
                }
            }
        })
    }

    /**
     * Unlike requestUserPrivilege, this method passes no arguments to the helper, and the callback
     * must be non-null.
     */
    override fun queryUserInfo(privilegeCallback: IUserPrivilegeCallback) {
        UserGradeHelper()
            .fetchUserGradeInfo(object : UserGradeHelper.GradeInfoListener {
                override fun onUserGradeInfo(userGrade: String) {
                    if (TextUtils.isEmpty(userGrade)) {
                        privilegeCallback.onFail(userGrade)
                    }else {
                        privilegeCallback.onSuccess(userGrade)
                    }
                }
            })
    }

}
