/*
 * Loads the paid-gift table for one template key from XML cached in a per-key folder under the
 * config directory, and serves lookups from an in-memory map. init() tries the cached files newest
 * first until one yields items, and posts a KeyResultEvent with the outcome. checkGiftConfig(url)
 * downloads the URL's file when no usable copy is cached, retrying failed downloads, then parses
 * it and posts GiftConfigParsedEvent on success. When that file fails to parse, it is deleted and
 * GiftCore is asked to query the config again, at most once until reset(). Work runs on
 * YYTaskExecutor, and reads and writes of the map hold the static LOCK.
 */
package com.garvato.core.gift;

import android.util.Xml;

import com.duowan.mobile.entlive.events.GiftConfigParsedEvent;
import com.duowan.mobile.entlive.events.KeyResultEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.convert.HostConverter;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.heytap.mid_kit.common.utils.FileIoUtils;
import com.garvato.core.CoreManagerBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class GiftConfigBuilder {
    /**
     * Static, so all builders, whatever their key, share this one monitor for map access.
     */
    private static final Object LOCK = new Object();
    private static final String TAG = "GiftConfigBuilder";
    /**
     * The PaidGift map is created by the constructors and kept for the builder's life, so the
     * methods here read it without a null check.
     */
    private Map<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>> itemsByType = new HashMap();
    /**
     * Becomes 1 once a parse failure has triggered a re-query, so later failures do not query
     * again until reset() sets it back to 0.
     */
    private int queryRetryCount = 0;
    /**
     * Template key: it names the cache folder under the config directory and is carried by every
     * KeyResultEvent and GiftConfigParsedEvent posted here.
     */
    private String mKey;
    private Map<String, String> queryConfigMap;
    /**
     * Download retries left. Each failed download takes one and re-runs checkGiftConfig while it
     * is above 0, so starting from 3 a URL gets at most four attempts; a successful download or
     * reset() restores 3.
     */
    private int downloadErrorCount = 3;
    /**
     * Set only after an error-free parse; checkGiftConfig compares against it to skip re-parsing
     * when items are already loaded.
     */
    private String lastParsedUrl;

    public GiftConfigBuilder() {
        itemsByType.put(GiftConfigType.PaidGift, new LinkedHashMap());
    }

    public GiftConfigBuilder(String key) {
        this.mKey = key;
        itemsByType.put(GiftConfigType.PaidGift, new LinkedHashMap());
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public GiftConfigBuilder setQueryConfigMap(Map<String, String> queryConfigMap) {
        this.queryConfigMap = queryConfigMap;
        return this;
    }

    /**
     * Does nothing without a key or when items are already loaded. Otherwise the cache scan runs
     * on YYTaskExecutor, so the map is still empty when init returns and the result arrives later
     * as a KeyResultEvent.
     */
    public void init() {
        if (StringUtils2.empty(mKey)) {
            //模板的KEY不能为空
            return;
        }
        boolean hasPaidGift = itemsByType.get(GiftConfigType.PaidGift).size() > 0;
        if (hasPaidGift) {
            MLog.info(TAG, "->onEntertaimentTemplateInit hasPaidGift,no need to parse local gift xml!");
            return;
        }
        //查询本地缓存，有无配置信息
        parseLocalGiftConfig();
    }

    /**
     * Restores both retry budgets; the map and lastParsedUrl are left as they are.
     */
    public void reset() {
        queryRetryCount = 0;
        downloadErrorCount = 3;
    }


    /**
     * Copies the values under LOCK into a new list in the map's order, skipping any that are not
     * PaidGiftConfigItem. With nothing loaded the list is empty, and callers can iterate it while
     * parsing goes on.
     */
    public List<GiftConfigParser.PaidGiftConfigItem> getPaidList() {
        final LinkedHashMap<Integer, GiftConfigItemBase> paidItems = itemsByType.get(GiftConfigType.PaidGift);

        List<GiftConfigParser.PaidGiftConfigItem> paidList = new ArrayList<>();
        synchronized (LOCK) {
            for (Map.Entry<Integer, GiftConfigItemBase> entry : paidItems.entrySet()) {
                GiftConfigItemBase item = entry.getValue();
                if (item instanceof GiftConfigParser.PaidGiftConfigItem) {
                    paidList.add((GiftConfigParser.PaidGiftConfigItem) item);
                }
            }
        }
        return paidList;
    }

    /**
     * Keyed by the PAID_PROPS_TYPE value from the XML; gives null when no item has that type or
     * nothing is loaded yet.
     */
    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        LinkedHashMap<Integer, GiftConfigItemBase> paidItems = itemsByType.get(GiftConfigType.PaidGift);
        GiftConfigItemBase item;
        synchronized (LOCK) {
            item = paidItems.get(type);
        }
        if (item != null) {
            return item;
        }

        return null;
    }

    public String getGiftIconPath(int type) {
        GiftConfigItemBase item = getGiftConfigItemByType(type);
        if (null != item) {
            return item.iconPath;
        }
        return null;
    }


    /**
     * Posts KeyResultEvent(mKey, false) when the key folder is missing or holds no matching file;
     * otherwise parseLocalXml decides the result.
     */
    private void parseLocalGiftConfig() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "->parseLocalGiftConfig start!");
                String fileDir = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + mKey;
                File fileDirF = new File(fileDir);
                if (fileDirF.exists()) {
                    // get local file from LocalCache && sort them by last modify time.
                    File[] files = fileDirF.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith("xml");
                        }
                    });

                    if (files == null || files.length == 0) {
                        MLog.info(TAG, "->parseLocalGiftConfig local files is null!");
                        EventBus.getDefault().post(new KeyResultEvent(mKey, false));
                        return;
                    }

                    // Newest first: a later lastModified yields -1 and sorts ahead. Files changed
                    // at times 200 and 100 end up as the 200 one, then the 100 one, so poll()
                    // takes the newest.
                    Arrays.sort(files, new Comparator<File>() {
                        public int compare(File f1, File f2) {
                            long diff = f1.lastModified() - f2.lastModified();
                            if (diff > 0)
                                return -1;
                            else if (diff == 0)
                                return 0;
                            else
                                return 1;
                        }
                    });

                    LinkedList<File> filesList = new LinkedList<>(Arrays.asList(files));
                    if (filesList.isEmpty()) {
                        MLog.info(TAG, "->parseLocalGiftConfig local have no xmls!");
                        EventBus.getDefault().post(new KeyResultEvent(mKey, false));
                        return;
                    }
                    //Debug
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "->parseLocalGiftConfig find local xmls " + filesList);
                    }

                    parseLocalXml(filesList);
                } else {
                    EventBus.getDefault().post(new KeyResultEvent(mKey, false));
                    return;
                }
            }
        }, 10L);

    }

    /**
     * Parses the head of the list and recurses on the rest. A file that throws is deleted before
     * moving on; a file that parses but leaves the map empty is kept and skipped. One
     * KeyResultEvent is posted per chain: true at the first file that yields items, false when the
     * list runs out.
     */
    private void parseLocalXml(LinkedList<File> filesList) {
        File latestFile = filesList.poll();
        String path = latestFile.getAbsolutePath();
        try {
            parseXml(path);
        } catch (Exception e) {
            MLog.error(TAG, "parseLocalXmlNew error=" + e);
            FileUtils.removeFile(path);
            if (!filesList.isEmpty()) {
                parseLocalXml(filesList);
            } else {
                EventBus.getDefault().post(new KeyResultEvent(mKey, false));
            }
            return;
        }

        if (itemsByType.get(GiftConfigType.PaidGift) == null || itemsByType.get(GiftConfigType.PaidGift).isEmpty()) {
            if (!filesList.isEmpty()) {
                parseLocalXml(filesList);
            } else {
                EventBus.getDefault().post(new KeyResultEvent(mKey, false));
            }

        } else {
            MLog.info(TAG, "qx, parseLocalXmlNew succ! paidItems size " + itemsByType.get(GiftConfigType.PaidGift).size());
            EventBus.getDefault().post(new KeyResultEvent(mKey, true));
        }

    }

    /**
     * Returns at once for an empty URL. hasPaidGift is read on the calling thread, before the
     * queued task runs.
     */
    public void checkGiftConfig(final String url) {
        if(StringUtils2.empty(url)) {
            return;
        }

        boolean hasPaidGift = itemsByType.get(GiftConfigType.PaidGift).size() > 0;

        final String configUrl = url;
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "checkGiftConfig configUrl=" + configUrl);

                final String url = configUrl;
                // A URL ending in /cfg/gift_v2.xml maps to <configDir>/<key>/gift_v2.xml, so URLs
                // with the same last segment share one cache file.
                String filePath = getGiftConfigFilePath(url);

                // 校验服务器的配置文件是否有效
                delIfFileInvalid(filePath);

                // delIfFileInvalid has just deleted any file of 1000 bytes or less, so this branch
                // covers both a missing copy and a too-small one.
                if (!FileUtils.isFileExisted(filePath)) {
                    FileUtils.createDir(BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + mKey, true);

                    // 文件在本地不存在，需要下载
                    MLog.info(TAG, "lantian, download giftConfig url = " + url + ", save to " + filePath);

                    HttpManager.instance().submitDownloadRequest(url, filePath, new ResponseListener() {
                        public void onResponse(Object response) {
                            MLog.info(TAG, "download xml success!");

                            // Parsing is queued as its own task; the retry budget is reset right
                            // after queuing, before the parse runs.
                            parseGiftConfigNew(url);

                            // 下载成功, 重置错误次数
                            downloadErrorCount = 3;
                        }

                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.error(TAG, "lantian, onErrorResponse: " + error.toString());
                            MLog.error(TAG, "Network error ,url:" + HostConverter.hostConvertToIP(url));

                            // At 0 the failure is only logged: no event is posted and nothing is
                            // parsed.
                            if (downloadErrorCount > 0) {
                                // 下载配置文件失败, 最多重试3次
                                MLog.info(TAG, "downloadErrorCount =" + downloadErrorCount);
                                downloadErrorCount--;
                                // 直接坐递归吧, 继续下载, 服务端的文件
                                checkGiftConfig(url);
                            }
                        }

                    }, new ProgressListener() {
                        @Override
                        public void onProgress(DownloadProgress progress) {
                            //Ignore
                        }
                    });

                } else {
                    // Skips only when items were present at call time and this URL was the last
                    // one parsed without error; a new URL or an empty table re-parses the cached
                    // file.
                    if (hasPaidGift && url.equals(lastParsedUrl)) {
                        MLog.info(TAG, "mGiftConfigMap has paidGiftItems,no need to parseXml!");
                        return;
                    }
                    parseGiftConfigNew(url);
                }

            }
        }, 0L);

    }

    /**
     * On failure it deletes the file and, only on the first failure since reset(), asks GiftCore
     * to query again with queryConfigMap and mKey, posting no event. On success it posts
     * GiftConfigParsedEvent even when no items were found, then records url in lastParsedUrl.
     */
    private void parseGiftConfigNew(final String url) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "lantian, parseGiftConfigNew url = " + url);
                String path = getGiftConfigFilePath(url);

                try {
                    parseXml(path);
                } catch (Exception e) {
                    MLog.error(TAG, "parseGiftConfigNew error=" + e);
                    //delete error gift config xml
                    FileUtils.removeFile(path);
                    //如果拉取到的gift 配置有错误的话，再去重新queryGiftConfig一次
                    if (queryRetryCount < 1) {
                        queryRetryCount = 1;

                        MLog.info(TAG, "parseGiftConfigNew retry queryGiftConfig");
                        if (queryConfigMap == null) {
                            queryConfigMap = new HashMap<String, String>();
                        }
                        //重新单体模式的调用
                        CoreManagerBase.getCore(GiftCore.class).queryGiftConfig(queryConfigMap, mKey);
                    }
                    return;
                }

                if (itemsByType.get(GiftConfigType.PaidGift) != null) {
                    MLog.info(TAG, "lantian, parseGiftConfigNew succ! paidItems size" + itemsByType.get(GiftConfigType.PaidGift).size());
                }

                EventBus.getDefault().post(new GiftConfigParsedEvent(mKey));
                lastParsedUrl = url;

            }
        }, 0L);
    }

    /**
     * A missing file, malformed XML or a bad number all reach the caller as an exception; the
     * stream is closed either way.
     */
    private void parseXml(String filePath) throws Exception {

        InputStream inputStream = new FileInputStream(filePath);

        try {
            parseStream(inputStream);
        } finally {
            FileIoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Items are kept only inside <paid>. An <item> elsewhere is parsed with type None, which has
     * no map entry and no case in parseGiftConfig, so it is dropped.
     */
    private void parseStream(InputStream inputStream) throws Exception{
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(inputStream, "utf-8");

        GiftConfigType curType = GiftConfigType.None;

        // Each pass handles the current event, then advances with next(), which throws on
        // malformed XML.
        while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (xmlPullParser.getEventType()) {

                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    if ("paid".equals(xmlPullParser.getName())) {
                        curType = GiftConfigType.PaidGift;
                        // Each <paid> start empties the table before its items are read, so a file
                        // replaces the table rather than merging into it; if parsing throws later,
                        // the table keeps only the items read so far.
                        clearMap(curType);
                    } else if ("item".equals(xmlPullParser.getName())) {
                        parseGiftConfig(xmlPullParser, curType);
                    }

                    break;

                case XmlPullParser.TEXT:
                    break;

                case XmlPullParser.END_TAG:
                    if ("configData".equals(xmlPullParser.getName())) {
                        MLog.info(TAG, "parseLocalXmlNew success!");
                    } else if ("paid".equals(xmlPullParser.getName())) {
                        curType = GiftConfigType.None;
                    }
                    break;
            }

            xmlPullParser.next();
        }

        FileIoUtils.closeQuietly(inputStream);
    }

    private void clearMap(GiftConfigType type) {
        final LinkedHashMap<Integer, GiftConfigItemBase> paidItems = itemsByType.get(type);
        synchronized (LOCK) {
            paidItems.clear();
        }
    }

    /**
     * A repeated type overwrites the earlier item: the last one in the file wins but keeps the
     * first one's place in the order.
     */
    private void parseGiftConfig(XmlPullParser xmlPullParser, GiftConfigType type) {
        GiftConfigItemBase item = null;
        final LinkedHashMap<Integer, GiftConfigItemBase> paidItems = itemsByType.get(type);
        switch (type) {
            case PaidGift:
                item = generatePaidPropsItem(xmlPullParser);
                break;
        }

        if (item != null) {
            synchronized (LOCK) {
                paidItems.put(item.type, item);
            }
        }
    }

    /**
     * Unknown attributes are ignored; a non-numeric PAID_PROPS_TYPE, DWB_PROPS_PRICE or
     * PAID_PROPS_GRADE throws NumberFormatException and fails the whole file.
     */
    private GiftConfigParser.PaidGiftConfigItem generatePaidPropsItem(XmlPullParser xmlPullParser) {


        final int count = xmlPullParser.getAttributeCount();
        GiftConfigParser.PaidGiftConfigItem item = new GiftConfigParser.PaidGiftConfigItem();

        for (int i = 0; i < count; i++) {
            final String attrName = xmlPullParser.getAttributeName(i);
            final String attrValue = xmlPullParser.getAttributeValue(i);

            if ("PAID_PROPS_TYPE".equals(attrName)) {
                item.type = Integer.parseInt(attrValue);
            } else if ("PAID_PROPS_NAME".equals(attrName)) {
                // The $ anchor limits this to a trailing 5.0: Rose5.0 becomes Rose, while 5.0Rose
                // is unchanged.
                item.name = attrValue.replaceAll("5\\.0$", ""); //去掉名称末尾的5.0
            } else if ("DWB_PROPS_PRICE".equals(attrName)) {
                item.price = Integer.parseInt(attrValue);
            } else if ("PAID_PROPS_GRADE".equals(attrName)) {
                item.grade = Integer.parseInt(attrValue);
            } else if ("PAID_PROPS_DESCRIPTION".equals(attrName)) {
                item.description = attrValue;
            } else if ("PAID_PROPS_GIF_PATH".equals(attrName)) {
                item.gifPath = attrValue;
            } else if ("PROPS_MOBILE_ICON_PATH".equals(attrName)) {
                item.iconPath = attrValue;
            }
        }

        return item;
    }


    /**
     * Keeps the text after the last File.separatorChar, which is / on Android, so a query string
     * such as ?v=2 stays in the file name; configUrl must not be null.
     */
    private String getGiftConfigFilePath(String configUrl) {
        // 根据下载地址, 解析出xml名字
        int index = configUrl.lastIndexOf(File.separatorChar);
        if (index != -1) {
            configUrl = configUrl.substring(index + 1);
        }

        // 配置文件的最终名字
        String filePath = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + mKey + File.separator + configUrl;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "lantian, getGiftConfigFilePath = " + filePath);
        }
        return filePath;
    }

    /**
     * 删除无效的文件
     *
     * @return true: 文件有效; 否则无效
     */
    private boolean delIfFileInvalid(String filePath) {
        if (StringUtils2.empty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        long length = file.length();
        // A file of exactly 1000 bytes counts as invalid and is deleted, while 1001 bytes is kept;
        // a missing file reports length 0 and is left alone by the exists() check.
        if (length > 1000) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "lantian, file valid, length = " + length + " byte");
            }
            return true;
        } else {
            if (file.exists()) {
                file.delete();
                MLog.error(TAG, "lantian, file inValid, length = " + length + " byte, delete it!");
            }
            return false;
        }
    }

    /**
     * Empties the PaidGift map under LOCK, and then deletes the key's cache folder.
     */
    public void removeConfig(){
        clearMap(GiftConfigType.PaidGift);
        FileUtils.removeDir(BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + mKey);
    }
}
