/*
 * Sends impression tracking requests off the calling thread. doStat posts a URL string, or a copy
 * of a list, to a Handler on the background looper. handleMessage expands each entry into http(s)
 * URLs and sends one ThirdPartyUrlRequester per URL. An entry may be a JSON array of URLs, a
 * single URL, or URLs joined by commas, and split tells these apart. One instance is created
 * lazily and reuses a single scratch list for every message.
 */
package com.heytap.mid_kit.common.ad.stat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.mid_kit.common.ad.patch.ThirdPartyUrlRequester;
import com.heytap.mid_kit.common.utils.MessageLoopDelegate;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class ExposeUrlHandler implements Handler.Callback {

    private static final int MSG_STAT_URL = 0;

    private static volatile ExposeUrlHandler sInstance;

    private final Handler mHandler;
    /**
     * Scratch list, cleared at the start of each onStatUrl call, so its contents last for only one
     * message.
     */
    private final List<String> mDataList = new ArrayList<String>();

    private ExposeUrlHandler(Context context) {
        mHandler = new Handler(AppExecutors.backgroundThreadLooper(), new MessageLoopDelegate(this));
    }

    public void doStat(String url) {
        // A null url is still posted, and onStatUrl ignores it because null is neither a String
        // nor a list.
        mHandler.obtainMessage(MSG_STAT_URL, url).sendToTarget();
    }

    public void doStat(List<String> list) {
        if (list != null) {
            // Posts a copy, so the caller's later changes to the list don't reach the queued
            // message.
            mHandler.obtainMessage(MSG_STAT_URL, new ArrayList<String>(list)).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_STAT_URL:
                onStatUrl(msg.obj);
                return true;
            default:
                break;
        }
        return false;
    }

    private void onStatUrl(Object obj) {

        List<String> list = mDataList;
        list.clear();
        if (obj instanceof String) {
            split(list, (String) obj);
        } else if (obj instanceof ArrayList) {
            // URLs from all elements collect into the same list before any request is sent.
            ArrayList<?> srcList = (ArrayList<?>) obj;
            for (Object object : srcList) {
                split(list, (String) object);
            }
        }

        // Requests are sent one per URL, in list order.
        for (String url : list) {
            new ThirdPartyUrlRequester(AppContextHolder.getInstance().getAppContext(), url, null).send();
        }
    }

    /**
     * split string by ", "
     *
     * @param list output list
     * @param g    input string
     */

    @SuppressWarnings("UnusedReturnValue")
    public static void split(List<String> list, String g) {
        // Null or empty input adds nothing.
        if (TextUtils.isEmpty(g)) {
            return;
        }

        boolean isJson = false;
        try {
            JSONArray array = new JSONArray(g);
            isJson = true;
            int size = array.length();
            for (int i = 0; i < size; i++) {
                String data = array.getString(i);
                if (isAvailable(data)) {
                    list.add(data);
                }
            }
        } catch (JSONException e) {
        }
        if (isJson) {
            return;
        }

        // A string with no comma is added as is, without trimming or the scheme check.
        if (g.indexOf(',') == -1) {
            list.add(g);
        } else {
            checkSplitFromSeparator(list, g);
        }
    }

    private static void checkSplitFromSeparator(List<String> list, String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // Without a comma the target is added untrimmed and unchecked, just as in split.
        if (target.indexOf(',') == -1) {
            list.add(target);
            return;
        }
        int start = 0;
        int end = 0;
        int nVideoStrlen = target.length();
        String src = null;
        Pattern p = getSeparatorPattern();
        // The pattern matches a comma, optional whitespace, then http or https followed by ://, so
        // a comma inside a URL's query is not a split point.
        Matcher m = p.matcher(target);
        while (m.find(start)) {
            end = m.start();
            // start equals end when the text begins with a separator; that empty piece is skipped.
            if (start < end) {
                src = target.substring(start, end);
                if (src != null) {
                    src = src.trim();
                }
                if (isAvailable(src)) {
                    list.add(src);
                }
            }
            // Restarting at group 1, the scheme, keeps the scheme in the next piece. Group 1
            // starts after the comma, so each loop moves forward.
            start = m.start(1);
        }
        // The text after the last separator is trimmed and checked like the other pieces.
        if (start < nVideoStrlen) {
            src = target.substring(start, nVideoStrlen);
            if (src != null) {
                src = src.trim();
            }
            if (isAvailable(src)) {
                list.add(src);
            }
        }
    }

    private static Pattern sSepPattern;

    /**
     * Compiled on first use and cached. The synchronized accessor makes concurrent first calls
     * share one Pattern.
     */
    private static synchronized Pattern getSeparatorPattern() {
        if (sSepPattern == null) {
            sSepPattern = Pattern.compile(",\\s*(http|https)://");
        }
        return sSepPattern;
    }

    private static boolean isAvailable(String url) {
        return (url != null) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Double-checked lazy creation, using the application context from AppContextHolder.
     */
    public static ExposeUrlHandler getInstance() {
        if (sInstance == null) {
            synchronized (ExposeUrlHandler.class) {
                if (sInstance == null) {
                    sInstance = new ExposeUrlHandler(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return sInstance;
    }

}
