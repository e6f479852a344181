/*
 * Same logo module, using the revenge start asset for going and end; the inherited isShow flag
 * still limits playback to once per PK.
 */
package com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule;

/**
 * PK 复仇模式的 Logo svga 展示
 */
public class PKRevengeLogoSvgaModule extends PKLogoSvgaModule {
    private static final String TAG = "PKRevengeLogoSvgaModule";
    private static final String revengeStartSvgaUrl = "https://assets.example/assets/norsvga/logo-revenge-start.svga";

    @Override
    public void onPkGoing() {
        showLogoSvga(revengeStartSvgaUrl);
    }

    @Override
    public void onPkEnd() {
        showLogoSvga(revengeStartSvgaUrl);
    }
}
