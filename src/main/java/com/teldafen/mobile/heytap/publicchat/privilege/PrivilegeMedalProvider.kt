/*
 * Plugs the privilege, fans club and cute new medals into MedalCenter's pipeline. On sending,
 * penetrateBaseInfo fills a string map with the local user's medal data, and subscribeChatMedal
 * appends the XML fragments from OPMedalXmlConstructor. On receiving, parserPenetrateInfo or
 * parserPenetrateInfoV4 turns the map or the XML-parsed values into a PenetrateInfoEntry.
 * createMedalEntry then builds one medal entry per complete key pair and registers it on the
 * message with putMedalEntry. OpMedalXmlParser uses the same string keys, so renaming one on a
 * single side breaks the link.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import android.text.TextUtils
import com.teldafen.mobile.heytap.privilege.PrivilegeCore
import com.yy.mobile.fansclub2.CuteMedalEntry
import com.yy.mobile.fansclub2.FansClubMedalEntry
import com.yy.mobile.fansclub2.PrivilegeMedalEntry
import com.yy.mobile.medal.core.MedalCore
import com.yy.mobile.richtext.NobleChannelMessage2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.MedalConfig.MedalType
import com.garvato.core.medal.MedalXmlConstructor
import com.garvato.core.medal.PenetrateInfoEntry

class PrivilegeMedalProvider : MedalCenter() {

    /**
     * Filled on the first penetrateBaseInfo call and reused afterwards.
     */
    private var privilegeService: PrivilegeCore? = null

    override fun penetrateBaseInfo(detailInfo: MutableMap<String, String>?) {
        if (detailInfo == null) {
            return
        }
        if (privilegeService == null) {
            privilegeService = CoreManagerBase.getCore(PrivilegeCore::class.java)
        }
        privilegeService?.run {
            // Color stays empty unless the nickname is flagged red; level defaults to 0 when no
            // privilege info exists, and only a positive level is passed on.
            val color = if (getUserPrivilegeInfo()?.nickNameRed == true) "#FF3649" else ""
            val level = getUserPrivilegeInfo()?.level ?: 0
            MLog.info("MedalCenter", "color = $color, level = $level")
            if (level > 0) {
                // 透传对应的特权信息
                detailInfo["op_privilege_nick_color"] = color
                detailInfo["op_privilege_user_level"] = level.toString()
            }
        }

        //粉丝勋章
        val fansInfo = (CoreManagerBase.getCore(MedalCore::class.java).userCurrentMedalInfo())["fansSubbiz"]
        // Both keys are written together only when the level is positive; a missing fanName falls
        // back to an empty string.
        if(fansInfo != null && fansInfo.level.toInt() > 0){
            detailInfo["heytap_fansclub_level"] = fansInfo.level.toString()
            detailInfo["heytap_fansclub_medal_name"] = fansInfo.extend["fanName"] as String? ?: ""
        }

        //萌新勋章
        val cuteMedal=(CoreManagerBase.getCore(MedalCore::class.java).userCurrentMedalInfo())["userTask"]
        // A wearable medal with an empty logo is not passed on, matching the logo check in
        // parserPenetrateInfo.
        if(cuteMedal!=null&&cuteMedal.isWearable()&&!TextUtils.isEmpty(cuteMedal.logo)){
            detailInfo.put("op_cute_new_nick_name",cuteMedal.name)
            detailInfo.put("op_cute_new_logo_url",cuteMedal.logo)
        }
    }

    override fun penetrateInfoIncludeActMedal(detailInfo: MutableMap<String, String>?) {
        // Adds nothing beyond the base info, so both entry points put the same keys.
        penetrateBaseInfo(detailInfo)
    }

    /**
     * 解析特权、粉丝勋章、萌新勋章的透传信息
     */
    override fun parserPenetrateInfo(detailInfo: MutableMap<String, String>?): PenetrateInfoEntry {
        val penetrateInfo = PenetrateInfoEntry()
        if (detailInfo != null) {
            if (penetrateInfo.values == null) {
                penetrateInfo.values = HashMap()
            }
            // The color key is always set, even to an empty string, while the level key is only
            // set when present; createMedalEntry needs both, so a missing level means no privilege
            // entry.
            val color = detailInfo["op_privilege_nick_color"] ?: ""
            penetrateInfo.values?.put("op_privilege_nick_color", color)

            val level = detailInfo["op_privilege_user_level"] ?: ""
            if (level.isNotEmpty()) {
                penetrateInfo.values?.put("op_privilege_user_level", level)
            }

            //粉丝勋章
            val fansClubLevel = StringUtils.safeParseInt(detailInfo["heytap_fansclub_level"])
            if(fansClubLevel > 0){
                //粉丝俱乐部信息
                penetrateInfo.values?.put("heytap_fansclub_level", fansClubLevel.toString())
                penetrateInfo.values?.put("heytap_fansclub_medal_name", detailInfo["heytap_fansclub_medal_name"])
            }

            val cuteMedalName=detailInfo["op_cute_new_nick_name"] ?: ""
            val cuteMedalLogoUrl=detailInfo["op_cute_new_logo_url"] ?: ""
            // A cute medal pair is kept only when the logo URL is non-empty; an absent name
            // becomes an empty string.
            if(!TextUtils.isEmpty(cuteMedalLogoUrl)){
                penetrateInfo.values?.put("op_cute_new_nick_name",cuteMedalName)
                penetrateInfo.values?.put("op_cute_new_logo_url",cuteMedalLogoUrl)
            }
        }

        return penetrateInfo
    }

    override fun parserPenetrateInfoV4(xmlChannelMessage: NobleChannelMessage2?, content: String?): PenetrateInfoEntry {
        // Values from the base parse are kept, and the XML-parsed values are merged over them,
        // replacing any entry with the same key.
        val penetrateInfo = super.parserPenetrateInfoV4(xmlChannelMessage, content)
        xmlChannelMessage?.let { xmlNobleMessage ->
            if (!StringUtils2.empty(xmlNobleMessage.values)) {
                if (penetrateInfo.values == null) {
                    penetrateInfo.values = HashMap()
                }
                penetrateInfo.values.putAll(xmlNobleMessage.values!!)
            }
        }
        return penetrateInfo
    }

    /**
     * 创建对应类型的勋章实体.
     */
    override fun createMedalEntry(message: ChannelMessage?, penetrateInfoEntry: PenetrateInfoEntry?) {
        // A null or empty map produces no entries.
        if (penetrateInfoEntry == null || StringUtils2.empty(penetrateInfoEntry.values)) {
            return
        }
        // 创建特权勋章实体
        if (penetrateInfoEntry.values.containsKey("op_privilege_nick_color") &&
            penetrateInfoEntry.values.containsKey("op_privilege_user_level")) {
            val privilegeEntry = PrivilegeMedalEntry(
                penetrateInfoEntry.values["op_privilege_nick_color"],
                penetrateInfoEntry.values["op_privilege_user_level"])
            privilegeEntry.priority = 1005
            privilegeEntry.subProiorty = 1003
            privilegeEntry.setParserType(12)
            // 给个方便解析xml的tag
            privilegeEntry.setNote("[heytap_user_level]")
            putMedalEntry(message, privilegeEntry)
        }

        // 创建粉丝勋章实体
        if (penetrateInfoEntry.values.containsKey("heytap_fansclub_level") &&
            penetrateInfoEntry.values.containsKey("heytap_fansclub_medal_name")) {
            var fansClubLevel = StringUtils.safeParseInt(penetrateInfoEntry.values["heytap_fansclub_level"])
            var fansClubName = penetrateInfoEntry.values["heytap_fansclub_medal_name"] ?: ""
            val fansClubMedalEntry = FansClubMedalEntry(fansClubLevel, fansClubName)
            fansClubMedalEntry.priority = 1006
            fansClubMedalEntry.subProiorty = 1007
            fansClubMedalEntry.setParserType(13)
            // 给个方便解析xml的tag
            fansClubMedalEntry.setNote("[heytap_user_fansclub]")
            putMedalEntry(message, fansClubMedalEntry)

        }
        if(penetrateInfoEntry.values.containsKey("op_cute_new_logo_url") &&
            penetrateInfoEntry.values.containsKey("op_cute_new_nick_name")){
            val cuteNewLogoUrl=penetrateInfoEntry.values["op_cute_new_logo_url"]?:""
            val cuteNewLogoName=penetrateInfoEntry.values["op_cute_new_nick_name"]?:""
            val cuteMedalEntry=CuteMedalEntry(cuteNewLogoName,cuteNewLogoUrl)
            cuteMedalEntry.priority = 1007
            cuteMedalEntry.subProiorty = 1008
            cuteMedalEntry.setParserType(14)
            cuteMedalEntry.setNote("[heytap_user_cuteNew]")
            putMedalEntry(message, cuteMedalEntry)

        }
    }

    override fun subscribeChatMedal(uid: String?, medalTypes: MutableList<MedalType>?): MutableList<String?> {
        // Starts from the base class's fragments and appends one fragment per type handled here,
        // in the order of medalTypes; a builder with nothing to show still appends an empty
        // string.
        val xmlList = super.subscribeChatMedal(uid, medalTypes)
        medalTypes?.forEach {
            when(it) {
                MedalType.oppo_privilege -> {
                    // 向list添加本地特权等级信息标签
                    if (MedalXmlConstructor.getInstance() is OPMedalXmlConstructor) {
                        xmlList.add((MedalXmlConstructor.getInstance() as OPMedalXmlConstructor).createOPPrivilegeXml())
                    }
                }
                MedalType.heytap_fancclub -> {
                    // 向list添加OP粉丝勋章标签
                    if (MedalXmlConstructor.getInstance() is OPMedalXmlConstructor) {
                        xmlList.add((MedalXmlConstructor.getInstance() as OPMedalXmlConstructor).createOPFansclubXml())
                    }
                }
                MedalType.oppo_cute_new->{
                    if (MedalXmlConstructor.getInstance() is OPMedalXmlConstructor) {
                        xmlList.add((MedalXmlConstructor.getInstance() as OPMedalXmlConstructor).createOPCuteNewMedalsXml())
                    }
                }
                else -> {
                }
            }
        }
        return xmlList
    }

    companion object {
        fun newInstance() = PrivilegeMedalProvider()
    }
}
