/*
 * On a touch-down, finds every visible danmaku item whose on-screen bounds contain the touch point
 * and, for each non-null hit, hands the host's click listener a TextItem built from the item's
 * time, the logged-in uid and its content. Hit testing walks the host's current visible collection
 * and reuses one scratch rectangle held by the helper.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.view;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuIterator;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DefaultDanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.controller.DanmuViewHost;
import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;

public class DanmuTouchHelper {

    private DanmuViewHost danmuController;

    /**
     * Scratch bounds reset and overwritten on every findDanmakusAt call, so its value is only
     * meaningful inside that call.
     */
    private RectF hitRect;

    private DanmuTouchHelper(DanmuViewHost mDanmuController) {
        danmuController = mDanmuController;
        hitRect = new RectF();
    }

    /**
     * Each call builds a new helper bound to the given host.
     */
    public static synchronized DanmuTouchHelper create(DanmuViewHost danmaku) {
        return new DanmuTouchHelper(danmaku);
    }

    /**
     * Only ACTION_DOWN does anything, and overlapping items each trigger one listener call. The
     * method returns false in every case, leaving the event unconsumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean touchEventHandlingCompleted = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float posX = event.getX();
                float posY = event.getY();
                DanmakuCollection collection = findDanmakusAt(posX, posY);

                if (collection != null && !collection.isEmpty()) {
                    DanmakuIterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        BaseDanmuItem danmu = iterator.next();
                        if (danmu != null) {
                            // The listener is read again for each item; when it is null the hit is
                            // skipped.
                            if (danmuController.getIDanmakuClickListener() != null) {
                                danmuController.getIDanmakuClickListener().setOnClickListener(
                                        new TextItem(danmu.time, LoginUtil.getUid(),
                                                danmu.content));
                            }
                        }
                    }
                }

                break;
        }
        return touchEventHandlingCompleted;
    }

    /**
     * Forwards a single item to the host's OnDanmakuClickListener when one is set.
     */
    private void notifyDanmakuClick(BaseDanmuItem droplet) {
        if (danmuController.getOnDanmakuClickListener() != null) {
            danmuController.getOnDanmakuClickListener().onDanmakuClick(droplet);
        }
    }

    /**
     * Forwards a whole hit collection to the same listener when one is set.
     */
    private void notifyDanmakuListClick(DanmakuCollection collection) {
        if (danmuController.getOnDanmakuClickListener() != null) {
            danmuController.getOnDanmakuClickListener().onDanmakuListClick(collection);
        }
    }

    /**
     * Never returns null; the result is empty when nothing is visible or nothing is hit.
     */
    private DanmakuCollection findDanmakusAt(float posX, float posY) {
        DanmakuCollection result = new DefaultDanmakuCollection(4);
        hitRect.setEmpty();
        DanmakuCollection currentVisibleDanmakus = danmuController.getCurrentVisibleDanmakus();
        if (currentVisibleDanmakus == null || currentVisibleDanmakus.isEmpty()) {
            return result;
        }
        DanmakuIterator iterator = currentVisibleDanmakus.iterator();
        while (iterator.hasNext()) {
            BaseDanmuItem danmaku = iterator.next();
            if (danmaku != null) {
                // Example: left 10, top 20, right 110, bottom 50 contains (60, 30) but not (60,
                // 55), since RectF.contains excludes the right and bottom edges.
                hitRect.set(danmaku.getLeft(), danmaku.getYPosition(), danmaku
                        .getRight(), danmaku.getBottom());
                if (hitRect.contains(posX, posY)) {
                    result.addItem(danmaku);
                }
            }
        }
        return result;
    }

    /**
     * Returns null for an empty collection, otherwise whatever last2 yields.
     */
    private BaseDanmuItem getFirstDanmaku(DanmakuCollection collection) {
        if (collection.isEmpty()) {
            return null;
        }

        return collection.last2();
    }
}
