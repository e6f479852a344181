/*
 * Declares a get and set pair for the current sid and leaves both to subclasses.
 */
package com.garvato.core.state;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class AbstractStateApi extends BaseApi {
    public abstract long getCurrentSid();

    public abstract void setCurrentSid(long sid);
}
