package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class IdEntity extends BaseParams {

    protected IdEntity(Map<String, Object> data) {
        super(data);
    }

    public static IdEntity wrapper(Map<String, Object> data) {
        return new IdEntity(data);
    }


    public IdEntity setId(long id) {
        return (IdEntity) set("id", id);
    }


    /**
     * Returns -1 when getLong throws ParamException or NumberFormatException. Subclasses such as
     * TypedPkgInfo inherit this handling of "id".
     */
    public long getId() {
        long id = -1;
        try {
            id = getLong("id");
        } catch (ParamException | NumberFormatException e) {

        }
        return id;
    }
}
