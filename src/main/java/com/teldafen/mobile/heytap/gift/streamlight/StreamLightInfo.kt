/*
 * Holds the slot, flash level, end flag and optional gift item for one stream-light event.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import com.garvato.core.gift.GiftContainer

data class StreamLightInfo(
    val isEndAnimator: Boolean,
    val slot:Int,
    val priotiry:GiftContainer.GiftFlashLevel,
    val info:GiftContainer.GiftItem?
)
