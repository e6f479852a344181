package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity;

/**
 * One city entry of provinces_citys.xml, as ProvinceCityLoader reads it.
 */
public class City {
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
