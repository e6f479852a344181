/*
 * Container configuration for a social channel template that wraps a trunk config, fixes the root
 * orientation value at 1 and supplies the love component presenter. Each static helper builds a
 * new Bundle of boolean switches for one component: slide buttons, program info, chat, mic order
 * or interactive expansion. Every helper except slideButtonShow turns all of its keys off.
 */
package com.yy.mobile.ui.basicchanneltemplate.container.template;

import android.os.Bundle;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.presenter.LoveComponentPresenter;

public class SocialChannelTemplate extends DelegatingContainerConfig {

    public SocialChannelTemplate(TrunkContainerConfig trunkContainer) {
        super(trunkContainer);
    }

    @Override
    public int getOrientationWhenAsRoot() {
        return 1;
    }

    public static Bundle slideButtonShow() {
        // Of the five buttons, only the sub-channel one is enabled; the clear, quality, rotation
        // and share buttons are hidden.
        Bundle args = new Bundle();
        args.putBoolean("showClearElementButton", false);
        args.putBoolean("showVideoQualityButton", false);
        args.putBoolean("showRotationButton", false);
        args.putBoolean("showShareButton", false);
        args.putBoolean("showSubChannelButton", true);

        return args;
    }

    public static Bundle setupProgramInfo() {
        // setupChatComponent and setupMicOrderComponent set these same three anchor-card keys
        // false as well. Their order differs, which does not matter for a Bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("anchorCardNoble", false);
        bundle.putBoolean("anchorCardContribution", false);
        bundle.putBoolean("anchorCardTrueLove", false);
        return bundle;
    }

    public static Bundle setupInteractiveExpand() {
        // 设置动效项目区是否显示项链和鼓励礼物
        Bundle bundle = new Bundle();
        // This is the opposite of EntertainmentContainerConfig.setupInteractiveExpand, which sets
        // both keys true.
        bundle.putBoolean("enableNecklace", false);
        bundle.putBoolean("enableEncourageGift", false);
        return bundle;
    }

    public static Bundle setupChatComponent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("anchorCardContribution", false);
        bundle.putBoolean("anchorCardNoble", false);
        bundle.putBoolean("anchorCardTrueLove", false);
        return bundle;
    }

    public static Bundle setupMicOrderComponent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("anchorCardContribution", false);
        bundle.putBoolean("anchorCardNoble", false);
        bundle.putBoolean("anchorCardTrueLove", false);
        return bundle;
    }

    @Override
    public ComponentFactory getDLContainerPresenter() {
        // Supplies the love component presenter's factory in place of the trunk config's.
        return LoveComponentPresenter.FACTORY;
    }
}
