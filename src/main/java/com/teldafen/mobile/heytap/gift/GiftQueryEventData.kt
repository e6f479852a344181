/*
 * Carries a Long balance value for gift query events.
 */
package com.teldafen.mobile.heytap.gift

data class GiftQueryEventData(val balance: Long) {}
