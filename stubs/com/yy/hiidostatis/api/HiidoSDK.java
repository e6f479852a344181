// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): an analytics
// service, so reports go nowhere but the debug log.
package com.yy.hiidostatis.api;

import android.util.Log;

import java.util.Map;

public class HiidoSDK {

    private static final String TAG = "HiidoSDK";
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportReturnCode(int scode, String uri, long timeConsumption, String code) {
        Log.d(TAG, "returnCode " + scode + " " + uri + " " + timeConsumption + "ms " + code);
    }

    public void reportSrcData(int scode, String uri, String countName, long count, Map<String, String> extra) {
        Log.d(TAG, "srcData " + scode + " " + uri + " " + countName + "=" + count);
    }
}
