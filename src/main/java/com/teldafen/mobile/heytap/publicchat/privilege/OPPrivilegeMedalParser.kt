/*
 * Carries the local user's privilege nick color and level through channel messages and shows them
 * as a medal. On send, fillPrivilegeValues reads the user's privilege info and writes two keys
 * into the outgoing data map, and buildPenetrateInfo copies those keys into a PenetrateInfoEntry.
 * On receipt, parsePenetrateInfo merges the XML message's values into the entry, and
 * attachPrivilegeMedal turns an entry that holds both keys into an OPPrivilegeEntry attached to
 * the channel message. The string keys op_privilege_nick_color and op_privilege_user_level are
 * what tie these steps together, and OPPrivilegeXmlParser writes the same keys.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.teldafen.mobile.heytap.privilege.PrivilegeAction
import com.yy.mobile.richtext.XmlChannelMessage
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.MedalConfig
import com.garvato.core.medal.MedalXmlConstructor
import com.garvato.core.medal.PenetrateInfoEntry

class OPPrivilegeMedalParser : MedalCenter() {

    private var privilegeService: PrivilegeAction? = null

    override fun fillPrivilegeValues(dataMap: MutableMap<String, String>?) {
        if (dataMap == null) return
        // The service is looked up on first use and cached; if the lookup returns null, it is
        // tried again on the next call.
        if (privilegeService == null) {
            privilegeService = CoreManagerBase.getCore(PrivilegeAction::class.java)
        }
        privilegeService?.let { privilege ->
            val nickColor = if (privilege.getUserPrivilegeInfo()?.isNickNameRed == true) "#FF5757" else ""
            val levelValue = privilege.getUserPrivilegeInfo()?.level ?: 0
            MLog.info("MedalCenter", "color = $nickColor, level = $levelValue")
            // A level of 0 or missing info writes nothing, so any keys already in the map stay as
            // they were. For example, red nick and level 3 give "#FF5757" and "3".
            if (levelValue > 0) {
                dataMap["op_privilege_nick_color"] = nickColor
                dataMap["op_privilege_user_level"] = levelValue.toString()
            }
        }
    }

    override fun refreshPrivilegeValues(dataMap: MutableMap<String, String>?) {
        fillPrivilegeValues(dataMap)
    }

    override fun buildPenetrateInfo(dataMap: Map<String, String>?): PenetrateInfoEntry {
        val entity = PenetrateInfoEntry()
        if (dataMap != null) {
            if (entity.values == null) {
                entity.values = HashMap<String, String>()
            }
            // The color key is always written, even as an empty string, but the level key only
            // when it is non-empty. An entry built without a level therefore fails the two-key
            // check in attachPrivilegeMedal.
            var nickColor = dataMap["op_privilege_nick_color"] ?: ""
            entity.values!!["op_privilege_nick_color"] = nickColor
            val levelValue = dataMap["op_privilege_user_level"] ?: ""
            if (levelValue.isNotEmpty()) {
                entity.values!!["op_privilege_user_level"] = levelValue
            }
        }
        return entity
    }

    override fun parsePenetrateInfo(xmlChannelMessage: XmlChannelMessage?, noteText: String?): PenetrateInfoEntry {
        val info = super.parsePenetrateInfo(xmlChannelMessage, noteText)
        // The merge runs after the superclass parse, so XML values replace any entries with the
        // same key.
        if (xmlChannelMessage != null && !StringUtils2.empty(xmlChannelMessage.values)) {
            if (info.values == null) {
                info.values = HashMap<String, String>()
            }
            info.values!!.putAll(xmlChannelMessage.values!!)
        }
        return info
    }

    override fun attachPrivilegeMedal(channel: ChannelMessage?, entry: PenetrateInfoEntry?) {
        // Both keys must be present, but either value may still be an empty string.
        if (entry != null && !StringUtils2.empty(entry.values) &&
           entry.values!!.containsKey("op_privilege_nick_color") &&
           entry.values!!.containsKey("op_privilege_user_level")) {
            val privilegeEntry = OPPrivilegeEntry(
                entry.values!!["op_privilege_nick_color"],
                entry.values!!["op_privilege_user_level"]
            )
            // These fixed values are the same for every privilege medal this parser attaches.
            privilegeEntry.priority = 1005
            privilegeEntry.subProiorty = 1003
            privilegeEntry.parserType = 10
            privilegeEntry.note = "[oppo_user_level]"
            attachMedal(channel, privilegeEntry)
        }
    }

    override fun getSubscribeStrings(xmlData: String?, types: List<MedalConfig.MedalType>?): List<String> {
        val strings = super.getSubscribeStrings(xmlData, types)
        if (types != null) {
            for (type in types) {
                when (type) {
                    MedalConfig.MedalType.oppo_privilege -> {
                        // The type check guards the cast: if the shared constructor is a different
                        // subclass, no XML is added. Repeated oppo_privilege entries in types add
                        // the XML once for each.
                        if (MedalXmlConstructor.getInstance() is OPMedalXmlConstructor) {
                            strings.add((MedalXmlConstructor.getInstance() as OPMedalXmlConstructor).getPrivilegeXml())
                        }
                    }
                    else -> {}
                }
            }
        }
        return strings
    }

    companion object {
        fun create(): OPPrivilegeMedalParser = OPPrivilegeMedalParser()
    }
}
