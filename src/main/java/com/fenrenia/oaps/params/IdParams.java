/*
 * Adds a long id under "id" that AdParams and TypePackageParams inherit; getId returns -1 when
 * getLong throws ParamException or NumberFormatException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class IdParams extends BaseParams {
    private static final String ID = "id";

    protected IdParams(Map<String, Object> extra) {
        super(extra);
    }

    public static IdParams create2(Map<String, Object> extra) {
        return new IdParams(extra);
    }

    public IdParams setId(long id) {
        return (IdParams) set(ID, id);
    }

    public long getId() {
        try {
            return getLong(ID);
        } catch (ParamException | NumberFormatException ignore) {
            return -1;
        }
    }
}
