/*
 * Person-info bridge that creates a new handler for every request and passes the caller's listener
 * through, so each request gets its own handler instance.
 */
package com.yy.mobile.ui.ylink.impl;

import com.yy.mobile.ui.utils.PersonInfoHandler;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ylink.bridge.coreapi.PersonInfoHandlerApi;

public class PersonInfoApiImpl extends PersonInfoHandlerApi {
    @Override
    public void requestEntUserInfo(DialogLinkManager mDialogLinkManager, boolean isSelfChannel, long topUid, EntInfoListener infoListener) {
        // This overload also passes the dialog link manager and the self-channel flag on to the
        // handler.
        PersonInfoHandler.newInstance().requestEntUserInfo(mDialogLinkManager, isSelfChannel, topUid, infoListener);
    }

    @Override
    public void requestEntUserInfo(long topUid, EntInfoListener infoListener) {
        PersonInfoHandler.newInstance().requestEntUserInfo(topUid, infoListener);
    }

    @Override
    public void requestUserInfo(long topUid, UserInfoListener infoListener) {
        PersonInfoHandler.newInstance().requestUserInfo(topUid, infoListener);
    }
}
