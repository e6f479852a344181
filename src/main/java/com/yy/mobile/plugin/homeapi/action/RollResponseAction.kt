/*
 * Carries a roll outcome: a success flag, a remaining count and a countdown value.
 */
package com.yy.mobile.plugin.homeapi.action

import com.yy.mobile.model.ScenePacketConstants

data class RollResponseAction(val rollSuccess: Boolean, val leftNum: Int, val countDown: Int) : ScenePacketConstants<Boolean>
