/*
 * Medal entry holding a mutable fans-club level and medal name. It keeps its parser type in the
 * inherited parserType field, always reports itself usable, and never counts as a tail.
 */
package com.yy.mobile.fansclub2

import com.garvato.core.medal.MedalBaseEntry

class FansClubMedalEntry(var level: Int, var medalName: String) : MedalBaseEntry() {

    companion object {
        /**
         * Key names for the level and medal name values.
         */
        const val KEY_LEVEL = "heytap_fansclub_level"
        const val KEY_MEDAL_NAME = "heytap_fansclub_medal_name"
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
