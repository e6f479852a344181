/*
 * Keeps an in-memory table of paid gift entries read from an XML config file, shared through a
 * lazily created singleton. loadGiftConfig swaps the host for dev debug builds, stores the url in
 * preferences, and builds a local cache path from the url's last segment. It then deletes a cached
 * file of 1000 bytes or less, and either downloads the file and parses it on success or parses the
 * existing copy directly. Parsing turns each "item" child of the document's first node into a
 * PaidGiftConfig1931Item keyed by its type id, skips umbrella entries, and replaces the PaidGift
 * map's earlier contents. The getters only read that map, so they return empty results, null or 0
 * until a parse has finished.
 */
package com.garvato.core.sharpgirl.util;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.BaseEnv;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p> 处理配置文件，礼物数据
 */
public class GiftConfig1931Parser {
    private static final String TAG = "GiftConfig1931Parser";
    /**
     * Set only inside the synchronized getInstance, but the constructor is public, so other
     * instances with their own maps can still be created.
     */
    private static GiftConfig1931Parser instance;
    /**
     * The constructor adds only the PaidGift entry, and getItemById and getPaidPropsList call
     * get(PaidGift) without a null check, so they rely on that entry being present.
     */
    private Map<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>> configMaps = new HashMap<>();

    public GiftConfig1931Parser() {
        configMaps.put(GiftConfigType.PaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
    }

    public static synchronized GiftConfig1931Parser getInstance() {
        if (instance == null) {
            instance = new GiftConfig1931Parser();
        }
        return instance;
    }

    /**
     * Builds a new list in the map's insertion order, which is the order the items first appeared
     * in the XML. A later item with the same type id replaces the value but keeps the earlier
     * position.
     */
    public List<PaidGiftConfig1931Item> getPaidPropsList() {
        LinkedHashMap<Integer, GiftConfigItemBase> map = configMaps.get(GiftConfigType.PaidGift);
        List<PaidGiftConfig1931Item> list = new ArrayList<>();
        for (Map.Entry<Integer, GiftConfigItemBase> item : map.entrySet()) {
            GiftConfigItemBase base = item.getValue();
            if (base instanceof PaidGiftConfig1931Item) {
                list.add((PaidGiftConfig1931Item) base);
            }
        }

        return list;
    }

    /**
     * Returns null when no item with this type id was loaded, including before any parse.
     */
    public GiftConfigItemBase getItemById(int id) {
        return configMaps.get(GiftConfigType.PaidGift).get(id);
    }

    /**
     * Returns 0 for an unknown id and for an entry with no grade attribute, so callers cannot tell
     * these cases apart.
     */
    public int getPaidGradeById(int id) {
        GiftConfigItemBase base = getItemById(id);

        if (base instanceof PaidGiftConfig1931Item) {
            Integer grade = ((PaidGiftConfig1931Item) base).grade;
            return grade != null ? grade : 0;
        }
        return 0;
    }

    public int getPaidPriceById(int id) {
        GiftConfigItemBase base = getItemById(id);

        if (base instanceof PaidGiftConfig1931Item) {
            Integer price = ((PaidGiftConfig1931Item) base).price;
            return price != null ? price : 0;
        }
        return 0;
    }

    /**
     * Only PaidGift has a map, so other types get null. The live map object is returned, so a
     * caller's changes alter this parser's state.
     */
    public LinkedHashMap<Integer, GiftConfigItemBase> getConfigMap(GiftConfigType type) {

        if (configMaps.containsKey(type)) {
            return configMaps.get(type);
        }

        return null;
    }

    public String getIconPath(int id) {
        GiftConfigItemBase base = getItemById(id);
        if (base != null) {
            return base.iconPath;
        }
        return null;
    }

    /**
     * The host is swapped only when the build is debuggable and the service setting is Dev.
     * replaceFirst treats the pattern as a regex and changes only the first match.
     */
    private String replaceDebugHost(String url) {
        if (BasicConfig.getInstance().isDebuggable()
                && BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Dev) {
            return url.replaceFirst("static\\.m\\.host\\.example", "203.0.113.12:81");
        }
        return url;
    }

    public void loadGiftConfig(final String configUrl) {
        if (StringUtils2.empty(configUrl)) {
            return;
        }
        final String url = replaceDebugHost(configUrl);

        // The url is saved before the download starts, so it is kept even if the download later
        // fails.
        CommonPref.getInstance().put("GiftProps", url);

        // The path depends only on the url's last segment, so two urls ending in the same file
        // name share one cache file.
        final String filePath = getConfigFilePath(url);

        // 检测当前配置文件合法性
        delIfFileInvalid(filePath);

        // Any file that passed the size check is reused, and the same file name is never
        // downloaded again while it stays over 1000 bytes.
        boolean isFileExist = FileUtils.isFileExisted(filePath);

        if (!isFileExist) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "kaiwen, download giftConfig url = " + url + ", save to " + filePath);
            }

            // On success the callback derives the same path again from url and parses it. On error
            // it only logs, so the map keeps whatever an earlier parse loaded, and progress is
            // ignored.
            HttpManager.instance().submitDownloadRequest(url, filePath, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    parseGiftConfig(url);
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(final RequestError error) {
                    MLog.error(TAG, "kaiwen, onErrorResponse: " + error.toString());
                }
            }, new ProgressListener() {
                @Override
                public void onProgress(final ProgressInfo progress) {

                }
            });
        } else {
            parseGiftConfig(url);
        }
    }

    private void parseGiftConfig(final String url) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "kaiwen, parseGiftConfig url = " + url);
        }

        String filePath = getConfigFilePath(url);
        NodeList nodeList = parseXmlDocument(filePath);

        // A missing file or failed XML parse gives null, and parsing stops with the previous map
        // contents left untouched.
        if (nodeList == null || nodeList.getLength() == 0) {
            return;
        }

        // Uses the first child of the document, which is expected to be the element holding the
        // item nodes.
        Node gifPaid = nodeList.item(0);
        parseItems(gifPaid, GiftConfigType.PaidGift);

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "kaiwen, parseGiftConfig succ! " + configMaps.toString());
        }
    }

    private void parseItems(Node paid1931Node, GiftConfigType type) {
        LinkedHashMap<Integer, GiftConfigItemBase> localhashmap = configMaps.get(type);
        // The map is cleared before the loop, so items missing from the new file disappear after a
        // reparse.
        localhashmap.clear();

        NodeList localNodeList = paid1931Node.getChildNodes();

        int count = localNodeList.getLength();
        for (int index = 0; index < count; index++) {
            Node node = localNodeList.item(index);
            // Other children, such as whitespace text nodes, are skipped.
            if (node.getNodeName().equals("item")) {
                GiftConfigItemBase base = null;
                switch (type) {
                case PaidGift:
                    base = parsePaidGiftItem(node);
                    break;
                default:
                    break;
                }

                // 过滤掉伞型
                if (base != null) {
                    if (base instanceof PaidGiftConfig1931Item) {
                        // Calling equals on the constant handles a null isUmbrella, so an item
                        // without the umbrella attribute is kept. Only the value 1 excludes an
                        // item.
                        if (Integer.valueOf(1).equals(((PaidGiftConfig1931Item) base).isUmbrella)) {
                            continue;
                        }
                    }

                    // Keyed by the parsed PAID_PROPS_TYPE, so if two items share a type id, the
                    // later item's values win.
                    localhashmap.put(base.type, base);
                }
            }
        }
    }

    // 解析收费礼物
    private PaidGiftConfig1931Item parsePaidGiftItem(Node itemNode) {
        PaidGiftConfig1931Item item = new PaidGiftConfig1931Item();
        NamedNodeMap localNamedNodeMap = itemNode.getAttributes();
        // Attribute order does not matter, and unknown attributes are ignored. A non-numeric value
        // in a numeric attribute makes Integer.valueOf or Long.valueOf throw, and the exception
        // leaves parseGiftConfig.
        for (int j = 0; j < localNamedNodeMap.getLength(); j++) {
            if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_TYPE")) {

                item.type = Integer.valueOf((localNamedNodeMap.item(j)).getNodeValue());
            } else if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_NAME")) {

                // Removes a trailing "5.0" only at the end of the name, for example "Rose5.0"
                // becomes "Rose" while "5.0Rose" is unchanged.
                item.name = localNamedNodeMap.item(j).getNodeValue().replaceAll("5\\.0$", "");

            } else if (localNamedNodeMap.item(j).getNodeName().equals("DWB_PROPS_PRICE")) {

                item.price = Integer.valueOf((localNamedNodeMap.item(j)).getNodeValue());

            } else if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_GRADE")) {

                item.grade = Integer.valueOf((localNamedNodeMap.item(j)).getNodeValue());

            } else if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_DESCRIPTION")) {

                item.description = (localNamedNodeMap.item(j)).getNodeValue();

            } else if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_GIF_PATH")) {

                // The gif and icon urls get the same debug host swap as the config url.
                item.gifPath = replaceDebugHost(localNamedNodeMap.item(j).getNodeValue());

            } else if (localNamedNodeMap.item(j).getNodeName().equals("PROPS_MOBILE_ICON_PATH")) {

                item.iconPath = replaceDebugHost(localNamedNodeMap.item(j).getNodeValue());

            } else if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_YYID")) {

                item.yyNum = Long.valueOf(localNamedNodeMap.item(j).getNodeValue());

            } else if (localNamedNodeMap.item(j).getNodeName().equals("PAID_PROPS_IS_UMBRELLA")) {

                item.isUmbrella = Integer.valueOf(localNamedNodeMap.item(j).getNodeValue());
            }

        }

        return item;
    }

    /**
     * The fields are boxed so that attributes missing from the XML stay null. The getters turn a
     * null price or grade into 0.
     */
    public static class PaidGiftConfig1931Item extends GiftConfigItemBase {

        public Integer price;
        public Integer grade;
        public String description;
        public Long yyNum; // YY号
        public Integer isUmbrella; // 标识是否伞型

        public PaidGiftConfig1931Item() {
            super(GiftConfigType.PaidGift);
        }

        @Override
        public String toString() {
            return "GiftPaidPropsItem [price=" + price + ", grade=" + grade + ", description=" + description
                    + ", gifPath=" + gifPath + ", type=" + type + ", name=" + name + ", iconPath=" + iconPath
                    + ", yyNum=" + yyNum + ", isUmbrella=" + isUmbrella + "]";
        }
    }

    /**
     * Returns the document's top-level nodes, or logs and returns null on any exception, including
     * a missing file.
     */
    private NodeList parseXmlDocument(String configPath) {

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(configPath);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止解析外部实体
            try {
                // If the parser does not support these features, the exception is ignored and
                // parsing goes on with the factory's default settings.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // 解析器不支持这些特性时忽略
            }
            factory.setExpandEntityReferences(false);
            // The finally block still closes the stream after this return.
            return factory.newDocumentBuilder().parse(inputStream).getChildNodes();
        } catch (Exception localException) {
            MLog.error(TAG, localException.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                    // 关闭失败时忽略
                }
            }
        }
        return null;
    }

    private String getConfigFilePath(String url) {
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            url = url.substring(index + 1);
        }

        String filePath = BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + url;

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "kaiwen, getGiftConfigFilePath = " + filePath);
        }
        return filePath;
    }

    /**
     * Returns true only for a file over 1000 bytes. For a missing file, length() is 0, so the else
     * branch runs, nothing exists to delete, and the method returns false.
     */
    private boolean delIfFileInvalid(String filePath) {
        if (StringUtils2.empty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        long fileSize = file.length();
        // 仅按文件大小简单检测
        if (fileSize > 1000) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "kaiwen, file valid, length = " + fileSize + " byte");
            }
            return true;
        } else {
            // The exists check keeps a missing file from being reported and deleted. An existing
            // file of 1000 bytes or less is removed so that the next step downloads it again.
            if (file.exists()) {
                file.delete();
                MLog.error(TAG, "kaiwen, file inValid, length = " + fileSize + " byte, delete it!");
            }
        }
        return false;
    }
}
