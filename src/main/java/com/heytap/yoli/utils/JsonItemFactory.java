package com.heytap.yoli.utils;

/**
 * Makes the empty item that JsonUtils.fmJsonArray fills from each JSON object of an array; a null
 * skips that element.
 */
public interface JsonItemFactory<T> {
    T create();
}
