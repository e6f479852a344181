/*
 * Abstract getter and setter for a long uid, implemented by SocialOwnerApiImpl.
 */
package com.garvato.core.social;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class SocialOwnerApi extends BaseApi {
    public abstract long getSocialOwUid();

    public abstract void setSocialOwUid(long uid);
}
