/*
 * Hosts the big-gift effect area of a live-room component. onCreateView inflates the gift stream
 * layout and hands its container to a new BigGiftEffectController. Later lifecycle callbacks
 * forward pause, resume and view teardown to that controller.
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
import com.yy.mobile.ui.gift.BigGiftEffectController;

/**
 * 大礼特效
 */
public class BigGiftEffectComponent extends Component {

    private View rootView;
    private RelativeLayout giftStreamLayout;
    /**
     * Null until onCreateView runs, which is why every lifecycle forwarder checks it first.
     */
    private BigGiftEffectController bigGiftEffectController;

    public static BigGiftEffectComponent newInstance(){
        BigGiftEffectComponent fragment = new BigGiftEffectComponent();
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
        // A fresh controller is made on each view creation, so a recreated view gets a controller
        // bound to its own layout instead of the old one.
        bigGiftEffectController = new BigGiftEffectController();
        bigGiftEffectController.setViewInfo(getContext(), giftStreamLayout);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the controller exists only after onCreateView has run.
        if (bigGiftEffectController != null) {
            bigGiftEffectController.deInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same null guard as onDestroyView, so pause and resume do nothing until a view
        // has been created.
        if (bigGiftEffectController != null) {
            bigGiftEffectController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bigGiftEffectController != null) {
            bigGiftEffectController.onResume();
        }
    }
}
