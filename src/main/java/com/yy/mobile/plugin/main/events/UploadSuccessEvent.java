/*
 * Immutable record of a url, an int style, a title and a message string.
 */
package com.yy.mobile.plugin.main.events;

public final  class UploadSuccessEvent {
    private final String mUrl;
    private final int mStyle;
    private final String mTitle;
    private final String context;

    /**
     * The msg parameter is stored in the context field, so getContext returns it.
     */
    public UploadSuccessEvent(String url, int style, String title, String msg){
        mUrl=url;
        mStyle=style;
        mTitle=title;
        context=msg;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContext() {
        return context;
    }
}
