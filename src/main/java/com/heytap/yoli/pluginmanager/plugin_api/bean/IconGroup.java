/*
 * Plain data holder for a group of icon entries: the outer class carries group-level fields,
 * including two long fields for start and end, plus a list of nested IconItem records that each
 * hold five string fields.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.util.List;

public class IconGroup {
    public String groupId;
    public String groupName;
    public boolean isImmersion;
    public long startTime;
    public long endTime;
    public List<IconItem> iconList;

    public static class IconItem {
        public String iconId;
        public String iconName;
        public String iconUrl;
        public String jumpType;
        public String jumpValue;

        @Override
        public String toString() {
            // Builds the text by plain concatenation, so a null field prints as the word null
            // instead of throwing; the outer IconGroup has no toString of its own.
            return "IconItem{" +
                    "iconId='" + iconId + '\'' +
                    ", iconName='" + iconName + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", jumpType='" + jumpType + '\'' +
                    ", jumpValue='" + jumpValue + '\'' +
                    '}';
        }
    }
}
