package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pass-through meta data of a stream, key to value: the int values of a kit TransConfig, or the
 * raw bytes of the app's own extra meta data.
 */
public class MetaData extends HashMap<Short, Object> {

    public MetaData() {
    }

    public MetaData(int initialCapacity) {
        super(initialCapacity);
    }

    public MetaData(Map<Short, ?> values) {
        super(values);
    }
}
