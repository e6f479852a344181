/*
 * Checks that a collection built with the synchronized-list type keeps the order items were added
 * in, so first2 returns the first item added and last2 the last.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container.impl;

import static org.junit.Assert.assertSame;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.EmptyDanmuItem;

import org.junit.Test;

public class DefaultDanmakuCollectionTest {

    @Test
    public void aSynchronizedListCollectionGivesItsFirstAndLastItem() {
        DefaultDanmakuCollection danmakus = new DefaultDanmakuCollection(DefaultDanmakuCollection.TYPE_SYNCHRONIZED_LIST);
        BaseDanmuItem first = new EmptyDanmuItem("a");
        BaseDanmuItem last = new EmptyDanmuItem("b");
        danmakus.addItem(first);
        danmakus.addItem(last);

        // assertSame checks identity, so the collection must return the very objects it was given,
        // not equal copies.
        assertSame(first, danmakus.first2());
        assertSame(last, danmakus.last2());
    }
}
