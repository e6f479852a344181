/*
 * Mutable page settings; the no-argument constructor sets type and from to 0, url empty, other
 * fields default.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkPageConfig(
    var type: Int,
    var url: String,
    var from: Int,
    var isLandScape: Boolean = false,
    var title: String = "欢乐斗排位赛"
) {
    constructor() : this(
        type = 0,
        url = "",
        from = 0
    )
}
