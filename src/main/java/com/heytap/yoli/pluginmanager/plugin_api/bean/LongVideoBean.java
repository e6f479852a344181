package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.util.List;

public class LongVideoBean {

    public String id;

    public String title;

    public String copyrightCode;

    public String contentType;

    public String eid;

    public String description;

    public List<String> verticalIconList;// 竖海报

    public List<String> horizontalIconList;// 横海报

    public String programInfo; //集数更新信息

    public String area; // 地区

    public String year; // 年份

    public String directors; //导演

    public String stars; // 演员

    public String languages; // 语种

    /**
     * Starts at -1, so a bean whose score was never filled in can be told apart from one scored 0.
     */
    public double sourceScore = -1; //影视源评分


    /**
     * Prints every field, quoting the string fields and printing both poster lists through
     * List.toString; null fields print as null.
     */
    @Override
    public String toString() {
        return "LongVideoBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", copyrightCode='" + copyrightCode + '\'' +
                ", contentType='" + contentType + '\'' +
                ", eid='" + eid + '\'' +
                ", description='" + description + '\'' +
                ", verticalIconList=" + verticalIconList +
                ", horizontalIconList=" + horizontalIconList +
                ", programInfo='" + programInfo + '\'' +
                ", area='" + area + '\'' +
                ", year='" + year + '\'' +
                ", directors='" + directors + '\'' +
                ", stars='" + stars + '\'' +
                ", languages='" + languages + '\'' +
                ", sourceScore=" + sourceScore +
                '}';
    }
}
