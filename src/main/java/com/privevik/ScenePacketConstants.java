package com.privevik;

import com.heytap.uccreditlib.widget.HeadZoomScrollView;

/**
 * The scroll listener that HeadZoomScrollView reports its scroll offsets to.
 */
public interface ScenePacketConstants extends HeadZoomScrollView.ScrollListener {

    void onScrollChanged(int x, int y, int oldx, int oldy);
}
