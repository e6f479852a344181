/*
 * Sets the inherited url, when the layout is set up, to the simple credits instructions page for
 * the device language with big font turned on, then reports a statistics event for this screen.
 */
package com.heytap.uccreditlib.internal;

import com.privevik.CreditsUrls;
import com.privevik.StatusBarHelper;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.util.UCDeviceInfoUtil;

/**
 * Activity for credits instructions
 *
 */
public class CreditsInstructionsActivity extends BaseWebActivity {

    @Override
    public void initLayout() {
        UCLogUtil.i("==creditLib sdk==", "CreditsInstructionsActivity perLoad");
        url = CreditsUrls.getHtmlBaseUrl() + String.format("members/credits_simple_sdk.html?language=%s" +
                "&isbigfont=true", UCDeviceInfoUtil.getLanguageTag());
        StatusBarHelper.reportCreditsStatistics("53304", getActivity());
    }
}
