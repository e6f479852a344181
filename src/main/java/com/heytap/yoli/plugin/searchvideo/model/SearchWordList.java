package com.heytap.yoli.plugin.searchvideo.model;

import java.util.List;

/**
 * The words of one block of the search home page (hot words or history words), handed to the
 * search layout's binding as one value.
 */
public class SearchWordList {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
