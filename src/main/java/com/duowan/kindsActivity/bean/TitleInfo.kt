/*
 * Holds a title string as an item, optionally also setting the inherited type.
 */
package com.duowan.kindsActivity.bean

data class TitleInfo(val titleName: String) : InfoBase() {
    constructor(titleName: String, type: Int) : this(titleName) {
        this.type = type
    }

}
