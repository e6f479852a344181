/*
 * Holds two integers that both default to -1 and implements ActionResult<Void>.
 */
package com.duowan.mobile.entlive.events

import com.yy.mobile.model.ActionResult

class IntRange2 constructor(val left: Int = -1,val right: Int = -1) : ActionResult<Void>
