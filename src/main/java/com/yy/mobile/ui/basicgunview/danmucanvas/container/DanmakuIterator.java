/*
 * Restartable cursor over danmaku items; reset prepares it for a fresh pass before next and
 * hasNext are used.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;

public interface DanmakuIterator {

    /**
     * 重置
     */
    void reset();

    /**
     * 获取下一个数据
     */
    BaseDanmuItem next();

    boolean hasNext();

    void remove();

}
