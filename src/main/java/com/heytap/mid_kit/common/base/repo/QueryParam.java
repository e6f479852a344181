package com.heytap.mid_kit.common.base.repo;

import java.util.HashMap;

/**
 * The parameters of one repository request, by name. A repository hands it on to its service and
 * keeps it with the result, so later handlers can read what was asked for.
 */
public class QueryParam extends HashMap<String, Object> {

    public static QueryParam build() {
        return new QueryParam();
    }

    /**
     * Adds one parameter and returns this, for chained calls.
     */
    public QueryParam addParam(String key, Object value) {
        put(key, value);
        return this;
    }
}
