package com.yy.mobile.ui.basicgunview.danmucanvas.controller;

import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;

/**
 * The view that shows the danmaku: what a touch helper needs to find the items under a touch and
 * to tell their listeners.
 */
public interface DanmuViewHost {

    interface OnDanmakuClickListener {
        void onDanmakuClick(BaseDanmuItem danmaku);

        void onDanmakuListClick(DanmakuCollection danmakus);
    }

    GunClickListener getIDanmakuClickListener();

    OnDanmakuClickListener getOnDanmakuClickListener();

    /**
     * The items on screen now; an empty collection when there are none.
     */
    DanmakuCollection getCurrentVisibleDanmakus();
}
