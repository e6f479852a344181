/*
 * Provides per-user throttles, stored in UidPreference, that decide whether to show the guide web
 * page (once per calendar day) and the guide tips (after at least three whole days). Each check
 * records the current date or time whenever it returns true, so calling it counts as showing. It
 * also fixes the popup URLs by app flavor and the popup sizes in pixels.
 */
package com.yy.mobile.ui.turntable.guide;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.domain.DomainManager;

import java.util.Date;

public class TurnTableGuideHelper {

    private static final String NEED_SHOW_WEBVIEW_KEY = "NeedShowPlayWebViewKey";

    private static final String GUIDE_TIPS_SHOW_KEY = "NeedGuideTipsShowKey";

    /**
     * The host is chosen once, at class load, from the current flavor.
     */
    public static final String PARTNER_POPUP_URL = ServiceLocator.currentFlavor() instanceof Flavor193VvAlt ?
            "https://" + DomainManager.getWebYYCom() + "/ly_big_wheel/partner_popup.html?type=2"
            :"https://web.liveapp.example/big_wheel/partner_popup.html?type=2";

    public static final String POPUP_URL = ServiceLocator.currentFlavor() instanceof Flavor193VvAlt ?
            "https://" + DomainManager.getWebYYCom() + "/ly_big_wheel/popup.html"
            :"https://web.liveapp.example/big_wheel/popup.html";

    /**
     * Both sizes are computed once from the app context when the class loads, so later density
     * changes are not reflected.
     */
    public static final int POPUP_WIDTH_PX = (int)DisplayUtils2.convertDpToPixel(280, BasicConfig.getInstance().getAppContext());

    public static final int POPUP_HEIGHT_PX = (int)DisplayUtils2.convertDpToPixel(290, BasicConfig.getInstance().getAppContext());


    public static boolean needPlayGuideWebView(long ntid) {
        UidPreference pf = UidPreference.instance(ntid);
        String currentDate = DateUtil.dateToString(new Date(), "yyyy-MM-dd");
        StringBuilder key = new StringBuilder();
        // The key is the user id followed by the constant name, which keeps users apart even
        // inside one preference file.
        key.append(ntid);
        key.append(NEED_SHOW_WEBVIEW_KEY);
        String lastPlayDate = pf.getString(key.toString(), "");
        // Returns false only when the stored date string equals today's; no stored value or an
        // older date stores today and returns true.
        boolean doNotPlayToday = (!lastPlayDate.equals("") && lastPlayDate.equals(currentDate)) ? false : true;
        if(doNotPlayToday) {
            pf.put(key.toString(), currentDate);
        } else {
            return false;
        }
        return true;
    }

    public static boolean needPlayGuideTipShow(long ntid) {
        UidPreference pf = UidPreference.instance(ntid);
        StringBuilder key = new StringBuilder();
        key.append(ntid);
        key.append(GUIDE_TIPS_SHOW_KEY);
        long currentTimestamp = System.currentTimeMillis();
        long lastTimestamp = pf.getLong(key.toString(), 0);
        // The integer division truncates before 0.5 is added, and the cast truncates again. For
        // example, 2.9 days gives 2.5 and then 2, so false; 3.1 days gives 3.5 and then 3, so
        // true. With no stored time (0), the first call returns true.
        double days = (currentTimestamp - lastTimestamp) / (24 * 60 * 60 * 1000) + 0.5;
        if((long)days >= 3) {
            pf.putLong(key.toString(), currentTimestamp);
        } else {
            return false;
        }
        return true;
    }

}
