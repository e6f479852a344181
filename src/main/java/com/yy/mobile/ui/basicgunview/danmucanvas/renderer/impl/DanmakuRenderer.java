/*
 * Renders one frame of danmaku items. Each item in the list is laid out again, then either drawn
 * and counted or removed from the list. Removed items give back their pooled bitmap slot or
 * recycle their own bitmap. The same RenderingState object is returned from every draw call, so
 * its values last only until the next draw.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.renderer.impl;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.DanmakuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.model.DanmakuDisplayer;
import com.yy.mobile.ui.basicgunview.danmucanvas.model.DanmakuList;
import com.yy.mobile.ui.basicgunview.danmucanvas.model.impl.DanmakuContent;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.BaseRenderer2;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.Renderer2;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.DanmuBitmapPool;

import java.util.Iterator;

/**
 * 滚动／固定／特殊弹幕渲染器
 */
public class DanmakuRenderer extends BaseRenderer2 {
    private final DanmakuContent mContext;
    private final Renderer2.RenderingState mRenderingState = new Renderer2.RenderingState();

    private Renderer2.OnDanmakuShownListener listener;

    public DanmakuRenderer(DanmakuContent mContext) {
        this.mContext = mContext;
    }

    /**
     * Lays the item out again at its current left edge and at a y derived from its position and
     * the display density, passing the content's offset and line height through.
     */
    public void fix(DanmakuItem item, DanmakuDisplayer displayer, float detalOffset,
                       float lineHeight) {
        item.layout(displayer, item.getLeft(), item.getYByPos(displayer.getDensity()), detalOffset, lineHeight);
    }
    
    @Override
    public Renderer2.RenderingState draw(DanmakuDisplayer displayer, DanmakuList danmakuList, long orderInScreen) {
        // Clears the previous frame's counts, because the same state object is reused.
        mRenderingState.reset();
        Iterator<DanmakuItem> itr = danmakuList.getItems().iterator();
        while (itr.hasNext()) {
            final DanmakuItem danmaku = itr.next();
            fix(danmaku, displayer, mContext.getDetalOffset(), mContext.getLineHeight());
            if (danmaku.isOutside() || !danmaku.isShown()) {
                // hidden or off-screen items are dropped and their bitmap released
                danmaku.setVisibility(false);
                // Removing through the iterator lets the list change during the loop without a
                // ConcurrentModificationException.
                itr.remove();
                // A cachePos other than -1 marks a slot in the shared pool, which is only marked
                // free. Otherwise a bitmap the item owns is recycled and cleared.
                if (danmaku.cachePos != -1) {
                    DanmuBitmapPool.getInstance().setPosNoUse(danmaku.cachePos);
                } else if (null != danmaku.cache) {
                    danmaku.cache.recycle();
                    danmaku.cache = null;
                }
            } else {
                danmaku.draw(displayer);
                mRenderingState.addTotalCount(1);
            }
        }
        // empty is true only when no item was drawn. For example, if all three items in the list
        // are removed, totalCount stays 0.
        mRenderingState.empty = (mRenderingState.totalCount == 0);
        return mRenderingState;
    }

    @Override
    public void setOnDanmakuShownListener(Renderer2.OnDanmakuShownListener listener) {
        this.listener = listener ;
    }

    @Override
    public void removeOnDanmakuShownListener() {
        this.listener = null ;
    }

    @Override
    public void alignBottom(boolean needAlign) {

    }
}
