/*
 * Pairs an open flag with a read-only map of values of any type.
 */
package com.yy.mobile.fansclub.event

data class FansClubOpenDialogEvent(val isOpen:Boolean,val mutableExtendInfoMap: Map<String, Any>)
