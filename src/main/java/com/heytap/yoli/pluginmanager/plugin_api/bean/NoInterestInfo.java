package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * One choice in the no-interest dialog; check is whether the user ticked it.
 */
public class NoInterestInfo extends BaseItemInfo {
    private String id;
    private String name;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
