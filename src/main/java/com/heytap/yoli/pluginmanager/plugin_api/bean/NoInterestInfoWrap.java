/*
 * Serializable wrapper that carries a single list of NoInterestInfo entries through a getter and
 * setter; the list is null until set.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;
import java.util.List;

public class NoInterestInfoWrap implements Serializable {

    private List<NoInterestInfo> list;

    public List<NoInterestInfo> getList() {
        return list;
    }

    public void setList(List<NoInterestInfo> list) {
        this.list = list;
    }
}
