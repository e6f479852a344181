/*
 * Turns a config-center string map into a YYCreditBannerUrl by passing the "yycredit_banner_url"
 * entry to that object's own parser.
 */
package com.yy.mobile.ui.shortcutRecharge;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

public class yycredit_banner_url$Parser implements DataParser<YYCreditBannerUrl> {
    @Override
    public YYCreditBannerUrl parse(Map<String, String> map) {
        Publess.gson();
        YYCreditBannerUrl bannerUrl = new YYCreditBannerUrl();
            String yycredit_banner_url = map.get("yycredit_banner_url");
            // A missing key leaves the new object unparsed, and that object is returned rather
            // than null.
            if (yycredit_banner_url != null) {
                bannerUrl.parseBannerUrlConfig(yycredit_banner_url);
            }
        return bannerUrl;
    }
}
