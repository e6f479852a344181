/*
 * A plain mutable bean: each field starts null and is filled through its setter, with no checks on
 * the values given.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity;

import java.util.List;

/**
 * One province entry of provinces_citys.xml with its cities, as ProvinceCityLoader reads it.
 */
public class Province {
    private String id;
    private String name;
    private List<City> cityList;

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

    /**
     * Null until setCityList runs; afterwards it is the very list that was set, not a copy.
     */
    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
