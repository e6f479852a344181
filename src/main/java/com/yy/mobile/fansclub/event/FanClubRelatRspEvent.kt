/*
 * Immutable message, status and anchor id, compared by value as a data class.
 */
package com.yy.mobile.fansclub.event

data class FanClubRelatRspEvent(val retmsg: String, val status: Int, val anchorId: Long)
