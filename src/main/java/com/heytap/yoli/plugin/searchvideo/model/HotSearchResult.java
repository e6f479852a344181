/*
 * Holds a list of hot-search words, an opaque transparent string and a showNum count in a plain
 * mutable bean. The static create factory passes each argument through its setter, so callers get
 * a filled instance in one call.
 */
package com.heytap.yoli.plugin.searchvideo.model;

import java.util.List;

/**
 * 搜索首页热搜词探索
 */
public class HotSearchResult {
    private List<String> words;
    private String transparent;
    /**
     * Defaults to 0 when unset, and nothing here ties it to the size of words.
     */
    private int showNum;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public static HotSearchResult create(List<String> words, String transparent, int showNum) {
        HotSearchResult result = new HotSearchResult();
        result.setWords(words);
        result.setTransparent(transparent);
        result.setShowNum(showNum);
        return result;
    }
}
