/*
 * Lazily created process-wide singleton holding a name blacklist, filled by WebRedirectData.parse,
 * and a go-back-and-close-modal flag; getWebRedirectInfoList asks the config center to refresh
 * WebRedirectData.
 */
package com.yy.mobile.ui.webviewutil;

import android.util.SparseArray;

import com.example.configcenter.Publess;
import com.yy.mobile.util.StringUtils2;

public class WebConfig {

    public static final String TAG = "WebConfig";
    private static WebConfig instance;
    private SparseArray<String> mBlackNameList = new SparseArray<>();
    private boolean enableGoBackAndCloseModal = false;

    private WebConfig() {
    }

    public static WebConfig getInstance() {
        if (instance == null) {
            synchronized (WebConfig.class) {
                if (instance == null) {
                    instance = new WebConfig();
                }
            }
        }
        return instance;
    }

    public void getWebRedirectInfoList() {
        Publess.of(WebRedirectData.class).update();
    }

    /**
     * Names that StringUtils2.empty rejects are dropped; a repeated key replaces the earlier name.
     */
    public void setBlackNameListItem(int key, String name) {
        if (!StringUtils2.empty(name))
            mBlackNameList.put(key, name);
    }

    public boolean urlHostInBlackNameList(String host) {
        boolean result = false;
        int size = mBlackNameList.size();

        for (int i = 0; i < size; i++) {
            String name = mBlackNameList.valueAt(i);
            String newName = name + "://";
            if (host.contains(newName)) {
                result = true;
                break;
            } else {
                result = false;
            }
        }

        return result;
    }

    public boolean isEnableGoBackAndCloseModal() {
        return enableGoBackAndCloseModal;
    }

    public void setEnableGoBackAndCloseModal(boolean enableGoBackAndCloseModal) {
        this.enableGoBackAndCloseModal = enableGoBackAndCloseModal;
    }
}
