package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * An item of a CommonRecycleViewAdapter list; the id tells whether two items are the same one.
 */
public abstract class BaseItemInfo implements Serializable {
    public abstract String getId();

    public abstract void setId(String id);
}
