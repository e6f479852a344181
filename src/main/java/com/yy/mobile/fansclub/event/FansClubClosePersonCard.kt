/*
 * Carries one flag; building it without arguments sets isClose to true.
 */
package com.yy.mobile.fansclub.event

data class FansClubClosePersonCard (val isClose:Boolean = true) {
}
