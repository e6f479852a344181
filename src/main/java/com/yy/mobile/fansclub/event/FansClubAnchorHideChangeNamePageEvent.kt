/*
 * Wraps a single boolean state; the empty class body adds no members.
 */
package com.yy.mobile.fansclub.event

data class FansClubAnchorHideChangeNamePageEvent(val state: Boolean) {
}
