/*
 * Combines filters so a video passes only when every added child accepts it, stopping at the first
 * rejection.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class CompositeFilter extends LocalVideoFilter {
    private List<LocalVideoFilter> children = new ArrayList<>();

    public CompositeFilter(VideoFilterTypeE filterType) {
        super(filterType);
    }

    public void addChild(LocalVideoFilter child) {
        children.add(child);
    }

    @Override
    protected boolean accept(LocalVideoInfo video) {
        // Children are checked through matches, so each child's type check applies. With no
        // children, every video passes.
        for (LocalVideoFilter child : children) {
            if (!child.matches(video)) {
                return false;
            }
        }
        return true;
    }

    public List<LocalVideoFilter> getChildren() {
        return children;
    }
}
