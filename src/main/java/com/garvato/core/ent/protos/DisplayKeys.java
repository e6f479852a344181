/*
 * String keys for title, count, past and description fields, declared on a
 * TypeRangeProvider-derived interface.
 */
package com.garvato.core.ent.protos;

public interface DisplayKeys extends TypeRangeProvider{
    public static final String KEY_TITLE = "title";
    public static final String COUNT = "count";
    public static final String PAST = "past";
    public static final String DESC = "desc";
}
