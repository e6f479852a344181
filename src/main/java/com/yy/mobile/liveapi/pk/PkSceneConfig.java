/*
 * Holds PK scene settings: a state, a string map of resource URLs under fixed keys, and two gift
 * ids. While a stored gift id is -1, its getter returns the default from the SpdtGiftConfig
 * service found through ServiceLocator, so setting -1 restores the fallback. The URL getters
 * return an empty string only when the whole map is null.
 */
package com.yy.mobile.liveapi.pk;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

public class PkSceneConfig {
    public int mState;
    /**
     * Not initialised here, so it stays null until assigned; every URL getter checks for that.
     */
    public Map<String, String> extendInfo;
    /**
     * -1 marks an id that has not been set.
     */
    private int cfCrownGiftId = -1;
    private int cfEraserGiftId = -1;

    public int getCfCrownGiftId() {
        if(cfCrownGiftId == -1){
            // The default is looked up again on every call while the id is unset, never stored.
            return ServiceLocator.of(SpdtGiftConfig.class).defaultCfCrownGiftId();
        }
        return cfCrownGiftId;
    }

    public int getCfEraserGiftId() {
        if(cfEraserGiftId == -1){
            return ServiceLocator.of(SpdtGiftConfig.class).defaultCfEraserGiftId();
        }
        return cfEraserGiftId;
    }

    public void setCfCrownGiftId(int cfCrownGiftId) {
        // Every change is logged with the new id.
        MLog.info("PkScenenConfig", "setCfCrownGiftId# " + cfCrownGiftId);
        this.cfCrownGiftId = cfCrownGiftId;
    }

    public void setCfEraserGiftId(int cfEraserGiftId) {
        MLog.info("PkScenenConfig", "setCfEraserGiftId# " + cfEraserGiftId);
        this.cfEraserGiftId = cfEraserGiftId;
    }

    /**
     * Example: a map without url_1 returns null, while a null map returns an empty string.
     */
    public String getUrlCry() {
        if(extendInfo != null){
            return extendInfo.get("url_1");
        } else {
            return "";
        }
    }

    public String getUrlCrown() {
        if(extendInfo != null){
            return extendInfo.get("url_2");
        } else {
            return "";
        }
    }

    /**
     * Reads the LCwinUrl key instead of a numbered url key.
     */
    public String getUrlChiji() {
        if(extendInfo != null){
            return extendInfo.get("LCwinUrl");
        } else {
            return "";
        }
    }

    public String getUrlShenyou() {
        if(extendInfo != null){
            return extendInfo.get("url_3");
        } else {
            return "";
        }
    }

    public String getUrlBandaid1() {
        if(extendInfo != null){
            return extendInfo.get("url_4");
        } else {
            return "";
        }
    }

    public String getUrlBandaid2() {
        if(extendInfo != null){
            return extendInfo.get("url_5");
        } else {
            return "";
        }
    }

    public String getUrlBandaid3() {
        if(extendInfo != null){
            return extendInfo.get("url_6");
        } else {
            return "";
        }
    }

    /**
     * The four MVP getters read MVPurl_100 through MVPurl_103, with the same null handling as the
     * other getters.
     */
    public String getMVPurl_100() {
        if(extendInfo != null){
            return extendInfo.get("MVPurl_100");
        } else {
            return "";
        }
    }

    public String getMVPurl_101() {
        if(extendInfo != null){
            return extendInfo.get("MVPurl_101");
        } else {
            return "";
        }
    }

    public String getMVPurl_102() {
        if(extendInfo != null){
            return extendInfo.get("MVPurl_102");
        } else {
            return "";
        }
    }

    public String getMVPurl_103() {
        if(extendInfo != null){
            return extendInfo.get("MVPurl_103");
        } else {
            return "";
        }
    }
}
