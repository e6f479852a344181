/*
 * Plain serializable holder of three strings, each with a getter and a setter. Every field starts
 * null, and the setters store whatever they receive without checks, so callers must handle null
 * values.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * One search suggestion for the typed keyword.
 */
public class SuggestInfo implements Serializable {
    private String keyword;
    private String suggest;
    private String transparent;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }
}
