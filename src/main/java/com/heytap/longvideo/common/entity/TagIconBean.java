package com.heytap.longvideo.common.entity;

import java.util.List;

/**
 * A corner tag icon as the server lists it: its code, its image, and other images of it for
 * particular templates (such as "detail_title").
 */
public class TagIconBean {
    private String code;
    private String imageUrl;
    private List<ItemsBean> items;

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String templateCode;
        private String imageUrl;

        public String getTemplateCode() {
            return templateCode;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
