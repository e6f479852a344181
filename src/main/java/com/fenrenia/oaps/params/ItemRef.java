/*
 * Typed view over a parameter map holding a long "id". PackageRef builds on this class.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class ItemRef extends BaseParams {
    protected ItemRef(Map<String, Object> params) {
        super(params);
    }

    public static ItemRef wrapper(Map<String, Object> params) {
        return new ItemRef(params);
    }

    public ItemRef setId(long id) {
        return (ItemRef) set("id", id);
    }

    public long getId() {
        // The default of -1 is returned when the id is missing or unparsable, so a stored -1 is
        // indistinguishable from none.
        long id = -1;
        try {
            id = getLong("id");
        } catch (ParamException | NumberFormatException e) {
        }
        return id;
    }
}
