/*
 * Implements the grade query by sending a default grade request through the base core.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.ent.mobile.oppo.user.level.domain.pb.nano.UserGrade
import com.garvato.core.AbstractBaseCore
import io.reactivex.Flowable

/**
 * The annotation registers this class under UsertaskCore.
 */
@DartsRegister(dependent = UsertaskCore::class)
class UsertaskCoreImpl : AbstractBaseCore(), UsertaskCore {
    override fun queryUserTaskProgress(): Flowable<UserGrade.QueryUserGradeResp> {
        // The request is built with no fields set; the reply is parsed as QueryUserGradeResp.
        return sendEntRequest(UserGrade.QueryUserGradeResp::class.java, UserGrade.QueryUserGradeReq())
    }

    companion object {
        const val TAG = "UsertaskCoreImpl"
        const val FIRST_TYPE = 1
        const val SECOND_TYPE = 2
    }
}
