/*
 * Creates a full-size RelativeLayout and a StreamLightController chosen from the env stored in the
 * arguments. The controller is configured before initArea runs on that layout: first an optional
 * position taken from the earning event, then the portrait bottom offset. After that,
 * changeLinkGiftCombleController(false, null) is applied. Orientation, pause, resume and view
 * destruction are forwarded to the controller, with destruction mapped to deInit.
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
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.Proxy.LiveModuleManager;

public class StreamLightComponent extends Component {
    protected int env;
    public RelativeLayout layout;
    public static final String ENV_KEY = "env_key";
    public static final String HASACTIVITY_KEY = "hasActivity_key";
    protected StreamLightController giftComponentController;
    /**
     * Returns a new instance on every call; env and hasActivity travel in the arguments and env is
     * read back in onCreateView.
     */
    public static StreamLightComponent singleton(int env, boolean hasActivity) {
        StreamLightComponent component = new StreamLightComponent();
        Bundle bundle = new Bundle();
        bundle.putInt(ENV_KEY, env);
        bundle.putBoolean(HASACTIVITY_KEY, hasActivity);
        component.setArguments(bundle);
        return component;
    }
    public StreamLightComponent() {
        // Without arguments, env stays 0 when the controller is created.
        env = 0;
    }

    protected void createStreamLightController(int env)
    {
        giftComponentController = StreamLightControllerFactory.createStreamLightController(env,getChildFragmentManager());
        // 从活动事件中取出流光的位置配置
        if ((LiveModuleManager.getInstance().isBookMode(1) || LiveModuleManager.getInstance().getEarnigCommonEvent() != null) && LiveModuleManager.getInstance().getEarnigCommonEvent() != null && LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap() != null) {
            ChatLayoutInfo info = (ChatLayoutInfo) LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap().get(1);
            if (info != null) {
                SubStateInfo streamLightProxy = new SubStateInfo();
                Point point = info.getPoint();
                Rect offsetMargin = info.getRect();
                streamLightProxy.setPoint(point);
                streamLightProxy.setOffsetMarginPortrait(offsetMargin);
                giftComponentController.setStreamLightProxy(streamLightProxy,false);
            }
        }
        // The bottom offset must be set before initArea, and layout must already be assigned
        // because it becomes the root passed to initArea.
        giftComponentController.setBottomValueCongfig(bottomValueConfig());
        giftComponentController.initArea(getActivity(), layout);
    }

    protected void heyTapStreamLight(){
        giftComponentController.changeLinkGiftCombleController(false,null);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            env = args.getInt(ENV_KEY);
            args.getBoolean(HASACTIVITY_KEY);
        }

        layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // layout is assigned before this call because initArea receives it; heyTapStreamLight runs
        // afterwards because it needs the controller.
        createStreamLightController(env);
        heyTapStreamLight();
        return layout;
    }
    /**
     *竖屏底部的偏移值
     */
    protected int bottomValueConfig(){
        // Converts the chat-list height dimension from pixels to dp; for example, a 300px
        // dimension at density 3 gives 100.
        return (int)DisplayUtils2.convertPixelsToDp(getContent().getResources().getDimensionPixelSize(R.dimen.new_chatlist_height),getContext());

    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // The controller exists only after onCreateView, so earlier callbacks skip it.
        if (null != giftComponentController) {
            giftComponentController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(giftComponentController != null) {
            // deInit runs on every view teardown; for RecordStreamController this re-arms isInit
            // so the next view lays out again.
            giftComponentController.deInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != giftComponentController) {
            giftComponentController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != giftComponentController) {
            giftComponentController.onResume();
        }
    }
}
