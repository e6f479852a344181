package com.yy.mobile.fansclub.event

/**
 * @property share Boolean
 */
data class FansClubTaskShareLiveEvent(val share: Boolean)
