/*
 * Builds a full-size RelativeLayout and places an EntGiftComponentController in it, configured
 * with fixed SubStateInfo flags rather than the env lookup and event-based position used in the
 * parent. The proxy's flags are set first. The broadcast-bar offset is added next. The proxy is
 * then handed to the controller before initArea, and the free-gift stream light is opened last. On
 * orientation changes the top-panel flag on that same proxy object is flipped before the parent
 * forwards the change to the controller.
 */
package com.yy.mobile.ui.streamlight;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.topbc.BroadcastMessageCore;

/**
 * Stream-light component for this variant. It builds an EntGiftComponentController with a fixed
 * SubStateInfo instead of using the env-based factory in the parent.
 */
public class NSStreamLightComponent extends StreamLightComponent{
    /**
     * Used as the top of the portrait offset Rect (left, right and bottom stay 0) when the
     * broadcast bar is shown.
     */
    public static final int broadcastViewHeight = 35;
    public static String TAG = "NSStreamLightComponent";
    /**
     * Kept as a field because onOrientationChanged mutates this same object after it has been
     * handed to the controller.
     */
    protected SubStateInfo streamLightProxy = new SubStateInfo();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            args.getInt(ENV_KEY);
        }

        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        giftComponentController = new EntGiftComponentController(getChildFragmentManager());

        streamLightProxy.setGiftUIShowNeedOffset(false);
        streamLightProxy.setReverseOrderStreamlightPos(true);
        streamLightProxy.setCancleFreeGiftStreamLightLimit(true);
        streamLightProxy.setTopPannel(true);

        // 广播条显示时，流光向下偏移广播条的高度
        if(CoreManagerBase.getCore(BroadcastMessageCore.class).isBCShown()) {
            Rect rect = new Rect(0, broadcastViewHeight,0,0);
            streamLightProxy.setOffsetMarginPortrait(rect);
        }
        // The proxy must be set before initArea so the area is laid out with these settings
        // already applied.
        giftComponentController.setStreamLightProxy(streamLightProxy,false);
        giftComponentController.initArea(getActivity(), layout);
        CoreManagerBase.getCore(GiftCore.class).openFreeGiftStreamlight();
        return layout;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // The top-panel flag is true in portrait and false in landscape. It is updated before
        // super, which passes the orientation on to the controller.
        streamLightProxy.setTopPannel(!isLandscape);
        super.onOrientationChanged(isLandscape);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
