/*
 * Holds a nickname color and a user-level string supplied at construction and exposes them through
 * getters. The parser type is read and written through the inherited parserType field. canUse
 * always reports true and isTail always reports false.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.garvato.core.medal.MedalBaseEntry

class OPPrivilegeEntry(nkColor: String?, uLevel: String?) : MedalBaseEntry() {
    fun getNickColor(): String? {
        return nickColor
    }

    fun getUserLevel(): String? {
        return userLevel
    }

    private var nickColor: String? = ""
    private var userLevel: String? = ""


    override fun getParserType(): Int {
        return this.parserType
    }

    override fun setParserType(type: Int) {
        this.parserType = type
    }

    override fun canUse(): Boolean {
        return true
    }

    override fun isTail(): Boolean {
        return false
    }

    companion object {
        const val NICK_COLOR_KEY = "op_privilege_nick_color"
        const val USER_LEVEL_KEY = "op_privilege_user_level"
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below the fields, or the empty-string defaults would overwrite the constructor values.
     */
    init {
        nickColor = nkColor
        userLevel = uLevel
    }
}
