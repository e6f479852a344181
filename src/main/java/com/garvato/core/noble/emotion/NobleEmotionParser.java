/*
 * Keeps the chat-emotion set for noble users as a lazily created singleton. It downloads an XML
 * config into the app config directory, reads its face entries into a list and a
 * shortcut-to-GIF-URL map, and preloads each PNG bitmap into a memory cache.
 * checkNobleChatEmotionConfig is the entry point: it deletes cached files of 1000 bytes or less,
 * downloads when the file is missing or the URL differs from the one saved in preferences, and
 * otherwise parses the existing file on a background task. A finished download parses the file and
 * then saves each emotion's PNG to disk. Lookups read the shared synchronized collections, which
 * each parse empties first and then refills.
 */
package com.garvato.core.noble.emotion;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.noble.EntIdentity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NobleEmotionParser {
    private static NobleEmotionParser instance;
    private static final String TAG = "NobleEmotionParser";
    private ImageConfigs imageCache;
    /**
     * Filled only by parse; parseChatEmotionConfig clears it at the start of each run, so readers
     * can briefly see it empty. Loops over it must lock on the list itself.
     */
    private List<ChatEmotion> chatEmotions = Collections.synchronizedList(new ArrayList<ChatEmotion>());
    private List<EmotionSendFrequency> sendFrequencies = Collections.synchronizedList(new ArrayList<EmotionSendFrequency>());
    /**
     * Maps each shortcut to its url_gif_mob value; keys are case-sensitive.
     */
    private Map<String, String> emotionUrlMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Set under the instance lock in parseChatEmotionConfig so that only one parse runs at a time;
     * a call made during a parse returns without parsing.
     */
    private volatile boolean parsing = false;

    /**
     * Keyed by url_png_mob; filled asynchronously by the image loader callbacks in parse, or
     * directly by saveNobleEmotionBitmapToCache.
     */
    private Map<String, Bitmap> nobleBitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    private NobleEmotionParser() {
        // Reloads the config from the last URL saved in preferences, so emotions are available
        // before any new check. The file is read from the config dir, and nothing is downloaded
        // here.
        YYTaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                String url = CommonPref.getInstance().get(
                        "chatEmotionProps");
                if (!TextUtils.isEmpty(url)) {
                    parseChatEmotionConfig(url);
                }
            }
        }, 0);

        imageCache = new ImageConfigs(ImageConfigs.ImageSourceType.DEFAULT, ImageConfigs.ImageQualityMode.NORMAL);
    }

    /**
     * Synchronized lazy creation: the first call runs the constructor, which schedules the startup
     * parse.
     */
    public static synchronized NobleEmotionParser getInstance() {
        if (instance == null) {
            instance = new NobleEmotionParser();
        }
        return instance;
    }

    /**
     * Returns the chat-face URL from the current noble info as is; no local file path is derived
     * here.
     */
    public String getNobleEmotionXmlPath() {

        return EntIdentity.myNobleInfo.chatFaceUrl;
    }

    public void checkNobleChatEmotionConfig(final String configUrl) {
        if (StringUtils2.empty(configUrl)) {
            return;
        }
        MLog.info(TAG, "[checkNobleChatEmotionConfig] configUrl=" + configUrl);

        // The local name is only the URL's last path segment, so a new URL with the same file name
        // maps to the same local file and a download overwrites it.
        String chatEmotionConfigFile = getChatEmotionConfigFilePath(configUrl);
        // A missing file has length 0 and falls into the invalid branch, but nothing is deleted; a
        // file of 1000 bytes or less is removed here so the existence check below triggers a fresh
        // download.
        delIfFileInvalid(chatEmotionConfigFile);
        if (!FileUtils.isFileExisted(chatEmotionConfigFile)) {
            MLog.info(TAG,
                    "[checkNobleChatEmotionConfig], download nobleChatEmotionConfig configUrl = " + configUrl + ", save to "
                            + chatEmotionConfigFile);

            // Not exist, download
            downloadNobleEmotion(configUrl, chatEmotionConfigFile);
        } else {
            // The saved URL must be read before the put at the end of this method overwrites it. A
            // different URL means the local file may be stale, so it is downloaded again.
            if (!configUrl.equalsIgnoreCase(CommonPref.getInstance().get(
                    "chatEmotionProps"))) {
                downloadNobleEmotion(configUrl, chatEmotionConfigFile);
            } else {
                YYTaskExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        parseChatEmotionConfig(configUrl);
                    }
                }, 0);
            }
        }

        // Runs right away while any download above is still pending, so the saved URL can change
        // before its file exists.
        CommonPref.getInstance().put("chatEmotionProps",
                configUrl);
    }

    /**
     * Returns the live synchronized list, not a copy, or null when it is empty (for example while
     * a parse is clearing and refilling it).
     */
    public List<ChatEmotion> getChatEmotions() {

        if (chatEmotions != null && chatEmotions.size() > 0)
            return chatEmotions;
        else
            return null;
    }

    /**
     * Saves the url_png_mob image of each parsed emotion under the config dir, skipping files that
     * already exist. The lock is on the list returned by getChatEmotions, which is the field's
     * synchronized list, so a parse cannot change it mid-loop.
     */
    public void downloadGifToNative() {

        List<ChatEmotion> chatEmotions = getChatEmotions();

        if (chatEmotions != null && chatEmotions.size() > 0) {
            synchronized (chatEmotions) {
            for (ChatEmotion chatEmotion : chatEmotions) {
                String gifUrl = chatEmotion.getUrlPngMob();
                String gifFilePath = getChatEmotionConfigFilePath(gifUrl);

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(this, "[downloadGifToNative]," +
                                    "gifUrl==%s,gifFilePath==%s",
                            gifUrl, gifFilePath);
                }


                // Existence is the only check; a partial or broken file already on disk is never
                // downloaded again by this method.
                if (!FileUtils.isFileExisted(gifFilePath)) {
                    HttpManager.instance().submitDownloadRequest(gifUrl, gifFilePath,
                            new ResponseListener<String>() {
                                @Override
                                public void onResponse(String aBoolean) {
                                }
                            },
                            new ErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {
                                    MLog.error(TAG, "[downloadGifToNative], onErrorResponse: " + error.toString());
                                }
                            },
                            new ProgressListener() {

                                @Override
                                public void onProgress(DownloadProgress progress) {

                                }
                            });
                }
            }
            }

        }


    }


    /**
     * Exact-case lookup of the GIF URL for a shortcut; null when the symbol is null or unknown.
     */
    public String getChatEmotionUri(String symbol) {
        if (emotionUrlMap != null && symbol != null)
            return emotionUrlMap.get(symbol);
        else
            return null;
    }

    /**
     * Returns the first match of '#' plus two digits that is a known shortcut, or "" if none is.
     * For "hi #05 #12" where only "#12" is configured, "#05" fails the lookup and "#12" is
     * returned; for "#123" the match is "#12".
     */
    public String getNobleEmotionStr(String content) {
        String emotionStr = "";
        String regex = "#\\d{2}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            if (getNobleEmotion(chatEmotions, m.group()) != null) {
                emotionStr = m.group();
                break;
            }
        }
        return emotionStr;
    }

    /**
     * Case-insensitive scan that returns the first emotion whose shortcut matches. It locks the
     * list because iterating a synchronized list needs the caller to hold its lock.
     */
    private ChatEmotion getNobleEmotion(List<ChatEmotion> chatEmotions, String shortCut) {
        if (chatEmotions != null && chatEmotions.size() > 0 && shortCut != null) {


            synchronized (chatEmotions) {
                for (ChatEmotion chatEmotion : chatEmotions) {
                    if (shortCut.equalsIgnoreCase(chatEmotion.getShortcut())) {
                        return chatEmotion;
                    }
                }
            }
        }
        return null;
    }

    private String getChatEmotionConfigFilePath(String url) {
        String configFileName = url;

        int index = configFileName.lastIndexOf(File.separatorChar);
        if (index != -1) {
            configFileName = configFileName.substring(index + 1);
        }

        String chatEmotionConfigFile = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + configFileName;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[getChatEmotionConfigFilePath], filePath = " + chatEmotionConfigFile);
        }
        return chatEmotionConfigFile;
    }

    /**
     * Returns true only for a file longer than 1000 bytes: 1001 bytes is kept, 1000 bytes is
     * deleted.
     */
    private boolean delIfFileInvalid(String configFile) {


        if (StringUtils2.empty(configFile)) {
            return false;
        } else {

            File file = new File(configFile);
            long length = file.length();

            // a config file of 1000 bytes or less is treated as broken
            if (length > 1 * 1000) {


                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG,
                            "[delIfFileInvalid], file valid, length = "
                                    + length + " byte");
                }

                return true;

            } else {

                if (file.exists()) {
                    file.delete();
                    MLog.error(TAG,
                            "[delIfFileInvalid], file inValid, length = "
                                    + length + " byte, delete it!");
                }
            }

        }
        return false;
    }

    /**
     * Writes the config to chatEmotionConfigFile. On success it parses first, so
     * downloadGifToNative then finds a filled list; on failure it only logs.
     */
    private void downloadNobleEmotion(final String url, String chatEmotionConfigFile) {
        HttpManager.instance().submitDownloadRequest(url, chatEmotionConfigFile,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String str) {
                        parseChatEmotionConfig(url);
                        downloadGifToNative();
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "[checkNobleChatEmotionConfig], onErrorResponse: " + error.toString());
                    }
                },
                new ProgressListener() {

                    @Override
                    public void onProgress(DownloadProgress progress) {

                    }
                });
    }

    /**
     * The path is recomputed from the URL, so it must match the path the file was downloaded to.
     */
    private void parseChatEmotionConfig(String url) {
        synchronized (this) {
            if (parsing)
                return;

            parsing = true;
        }
        String fileName = getChatEmotionConfigFilePath(url);
        // Both collections are emptied before the file is opened, so a missing or malformed file
        // leaves them empty rather than holding the old set.
        emotionUrlMap.clear();
        chatEmotions.clear();
        MLog.info(TAG, "parseChatEmotionConfig....fileName...." + fileName);
        try {
            File con = new File(fileName);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // the config is downloaded, so external entities are not resolved
            try {
                // If the parser does not support these features, the exception is ignored and
                // parsing goes on with the factory defaults.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(con);
            Element docEle = dom.getDocumentElement();

            parse(docEle);

        } catch (Exception e) {
            MLog.error(TAG, "parseChatEmotionConfig error=" + e);
        } finally {
            // Reset in finally so that a parse error does not block later parses.
            parsing = false;
        }
    }

    private void parse(Element docEle) {
        // Takes every <faces> element at any depth under the root; inside each, only direct child
        // elements named face (any case) become emotions.
        NodeList faces = docEle.getElementsByTagName("faces");
        if (faces == null) {
            return;
        }
        if (faces.getLength() <= 0) {
            return;
        }

        for (int i = 0; i < faces.getLength(); i++) {
            Element element = (Element) faces.item(i);
            NodeList nodeList = element.getChildNodes();
            for (int j = 0; j < nodeList.getLength(); j++) {
                if ((nodeList.item(j).getNodeType() == Node.ELEMENT_NODE)) {

                    // Reuses the outer variable; safe because the child list of the faces element
                    // was already taken.
                    element = (Element) nodeList.item(j);
                    if (!element.getNodeName().equalsIgnoreCase("face")) {
                        continue;
                    }

                    final ChatEmotion chatEmotion = new ChatEmotion();
                    NodeList fList = element.getChildNodes();
                    for (int k = 0; k < fList.getLength(); k++) {
                        // Child tags must match exactly in case (id, name, shortcut, url_png_mob,
                        // url_gif_mob); other tags and text nodes are skipped, and a missing tag
                        // leaves that field unset.
                        if (fList.item(k).getNodeType() == Node.ELEMENT_NODE) {
                            Element element1 = (Element) fList.item(k);
                            if (element1.getNodeName().equals("id")) {
                                String id = element1.getFirstChild().getNodeValue();
                                chatEmotion.setId(id);

                                if (MLog.isLogLevelAboveDebug()){
                                    MLog.debug(TAG,"[parse],id = " + id);
                                }
                            } else if (element1.getNodeName().equals("name")) {
                                String name = element1.getFirstChild().getNodeValue();
                                chatEmotion.setName(name);

                                if (MLog.isLogLevelAboveDebug()){
                                    MLog.debug(TAG,"[parse],name =" + name);
                                }

                            } else if (element1.getNodeName().equals("shortcut")) {
                                String shortcut = element1.getFirstChild().getNodeValue();
                                chatEmotion.setShortcut(shortcut);

                                if (MLog.isLogLevelAboveDebug()){
                                    MLog.debug(TAG,"[parse],shortcut = " + shortcut);
                                }


                            } else if (element1.getNodeName().equals("url_png_mob")) {
                                String uri = element1.getFirstChild()
                                        .getNodeValue();
                                chatEmotion.setUrlPngMob(uri);

                                if (MLog.isLogLevelAboveDebug()){
                                    MLog.debug(TAG,"[parse],url_png_mob = " + uri);
                                }


                            } else if (element1.getNodeName().equals(
                                    "url_gif_mob")) {
                                String uri = element1.getFirstChild()
                                        .getNodeValue();
                                chatEmotion.setUrlGifMob(uri);

                                if (MLog.isLogLevelAboveDebug()){
                                    MLog.debug(TAG,"[parse],url_gif_mob = " + uri);
                                }



                            }

                        }

                    }


                    // Faces with a repeated shortcut all stay in the list, but the map keeps only
                    // the GIF URL of the last one read.
                    chatEmotions.add(chatEmotion);
                    emotionUrlMap.put(chatEmotion.getShortcut(),
                            chatEmotion.getUrlGifMob());

                    // Skips the load only when a bitmap is already cached; a load still in flight
                    // is not tracked, so a new parse can request the same URL again.
                    if (nobleBitmapCache.get(chatEmotion.getUrlPngMob()) == null) {

                        ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(),
                                chatEmotion.getUrlPngMob(),
                                new ImageLoader2.BitmapLoadListener() {

                                    @Override
                                    public void onLoadFailed(Exception arg0) {
                                        MLog.info(TAG,"NOBLE EMOTION DOWNLOAD ERROR!");
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap arg0) {
                                        // Runs later, from the loader callback; chatEmotion is
                                        // final so each callback keys its bitmap by its own
                                        // emotion's PNG URL.
                                        nobleBitmapCache.put(chatEmotion.getUrlPngMob(), arg0);
                                    }

                                });
                    }
                }
            }

            if (MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"[parse]***chatEmotions size=***" + chatEmotions.size() +chatEmotions);
            }
        }
    }




    /**
     * Same contract as getChatEmotions: the live list, or null when it is empty.
     */
    public List<EmotionSendFrequency> getChatEmotionSend() {

        if (sendFrequencies != null && sendFrequencies.size() > 0)

            return sendFrequencies;

        else
            return null;
    }





    /**
     * Returns the sec value of the first entry whose level equals the current noble level, or null
     * when the list is empty or no level matches.
     */
    public String getSendFrequency() {

        long nobleLevel = EntIdentity.myNobleInfo.nobleLevel;

        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"[getSendFrequency()],nobleLevel:" + nobleLevel);
        }


        // Goes through the singleton accessor, which returns this same instance once it exists.
        List<EmotionSendFrequency> emotionSend = NobleEmotionParser.getInstance().getChatEmotionSend();
        if (emotionSend != null && emotionSend.size() > 0) {
            for (EmotionSendFrequency send : emotionSend) {

                if (nobleLevel == Long.valueOf(send.getLevel()).longValue()) {

                    return send.getSec();
                }

            }

        }


        return null;
    }


    public Bitmap getNobleBitmapFromCache(String url) {
        return nobleBitmapCache.get(url);
    }

    public void saveNobleEmotionBitmapToCache(String url, Bitmap bmp) {
        // Shares the cache that parse fills; an entry stored here also keeps parse from loading
        // that URL again.
        nobleBitmapCache.put(url, bmp);
    }

}
