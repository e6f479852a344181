package com.yy.mobile.ui.ylink;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.activity.BaseViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;

/**
 * The audience template's base room: it holds the launch bundle's channel and finds its scene
 * through the given strategy. The live room decorators wrap it.
 */
public class AudienceBaseViewingRoom extends BaseViewingRoom {

    public AudienceBaseViewingRoom(ComponentRoot componentRoot, Bundle bundle, FindSceneStrategy findSceneStrategy) {
        super(componentRoot, bundle, findSceneStrategy);
    }
}
