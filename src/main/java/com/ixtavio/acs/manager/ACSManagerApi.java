/*
 * Contract shared by the public facade and its implementation. It covers the SDK lifecycle, debug
 * logging and version reporting.
 */
package com.ixtavio.acs.manager;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.params.InitParams;

public interface ACSManagerApi {
    void enableDebugLog();

    void exit(Context context);

    int getSdkVerCode();

    String getSdkVerName();

    void init(Context context, String brand, String region, InitParams initParams) throws NullPointerException;

    void pause(Context context);

    void resume(Context context);
}
