/*
 * Holds result, status, button text, one tip and an extension map, compared by value.
 */
package com.yy.mobile.fansclub.event

data class FansClubChangeNameEvent(
    val result: Int,
    val status: Int,
    val btntext: String,
    val tip: String,
    val extend: Map<String, String>
)
