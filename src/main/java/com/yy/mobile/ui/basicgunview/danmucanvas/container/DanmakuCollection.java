/*
 * Contract for a container of danmaku items that supports adding, removing and testing items,
 * reading the first and last item, and iterating. It also serves time-bounded sub-collections,
 * either as a copy or as a view, and carries a sorted flag.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;

import java.util.Collection;

public interface DanmakuCollection {
    DanmakuCollection subCopy(long fromTime, long toTime);
    DanmakuCollection subView(long fromTime, long toTime);
    BaseDanmuItem first2();
    BaseDanmuItem last2();
    DanmakuIterator iterator();
    Collection getDanmakus();
    void clear();
    boolean addItem(BaseDanmuItem iItem);
    boolean removeItem(BaseDanmuItem iItem);
    boolean containsItem(BaseDanmuItem iItem);
    void setSorted(boolean sorted);

    boolean isEmpty();
    int size();
}
