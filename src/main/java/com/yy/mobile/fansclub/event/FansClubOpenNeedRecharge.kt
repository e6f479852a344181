/*
 * Holds one flag, isneddl, which is true when built without arguments.
 */
package com.yy.mobile.fansclub.event

data class FansClubOpenNeedRecharge (val isneddl:Boolean = true) {
}
