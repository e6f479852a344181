package com.yy.mobile.plugin.main.events;

import java.util.List;

/**
 * Immutable holder of a list of strings, stored and returned by reference.
 */
public final class TagListResult {
    private final List<String> tagList;

    public TagListResult(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
