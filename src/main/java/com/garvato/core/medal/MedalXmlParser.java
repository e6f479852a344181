/*
 * Fills a NobleChannelMessage2 from medal XML of the kind MedalXmlConstructor builds. The parser
 * parses the document once and then walks each known tag name, accepting only nodes whose direct
 * parent is an extra element and copying one attribute into a message field. img nodes are then
 * dispatched by their parent extra's id to decode the slash-separated data and url attributes.
 * Because every match assigns, the last match of a tag wins. handleXml runs last as a hook for
 * subclasses, which getInstance can supply through MedalObjectFactory.
 */
package com.garvato.core.medal;

import android.util.Base64;

import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.medalfactory.MedalObjectFactory;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 勋章协议解析到 NobleChannelMessage2 的工具类。
 */
public class MedalXmlParser {
    public static final String TAG = "MedalXmlParser";
    /**
     * Cached shared instance, filled on the first getInstance call. If the factory returns null,
     * the lookup repeats on the next call.
     */
    private static MedalXmlParser xmlParser = null;


    /**
     * Protected so that a subclass can override handleXml.
     */
    protected MedalXmlParser() {

    }


    /**
     * 优先使用 MedalObjectFactory 提供的实例，获取不到时使用本类。
     *
     * @return MedalXmlParser
     */
    public static MedalXmlParser getInstance() {
        if (xmlParser == null) {

            final MedalObjectFactory medalObjectFactory = CoreManagerBase.getCore(MedalObjectFactory.class);
            if (medalObjectFactory != null) {
                xmlParser = medalObjectFactory.getMedalXmlparser();
            } else {
                xmlParser = new MedalXmlParser();
            }

        }

        return xmlParser;
    }


    public static MedalXmlParser newInstance() {
        return new MedalXmlParser();
    }


    /**
     * The message is filled in place. An IOException stops the parsing partway, so fields set
     * before it stay set and handleXml is skipped.
     */
    public void parserXml(NobleChannelMessage2 nobleChannelMessage2, String xml) {

        try {
            Document document = XmlMessageParser.parserXml(xml);
            Element element = document.getDocumentElement();
            NodeList nodeList = element.getElementsByTagName("noble");

            //贵族判断
            if (nodeList != null) {
                for (int t = 0; t < nodeList.getLength(); t++) {

                    Node node = nodeList.item(t);
                    // The parent check means a matching tag anywhere other than directly under
                    // extra is ignored.
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {
                        Node nodeLevel = node.getAttributes().getNamedItem("lv");
                        if (nodeLevel != null) {
                            nobleChannelMessage2.nobleLevel = StringUtils.safeParseInt(nodeLevel.getNodeValue());
                        }
                    }

                }
            }

            // Both vulgar and nobleV2 write vulgarLevel. nobleV2 is read afterwards, so it wins
            // when both are present.
            NodeList vulgarNodeList = element.getElementsByTagName("vulgar");

            if (vulgarNodeList != null) {
                for (int t = 0; t < vulgarNodeList.getLength(); t++) {
                    Node node = vulgarNodeList.item(t);
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {

                        Node vulgarNodeLevel = node.getAttributes().getNamedItem("lv");
                        if (vulgarNodeLevel != null) {
                            nobleChannelMessage2.vulgarLevel = StringUtils.safeParseInt(vulgarNodeLevel.getNodeValue());
                        }


                    }

                }
            }

            NodeList vulgarV2NodeList = element.getElementsByTagName("nobleV2");
            if (vulgarV2NodeList != null) {
                for (int t = 0; t < vulgarV2NodeList.getLength(); t++) {
                    Node node = vulgarV2NodeList.item(t);
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {
                        Node vulgarNodeLevel = node.getAttributes().getNamedItem("lv");
                        if (vulgarNodeLevel != null) {
                            nobleChannelMessage2.vulgarLevel = StringUtils.safeParseInt(vulgarNodeLevel.getNodeValue());
                        }
                    }
                }
            }

            NodeList activitymedal = element.getElementsByTagName("activitymedal");

            if (activitymedal != null) {
                for (int t = 0; t < activitymedal.getLength(); t++) {

                    Node node = activitymedal.item(t);
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {
                        Node nodeLevel = node.getAttributes().getNamedItem("lv");
                        if (nodeLevel != null) {
                            // Kept as the raw attribute string rather than parsed to a number.
                            nobleChannelMessage2.actMedalLevel = nodeLevel.getNodeValue();
                        }
                    }

                }
            }

            // The three tail light tags are read separately, so a fragment missing one of them
            // leaves that field as it was.
            NodeList extratailTid = element.getElementsByTagName("tailTid");
            if (extratailTid != null) {
                for (int t = 0; t < extratailTid.getLength(); t++) {
                    Node node = extratailTid.item(t);
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {

                        Node nodeLevel = node.getAttributes().getNamedItem("tid");
                        if (nodeLevel != null) {
                            nobleChannelMessage2.tailTid = StringUtils.safeParseInt(nodeLevel.getNodeValue());
                        }


                    }

                }
            }

            NodeList tailUid = element.getElementsByTagName("tailUid");
            if (tailUid != null) {
                for (int t = 0; t < tailUid.getLength(); t++) {
                    Node node = tailUid.item(t);
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {

                        Node nodeLevel = node.getAttributes().getNamedItem("uid");
                        if (nodeLevel != null) {
                            nobleChannelMessage2.tailUid = StringUtils.safeParseLong(nodeLevel.getNodeValue());
                        }


                    }

                }
            }

            NodeList tailTypeUid = element.getElementsByTagName("tailType");
            if (tailTypeUid != null) {
                for (int t = 0; t < tailTypeUid.getLength(); t++) {
                    Node node = tailTypeUid.item(t);
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())) {

                        Node nodeLevel = node.getAttributes().getNamedItem("type");
                        if (nodeLevel != null) {
                            nobleChannelMessage2.tailType = StringUtils.safeParseInt(nodeLevel.getNodeValue());
                        }

                    }

                }
            }


            NodeList imgNodeList = element.getElementsByTagName("img");
            if (imgNodeList != null) {
                for (int t = 0; t < imgNodeList.getLength(); t++) {
                    Node node = imgNodeList.item(t);
                    // img nodes need an extra parent that has an id attribute, because that id
                    // selects the decoding branch below.
                    if (node != null && node.getParentNode() != null && "extra".equals(node.getParentNode().getNodeName())
                            && node.getParentNode().getAttributes().getNamedItem("id") != null) {
                        String nodeName = node.getParentNode().getAttributes().getNamedItem("id").getNodeValue();


                        if ("yyentrunningman".equals(nodeName)) {
                            NamedNodeMap umid = node.getAttributes();
                            Node paosaoDataNode = umid.getNamedItem("data");
                            if (paosaoDataNode != null) {
                                String paosaoData = paosaoDataNode.getNodeValue();
                                // The last "/" segment becomes the group name, for example
                                // "a/b/Team" gives "Team". A value made only of slashes splits to
                                // an empty array, which the length check guards against.
                                String[] paosaoGroupName = paosaoData.split("/");
                                if (paosaoGroupName.length > 0) {
                                    nobleChannelMessage2.paoSaoGroupName = paosaoGroupName[paosaoGroupName.length - 1];
                                }
                            }

                            Node paosaoUrlNode = umid.getNamedItem("url");
                            if (paosaoUrlNode != null) {
                                String paosaoUrl = paosaoUrlNode.getNodeValue();
                                // The level is the last segment of the url, for example "x/12"
                                // gives 12.
                                String[] paosaoLevel = paosaoUrl.split("/");
                                if (paosaoLevel.length > 0) {
                                    nobleChannelMessage2.paoSaoGroupLevel = StringUtils.safeParseInt(paosaoLevel[paosaoLevel.length - 1]);
                                }
                            }

                        } else if ("entertainmentV2".equals(nodeName)) {
                            NamedNodeMap namedNodeMap = node.getAttributes();
                            Node dateMode = namedNodeMap.getNamedItem("data");
                            if (dateMode != null) {
                                String trueloveData = dateMode.getNodeValue();

                                if (!StringUtils.isEmpty(trueloveData)) {
                                    String[] trueloveDataList = trueloveData.split("/");
                                    // Needs at least six segments, because the reads below reach
                                    // back to length-6. The constructor's V2 layout produces
                                    // eight.
                                    if (trueloveDataList != null && trueloveDataList.length >= 6) {
                                        String trueLoveMedal = trueloveDataList[trueloveDataList.length - 4];
                                        String fansLv = trueloveDataList[trueloveDataList.length - 5];
                                        // Decodes the mobile icon url written by
                                        // createTrueLoveXmlV2. The String(byte[], String)
                                        // constructor can throw UnsupportedEncodingException,
                                        // which the IOException catch covers.
                                        String fansMUrl = new String(Base64Utils.decode(trueloveDataList[trueloveDataList.length - 2], Base64.DEFAULT), "UTF-8");
                                        String v5duanweiLv = trueloveDataList[trueloveDataList.length - 6];

                                        nobleChannelMessage2.trueloveFansLv = fansLv;
                                        nobleChannelMessage2.trueloveFansMUrl = fansMUrl;
                                        nobleChannelMessage2.truelovev5duanweiLv = v5duanweiLv;
                                        nobleChannelMessage2.trueloveMedal = trueLoveMedal;
                                    }
                                }
                            }


                            Node urlNode = namedNodeMap.getNamedItem("url");
                            if (urlNode != null) {
                                String url = urlNode.getNodeValue();
                                String[] urlData = url.split("/");
                                // Only a two-segment url such as "trueMedalTypeV2/1" sets isCBA,
                                // where "1" gives true. Any other shape leaves isCBA unchanged.
                                if (urlData.length == 2) {
                                    nobleChannelMessage2.isCBA = "1".equals(urlData[1]);
                                }
                            }

                        } else if ("yyentactivitymedal".equals(nodeName)) {
                            NamedNodeMap actMedal = node.getAttributes();
                            Node actMedalNode = actMedal.getNamedItem("url");
                            if (actMedalNode != null) {
                                String actMedalUrl = actMedalNode.getNodeValue();
                                nobleChannelMessage2.actMedalUrl = actMedalUrl;
                            }

                        } else if ("MedalWallKey".equals(nodeName)) {
                            NamedNodeMap medalWall = node.getAttributes();
                            Node medalWallNode = medalWall.getNamedItem("data");
                            if (medalWallNode != null) {
                                String medalWallData = medalWallNode.getNodeValue();
                                if (!StringUtils.isEmpty(medalWallData)) {
                                    String[] medalWallDataList = medalWallData.split("/");
                                    if (medalWallDataList != null && medalWallDataList.length > 0) {
                                        // The top-priority medal id is the last segment, for
                                        // example "MedalWallKey/42" gives 42.
                                        nobleChannelMessage2.medalWallMaxPriorityId = StringUtils.safeParseInt(medalWallDataList[medalWallDataList.length - 1]);
                                    }
                                }
                            }
                        }

                    }

                }
            }

            // Runs only after all built-in fields are set, so an override sees the filled message.
            handleXml(element, nobleChannelMessage2);
        } catch (IOException e) {
            MLog.info(TAG, "");
        }


    }

    /**
     * 可子类进行重写。
     */
    public void handleXml(Element element, NobleChannelMessage2 nobleChannelMessage2) {

    }
}
