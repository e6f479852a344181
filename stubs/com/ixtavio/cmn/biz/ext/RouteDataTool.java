// Stand-in for the ad SDK's Route-Data header (com.ixtavio.cmn.biz.ext; the ad service's routing
// token is not rebuilt): the header goes out empty.
package com.ixtavio.cmn.biz.ext;

import android.content.Context;

public final class RouteDataTool {

    private RouteDataTool() {
    }

    public static String getRouteDataValue(Context context) {
        return "";
    }
}
