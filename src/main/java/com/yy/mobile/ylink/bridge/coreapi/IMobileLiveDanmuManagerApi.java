package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.basicchanneltemplate.component.ScenePacketConstants;

public abstract class IMobileLiveDanmuManagerApi extends BaseApi {

    /**
     * Factory for the danmu manager, handed back typed as ScenePacketConstants.
     */
    public abstract ScenePacketConstants createDanmumManager();
}
