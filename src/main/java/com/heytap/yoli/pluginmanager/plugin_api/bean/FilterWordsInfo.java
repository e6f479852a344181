package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * A reason that the no-interest dialog offers for an item.
 */
public class FilterWordsInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
