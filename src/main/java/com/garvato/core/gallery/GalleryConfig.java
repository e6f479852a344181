/*
 * Holds the combine-photo switch for the gallery, fetched from a remote switch endpoint.
 * reqGalleryConfig sends a query tagged with the type key combinephoto, and the response listener
 * scans the returned data array for the combinephotobutton item. The listener sets the two public
 * flags from that item. Until a matching item has been parsed, combinePhotoLoaded stays false, so
 * callers can tell "not loaded" apart from "loaded and off".
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.CacheController;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.UriProvider;
import com.garvato.core.utils.CommonParamUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryConfig {
    private static GalleryConfig instance;

    /**
     * Lazily creates the single shared instance, using a second null check inside the class lock
     * so that only one object is built when the lock is contended.
     */
    public static GalleryConfig getInstance() {
        if (instance == null) {
            synchronized (GalleryConfig.class) {
                if (instance == null) {
                    instance = new GalleryConfig();
                }
            }
        }
        return instance;
    }

    private GalleryConfig() {
    }


    private final static String TAG = "GalleryConfig";
    private final static String DATA = "data";
    private final static String CODE = "code";

    public boolean combinePhotoSwitch = false;
    /**
     * Becomes true only after a combinephotobutton item is parsed. A failed request or a parse
     * error leaves both flags at their previous values.
     */
    public boolean combinePhotoLoaded = false;

    public void reqGalleryConfig() {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    MLog.info(TAG, "reqGalleryConfig response = " + response);
                    JSONObject json = new JSONObject(response);
                    // optInt returns 0 when the code key is missing, so a response without a code
                    // is treated the same as code 0.
                    if (json.optInt(CODE) == 0) {
                        //data
                        JSONArray jsonArray = json.optJSONArray(DATA);
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    String itemKey = jsonObject.optString("itemKey");
                                    // optString returns an empty string for a missing key, so
                                    // equals never sees null. For example, switchs "1" gives true
                                    // and "0" gives false. If several items match, the last one
                                    // wins.
                                    if (itemKey.equals("combinephotobutton")) {
                                        String switchs = jsonObject.optString("switchs");
                                        combinePhotoSwitch = switchs.equals("1");
                                        combinePhotoLoaded = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
        };

        ErrorListener errorListerner = new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                MLog.warn(TAG, "requst reqGalleryConfig data error.");

            }

        };
        String url = UriProvider.SwitchInfoUrl;
        MLog.info(TAG, "reqGalleryConfig url = " + url);
        // Common parameters are filled first, and then the typeKey selects the combinephoto group
        // of switches.
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put( "typeKey", "combinephoto");
        params.setCacheController(new CacheController());
        HttpManager.instance().submitStringQueryRequest(url, params,listener, errorListerner);

    }


}
