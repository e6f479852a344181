/*
 * Declares abstract user-info requests by uid, whose results come back through listener callbacks
 * rather than return values. UserInfo and EntUserInfo each have their own listener type.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.user.UserInfo;

public abstract class PersonInfoHandlerApi extends BaseApi{

    public interface UserInfoListener {
        public void onRetrieve(UserInfo userInfo);
    }

    public interface EntInfoListener {
        public void onRetrieve(EntUserInfo userInfo);
    }
    public abstract void requestUserInfo(long uid, UserInfoListener userInfoListener);

    public abstract void requestEntUserInfo(long uid, EntInfoListener entInfoListener);

    /**
     * This overload also takes a DialogLinkManager and a flag for opening the person page after
     * the request.
     */
    public abstract void requestEntUserInfo(DialogLinkManager dialogLinker, boolean jumpToPersonActivityAfterRequest, long uid, EntInfoListener entInfoListener);
}
