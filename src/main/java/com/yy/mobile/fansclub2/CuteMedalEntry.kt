/*
 * Medal entry carrying a nickname and a logo URL. It keeps its parser type in the inherited
 * parserType field, always reports itself usable, and never counts as a tail.
 */
package com.yy.mobile.fansclub2

import com.garvato.core.medal.MedalBaseEntry

class CuteMedalEntry(val nickName: String?, val logoUrl: String?) : MedalBaseEntry() {

    companion object {
        /**
         * Key names under which the nickname and logo values are looked up.
         */
        const val KEY_NICK_NAME = "op_cute_new_nick_name"
        const val KEY_LOGO_URL = "op_cute_new_logo_url"
    }

    override fun getParserType(): Int {
        return parserType
    }

    override fun setParserType(type: Int) {
        parserType = type
    }

    override fun canUse(): Boolean {
        return true
    }

    override fun isTail(): Boolean {
        return false
    }
}
