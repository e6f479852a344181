/*
 * A request tied to a moment view. The uid defaults to zero, skipRec to false and recommend to
 * true, and the result is a Boolean.
 */
package com.garvato.core.moment.request

import com.yy.mobile.model.ActionResult

class MomentListRequest(val ui: MomentView,
                          val uid: Long = 0L,
    /**
     * @param skipRec 跳过荐推
     */
                          val skipRec: Boolean = false,
                          val recommend: Boolean = true
                          ) : ActionResult<Boolean>
