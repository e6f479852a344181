/*
 * Adds an integer active code under the key "ac" to the "id" handling inherited from IdEntity,
 * with -1 as the read fallback.
 */
package com.fenrenia.oaps.ad.wrapper.extra.config;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.ad.params.IdEntity;

import java.util.Map;

public class ActiveCodeConfig extends IdEntity {

    /**
     * This is a final instance field, not a static constant, but it is set once, so every read and
     * write of the active code uses "ac".
     */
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

    /**
     * Returns -1 when getInt throws ParamException or NumberFormatException. A stored -1 looks the
     * same as a failed read.
     */
    public int getActiveCode() {
        int ac = -1;
        try {
            ac = getInt(keyName);
        } catch (ParamException | NumberFormatException e) {
        }
        return ac;
    }
}
