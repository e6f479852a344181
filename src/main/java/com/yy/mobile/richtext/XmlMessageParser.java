/*
 * Turns chat messages into the XML form shown in the class comment and reads them back. The creat*
 * writers build the text with a StringBuilder: begin opens msg and writes txt, medal, tail and
 * medal-group blocks follow, and end closes msg. Every attribute value goes through escape. The
 * parser works the other way. checkValid gates it, parserXml builds a DOM, and first and
 * getElementsByTagName find tags at any depth, so nesting is never checked. A message that does
 * not parse, or fails while it is read, is logged and its fields are left as far as they were
 * filled.
 */
package com.yy.mobile.richtext;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Parses and writes the XML form of chat messages:
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;msg uid="..."&gt;
 *   &lt;txt data="the text"&gt;&lt;/txt&gt;
 *   &lt;extra id="..."&gt;...&lt;/extra&gt;           medals (noble, truelove, knight, act medal, ...)
 *   &lt;tail key="..." value="..."&gt;&lt;/tail&gt;     tail values (header url, medal wall id, ...)
 *   &lt;medal type="..."&gt;&lt;item imgKey="..." .../&gt;&lt;/medal&gt;   common medals
 * &lt;/msg&gt;
 * </pre>
 * The extra blocks use the tags that MedalXmlConstructor writes and MedalXmlParser reads.
 */
public class XmlMessageParser {
    private static final String TAG = "XmlMessageParser";
    /**
     * checkValid looks for this prefix after any leading blanks or paragraph separators.
     */
    private static final String XML_HEAD = "<?xml";
    public static final String TAIL_HEADER = "header";
    /**
     * When parseNobleChannelMessage finds a tail with this key, its value replaces the level read
     * from a medalId element.
     */
    public static final String TAIL_MEDAL_WALL = "UserMedalWallKey";
    public static final String TAIL_USER_WANT = "userWant";

    /**
     * What a sent chat message carries besides its text: the sender, its medal levels, the medal
     * XML blocks from MedalCenter.subscribeChatMedal, tail values and the common medal groups.
     */
    public static class ChannelMessage2 {
        public String uid = "";
        public int nobleLevel;
        public String trueloveLevel = "";
        public String trueloveMedalName = "";
        public int cavalierLevel;
        public String userWantData;
        public String actMedalLevel = "";
        public String actMedalUrl = "";
        public boolean isCBA;
        /**
         * Each entry is appended to the message unescaped, so it must already be well-formed XML;
         * null entries are skipped.
         */
        public List<String> medalXmls = new ArrayList<>();
        public Map<String, String> tailMap = new HashMap<>();
        /**
         * Medal type to its items, each item an attribute map. Null means no medal blocks are
         * written.
         */
        public Map<String, List<Map<String, String>>> medalGroups;

        /**
         * Copies the given map and list into this object's own collections, so later changes to
         * the caller's collections do not reach the message. A null argument leaves the collection
         * empty.
         */
        public ChannelMessage2(String uid, Map<String, String> tailMap, List<String> medalXmls) {
            this.uid = uid == null ? "" : uid;
            if (tailMap != null) {
                this.tailMap.putAll(tailMap);
            }
            if (medalXmls != null) {
                this.medalXmls.addAll(medalXmls);
            }
        }

        /**
         * Null strings become "", except userWantData. It may stay null and is then left out of
         * the message.
         */
        public ChannelMessage2(int nobleLevel, String uid, String trueloveLevel, String trueloveMedalName,
                               int cavalierLevel, String userWantData, String actMedalLevel,
                               String actMedalUrl, boolean isCBA) {
            this(uid, null, null);
            this.nobleLevel = nobleLevel;
            this.trueloveLevel = trueloveLevel == null ? "" : trueloveLevel;
            this.trueloveMedalName = trueloveMedalName == null ? "" : trueloveMedalName;
            this.cavalierLevel = cavalierLevel;
            this.userWantData = userWantData;
            this.actMedalLevel = actMedalLevel == null ? "" : actMedalLevel;
            this.actMedalUrl = actMedalUrl == null ? "" : actMedalUrl;
            this.isCBA = isCBA;
        }
    }

    /**
     * True when the text is an XML message (leading blanks and paragraph separators aside).
     */
    public static boolean checkValid(String msg) {
        if (msg == null) {
            return false;
        }
        int i = 0;
        while (i < msg.length() && (Character.isWhitespace(msg.charAt(i)) || msg.charAt(i) == '\u2029')) {
            i++;
        }
        return msg.startsWith(XML_HEAD, i);
    }

    /**
     * Reads a whole message XML into a DOM document; malformed XML or a missing parser comes out
     * as an IOException.
     */
    public static Document parserXml(String xml) throws IOException {
        // Any text containing a document type declaration is refused before parsing, so no DTD or
        // entity declaration from a message reaches the parser.
        if (xml != null && xml.contains("<!DOCTYPE")) {
            throw new IOException("document type declaration not allowed in message XML");
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }

    /**
     * The XML of a mobile-live chat line: its text and, when given, the sender's header (avatar)
     * url.
     */
    public static String creatXmlMobileLiveChannelMessage(String text, String headerUrl) {
        // Without a uid the msg element gets no uid attribute. An empty or null header url adds no
        // tail.
        StringBuilder sb = begin(null, text);
        if (!StringUtils.isEmpty(headerUrl)) {
            appendTail(sb, TAIL_HEADER, headerUrl);
        }
        return end(sb);
    }

    /**
     * The XML of a chat line with the sender's medals.
     */
    public static String creatXmlNobleChannelMessage(String text, ChannelMessage2 cm) {
        // With no sender data, the result is just the text wrapped in msg.
        if (cm == null) {
            return end(begin(null, text));
        }
        StringBuilder sb = begin(cm.uid, text);
        // Each medal block is written only when it has something to show. Noble and knight need a
        // level above 0, truelove needs a medal name, and the activity medal needs a level.
        if (cm.nobleLevel > 0) {
            sb.append("<extra id=\"yyentnoble\">\n<noble lv=\"").append(cm.nobleLevel).append("\"></noble>\n</extra>\n");
        }
        if (!StringUtils.isEmpty(cm.trueloveMedalName)) {
            sb.append("<extra id=\"entertainment\">\n<truelove lv=\"").append(escape(cm.trueloveLevel))
                    .append("\" medal=\"").append(escape(cm.trueloveMedalName))
                    .append("\" cba=\"").append(cm.isCBA ? 1 : 0).append("\"></truelove>\n</extra>\n");
        }
        if (cm.cavalierLevel > 0) {
            sb.append("<extra id=\"yyentknight\">\n<knight lv=\"").append(cm.cavalierLevel).append("\"></knight>\n</extra>\n");
        }
        if (!StringUtils.isEmpty(cm.actMedalLevel)) {
            sb.append("<extra id=\"yyentactivitymedal\">\n<img url=\"").append(escape(cm.actMedalUrl))
                    .append("\"></img>\n<activitymedal lv=\"").append(escape(cm.actMedalLevel))
                    .append("\"></activitymedal>\n</extra>\n");
        }
        for (String medalXml : cm.medalXmls) {
            if (medalXml != null) {
                sb.append(medalXml);
            }
        }
        if (!StringUtils.isEmpty(cm.userWantData)) {
            // This tail comes before the tailMap tails. If tailMap also holds "userWant", both are
            // written, and the parser keeps the later one.
            appendTail(sb, TAIL_USER_WANT, cm.userWantData);
        }
        // HashMap order, so the tails may come out in any order between runs.
        for (Map.Entry<String, String> tail : cm.tailMap.entrySet()) {
            appendTail(sb, tail.getKey(), tail.getValue());
        }
        if (cm.medalGroups != null) {
            for (Map.Entry<String, List<Map<String, String>>> group : cm.medalGroups.entrySet()) {
                sb.append("<medal type=\"").append(escape(group.getKey())).append("\">\n");
                if (group.getValue() != null) {
                    for (Map<String, String> item : group.getValue()) {
                        sb.append("<item");
                        for (Map.Entry<String, String> kv : item.entrySet()) {
                            // Attribute names are not escaped, so only XML-safe names are written.
                            // A key such as "img-key" or a null key is dropped without notice.
                            if (kv.getKey() != null && kv.getKey().matches("[A-Za-z_][A-Za-z0-9_]*")) {
                                sb.append(' ').append(kv.getKey()).append("=\"").append(escape(kv.getValue())).append('"');
                            }
                        }
                        sb.append("></item>\n");
                    }
                }
                sb.append("</medal>\n");
            }
        }
        return end(sb);
    }

    /**
     * Reads the text, levels, tail values and common medals of an XML chat message. A message
     * that doesn't parse keeps its whole string as text.
     */
    public static NobleChannelMessage2 parseNobleChannelMessage(String xml) {
        NobleChannelMessage2 msg = new NobleChannelMessage2();
        msg.text = xml == null ? "" : xml;
        msg.values = new HashMap<>();
        // Plain text, or null, returns at once with text set to the string, or "" for null, and an
        // empty values map.
        if (!checkValid(xml)) {
            return msg;
        }
        try {
            // Trims the string and removes the first U+2029 anywhere in it before parsing.
            Element root = parserXml(xml.trim().replaceFirst("\\u2029", "")).getDocumentElement();
            Element txt = first(root, "txt");
            // With no txt element the text becomes "" rather than the raw XML.
            msg.text = txt == null ? "" : txt.getAttribute("data");

            // first finds the earliest matching tag at any depth. A noble tag inside any extra, or
            // outside one, is read.
            Element noble = first(root, "noble");
            if (noble != null) {
                msg.nobleLevel = StringUtils.safeParseInt(noble.getAttribute("lv"));
            }
            Element nobleV2 = first(root, "nobleV2");
            if (nobleV2 != null) {
                msg.vulgarLevel = StringUtils.safeParseInt(nobleV2.getAttribute("lv"));
            }
            Element knight = first(root, "knight");
            if (knight != null) {
                msg.knightLevel = StringUtils.safeParseInt(knight.getAttribute("lv"));
            }
            Element truelove = first(root, "truelove");
            if (truelove != null) {
                msg.trueloveMedal = truelove.getAttribute("medal");
                msg.trueLoveLevel = StringUtils.safeParseInt(truelove.getAttribute("lv"));
                // Only the exact value "1" sets isCBA; "true" or "0" leave it false.
                msg.isCBA = "1".equals(truelove.getAttribute("cba"));
            }
            Element medalId = first(root, "medalId");
            if (medalId != null) {
                msg.medalWallLevel = StringUtils.safeParseInt(medalId.getAttribute("mId"));
            }

            // Tails are read in document order into a HashMap, so a repeated key keeps its last
            // value.
            NodeList tails = root.getElementsByTagName("tail");
            for (int i = 0; i < tails.getLength(); i++) {
                Element tail = (Element) tails.item(i);
                msg.values.put(tail.getAttribute("key"), tail.getAttribute("value"));
            }
            // The tail wins over a medalId element. For a medalId with mId="3" and a tail with
            // value="7", medalWallLevel ends as 7.
            if (msg.values.containsKey(TAIL_MEDAL_WALL)) {
                msg.medalWallLevel = StringUtils.safeParseInt(msg.values.get(TAIL_MEDAL_WALL));
            }

            // Every item element anywhere in the message becomes one map of its attributes, in
            // document order. The type of the enclosing medal is not kept. With no items,
            // commonMedals is left as it was.
            NodeList items = root.getElementsByTagName("item");
            if (items.getLength() > 0) {
                msg.commonMedals = new ArrayList<>();
                for (int i = 0; i < items.getLength(); i++) {
                    Map<String, String> map = new HashMap<>();
                    NamedNodeMap attrs = items.item(i).getAttributes();
                    for (int j = 0; j < attrs.getLength(); j++) {
                        Node attr = attrs.item(j);
                        map.put(attr.getNodeName(), attr.getNodeValue());
                    }
                    msg.commonMedals.add(map);
                }
            }
        } catch (IOException | RuntimeException e) {
            // Fields set before the failure keep their values. If parsing itself fails, text is
            // still the whole raw string.
            MLog.error(TAG, "parseNobleChannelMessage failed: " + e);
        }
        return msg;
    }

    /**
     * Returns the first element with this tag among all descendants in document order, or null if
     * there is none.
     */
    private static Element first(Element root, String tag) {
        NodeList list = root.getElementsByTagName(tag);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    private static StringBuilder begin(String uid, String text) {
        // Writes the XML declaration and the opening msg tag, adds uid only when it is non-empty,
        // and then the txt element with the escaped text.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<msg");
        if (!StringUtils.isEmpty(uid)) {
            sb.append(" uid=\"").append(escape(uid)).append('"');
        }
        sb.append(">\n<txt data=\"").append(escape(text)).append("\"></txt>\n");
        return sb;
    }

    private static String end(StringBuilder sb) {
        return sb.append("</msg>").toString();
    }

    private static void appendTail(StringBuilder sb, String key, String value) {
        sb.append("<tail key=\"").append(escape(key)).append("\" value=\"").append(escape(value)).append("\"></tail>\n");
    }

    /**
     * Escapes the five XML special characters, plus CR and LF as character references. A parser
     * would otherwise turn a raw newline inside an attribute into a space. For example "a<b\n"
     * becomes "a&lt;b&#10;". A null value becomes "".
     */
    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
