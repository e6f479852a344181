/*
 * Request to show a page by URL, carrying a JSON string, an action name, two booleans, a priority
 * and a source string, all fixed at construction, plus one mutable unionH5 flag.
 */
package com.yy.mobile.plugin.main.events;

public final class H5PageRequest {

    private final String mUrl;

    private final String jsonStr;

    private final String actName;

    /**
     * The only mutable field; it starts false and is public, so it can be changed both directly
     * and through setUnionH5.
     */
    public boolean unionH5 = false;


    private final boolean isCompet;

    /** 是否在直播间 */
    private final boolean isLive;

    /** 页面优先级 */
    private final long priority;

    private final String mFrom;

    /**
     * Seven positional arguments, including two adjacent booleans (isCompet then isLive), so
     * callers must keep the argument order.
     */
    public H5PageRequest(String url, String jsonStr, String actName, boolean isCompet, boolean isLive,
                         long priority, String from) {
        mUrl = url;
        this.jsonStr = jsonStr;
        this.actName = actName;
        this.isCompet = isCompet;
        this.isLive = isLive;
        this.priority = priority;
        this.mFrom = from;
    }

    public boolean isUnionH5() {
        return unionH5;
    }

    public void setUnionH5(boolean unionH5) {
        this.unionH5 = unionH5;
    }

    public String getUrl() {
        return mUrl;
    }

    /** json */
    public String getJsonStr() {
        return jsonStr;
    }

    public String getActName() {
        return actName;
    }

    public boolean getIsCompet() {
        return isCompet;
    }

    /** 是否在直播间 */
    public boolean getIsLive() {
        return isLive;
    }

    public long getPriority() {
        return priority;
    }

    public String getFrom() {
        return mFrom;
    }


}
