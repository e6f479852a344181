/*
 * Bundles result, name, status, button text, tips and an extension map into one immutable value.
 */
package com.yy.mobile.fansclub.event

data class FansClubAdminRspEvent(
    val result: Int,
    val name: String,
    val status: Int,
    val btnTxt: String,  //返回的按钮文案
    val tips: List<String>,
    val extend: Map<String, String>
)
