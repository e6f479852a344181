/*
 * Holds the values for one DanMu entry: nickname, level and content, each with an Int color, plus
 * a content background color and a flag for the viewer's own entry.
 */
package com.teldafen.mobile.heytap.privilege.event

data class DanMuEventArgs(val nick: String,
                          val nickColor: Int,
                          val level: Int,
                          val levelColor: Int,
                          val content: String,
                          val contentColor: Int,
                          val contextBackColor: Int,
                          val isSelfDanMu: Boolean) {

    override fun toString(): String {
        return "HeyTap_DanMu_EventArgs(nick=$nick, nickColor=$nickColor, level=$level, levelColor=$levelColor, content=$content, contentColor=$contentColor, contextBackColor=$contextBackColor, isSelfDanMu=$isSelfDanMu)"
    }

}
