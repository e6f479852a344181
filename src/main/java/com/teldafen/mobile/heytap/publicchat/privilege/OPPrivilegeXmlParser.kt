/*
 * Pulls privilege data out of medal XML into the message values. Each img element whose direct
 * parent is an extra element with id OpPrivilegeKey has its data attribute split on "/". The first
 * part is stored as the nick color and the second as the level, under the keys
 * OPPrivilegeMedalParser reads. If several img elements match, later ones overwrite earlier ones.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.yy.mobile.richtext.XmlChannelMessage
import com.yy.mobile.util.StringUtils
import com.garvato.core.medal.MedalXmlParser
import org.w3c.dom.Element

class OPPrivilegeXmlParser : MedalXmlParser() {

    override fun parseExtraElement(root: Element?, channel: XmlChannelMessage?) {
        if (root == null || channel == null) return
        val imgList = root.getElementsByTagName("img")
        if (imgList != null) {
            val imgCount = imgList.length
            for (index in 0 until imgCount) {
                val imgItem = imgList.item(index)
                if (imgItem != null && imgItem.parentNode != null) {
                    val parentNode = imgItem.parentNode
                    // Only the direct parent is checked, so an img nested deeper inside the extra
                    // element is ignored.
                    if ("extra" == parentNode.nodeName && parentNode.attributes.getNamedItem(
                            "id"
                        ) != null
                    ) {
                        val idNode = parentNode.attributes.getNamedItem("id")
                        if ("OpPrivilegeKey" == idNode.nodeValue) {
                            val dataNode = imgItem.attributes.getNamedItem("data")
                            if (dataNode != null) {
                                val dataValue = dataNode.nodeValue
                                if (!StringUtils.isEmpty(dataValue)) {
                                    // Trailing empty parts are dropped: "#FF5757/3" gives two
                                    // parts, "#FF5757/" gives one and is skipped, and any parts
                                    // past the second are ignored.
                                    val dataParts =
                                        dataValue.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    if (dataParts.size >= 2) {
                                        if (channel.values == null) {
                                            // The map is created only when it is missing, so
                                            // values that are already set are kept.
                                            channel.values = LinkedHashMap()
                                        }
                                        channel.values!!["op_privilege_nick_color"] = dataParts[0]
                                        channel.values!!["op_privilege_user_level"] = dataParts[1]
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun create(): OPPrivilegeXmlParser = OPPrivilegeXmlParser()
    }
}
