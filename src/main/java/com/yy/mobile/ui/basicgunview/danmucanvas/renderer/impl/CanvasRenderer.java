/*
 * Lays out each item in a collection using offsets from the shared DisplayContext. Items that have
 * gone off the left edge or are hidden are removed and their bitmap memory is released. The
 * remaining items get a track and are counted. The result goes into one RenderingState owned by
 * this renderer, which is reset at the start of each pass.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.renderer.impl;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.Displayer;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DisplayContext;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.BaseRenderer2;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.DanmuBitmapPool;

import java.util.Collection;
import java.util.Iterator;

public class CanvasRenderer extends BaseRenderer2 {
    /**
     * Every render call reuses this object, so the next pass overwrites the state it returns.
     */
    private final RenderingState mRenderingState;
    private Callback2 listener;
    private final DisplayContext mContext;

    public CanvasRenderer(DisplayContext context) {
        mRenderingState = new RenderingState();
        mContext = context;
    }


    public void drawItem(BaseDanmuItem item, Displayer displayer, float left, float top) {
        // Passes the item's current left edge and its density-scaled offset, along with the given
        // left and top, to the item's own layout.
        item.layoutItem(displayer, item.getLeft(), item.calculateOffset(displayer.getDensity()), left, top);
    }


    @Override
    public RenderingState render(Displayer displayer, DanmakuCollection danmakus, long startRenderTime) {
        RenderingState renderingState = mRenderingState;

        renderingState.reset();

        Collection<BaseDanmuItem> items = danmakus.getDanmakus();
        Iterator<BaseDanmuItem> itr = items.iterator();

        while (itr.hasNext()) {
            BaseDanmuItem item = itr.next();
            drawItem(item, displayer, mContext.getDetalOffset(), mContext.getLineHeight());
            if (item.isOffLeftOrUnsized() || !item.isShown()) {
                // Item left the screen: drop it and give its bitmap back to the pool, or recycle its own cache.
                item.setVisibility(false);
                // Removing through the iterator keeps the loop valid while the collection shrinks.
                itr.remove();
                // A pooled slot is handed back to the pool rather than recycled, and continue
                // skips the cache branch.
                if (item.bitmapPosition != -1) {
                    DanmuBitmapPool.getInstance().setPosNoUse(item.bitmapPosition);
                    continue;
                }
                if (item.cache != null) {
                    item.cache.recycle();
                    item.cache = null;
                }
                continue;
            }
            item.findTrack(displayer);
            renderingState.addCount(1);
        }

        // For example, three items with one off-screen give a count of 2 and empty false; empty is
        // true only when no item survives.
        renderingState.empty = (renderingState.count == 0);
        return renderingState;
    }


    @Override
    public void setListener(Callback2 callback) {
        listener = callback;
    }

    @Override
    public void release() {
        listener = null;
    }

    @Override
    public void setPaused(boolean pause) {

    }
}
