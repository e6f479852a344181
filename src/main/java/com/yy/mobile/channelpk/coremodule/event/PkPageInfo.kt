/*
 * Same mutable fields as PkPageConfig, but with no no-argument constructor.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkPageInfo(
    var type: Int,
    var url: String,
    var from: Int,
    var isLandScape: Boolean = false,
    var title: String = "欢乐斗排位赛"
) {
}
