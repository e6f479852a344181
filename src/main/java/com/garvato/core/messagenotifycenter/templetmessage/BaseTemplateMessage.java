/*
 * Holds one template notification and fills it in two steps. init copies header values from a
 * MessageNotifyCenterInfo and creates the two image lists, and xmlParseMessage then reads the XML
 * body into the display fields and appends to those lists. xmlParseMessage uses nodeListParse for
 * single attribute values and nodeListParseList for lists of child-element text, both matching
 * elements only under a named parent. xmlParseMessage needs init to have run first: with the
 * no-arg constructor the lists stay null, and appending pictures throws, which the catch block
 * logs, leaving the later fields unset.
 */
package com.garvato.core.messagenotifycenter.templetmessage;

import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseTemplateMessage extends TemplateMessageBase {
    private static final String TAG = "BaseTemplateMessage";
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_MERGED = 1;

    public long messageId;

    public long classifyId;
    //模板ID
    public int templateId;

    //消息分类
    public String msgClassify;

    //消息状态
    public int    messageStatus;

    //messageTime
    public long messageTime;

    // 是否是由多条消息合并而来
    public int isMerger;

    // 合并消息文本
    public String mergerText;

    //title
    public String title;

    //名称
    public String messageName;

    //标题内容
    public String messageTitle;

    //内容
    public String messageContent;

    //资讯标题
    public String messageSrcContent;

    //资讯ID
    public String messageSrcId;

    //消息子内容
    public String messageSubContent;

    //消息子内容图片
    public ArrayList<String> messageSubContentImages;

    //消息图片
    public ArrayList<String> messageImages;

    //消息图标
    public String iconUrl;

    //消息图标Action
    public String iconAction;

    //消息图标Uid
    public String iconUid;

    //消息类型
    public String messageType;

    //点击消息跳转action
    public String messageAction;

    //点击消息查看详细action
    public String messageDetailAction;

    public BaseTemplateMessage() {
    }

    public BaseTemplateMessage(MessageNotifyCenterInfo info) {
        super(info);
    }

    @Override
    public void init(MessageNotifyCenterInfo info) {
        messageId = info.messageId;

        classifyId = info.classifyId;

        templateId = info.templateId;

        messageStatus = info.messageStatus;

        messageTime = info.messageTime;

        isMerger = info.ismerger;

        mergerText = info.mergertext;

        title = info.title;

        // The two reserve slots carry the classification and the display name.
        msgClassify = info.reserve1;

        messageName = info.reserve2;
        // Fresh lists are created on every init, dropping images from any earlier parse;
        // xmlParseMessage only appends to them.
        messageImages = new ArrayList<>();
        messageSubContentImages = new ArrayList<>();
    }


    @Override
    public void xmlParseMessage(String msg) {
        // Text that fails the validity check leaves every field unchanged.
        if (!XmlMessageParser.checkValid(msg)) {
            return;
        }

        try {
            // Removes only the first U+2029 paragraph separator before the XML parser sees the
            // text; later ones stay.
            String fixedMsg = msg.replaceFirst("\\u2029", "");
            Document document = XmlMessageParser.parserXml(fixedMsg);

            if (document != null) {
                Element ele = document.getDocumentElement();
                if (ele == null) {
                    return;
                }
                // Text fields come from the data attribute of the named element whose parent is
                // message, URL-decoded as UTF-8, e.g. data="a%20b+c" becomes "a b c". Empty or
                // missing values keep whatever the field held before.
                String title = nodeListParse(ele, "messageTitle", "data", "message");
                if (!StringUtils2.empty(title)) {
                    messageTitle = URLDecoder.decode(title, "utf-8");
                }

                String content = nodeListParse(ele, "messageContent", "data", "message");
                if (!StringUtils2.empty(content)) {
                    messageContent = URLDecoder.decode(content, "utf-8");
                }

                String srcContent = nodeListParse(ele, "messageSrcContent", "data", "message");
                if (!StringUtils2.empty(srcContent)) {
                    messageSrcContent = URLDecoder.decode(srcContent, "utf-8");
                }

                String srcId = nodeListParse(ele, "messageSrcId", "data", "message");
                if (!StringUtils2.empty(srcId)) {
                    messageSrcId = URLDecoder.decode(srcId, "utf-8");
                }

                String subContent = nodeListParse(ele, "messageSubContent", "data", "message");
                if (!StringUtils2.empty(subContent)) {
                    messageSubContent = URLDecoder.decode(subContent, "utf-8");
                }

                // Subcontent pictures are the text of url children of img elements sitting
                // directly under messageSubContent.
                List<String> subContentPics = nodeListParseList(ele, "img", "url", "messageSubContent");
                if (!StringUtils2.empty(subContentPics)) {
                    messageSubContentImages.addAll(subContentPics);
                }
                // Both actions are stored without URL decoding and become null when the element or
                // attribute is missing.
                messageAction = nodeListParse(ele, "messageAction", "data", "message");
                messageDetailAction = nodeListParse(ele, "messageDetailAction", "data", "message");
                List<String> picUrls = nodeListParseList(ele, "messageImage", "url", "message");
                if (!StringUtils2.empty(picUrls)) {
                    messageImages.addAll(picUrls);
                }
                // One messageIcon element supplies three attributes, url, action and uid, each
                // looked up and decoded separately.
                String iconUrl = nodeListParse(ele, "messageIcon", "url", "message");
                if (!StringUtils2.empty(iconUrl)) {
                    this.iconUrl = URLDecoder.decode(iconUrl, "utf-8");
                }
                String iconAction = nodeListParse(ele, "messageIcon", "action", "message");
                if (!StringUtils2.empty(iconAction)) {
                    this.iconAction = URLDecoder.decode(iconAction, "utf-8");
                }
                String iconUid = nodeListParse(ele, "messageIcon", "uid", "message");
                if (!StringUtils2.empty(iconUid)) {
                    this.iconUid = URLDecoder.decode(iconUid, "utf-8");
                }

                String messageType = nodeListParse(ele, "messageType", "data", "message");
                if (!StringUtils2.empty(messageType)) {
                    this.messageType = URLDecoder.decode(messageType, "utf-8");
                }
            } else {
                MLog.info(TAG, "xmlParseMessage XmlFilter.parserXml  Throwable fixedMsg = " + fixedMsg);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "[MessageNotifyCenter].[xmlParseMessage] MSG=" + msg + ",Error=" + throwable);
        }
    }



    /**
     * Searches every descendant of ele with the tag name, in document order, and returns the
     * attribute of the first one whose direct parent is parentNodeName. Matches under another
     * parent are skipped, and null comes back when nothing matches, e.g. <message><messageType
     * data="2"/></message> with ("messageType","data","message") gives "2".
     */
    public String nodeListParse(Element ele, String nodeName, String attributeName, String parentNodeName) {
        NodeList nodeList = ele.getElementsByTagName(nodeName);
        if (nodeList != null) {
            for (int i = 0 ; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node != null
                        && node.getParentNode() != null
                        && parentNodeName.equals(node.getParentNode().getNodeName())) {
                    NamedNodeMap namedNodeMap = node.getAttributes();
                    Node attributeNode = namedNodeMap.getNamedItem(attributeName);
                    if (attributeNode != null) {
                        String attributeValue = attributeNode.getNodeValue();
                        return attributeValue;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For each matching element under the right parent, collects the first-child value of every
     * direct child named attributeName. For example
     * <message><messageImage><url>a</url><url>b</url></messageImage></message> gives [a, b].
     * Returns an empty list, never null, when nothing matches.
     */
    public List<String> nodeListParseList(Element ele, String nodeName, String attributeName, String parentNodeName) {
        NodeList nodeList = ele.getElementsByTagName(nodeName);
        List<String> contentList = new ArrayList<>();
        if (nodeList != null) {
            for (int i = 0 ; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node != null
                        && node.getNodeType() == Node.ELEMENT_NODE
                        && node.getParentNode() != null
                        && parentNodeName.equals(node.getParentNode().getNodeName())) {
                    NodeList childNodeList = node.getChildNodes();
                    if (childNodeList != null) {
                        for (int j = 0; j < childNodeList.getLength(); j++) {
                            Node childNode = childNodeList.item(j);
                            if (childNode != null && node.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName() != null
                                    && childNode.getNodeName().equals(attributeName)
                                    && childNode.getFirstChild() != null) {
                                // For a text first child this is its text; DOM gives null here
                                // when the first child is an element.
                                String attributeValue = childNode.getFirstChild().getNodeValue();
                                contentList.add(attributeValue);
                            }
                        }
                    }

                }
            }
        }
        return contentList;
    }

    @Override
    public String toString() {
        // Leaves out isMerger, mergerText, title and the three icon fields.
        return "BaseTemplateMessage{ messageId = " + messageId + " classifyId = " + classifyId + " templateId =" + templateId + " msgClassify =" + msgClassify + " messageStatus = " + messageStatus + " messageTime = " + messageTime + " messageName = " + messageName + " messageTitle = " + messageTitle + " messageContent = " + messageContent + " messageSrcContent = " + messageSrcContent + " messageSrcId = " + messageSrcId + " messageSubContent = " + messageSubContent + " messageImage = " + messageImages + " messageSubContentImage = " + messageSubContentImages+ " messageAction = " + messageAction+ " messageDetailAction = " + messageDetailAction+ " messageType = " + messageType + "}";
    }
}
