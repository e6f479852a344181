/*
 * Reads medal img tags out of a chat message's XML and copies their values into the message's
 * values map, reversing what OPMedalXmlConstructor writes. For each img whose parent is an extra
 * element with an id attribute, the id picks the branch. OpPrivilegeKey and OpFansclubKey split
 * the data attribute on a slash into two keys, while cuteNewMedal copies the data and url
 * attributes whole. The values map is created on demand before the first write, and a null
 * argument makes the call do nothing.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.yy.mobile.richtext.NobleChannelMessage2
import com.yy.mobile.util.StringUtils
import com.garvato.core.medal.MedalXmlParser
import org.w3c.dom.Element

class OpMedalXmlParser : MedalXmlParser() {
    override fun handleXml(element: Element?, xmlChannelMessage: NobleChannelMessage2?) {
        if (element != null && xmlChannelMessage != null) {
            // getElementsByTagName searches all descendants, so img tags are found at any depth;
            // the parent check below keeps only those directly inside an extra.
            val imgNodes = element.getElementsByTagName("img")
            imgNodes?.let {
                val count = it.length
                for (i in 0 until count) {
                    val imgNode = it.item(i)
                    if (imgNode != null && imgNode.parentNode != null &&
                        "extra" == imgNode.parentNode.nodeName &&
                        imgNode.parentNode.attributes.getNamedItem("id") != null) {
                        // Img tags under an extra with any other id are ignored.
                        val id = imgNode.parentNode.attributes.getNamedItem("id").nodeValue
                        if ("OpPrivilegeKey" == id) {
                            // 特权等级
                            imgNode.attributes.getNamedItem("data")?.let { data ->
                                data.nodeValue?.let { dataValue ->
                                    if (!StringUtils.isEmpty(dataValue)) {
                                        // Split on a slash with trailing empty parts dropped: "/3"
                                        // gives ["", "3"], so an empty color is kept, while "a/"
                                        // gives one part and is skipped by the size check.
                                        dataValue.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { dataArr ->
                                            if (dataArr.size >= 2) {
                                                if (xmlChannelMessage.values == null) {
                                                    xmlChannelMessage.values = mutableMapOf()
                                                }
                                                // These keys are the ones PrivilegeMedalProvider
                                                // reads, so parsed values reach the same medal
                                                // entries as passed-through info.
                                                xmlChannelMessage.values?.put("op_privilege_nick_color", dataArr[0])
                                                xmlChannelMessage.values?.put("op_privilege_user_level", dataArr[1])
                                            }
                                        }
                                    }
                                }
                            }
                        }else if("OpFansclubKey" == id){
                            //粉丝勋章
                            imgNode.attributes.getNamedItem("data")?.let { data ->
                                data.nodeValue?.let { dataValue ->
                                    if (!StringUtils.isEmpty(dataValue)) {
                                        dataValue.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { dataArr ->
                                            if (dataArr.size >= 2) {
                                                if (xmlChannelMessage.values == null) {
                                                    xmlChannelMessage.values = mutableMapOf()
                                                }
                                                // Medal name comes first and level second, mirroring
                                                // the order in createOPFansclubXml.
                                                xmlChannelMessage.values?.put("heytap_fansclub_medal_name", dataArr[0])
                                                xmlChannelMessage.values?.put("heytap_fansclub_level", dataArr[1])
                                            }
                                        }
                                    }
                                }
                            }
                        }else if("cuteNewMedal" == id){
                            //萌新勋章
                            if (xmlChannelMessage.values == null) {
                                xmlChannelMessage.values = mutableMapOf()
                            }
                            // No splitting here: data and url are stored whole, and either may be
                            // set without the other.
                            imgNode.attributes.let { attrMap ->
                                attrMap.getNamedItem("data")?.let { data ->
                                    data.nodeValue?.let { dataValue ->
                                        xmlChannelMessage.values.put("op_cute_new_nick_name", dataValue)
                                    }
                                }
                                attrMap.getNamedItem("url")?.let { data ->
                                    data.nodeValue?.let { dataValue ->
                                        xmlChannelMessage.values["op_cute_new_logo_url"] = dataValue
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
        fun newInstance() = OpMedalXmlParser()
    }
}
