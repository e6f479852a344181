/*
 * Declares the config-center entry "yycredit_banner_url" under business code "mobyy-business". Its
 * value is read by the generated yycredit_banner_url$Parser, and defaultValue supplies a freshly
 * built YYCreditBannerUrl through the overridable createBannerUrl hook.
 */
package com.yy.mobile.ui.shortcutRecharge;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class YYCreditBannerUrlConfig extends BaseConfig {

    protected YYCreditBannerUrl createBannerUrl() {
        return new YYCreditBannerUrl();
    }

    @Override
    protected Object defaultValue() {
        return createBannerUrl();
    }

    @Override
    public DataParser<YYCreditBannerUrl> dataParser() {
        return new yycredit_banner_url$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public String getName() {
        return "yycredit_banner_url";
    }
}
