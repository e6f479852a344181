/*
 * Immutable, Serializable share payload; data class equality covers all six fields.
 */
package com.teldafen.mobile.meipai.api

import java.io.Serializable

/**
 * shareUid and mpUid fall back to -1 when the caller omits them.
 */
data class YYShareInfo(val title:String,
                       val content:String,
                       val shareUrl:String,
                       val imgUrl:String,
                       val shareUid:Long = -1,
                       val mpUid:Long = -1) : Serializable
