/*
 * Base for actions decoded from JSON by MenuInfoParser; the type constant picks the subclass.
 */
package com.yy.mobile.ui.home

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(MenuInfoParser::class)
abstract class ActionInfo(@SerializedName("type") @MenuType val type: Int = TYPE_NONE) {


    @Retention(AnnotationRetention.SOURCE)
    annotation class MenuType

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_URI = 1
        const val TYPE_OTHER = 2
        /**
         * TYPE_MENU has the same value as TYPE_OTHER, so the parser reads it as an
         * OtherActionInfo.
         */
        const val TYPE_MENU = 2
    }

}
