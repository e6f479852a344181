/*
 * String-to-string HashMap whose chained addParam builds it in one expression; a repeated key
 * overwrites the earlier value.
 */
package com.coloros.mid_kit.common.network;

import java.util.HashMap;

public class Parameters extends HashMap<String, String> {

    public static Parameters build() {
        return new Parameters();
    }

    public Parameters addParam(String key, String value){
        this.put(key, value);
        return this;
    }

}
