/*
 * Stores an integer active code under "ac" in a map wrapped by ItemRef, returning -1 when the read
 * throws ParamException or NumberFormatException.
 */
package com.fenrenia.oaps.wrapper.extra.config;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.params.ItemRef;

import java.util.Map;

public class ActiveCodeConfig extends ItemRef {

    final String keyName = "ac";

    protected ActiveCodeConfig(Map<String, Object> data) {
        super(data);
    }

    public static ActiveCodeConfig wrapper(Map<String, Object> data) {
        return new ActiveCodeConfig(data);
    }

    public ActiveCodeConfig setActiveCode(int activeCode) {
        return (ActiveCodeConfig) set(keyName, activeCode);
    }

    public int getActiveCode() {
        // Starts at -1 and keeps it if getInt throws either caught exception, so a stored -1
        // cannot be told apart from a failed read.
        int ac = -1;
        try {
            // never runs; keeps the checked ParamException valid in the catch clause
            if (false) {
                throw (ParamException) null;
            }
            ac = getInt(keyName);
        } catch (ParamException | NumberFormatException e) {
        }
        return ac;
    }
}
