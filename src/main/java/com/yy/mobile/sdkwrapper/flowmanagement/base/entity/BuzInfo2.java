package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.bratevik.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Business parameters sent with a link-mic request, flattened into a string-keyed map. The map
 * always holds clientType 2 and lianmaiType. seat, lianmaiParams and busiAuthContext are added
 * only when set. reset puts every field back to the state left by the no-argument constructor.
 */
public class BuzInfo2 {

    private static final String LIANMAI_TYPE_KEY = "lianmaiType";
    private static final String SEAT_KEY = "seat";
    private static final String LIANMAI_PARAMS_KEY = "lianmaiParams";
    private static final String BUSI_AUTH_CONTEXT_KEY = "busiAuthContext";
    public static final String CLIENT_TYPE_KEY = "clientType";
    private static final int CLIENT_TYPE_VALUE = 2;

    private int lianmaiType;
    private Integer seat;
    private JSONObject lianmaiParams = null;
    private String busiAuthContext;

    public BuzInfo2() {
        lianmaiType = 0;
    }

    public BuzInfo2(int lianmaiType) {
        this.lianmaiType = lianmaiType;
    }

    public BuzInfo2(int lianmaiType, Integer seat) {
        this.lianmaiType = lianmaiType;
        this.seat = seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    /**
     * Inserts pluginId into the string as given, with no quotes around it, so pluginId 12 yields
     * {"pluginId":12}.
     */
    public void setBizAuthCtxId(String pluginId) {
        busiAuthContext = "{\"pluginId\":" + pluginId + "}";
    }

    /**
     * Builds a new HashMap on each call, so changing the returned map does not affect this object.
     */
    public Map<String, Object> generateBuzInfoMap() {
        Map<String, Object> buzInfoMap = new HashMap<>();
        buzInfoMap.put(CLIENT_TYPE_KEY, CLIENT_TYPE_VALUE);
        buzInfoMap.put(LIANMAI_TYPE_KEY, lianmaiType);
        if (seat != null) {
            buzInfoMap.put(SEAT_KEY, seat);
        }
        if (lianmaiParams != null) {
            buzInfoMap.put(LIANMAI_PARAMS_KEY, lianmaiParams);
        }
        // The context is added only when CollectionUtils.empty reports the string as not empty, so
        // null is left out.
        if (!CollectionUtils.empty(busiAuthContext)) {
            buzInfoMap.put(BUSI_AUTH_CONTEXT_KEY, busiAuthContext);
        }
        return buzInfoMap;
    }

    public void reset() {
        lianmaiType = 0;
        seat = null;
        lianmaiParams = null;
        busiAuthContext = null;
    }

    @Override
    public String toString() {
        return "BuzInfo{" +
                "lianmaiType=" + lianmaiType +
                ", seat=" + seat +
                ", lianmaiParams=" + lianmaiParams +
                ", busiAuthContext=" + busiAuthContext +
                '}';
    }
}
