/*
 * Wraps each search-history keyword as a BaseItemInfo whose id is the keyword itself, so the id
 * and keyword accessors share one field. ofWords maps a word list to one item per word, in order.
 */
package com.heytap.yoli.plugin.searchvideo.model;

import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * identify one search word
 */
public class SearchHistoryItem extends BaseItemInfo {
    private String keyword;

    @Override
    public String getId() {
        return keyword;
    }

    @Override
    public void setId(String s) {
        this.keyword = s;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchHistoryItem(String keyword) {
        this.keyword = keyword;
    }

    /**
     * return list item
     *
     * @param words all search history
     * @return list item
     */
    public static List<SearchHistoryItem> ofWords(List<String> words) {
        // Null or empty input yields null, not an empty list, and null entries inside the list
        // still become items.
        if ((null == words) || words.isEmpty()) {
            return null;
        } else {
            List<SearchHistoryItem> list = new ArrayList<>();
            for (String word : words) {
                SearchHistoryItem item = new SearchHistoryItem(word);
                list.add(item);
            }
            return list;
        }
    }
}
