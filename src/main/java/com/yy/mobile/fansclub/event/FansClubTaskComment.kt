package com.yy.mobile.fansclub.event

/**
 * @property comment Boolean
 */
data class FansClubTaskComment(val comment: Boolean)
