/*
 * Core service contract that queries the user's grade progress as a stream of grade responses.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.ent.mobile.oppo.user.level.domain.pb.nano.UserGrade
import com.garvato.core.CoreService
import io.reactivex.Flowable

interface UsertaskCore : CoreService {
    /**
     * 获取等级
     */
    fun queryUserTaskProgress(): Flowable<UserGrade.QueryUserGradeResp>
}
