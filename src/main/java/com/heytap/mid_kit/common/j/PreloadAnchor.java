/*
 * Supplies the item that preloading starts from.
 */
package com.heytap.mid_kit.common.j;

import com.heytap.browser.player.common.Playable;

public interface PreloadAnchor<T extends Playable> {
    /**
     * 返回预加载锚点
     *
     * @return anchor
     */
    T anchor();
}
