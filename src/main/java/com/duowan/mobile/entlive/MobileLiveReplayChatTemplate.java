/*
 * Provides the replay chat component through creatInstance but registers no view entries, so
 * viewConfigs stays an empty map. Neither getConfigBundle overload returns any settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;

import java.util.HashMap;

public class MobileLiveReplayChatTemplate extends ComponentTemplate<MobileLiveReplayChatComponent> {

    public MobileLiveReplayChatTemplate() {
        // Passes 500 to ComponentTemplate, as LoadingTemplate does, and still assigns a new map,
        // so viewConfigs is non-null even though it is empty.
        super(500);
        viewConfigs = new HashMap<>();
    }

    @Override
    public final MobileLiveReplayChatComponent creatInstance(Bundle arguments) {
        MobileLiveReplayChatComponent component = new MobileLiveReplayChatComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {
        return null;
    }
}
