/*
 * Keeps a process-wide table of which app ids each channel supports, filled from a remote JSON
 * config. The constructor subscribes to connectivity changes, and each change into a state other
 * than NetworkUnavailable fetches the config. A non-empty reply is parsed into defaultAppIds and
 * the per-top-sid specificAppIds table, after which the instance asks to be unbound; a failed
 * request rebinds it so a later change can retry. getAppIds, updateAppIds and hasAppIds resolve a
 * top sid and sub sid by preferring the sub-channel list, then the top channel's own list, then
 * the defaults.
 */
package com.garvato.core.channel;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ForeverCacheInterceptor;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAppID implements EventCompat {

    private static final String TAG = "ChannelAppID";
    /**
     * volatile so the double-checked locking in getInstance never hands a partly built instance to
     * another thread.
     */
    private static volatile ChannelAppID instance;
    private EventBinder eventBinder;
    /**
     * Fallback app ids used when no channel-specific list matches; parse rebuilds this same list
     * object in place.
     */
    private ArrayList<Integer> defaultAppIds = new ArrayList<>();
    /**
     * Keyed by top sid as a decimal string; each value maps sids (the top sid itself and its
     * sub-channels) to their app id lists.
     */
    private HashMap<String, ChannelAppIdInfo> specificAppIds = new HashMap<>();
    /**
     * Null until updateAppIds first runs, and getCurrentAppIds falls back to the defaults until
     * then.
     */
    private ArrayList<Integer> currentAppIds;

    private ChannelAppID() {
        super();
        CoreManagerBase.bindEvents(this);
    }

    public static ChannelAppID getInstance() {
        if (instance == null) {
            synchronized (ChannelAppID.class) {
                if (instance == null) {
                    instance = new ChannelAppID();
                }
            }
        }
        return instance;
    }


    @BusEvent(scheduler = 2)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previousState = event.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = event.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState:" + previousState + ", currentState:" + currentState);
        // Every change into any state other than NetworkUnavailable sends a new request, so
        // repeated changes can fetch repeatedly while the instance stays bound.
        if (currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            requestAppIdConfig(UriConfig.AppIdConfigUrl);
        }
    }


    public void requestAppIdConfig(String soureUrl) {
        MLog.info(TAG, "request channel appId config");
        RequestParams params = new BasicRequestParams();
        params.setCacheInterceptor(new ForeverCacheInterceptor());
        HttpManager.instance().submitStringQueryRequest(soureUrl, params, new ResponseListener() {
            @Override
            public void onResponse(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(final String result) {
                // A non-empty body is parsed; a JSON parse error is only logged, and the unbind
                // below is posted either way.
                if (!StringUtils2.empty(result)) {
                    try {
                        parse(result);
                    } catch (JSONException e) {
                        MLog.error(TAG, e);
                    }
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            CoreManagerBase.unbindEvents(ChannelAppID.this);
                        }
                    });
                } else {
                    // An empty body wipes both tables, so lookups return the now-empty default
                    // list; currentAppIds keeps the list it last pointed to, which is emptied too
                    // if it was the default list.
                    specificAppIds.clear();
                    defaultAppIds.clear();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "onErrorResponse " + error);
                // On failure the instance is unbound and bound again on the main thread, ending
                // with bindEvents so it is subscribed again for a later connectivity change.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CoreManagerBase.unbindEvents(ChannelAppID.this);
                        CoreManagerBase.bindEvents(ChannelAppID.this);

                        CoreManagerBase.unbindEvents(ChannelAppID.this);
                        CoreManagerBase.bindEvents(ChannelAppID.this);

                    }
                });
            }
        }, false);
    }

    /**
     * Fills the tables from a reply such as
     * {"supports":[5],"specific":[{"sids":[100],"supports":[1,2],"specific":[{"sids":[200],"supports":[3]}]}]},
     * which yields defaults [5,16511,22014] and specificAppIds {"100": {"100":[1,2], "200":[3]}}.
     */
    private void parse(final String result) throws JSONException {
        MLog.info(TAG, "response = " + result);
        JSONObject jsonObj = new JSONObject(result);
        JSONArray supports = jsonObj.optJSONArray("supports");
        if (supports != null && supports.length() > 0) {
            // The defaults are rebuilt only when supports is a non-empty array; otherwise the
            // previous list, with its appended ids, is kept unchanged.
            defaultAppIds.clear();
            for (int i = 0; i < supports.length(); i++) {
                // optInt yields 0 for an entry that is not a number, so such an entry lands in the
                // list as 0.
                int appId = supports.optInt(i);
                defaultAppIds.add(appId);
            }
            // built-in app ids are always appended to the configured ones
            defaultAppIds.add(16511);
            defaultAppIds.add(22014);
        }
        JSONArray specific = jsonObj.optJSONArray("specific");
        if (specific != null && specific.length() > 0) {
            // Likewise the whole specific table is discarded and rebuilt only when a non-empty
            // specific array arrives.
            specificAppIds.clear();
            for (int i = 0; i < specific.length(); i++) {
                JSONObject object = specific.optJSONObject(i);
                if (object != null) {
                    JSONArray sids = object.optJSONArray("sids");
                    if (sids != null && sids.length() > 0) {
                        JSONArray sidsSupport = object.optJSONArray("supports");
                        // topSid holds the top sid currently being filled; sub-channel entries
                        // below attach under every sid of the list.
                        int topSid = 0;
                        // A group without its own supports creates no entries here; the
                        // sub-channel pass below creates them on demand.
                        if (sidsSupport != null && sidsSupport.length() > 0) {
                            ArrayList<Integer> topAppIds = new ArrayList<Integer>();
                            for (int j = 0; j < sidsSupport.length(); j++) {
                                int topAppId = sidsSupport.optInt(j);
                                topAppIds.add(topAppId);
                            }
                            // Each sid gets a fresh ChannelAppIdInfo that replaces any entry an
                            // earlier group made for it, sub-channel lists included; all sids of
                            // the group share one topAppIds list object.
                            for (int k = 0; k < sids.length(); k++) {
                                ChannelAppIdInfo channelAppIdInfo = new ChannelAppIdInfo();
                                topSid = sids.optInt(k);
                                channelAppIdInfo.channelMap.put(String.valueOf(topSid), topAppIds);
                                specificAppIds.put(String.valueOf(topSid), channelAppIdInfo);
                            }
                        }

                        JSONArray subSpecific = object.optJSONArray("specific");
                        if (subSpecific != null && specific.length() > 0) {
                            for (int j = 0; j < subSpecific.length(); j++) {
                                JSONObject subSpecifics = subSpecific.optJSONObject(j);
                                if (subSpecifics != null) {
                                    JSONArray subSids = subSpecifics.optJSONArray("sids");
                                    if (subSids != null && subSids.length() > 0) {
                                        JSONArray subSource = subSpecifics.optJSONArray("supports");
                                        if (subSource != null && subSource.length() > 0) {
                                            ArrayList<Integer> subAppIds = new ArrayList<Integer>();
                                            for (int m = 0; m < subSource.length(); m++) {
                                                int subAppId = subSource.optInt(m);
                                                subAppIds.add(subAppId);
                                            }
                                            for (int m = 0; m < subSids.length(); m++) {
                                                // Keys are built with String.valueOf, so a sub sid
                                                // read as long and a top sid read as int give the
                                                // same key for the same number, matching the lookups
                                                // below.
                                                long subSid = subSids.optLong(m);
                                                for (int k = 0; k < sids.length(); k++) {
                                                    topSid = sids.optInt(k);
                                                    // A top sid of 0, which optInt returns for a
                                                    // non-numeric entry, gets no sub-channel lists.
                                                    if (topSid == 0) {
                                                        continue;
                                                    }
                                                    ChannelAppIdInfo childChannelApp = specificAppIds.get(String.valueOf(topSid));
                                                    // Creating the info here lets a group that has sids
                                                    // but no supports still carry sub-channel lists.
                                                    if (childChannelApp == null) {
                                                        childChannelApp = new ChannelAppIdInfo();
                                                    }
                                                    {
                                                        // A later group naming the same sub sid overwrites
                                                        // the earlier list, and a sub sid equal to the top
                                                        // sid replaces the top channel's own list.
                                                        childChannelApp.channelMap.put(String.valueOf(subSid), subAppIds);
                                                        specificAppIds.put(String.valueOf(topSid), childChannelApp);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        MLog.info(TAG, "defaultSupportsAppIds = " + defaultAppIds.toString() + " specificChannelAppIdInfo = " + specificAppIds.toString());
    }

    /**
     * Returns the live map, not a copy, so callers see later reloads and any change they make
     * affects lookups.
     */
    public HashMap<String, ChannelAppIdInfo> getSpecificAppIds() {
        if (specificAppIds == null) {
            specificAppIds = new HashMap<>();
        }
        return specificAppIds;
    }

    /**
     * Resolution order, traced with the parse example above: (100, 200) finds [3] under the sub
     * key; (100, 300) has no sub entry and returns the top list [1,2]; (500, 200) has no top entry
     * and returns the defaults.
     */
    public ArrayList<Integer> getAppIds(long topSid, long subSid) {
        if (specificAppIds != null && specificAppIds.size() > 0) {
            ChannelAppIdInfo channelAppIdInfo = specificAppIds.get(String.valueOf(topSid));
            if (channelAppIdInfo != null && channelAppIdInfo.channelMap != null && channelAppIdInfo.channelMap.size() > 0) {
                ArrayList<Integer> subAppIds = channelAppIdInfo.channelMap.get(String.valueOf(subSid));
                if (!StringUtils2.empty(subAppIds)) {
                    return subAppIds;
                }
                ArrayList<Integer> topAppIds = channelAppIdInfo.channelMap.get(String.valueOf(topSid));
                if (!StringUtils2.empty(topAppIds)) {
                    return topAppIds;
                }
                return getDefaultAppIds();
            } else {
                return getDefaultAppIds();
            }
        }
        return getDefaultAppIds();
    }

    /**
     * Same resolution as getAppIds, but the chosen list, possibly the live default list, is stored
     * as currentAppIds for getCurrentAppIds.
     */
    public ArrayList<Integer> updateAppIds(long topSid, long subSid) {
        if (specificAppIds != null && specificAppIds.size() > 0) {
            ChannelAppIdInfo channelAppIdInfo = specificAppIds.get(String.valueOf(topSid));
            if (channelAppIdInfo != null && channelAppIdInfo.channelMap != null && channelAppIdInfo.channelMap.size() > 0) {
                ArrayList<Integer> subAppIds = channelAppIdInfo.channelMap.get(String.valueOf(subSid));
                if (!StringUtils2.empty(subAppIds)) {
                    currentAppIds = subAppIds;
                    return currentAppIds;
                }
                ArrayList<Integer> topAppIds = channelAppIdInfo.channelMap.get(String.valueOf(topSid));
                if (!StringUtils2.empty(topAppIds)) {
                    currentAppIds = topAppIds;
                    return currentAppIds;
                }
            }
        }
        currentAppIds = getDefaultAppIds();
        return currentAppIds;
    }

    public ArrayList<Integer> getCurrentAppIds() {
        if (currentAppIds == null) {
            return getDefaultAppIds();
        }
        return currentAppIds;
    }

    /**
     * Unlike getAppIds, this reports false when only the defaults would apply, so it tells whether
     * the config names this channel specifically.
     */
    public boolean hasAppIds(long topSid, long subSid) {
        if (specificAppIds != null && specificAppIds.size() > 0) {
            ChannelAppIdInfo channelAppIdInfo = specificAppIds.get(String.valueOf(topSid));
            if (channelAppIdInfo != null && channelAppIdInfo.channelMap != null && channelAppIdInfo.channelMap.size() > 0) {
                ArrayList<Integer> subAppIds = channelAppIdInfo.channelMap.get(String.valueOf(subSid));
                if (!StringUtils2.empty(subAppIds)) {
                    return true;
                }
                ArrayList<Integer> topAppIds = channelAppIdInfo.channelMap.get(String.valueOf(topSid));
                return !StringUtils2.empty(topAppIds);
            }
        }
        return false;
    }

    /**
     * Returns the live list object that parse clears and refills, so holders of the reference see
     * every reload.
     */
    public ArrayList<Integer> getDefaultAppIds() {
        if (defaultAppIds == null) {
            defaultAppIds = new ArrayList<>();
        }
        return defaultAppIds;
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across unbind and rebind cycles.
        if (eventBinder == null) {
            eventBinder = new ChannelAppID$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


    public class ChannelAppIdInfo {
        /**
         * Keys are sids as decimal strings: the owning top sid's key holds its own list, and the
         * other keys hold sub-channel lists.
         */
        public HashMap<String, ArrayList<Integer>> channelMap = new HashMap<>();

        @Override
        public String toString() {
            return "ChannelAppIdInfo{" +
                    "channelMapAppIdInfo=" + channelMap.toString() +
                    '}';
        }
    }


}
