/*
 * Decides whether a persistent share tip may appear, using two checks where returning true blocks
 * the tip. The delay check adds the plugin ShareTips config to the parent's result. The show check
 * adds the clear-screen state and gift-bar visibility to the parent's result. setHasShowShareTip
 * writes a common preference under SHOW_SHARE_TIP_KEY, the same string getTag returns.
 */
package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.util.TipManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManager;
import com.garvato.core.screen.ClearScreenService;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;

public class ShareTipInterceptor extends TipManager.PersistentTipInterceptor implements TipManager.TipInterceptor {

    public static final long SHOW_TIME = 3000;

    public static final long DELAY_TIME = 180000;

    public static final String SHOW_SHARE_TIP_KEY = "MOBILE_LIVE_SHOW_SHARE_TIP";

    public static final String TAG = "InterativeShareTipInterceptor";

    @Override
    protected String getTag() {
        return SHOW_SHARE_TIP_KEY;
    }

    @Override
    public boolean interceptBeforeDelay() {
        /* 分享前拦截策略: 显示过|分享tips被关闭 拦截 */
        PluginPropertyCore c = CoreManager.getCore(PluginPropertyCore.class);
        Object isHideShareTips = null;
        if (c != null) {
            isHideShareTips = c.getCustomerConfig(PluginPropertyKey.ShareTips.getKey(), true);
        }
        // Only a Boolean true allows the tip. A missing PluginPropertyCore, a null value or any
        // non-Boolean value blocks it.
        boolean isShareTipsShow = isHideShareTips instanceof Boolean && ((Boolean) isHideShareTips);
        // super.interceptBeforeDelay() runs once here for the log and again in the test below.
        MLog.info(TAG, "分享前拦截: 已显示过="+super.interceptBeforeDelay()+" isShareTipsShow="+isShareTipsShow);
        if (super.interceptBeforeDelay() || !isShareTipsShow) {
            return true;
        }

        return false;
    }

    @Override
    public boolean interceptBeforeShow() {
        /* 分享前拦截策略: 已显示过|清屏中|礼物栏显示中 拦截 */
        ClearScreenService service = CoreManager.getCore(ClearScreenService.class);
        GiftUI giftUI = CoreManager.getCore(GiftUI.class);
        // A missing ClearScreenService counts as cleared, which blocks the tip.
        boolean isClearScreen = (service != null) ? service.getClearScreenSate() : true;
        boolean isGiftComponentShow = giftUI.isGiftComponentShow();
        MLog.info(TAG, "分享前拦截: 已显示过="+super.interceptBeforeShow()+" 清屏="+isClearScreen+" 礼物栏显示="+isGiftComponentShow);
        if (super.interceptBeforeShow() || isClearScreen || isGiftComponentShow) {
            return true;
        }

        return false;
    }

    /**
     * Stores the flag in CommonPref under SHOW_SHARE_TIP_KEY; this class itself never reads it
     * back.
     */
    public static void setHasShowShareTip(boolean show) {
        CommonPref.getInstance().putBoolean(SHOW_SHARE_TIP_KEY, show);
    }
}
