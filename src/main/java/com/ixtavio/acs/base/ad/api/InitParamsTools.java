package com.ixtavio.acs.base.ad.api;

import com.ixtavio.acs.base.ad.api.params.InitParams;

/**
 * Holds the InitParams that the SDK was initialized with; null until init.
 */
public class InitParamsTools {

    private static volatile InitParams sInitParams;

    public static InitParams getInitParams() {
        return sInitParams;
    }

    public static void setInitParams(InitParams initParams) {
        sInitParams = initParams;
    }
}
