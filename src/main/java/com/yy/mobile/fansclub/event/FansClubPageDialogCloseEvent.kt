/*
 * Wraps one required close flag with no default; the empty body adds nothing.
 */
package com.yy.mobile.fansclub.event

data class FansClubPageDialogCloseEvent(val close: Boolean) {
}
