/*
 * Builds XML fragments carrying the local user's privilege level, fans club medal and cute new
 * medal for outgoing chat messages. Each builder reads current state through CoreManagerBase and
 * returns an extra element wrapping one img tag, or an empty string when there is nothing to show.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.teldafen.mobile.heytap.privilege.PrivilegeCore
import com.yy.mobile.medal.core.MedalCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.medal.MedalXmlConstructor

class OPMedalXmlConstructor : MedalXmlConstructor() {

    private var privilegeService: PrivilegeCore? = null

    fun createOPPrivilegeXml(): String {
        if (privilegeService == null) {
            // Looked up once and cached in the field; if the lookup gives null, the method falls
            // through to an empty string.
            privilegeService = CoreManagerBase.getCore(PrivilegeCore::class.java)
        }
        privilegeService?.run {
            // The data attribute is color and level joined by a slash; with no red nickname and
            // level 3 it becomes "/3".
            val color = if (getUserPrivilegeInfo()?.nickNameRed == true) "#FF3649" else ""
            val level = getUserPrivilegeInfo()?.level ?: 0
            if (level == 0) {
                return ""
            }
            return "<extra id=\"OpPrivilegeKey\">\n<img data=\"$color/$level\"></img>\n</extra>\n"
        }
        return ""
    }

    //构建粉丝勋章xml
    fun createOPFansclubXml(): String {
        val fansInfo = (CoreManagerBase.getCore(MedalCore::class.java).userCurrentMedalInfo())["fansSubbiz"]
        if(fansInfo != null && fansInfo.level.toInt() > 0) {
            val fanName = fansInfo.extend["fanName"] as String? ?: ""
            val levelString = fansInfo.level
            return "<extra id=\"OpFansclubKey\">\n<img data=\"$fanName/$levelString\"></img>\n</extra>\n"
        }
        return ""
    }

    fun createOPCuteNewMedalsXml(): String{
        val cuteMedal=(CoreManagerBase.getCore(MedalCore::class.java).userCurrentMedalInfo())["userTask"]
        // Only a wearable medal is emitted, with its name and logo in separate attributes.
        return if(cuteMedal!=null&&cuteMedal.isWearable()){
            "<extra id=\"cuteNewMedal\">\n<img data = \"${cuteMedal.name}\" url=\"${cuteMedal.logo}\"></img>\n</extra>\n"
        }else{
            ""
        }
    }

    companion object {
        fun newInstance() = OPMedalXmlConstructor()
    }
}
