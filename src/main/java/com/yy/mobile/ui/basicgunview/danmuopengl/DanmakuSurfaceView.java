/*
 * Lets a long press on a danmu tell the listener who sent it. sendGunPower puts the sending gun
 * view in a per-thread slot for as long as the send runs, and createDanmu files each item made
 * during that span under its sender in a weak map. onTouchEvent feeds every touch to a gesture
 * detector. On a long press, notifyLongPress walks the visible danmakus and reports the uid and
 * nick of the first one that has a known sender and lies under the finger.
 */
package com.yy.mobile.ui.basicgunview.danmuopengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuIterator;
import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the OpenGL danmu renderer (a renderer is not rebuilt here): the danmu component
 * picks it when the config asks for the OpenGL surface, and it draws the same danmu through the
 * canvas renderer, so the component runs whichever renderer the config names. A long press on a
 * danmu tells the listener who sent it.
 */
public class DanmakuSurfaceView extends DanmuViewCanvas {

    public interface ItemLongClickListener {
        void onItemLongClick(long uid, String nickName);
    }

    /**
     * Maps each danmu item to the gun view that sent it. The keys are weak, so an entry drops once
     * nothing else holds the item. The synchronized wrapper makes each put and get run one at a
     * time.
     */
    private final Map<BaseDanmuItem, BaseGunView> senders = Collections.synchronizedMap(new WeakHashMap<BaseDanmuItem, BaseGunView>());
    /**
     * Holds the gun view being sent on this thread, only while sendGunPower runs, so createDanmu
     * can pick it up without a new parameter.
     */
    private final ThreadLocal<BaseGunView> sending = new ThreadLocal<>();
    private final GestureDetector longPressDetector;
    private ItemLongClickListener itemLongClickListener;

    public DanmakuSurfaceView(Context context) {
        super(context);
        longPressDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                notifyLongPress(e.getX(), e.getY());
            }
        });
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void sendGunPower(BaseGunView gunView, int trackId) {
        sending.set(gunView);
        try {
            super.sendGunPower(gunView, trackId);
        } finally {
            // Clearing the slot in finally, even when the send throws, keeps a later createDanmu
            // outside a send from tagging its item with a stale sender.
            sending.remove();
        }
    }

    @Override
    public BaseDanmuItem createDanmu(Bitmap bitmap, long startTime, String content, int cachePos, int width) {
        BaseDanmuItem item = super.createDanmu(bitmap, startTime, content, cachePos, width);
        BaseGunView gunView = sending.get();
        // An item made outside sendGunPower has no sender, so it is never recorded and never
        // answers a long press.
        if (item != null && gunView != null) {
            senders.put(item, gunView);
        }
        return item;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. Its result is ignored, so super alone decides
        // whether the event is consumed.
        longPressDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private void notifyLongPress(float x, float y) {
        DanmakuCollection visible = getCurrentVisibleDanmakus();
        if (itemLongClickListener == null || visible == null) {
            return;
        }
        RectF hit = new RectF();
        DanmakuIterator iterator = visible.iterator();
        while (iterator.hasNext()) {
            BaseDanmuItem item = iterator.next();
            BaseGunView gunView = item == null ? null : senders.get(item);
            if (gunView == null) {
                continue;
            }
            // The hit box runs from the item's left and y position to its right and bottom.
            // RectF.contains takes the left and top edges but not the right and bottom ones: for
            // an item spanning x 100–300, a press at x 300 misses.
            hit.set(item.getLeft(), item.getYPosition(), item.getRight(), item.getBottom());
            if (hit.contains(x, y)) {
                itemLongClickListener.onItemLongClick(gunView.uid, gunView.nickName);
                return;
            }
        }
    }
}
