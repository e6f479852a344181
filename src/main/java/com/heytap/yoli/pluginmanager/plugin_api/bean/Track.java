package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * A monitoring track of a feed item: the event type and the urls to call for it.
 */
public class Track implements Serializable {
    public int type;
    public String[] urls;
}
