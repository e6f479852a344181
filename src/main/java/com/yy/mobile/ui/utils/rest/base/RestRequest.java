package com.yy.mobile.ui.utils.rest.base;

/**
 * One navigation route: it matches URLs of its authority whose path fits getPath() (segments
 * separated by '/', '#' standing for a number and '*' for any text, as UriMatcher reads them),
 * and runs with the parameter that the dispatcher hands it.
 */
public abstract class RestRequest<P> implements Runnable {

    private P mParam;

    public abstract String getAuthority();

    public abstract String getPath();

    public P getParam() {
        return mParam;
    }

    public void setParam(P param) {
        mParam = param;
    }
}
