/*
 * Carries one danmu message: the sender's nick and level, the text with its colors, and whether
 * the current user sent it.
 */
package com.teldafen.mobile.heytap.privilege.danmu

data class DanMuEventArgs(
    val nick: String,
    val nickColor: Int,
    val level: Int,
    val levelColor: Int,
    val content: String,
    val contentColor: Int,
    val contextBackColor: Int,
    val isSelfDanMu: Boolean
){
    fun isSelfDanMuFlag(): Boolean {
        return isSelfDanMu
    }

    /**
     * Replaces the generated toString, using a fixed prefix in place of the class name.
     */
    override fun toString(): String {
        return "Oppo_DanMu_EventArgs(nick=$nick, nickColor=$nickColor, level=$level, levelColor=$levelColor, content=$content, contentColor=$contentColor, contextBackColor=$contextBackColor, isSelfDanMu=$isSelfDanMu)"
    }
}
