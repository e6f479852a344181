/*
 * Loads a list of finance keyword rules and answers whether a string matches any of them. Three
 * seconds after construction it fetches a JSON config, or it waits for a ConnectivityChangeEvent
 * if the network is down. The config's financeKWord URL is then fetched as XML; on a failure, the
 * stored or default URL is fetched instead. A TaskScheduler task parses the XML into
 * FinanceSensitiveWord rules, which replace the shared sensitiveWords list that
 * containFinanceSensitiveWord scans. The last URL that returned a non-empty list is kept in
 * CommonPref as the fallback for later runs.
 */
package com.garvato.core.sensitivewords;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.NoExpiryInterceptor;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.utils.IConnectivityCore;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@DartsRegister(dependent = ISensitiveWordsCore.class)
public class SensitiveWordsCoreImpl extends AbstractBaseCore implements EventCompat, ISensitiveWordsCore {

    private static final String TAG = "SensitiveWordsCoreImpl";

    private static final long financeQueryDelayMs = 3000;
    /**
     * CommonPref key for the last finance list URL whose response was non-empty.
     * parseSensitiveWord, onGetSensitiveWordFailed and the list's error handler all read it as
     * their fallback.
     */
    private static final String prefFinanceKwordListUrlKey = "PREF_FINANCE_KWORD_LIST_URL";
    /**
     * Used while nothing is stored under prefFinanceKwordListUrlKey yet, for example on a first
     * run.
     */
    private static final String defaultFinanceKwordListUrl = "http://config.example/financekwordlist";


    /**
     * Schedules the first query on TaskScheduler rather than running it here. If the network is
     * not strictly available when the task runs, the core registers itself with CoreManager and
     * waits for onConnectivityChange instead of querying.
     */
    public SensitiveWordsCoreImpl() {
        TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
                    querySensitiveWords();
                } else {
                    MLog.info(TAG, "no network available, listen net state change, query after network ok");
                    CoreManager.addClient(SensitiveWordsCoreImpl.this);
                }
            }
        }, financeQueryDelayMs);
    }

    /**
     * Runs synchronously on event delivery. Any state other than NetworkUnavailable counts as
     * usable. The core unregisters from CoreManager first, undoing the addClient made on the
     * constructor's no-network path, and then queries.
     */
    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previousState = event.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = event.getCurrentState();
        if (currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            MLog.info(TAG, "network is " + currentState.name() + ", remove listener and query");
            CoreManager.removeClient(this);
            querySensitiveWords();
        }
    }

    /**
     * Fetches the config JSON. A response goes to parseSensitiveWord and any request error to
     * onGetSensitiveWordFailed, so either way a finance list fetch follows.
     */
    private void querySensitiveWords() {
        MLog.info(TAG, "querySensitiveWords");
        HttpManager.instance().submitStringQueryRequest(UriProvider.SensitiveWordsConfigUrl, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "querySensitiveWords onResponse length:" + StringUtils2.size(response));
                parseSensitiveWord(response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "querySensitiveWords onErrorResponse " + error);
                onGetSensitiveWordFailed();
            }
        });
    }

    /**
     * A null, empty or unparsable config goes to onGetSensitiveWordFailed. A non-empty
     * financeKWord URL is stored for later runs once its list loads. An empty one falls back to
     * the stored URL, or the default if none was stored.
     */
    private void parseSensitiveWord(String configInfo) {
        MLog.info(TAG, "parseSensitiveWord");
        if (configInfo != null && configInfo.length() != 0) {
            try {
                JSONObject jso = new JSONObject(configInfo);
                // optString returns an empty string when the key is missing, which takes the
                // fallback branch below.
                String queryUrl = jso.optString("financeKWord");
                if (StringUtils2.empty(queryUrl)) {
                    queryUrl = CommonPref.getInstance().getString(prefFinanceKwordListUrlKey, defaultFinanceKwordListUrl);
                }
                queryFinanceSensitiveWords(queryUrl);
            } catch (Throwable t) {
                MLog.error(TAG, "parseSensitiveWord error!" + t);
                onGetSensitiveWordFailed();
            }
        } else {
            onGetSensitiveWordFailed();
        }
    }

    /**
     * Ignores the config and fetches the stored URL, or the default on a first run. For example,
     * if an earlier run saved URL A, A is fetched now.
     */
    private void onGetSensitiveWordFailed() {
        MLog.info(TAG, "onGetSensitiveWordFailed");
        String defaultUrl = CommonPref.getInstance().getString(prefFinanceKwordListUrlKey, defaultFinanceKwordListUrl);
        queryFinanceSensitiveWords(defaultUrl);
    }

    /**
     * Synchronized on this core, while the rule list is rebuilt on a scheduler task. The
     * copy-on-write list lets this loop iterate a snapshot without
     * ConcurrentModificationException. Input that StringUtils2.empty reports as empty returns
     * false before any rule is checked, and a rule with neither type flag is skipped.
     */
    @Override
    public synchronized boolean containFinanceSensitiveWord(String word) {
        if (StringUtils2.empty(word)) {
            return false;
        }
        for (FinanceSensitiveWord financeSensitiveWord : sensitiveWords) {
            // Combination rule: every pattern flag that is set must find a match, and every text
            // keyword must be a substring. For example, with flags {numeric} and keywords [a, b],
            // "a b 12" matches, "a 12" fails on b, and "a b" fails the numeric check.
            if (financeSensitiveWord.isCombinationType == true) {
                if (financeSensitiveWord.containNumeric == true && !numericPattern.matcher(word).find()) {
                    continue;
                } else if (financeSensitiveWord.containEmail == true && !emailPattern.matcher(word).find()) {
                    continue;
                } else if (financeSensitiveWord.containPhoneNumber == true && !phoneNumberPattern.matcher(word).find()) {
                    continue;
                }

                if (financeSensitiveWord.keywords.size() > 0) {
                    boolean containAllKeywords = true;
                    for (String keyword : financeSensitiveWord.keywords) {
                        if (!word.contains(keyword)) {
                            containAllKeywords = false;
                            break;
                        }
                    }
                    if (containAllKeywords) {
                        return true;
                    } else {
                        continue;
                    }
                } else if (financeSensitiveWord.containNumeric || financeSensitiveWord.containEmail || financeSensitiveWord.containPhoneNumber) {
                    return true;
                }
            } else if (financeSensitiveWord.isMatchType == true) {
                if (financeSensitiveWord.containNumeric && numericPattern.matcher(word).find()) {
                    return true;
                } else if (financeSensitiveWord.containEmail && emailPattern.matcher(word).find()) {
                    return true;
                } else if (financeSensitiveWord.containPhoneNumber && phoneNumberPattern.matcher(word).find()) {
                    return true;
                } else {
                    for (String keyword : financeSensitiveWord.keywords) {
                        if (word.contains(keyword)) {
                            return true;
                        }
                    }
                    continue;
                }
            } else {
                continue;
            }
        }
        return false;
    }

    /**
     * All three patterns are used with find, so a match anywhere in the input counts;
     * numericPattern is satisfied by any single digit.
     */
    private static Pattern numericPattern = Pattern.compile("[0-9]+");
    private static Pattern emailPattern = Pattern.compile("[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+\\.[a-zA-Z0-9_-]");
    /**
     * Needs a 1, then one or more digits from 3 to 8, then nine digits. For example, 13812345678
     * matches with the class taking only the 3 and the nine-digit part taking 812345678.
     */
    private static Pattern phoneNumberPattern = Pattern.compile("[1][3-8]+\\d{9}");

    /**
     * One rule parsed from a keyword element. The parser sets at most one of the two type flags,
     * and the pattern flags and keywords come from the element's children.
     */
    public class FinanceSensitiveWord {
        boolean isCombinationType = false;
        boolean isMatchType = false;
        boolean containNumeric = false;
        boolean containEmail = false;
        boolean containPhoneNumber = false;
        List<String> keywords = new ArrayList<String>();

        @Override
        public String toString() {
            return "FinanceSensitiveWord{" +
                    "isCombinationType=" + isCombinationType +
                    ", isMatchType=" + isMatchType +
                    ", containNumeric=" + containNumeric +
                    ", containEmail=" + containEmail +
                    ", containPhoneNumber=" + containPhoneNumber +
                    ", keywords=" + keywords +
                    '}';
        }
    }

    /**
     * Shared between the scheduler task that rebuilds it and containFinanceSensitiveWord.
     * Copy-on-write means readers iterate a stable snapshot while it changes.
     */
    private List<FinanceSensitiveWord> sensitiveWords = new CopyOnWriteArrayList<FinanceSensitiveWord>();

    /**
     * Fetches the XML list through the shared HTTP cache with a NoExpiryInterceptor cache
     * controller. On error, the stored or default URL is tried unless it equals the URL that just
     * failed, which ends the retry chain after at most one extra request.
     */
    private void queryFinanceSensitiveWords(final String url) {
        MLog.info(TAG, "queryFinanceSensitiveWords url:" + url);
        StringRequest req = new StringRequest<>(HttpManager.instance().getCache(), url,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "queryFinanceSensitiveWords, onResponse.length:" + StringUtils2.length(response));
                        }
                        // An empty body neither saves the URL nor touches the current rules.
                        if (StringUtils2.empty(response)) {
                            return;
                        }
                        // Saved before the XML is parsed, so any non-empty body makes this URL the
                        // stored fallback.
                        CommonPref.getInstance().put(prefFinanceKwordListUrlKey, url);

                        // A delay of 0: parsing runs as a scheduler task instead of inside the
                        // response callback.
                        TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // In debuggable builds only, the raw list is written to
                                    // financeKWordList.txt in the config directory.
                                    if (BasicConfig.getInstance().isDebuggable()) {
                                        String filePath = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + "/financeKWordList.txt";
                                        FileUtils.saveToFile(response, filePath);
                                        if(MLog.isLogLevelAboveDebug()) {
                                            MLog.debug(TAG, "queryHighSensitiveWords, save file:" + filePath);
                                        }
                                    }

                                    // Entity-reference expansion and external general and
                                    // parameter entities are switched off before the downloaded
                                    // XML is parsed. A parser that rejects these features keeps
                                    // its defaults, and parsing still goes on.
                                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                    factory.setExpandEntityReferences(false);
                                    try {
                                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                    } catch (ParserConfigurationException ignored) {
                                        // not every parser supports these features
                                    }
                                    // getBytes uses the platform default charset to turn the body
                                    // back into bytes for the parser.
                                    Document document = factory.newDocumentBuilder()
                                            .parse(new ByteArrayInputStream(response.getBytes()));
                                    Element element = document.getDocumentElement();
                                    // Collects keyword elements at any depth under the root, in
                                    // document order.
                                    NodeList keywordList = element.getElementsByTagName("keyword");
                                    if (keywordList == null) {
                                        return;
                                    }

                                    // The old rules are cleared only after the document has
                                    // parsed, so a body that fails to parse leaves the previous
                                    // list in place.
                                    sensitiveWords.clear();

                                    for (int i = 0; i < keywordList.getLength(); i++) {
                                        NodeList nodeList = keywordList.item(i).getChildNodes();
                                        FinanceSensitiveWord sensitiveWord = new FinanceSensitiveWord();

                                        // The type attribute picks the rule kind: combination or
                                        // match sets the matching flag, and any other value leaves
                                        // both flags unset, so containFinanceSensitiveWord skips
                                        // that rule.
                                        String typeValue = keywordList.item(i).getAttributes().getNamedItem("type").getNodeValue();
                                        if (typeValue.equals("combination")) {
                                            sensitiveWord.isCombinationType = true;
                                        } else if (typeValue.equals("match")) {
                                            sensitiveWord.isMatchType = true;
                                        }

                                        // Child elements build the rule: each text child adds its
                                        // content as a keyword, and numeric, email and
                                        // mobile_phone_number children only set flags. Other
                                        // children are ignored, including whitespace nodes, which
                                        // are named #text. For example, a match keyword element
                                        // with a text child abc and an email child gives a match
                                        // rule with keyword abc and containEmail set.
                                        for (int j = 0; j < nodeList.getLength(); j++) {
                                            Node node = nodeList.item(j);
                                            String nodeName = node.getNodeName();
                                            if (nodeName.equals("text")) {
                                                sensitiveWord.keywords.add(node.getTextContent());
                                            } else if (nodeName.equals("numeric")) {
                                                sensitiveWord.containNumeric = true;
                                            } else if (nodeName.equals("email")) {
                                                sensitiveWord.containEmail = true;
                                            } else if (nodeName.equals("mobile_phone_number")) {
                                                sensitiveWord.containPhoneNumber = true;
                                            }
                                        }
                                        sensitiveWords.add(sensitiveWord);
                                    }
                                    if(MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "queryFinanceSensitiveWords, words.length:" + sensitiveWords.size());
                                    }

                                } catch (Throwable throwable) {
                                    MLog.error(TAG, "queryFinanceSensitiveWords, onResponse error! ", throwable);
                                }
                            }
                        }, 0);

                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "queryFinanceSensitiveWords, onErrorResponse:" + error);
                String defaultUrl = CommonPref.getInstance().getString(prefFinanceKwordListUrlKey, defaultFinanceKwordListUrl);
                // For example, if stored URL A fails, A equals the stored value and no retry
                // follows. If config URL B fails while A is stored, A is fetched once.
                if (!url.equals(defaultUrl)) {
                    queryFinanceSensitiveWords(defaultUrl);
                }
            }
        });

        req.setCacheController(new NoExpiryInterceptor());
        HttpManager.instance().submitRequest(req);
    }

    /**
     * Creates the binder on first use and reuses it on later binds. Binding is what subscribes
     * onConnectivityChange to ConnectivityChangeEvent.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new SensitiveWordsCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


    /**
     * Created on the first onEventBind and kept across later bind and unbind cycles.
     */
    private EventBinder eventBinder;
}
