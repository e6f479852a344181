/*
 * Names ad download positions by module code; getModuleStr appends a numeric suffix once withPos
 * has been called.
 */
package com.heytap.mid_kit.common.ad.market

/**
  * 下载位置枚举。
  */
enum class DownPos(private val module: String) {
     UNDEFINED(""),
     IFLOW_LIST("1-1-1"),
     IFLOW_MIDDLE_PAGE("01-01"),
     SEARCH_SUGGEST_DOWNLOAD("s-download"),
     SEARCH_SUGGEST_DETAIL("s-detail"),
     N_DETAIL("n-detail"),
     SAFE("safe");

     private var posSetted = false
     internal var pos = 1

     fun getModuleStr(): String {
         return if (posSetted) "$module-$pos" else module
     }

     /**
      * This changes the enum constant itself, so the position is shared by every user of that
      * constant and stays set. For example, IFLOW_LIST.withPos(3) makes getModuleStr return
      * "1-1-1-3".
      */
     fun withPos(pos: Int): DownPos {
         posSetted = true
         this.pos = pos
         return this
     }
 }
