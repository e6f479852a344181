// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.annotation.enums;

/** What a route leads to: a page to start, a service instance or a fragment to create. */
public enum RouteType {
    ACTIVITY,
    SERVICE,
    PROVIDER,
    CONTENT_PROVIDER,
    BOARDCAST,
    METHOD,
    FRAGMENT,
    UNKNOWN
}
