/*
 * Wraps a string-keyed map as typed configuration parameters, reading and writing an integer type
 * under "tp" and an integer under "abk". Each setter writes through the inherited set and casts
 * the result back to this class. Each getter reads through getInt and, when it throws
 * ParamException, returns a fixed fallback instead.
 */
package com.fenrenia.oaps.b.config;

import com.fenrenia.oaps.params.ConfigParams;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class TypeConfigParams extends ConfigParams {
    /**
     * Twelve consecutive integer codes from 1 to 12; nothing in this class checks that setType
     * receives one of them.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;

    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";

    protected TypeConfigParams(Map<String, Object> other) {
        super(other);
    }

    public static TypeConfigParams fromMap(Map<String, Object> map) {
        return new TypeConfigParams(map);
    }

    public TypeConfigParams setType(int type) {
        return (TypeConfigParams) this.set("tp", type);
    }

    /**
     * Returns -1 whenever getInt throws ParamException, so -1 stands for an unreadable type.
     */
    public int getType() {
        try {
            return this.getInt("tp");
        } catch (ParamException e) {
            return -1;
        }
    }

    public TypeConfigParams setAbk(int abk) {
        return (TypeConfigParams) this.set("abk", abk);
    }

    public int getAbk() {
        try {
            return this.getInt("abk");
        } catch (ParamException e) {
            // An unreadable "abk" reads as 0, while an unreadable type reads as -1.
            return 0;
        }
    }
}
