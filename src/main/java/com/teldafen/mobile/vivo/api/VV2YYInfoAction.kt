/*
 * Exposes a read-only hdid string.
 */
package com.teldafen.mobile.vivo.api

interface VV2YYInfoAction {
    val hdid: String
}
