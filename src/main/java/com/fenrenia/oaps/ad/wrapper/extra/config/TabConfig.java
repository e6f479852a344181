/*
 * Adds an integer tab value under the key "tab" to the "id" handling inherited from IdEntity;
 * getTab falls back to -1.
 */
package com.fenrenia.oaps.ad.wrapper.extra.config;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.ad.params.IdEntity;

import java.util.Map;

public class TabConfig extends IdEntity {

    final String keyName = "tab";

    protected TabConfig(Map<String, Object> data) {
        super(data);
    }

    public static TabConfig wrapper(Map<String, Object> data) {
        return new TabConfig(data);
    }

    /**
     * Writes under the same keyName that getTab reads, so changing keyName moves both together.
     */
    public TabConfig setTab(int tab) {
        return (TabConfig) set(keyName, tab);
    }

    /**
     * Returns -1 on ParamException or NumberFormatException. A stored -1 looks the same as a
     * failed read.
     */
    public int getTab() {
        int tab = -1;
        try {
            tab = getInt(keyName);
        } catch (ParamException | NumberFormatException e) {
        }
        return tab;
    }
}
