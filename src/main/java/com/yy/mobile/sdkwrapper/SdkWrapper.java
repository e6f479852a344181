/*
 * Process-wide holder for one YYHandlerDispatcher session, reachable both through typed getters
 * and setters and through the untyped HandlerHolder interface. initSession fills it from
 * YyLiveSdk.getSession(); until that or setSession runs, getSession returns null.
 */
package com.yy.mobile.sdkwrapper;

import com.yy.mobile.YYHandlerDispatcher;
import com.yy.mobile.sdkwrapper.yylive.sdk.YyLiveSdk;
import com.garvato.core.sdk.HandlerHolder;

public class SdkWrapper implements HandlerHolder {
    private static SdkWrapper instance;

    @Override
    public void setHandler(Object session) {
        // The cast throws ClassCastException for any non-null object that is not a
        // YYHandlerDispatcher.
        setSession((YYHandlerDispatcher) session);
    }

    @Override
    public Object getHandler() {
        return getSession();
    }

    public static synchronized SdkWrapper getInstance() {
        if (instance == null) {
            instance = new SdkWrapper();
        }
        return instance;
    }

    private SdkWrapper() {
    }

    private YYHandlerDispatcher session;

    public YYHandlerDispatcher getSession() {
        return session;
    }

    public void setSession(YYHandlerDispatcher session) {
        this.session = session;
    }

    public void initSession() {
        setSession(YyLiveSdk.getSession());
    }
}
