/*
 * Medal entry holding a nickname colour and a user level, both nullable strings. It keeps its
 * parser type in the inherited parserType field, always reports itself usable, and never counts as
 * a tail.
 */
package com.yy.mobile.fansclub2

import com.garvato.core.medal.MedalBaseEntry

class PrivilegeMedalEntry(nkColor: String?, uLevel: String?) : MedalBaseEntry() {

    companion object {
        const val KEY_NICK_COLOR = "op_privilege_nick_color" //昵称颜色
        const val KEY_USER_LEVEL = "op_privilege_user_level" //用户等级
    }

    /**
     * Read-only copies of the constructor arguments.
     */
    val nickColor: String? = nkColor

    val userLevel: String? = uLevel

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
