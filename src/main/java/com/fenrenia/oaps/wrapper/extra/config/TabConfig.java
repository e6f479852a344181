/*
 * Stores an integer tab value under "tab" in a map wrapped by ItemRef, with -1 as the fallback
 * when reading fails.
 */
package com.fenrenia.oaps.wrapper.extra.config;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.params.ItemRef;

import java.util.Map;

public class TabConfig extends ItemRef {

    final String keyName = "tab";

    protected TabConfig(Map<String, Object> data) {
        super(data);
    }

    public static TabConfig wrapper(Map<String, Object> data) {
        return new TabConfig(data);
    }

    public TabConfig setTab(int tab) {
        return (TabConfig) set(keyName, tab);
    }

    public int getTab() {
        // Holds -1 unless getInt returns; a ParamException or NumberFormatException leaves it
        // unchanged, so a stored -1 reads the same as a failure.
        int tab = -1;
        try {
            // never runs; keeps the checked ParamException valid in the catch clause
            if (false) {
                throw (ParamException) null;
            }
            tab = getInt(keyName);
        } catch (ParamException | NumberFormatException e) {
        }
        return tab;
    }
}
