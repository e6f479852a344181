/*
 * Danmu manager bridge whose factory method always returns null, so callers get no popup from it.
 */
package com.yy.mobile.ui.ylink.impl;

import com.yy.mobile.ui.basicchanneltemplate.component.Popup;
import com.yy.mobile.ylink.bridge.coreapi.IMobileLiveDanmuManagerApi;

public class DanmuManagerApiImpl extends IMobileLiveDanmuManagerApi {
    @Override
    public Popup createDanmumManager() {
        return null;
    }
}
