/*
 * Holds one closeLoopType integer, fixed once by the constructor.
 */
package com.yy.mobile.ui.shortcutRecharge

class CloseLoopConfig {

    val closeLoopType: Int

    constructor(closeLoopType: Int) {
        this.closeLoopType = closeLoopType
    }

}
