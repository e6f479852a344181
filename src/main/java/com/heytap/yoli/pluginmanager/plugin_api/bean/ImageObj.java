/*
 * Serializable value holder for one operation image: its link, its picture, its size and its
 * third-party exposure url.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * An image of an operation item, with its link and its exposure-report url.
 */
public class ImageObj implements Serializable {
    private String url;
    private String image;
    /**
     * width and height read 0 when never set, so a caller deriving an aspect ratio such as height
     * / width must guard against dividing by zero.
     */
    private int width;
    private int height;
    private String name;
    /**
     * Stored as given. Nothing here reports the exposure; the class only carries the url.
     */
    private String thirdpartyExposeUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThirdpartyExposeUrl() {
        return thirdpartyExposeUrl;
    }

    public void setThirdpartyExposeUrl(String thirdpartyExposeUrl) {
        this.thirdpartyExposeUrl = thirdpartyExposeUrl;
    }
}
