package com.yy.mobile.ui.gift.js;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GiftComponentEvent;
import com.yy.mobile.util.log.MLog;

/**
 * JS method loadGift of module "ui": a page asks the live room to open the gift panel. It posts
 * GiftComponentEvent, which the turntable module turns into the gift panel's open request; the
 * page's parameters carry nothing that is read.
 */
public class LoadGiftComponent {

    private static final String TAG = "LoadGiftComponent";

    public void loadGift(String params) {
        MLog.info(TAG, "loadGift params=%s", params);
        EventBus.getDefault().post(new GiftComponentEvent());
    }
}
