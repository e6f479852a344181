package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.basicchanneltemplate.component.Popup;

public abstract class IMobileLiveDanmuManagerApi extends BaseApi {

    /**
     * Factory for the danmu manager, handed back as the popup component it shows in.
     */
    public abstract Popup createDanmumManager();
}
