/*
 * Carries left and right offsets as an ActionResult, each -1 when omitted.
 */
package com.duowan.mobile.entlive.events

import com.yy.mobile.model.ActionResult

class LeftRightOffset (val left: Int = -1, val right : Int = -1)
    : ActionResult<Void>
