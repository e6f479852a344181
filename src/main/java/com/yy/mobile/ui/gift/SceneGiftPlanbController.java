/*
 * Plan B scene gift panel: it reuses the parent's view setup, but its animation hooks do nothing,
 * tips never intercept, and the tips object is a ScenePacketPlanbTips; hideTips exposes the
 * inherited tip hiding.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.ui.gift.guid.ScenePacketTips;

/**
 * 现场礼物: Plan B 模式的 现场礼物面板
 *
 */

public class SceneGiftPlanbController extends SceneGiftController {

    /**
     * Empty, and it does not call super, so the parent's show logic never runs for this panel.
     */
    @Override
    public void show() {

    }

    @Override
    protected boolean tipsIntercept() {
        return false;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void playSceneGiftSvgaAnim(@NonNull String url) {

    }

    @Override
    protected void stopSceneGiftSvgaAnim() {

    }

    @Override
    protected ScenePacketTips createScenePacketTips() {
        return new ScenePacketPlanbTips();
    }

    public void hideTips() {
        hideScenePacketTip();
    }
}
