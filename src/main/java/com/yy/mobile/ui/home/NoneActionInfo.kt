/*
 * Single shared action of TYPE_NONE, used as the default action.
 */
package com.yy.mobile.ui.home

object NoneActionInfo : ActionInfo()
