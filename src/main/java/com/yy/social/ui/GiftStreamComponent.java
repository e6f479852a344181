/*
 * Builds the live room's gift stream area. onCreateView inflates the layout, tells the gift
 * container to record small gifts and creates a stream light controller. When book mode 1 is on or
 * an earning common event exists, it configures the controller from the ChatLayoutInfo stored
 * under key 1 before initArea attaches the controller to the layout. onDestroyView deinitialises
 * that controller.
 */
package com.yy.social.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.streamlight.StreamLightController;
import com.yy.mobile.ui.streamlight.StreamLightControllerFactory;
import com.yy.mobile.ui.streamlight.SubStateInfo;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftCore;
import com.yy.mobile.liveapi.events.ChatLayoutInfo;

import java.util.HashMap;

/**
 * 直播间礼物流 组件
 */
public class GiftStreamComponent extends Component {

    private View rootView;
    private RelativeLayout giftStreamLayout;

    private StreamLightController giftComponentController;

    public static GiftStreamComponent newInstance() {
        GiftStreamComponent fragment = new GiftStreamComponent();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_giftstream_view, container, false);
        giftStreamLayout = rootView.findViewById(R.id.gift_stream_component);
        // Set to true on every view creation, and this class never resets it in onDestroyView.
        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().setSmallGiftsNeedRecord(true);
        giftComponentController = StreamLightControllerFactory.createStreamLightController(0, getChildFragmentManager());
        // Either condition enters this block, but the inner check still requires the earning event
        // and its map to be non-null, so book mode alone with no event configures nothing.
        if (LiveModuleManager.getInstance().isBookMode(1)
                || LiveModuleManager.getInstance().getEarnigCommonEvent() != null) {
            if (LiveModuleManager.getInstance().getEarnigCommonEvent() != null
                    && LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap() != null) {
                // The value under Integer key 1 is cast to ChatLayoutInfo, so any other type
                // stored there throws ClassCastException.
                ChatLayoutInfo chatLayoutInfo = (ChatLayoutInfo) LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap().get(1);
                if (chatLayoutInfo != null) {
                    SubStateInfo mStreamLightState = new SubStateInfo();
                    HashMap<String, String> extendInfo = chatLayoutInfo.getExtendInfo();
                    // The bottom-origin flag is set only when its key is present, so an absent key
                    // leaves SubStateInfo's own default.
                    if (extendInfo.get("IsSLPhoneBottomOriginKey") != null) {
                        mStreamLightState.setPhoneBottomOrigin(StringUtils.safeParseBoolean(extendInfo.get("IsSLPhoneBottomOriginKey")));
                    }
                    mStreamLightState.setOffsetMarginPortrait(chatLayoutInfo.getRect());
                    // Runs before initArea below, so the controller already holds this state when
                    // it is attached to the layout.
                    giftComponentController.setStreamLightProxy(mStreamLightState, false);
                }
            }
        }
        // Runs whether or not the proxy state was set above, so the area is always initialised.
        giftComponentController.initArea(getContext(), giftStreamLayout);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is non-null only after onCreateView.
        if (giftComponentController != null) {
            giftComponentController.deInit();
        }
    }

}
