/*
 * Builds a full-size RelativeLayout that hosts the stream-light area and configures the inherited
 * streamLightProxy: no gift offset, reversed order, top panel, and a default portrait offset whose
 * top is 30. When the earning event holds marquee layout info under key 1, that info's point and
 * rect replace the default offset. The proxy is then handed to a new GiftComponentController,
 * which initializes its area inside the returned view.
 */
package com.yy.mobile.ui.streamlight;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.liveapi.events.ChatLayoutInfo;
import com.garvato.core.Proxy.LiveModuleManager;

public class GameStreamLightComponent extends NSStreamLightComponent {

    /**
     * Used only as the top of the default portrait offset Rect; marquee info, when found, replaces
     * that Rect.
     */
    private final int marginForMarqueueLayout = 30;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(getActivity());
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        giftComponentController = new GiftComponentController(getChildFragmentManager());
        streamLightProxy.setGiftUIShowNeedOffset(false);
        streamLightProxy.setReverseOrderStreamlightPos(true);
        streamLightProxy.setTopPannel(true);
        Rect rect = new Rect(0, marginForMarqueueLayout, 0,0);
        streamLightProxy.setOffsetMarginPortrait(rect);

        // Taken together, the checks require a non-null earning event with a non-null map;
        // isBookMode(1) being true is not enough on its own to enter.
        if ((LiveModuleManager.getInstance().isBookMode(1)
                || LiveModuleManager.getInstance().getEarnigCommonEvent() != null)
                && LiveModuleManager.getInstance().getEarnigCommonEvent() != null
                && LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap() != null) {
            ChatLayoutInfo marqueeLayoutInfo = LiveModuleManager
                    .getInstance()
                    .getEarnigCommonEvent()
                    .getEventHashMap()
                    .get(1);

            // With no entry for key 1, the defaults set above stay in place.
            if (marqueeLayoutInfo != null) {
                Point point = marqueeLayoutInfo.getPoint();
                Rect marqueeOffsetRect = marqueeLayoutInfo.getRect();
                streamLightProxy.setPoint(point);
                streamLightProxy.setOffsetMarginPortrait(marqueeOffsetRect);
            }
        }
        // The proxy is configured fully before it is handed over and before initArea builds the
        // area in the view.
        giftComponentController.setStreamLightProxy(streamLightProxy, false);
        giftComponentController.initArea(getActivity(), view);
        return view;
    }
}
