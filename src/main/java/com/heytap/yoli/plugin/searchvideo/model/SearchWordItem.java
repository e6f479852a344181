/*
 * Wraps one search word as a list item for the word adapters. getId and getStr return the same
 * field, so setId and setStr overwrite each other.
 */
package com.heytap.yoli.plugin.searchvideo.model;

import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseItemInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchWordItem extends BaseItemInfo {
    private String word;

    @Override
    public String getId() {
        return word;
    }

    @Override
    public void setId(String s) {
        this.word = s;
    }

    public String getStr() {
        return word;
    }

    public void setStr(String word) {
        this.word = word;
    }

    public SearchWordItem(String word) {
        this.word = word;
    }

    public static List<SearchWordItem> transStrList(List<String> strList) {
        // Returns null, not an empty list, for null or empty input; otherwise order is kept and a
        // null string becomes an item with a null word.
        if (strList == null || strList.isEmpty()) {
            return null;
        }
        List<SearchWordItem> resList = new ArrayList<SearchWordItem>();
        for (String item : strList) {
            resList.add(new SearchWordItem(item));
        }
        return resList;
    }
}
