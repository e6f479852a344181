/*
 * Data holder for hot words, a transparent string and a showNum count; HotWordRepository
 * serializes it to JSON and back.
 */
package com.heytap.yoli.plugin.searchvideo.model;

import java.util.List;

public class HotWordsInfo {
    private List<String> hotWords;
    private String transparent;
    private int showNum;

    public List<String> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public int getShowNum() {
        return this.showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    /**
     * Builds an instance from the three values in one call; the list is stored as given, with no
     * copy or null checks.
     */
    public static HotWordsInfo parseHotWordsInfo(List<String> hotWords, String transparent, int showNum) {
        HotWordsInfo hotWordsInfo = new HotWordsInfo();
        hotWordsInfo.setHotWords(hotWords);
        hotWordsInfo.setTransparent(transparent);
        hotWordsInfo.setShowNum(showNum);
        return hotWordsInfo;
    }

}
