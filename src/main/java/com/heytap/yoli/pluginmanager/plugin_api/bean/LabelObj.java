/*
 * Holds a label's name and colour text as two public fields.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

public class LabelObj {
    public String name;
    public String colour;
}
