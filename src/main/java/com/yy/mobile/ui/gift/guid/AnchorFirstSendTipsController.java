/*
 * Shows a short tip with the sender's name the first time a free gift configured as a first_send
 * business item is broadcast in the current channel. The firstSendSent latch blocks further tips
 * until any ChannelInfoEvent clears it. A shown tip hides itself after 5000 ms or when tapped.
 * onEventBind hooks the handlers to the buses through the generated binder, and onEventUnBind
 * releases them.
 */
package com.yy.mobile.ui.gift.guid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.GiftItemEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftProtocol;

/**
 *  <p>
 * 描述：主播观众第一次送礼物后的通用提示提示
 *  </p>
 */
public class AnchorFirstSendTipsController extends AbstractViewController implements EventCompat {

    TextView tipsText;
    View tipsContent;

    /**
     * Set once a first-send tip has been shown; cleared only by leaveCurrentChannel.
     */
    private boolean firstSendSent;

    /**
     * Kept as one instance so show can cancel an earlier queued hide with removeCallbacks.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied here.
        mRootView = inflater.inflate(R.layout.layout_firstsend_tips_anchor, null);
        tipsContent = mRootView.findViewById(R.id.tips_content);
        tipsText = (TextView) mRootView.findViewById(R.id.text3);
        tipsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        return mRootView;
    }

    @Override
    protected void onOrientationChanged(boolean isPortrait) {

    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        onOrientationChanged(isLandScape());
    }

    @Override
    public void show() {
        super.show();
        // Auto-hides 5000 ms after showing, through the controller's handler. A hide queued by an
        // earlier show is removed first.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 5000);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onFreeGiftSendBroadcast(GiftItemEvent giftItem) {
        GiftProtocol.FreePropsBroadcastSingle item = giftItem.giftItem;

        // The tipsContent check skips broadcasts that arrive before onCreateView has built the
        // views.
        if (!firstSendSent && item != null && item.type != null && tipsContent != null) {
            // The broadcast's type is resolved through the gift config; only free-gift items whose
            // business is first_send trigger the tip.
            GiftConfigItemBase giftConfigItemByType = GiftConfigParser.getInstance().getGiftConfigItemByType(item.type.intValue());
            if (giftConfigItemByType instanceof GiftConfigParser.FreeGiftConfigItem) {
                if (giftConfigItemByType != null && ((GiftConfigParser.FreeGiftConfigItem) giftConfigItemByType).business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
                    // Latched before showing, so a second qualifying broadcast in the same channel
                    // is ignored.
                    firstSendSent = true;
                    tipsText.setText("" + item.fromName);
                    show();
                }
            }
        }

    }
    @SuppressWarnings("WeakerAccess")
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Any ChannelInfoEvent resets the latch, so the next first-send broadcast can show the tip
        // again.
        firstSendSent = false;

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(eventBinder == null){
            // The binder is created lazily and reused across bind and unbind cycles.
            eventBinder = new AnchorFirstSendTipsController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }

    
    private EventBinder eventBinder;
}
