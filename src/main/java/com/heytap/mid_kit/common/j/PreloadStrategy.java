package com.heytap.mid_kit.common.j;

import com.heytap.browser.player.common.Playable;

import java.util.List;

/**
 * Picks the items to preload from the full list around the anchor. Null or empty results mean
 * nothing to preload.
 */
public interface PreloadStrategy<T extends Playable> {
    /**
     * 预加载策略，获取待预加载的条目，由实现当前接口的类负责
     *
     * @param anchor 预加载锚点
     * @param items  所有资源列表
     * @return List<T>
     */
    List<T> getPreloadItems(T anchor, List<T> items);
}
