/*
 * Bundles share data made of a URL, a title, a content text, an image URL, an int type, a long uid
 * and a string map.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class ShareDetailEvent {

    public final String url;

    public final String title;

    public final String content;

    public final String imageUrl;

    public final int mType;

    public final long mUid;

    public final Map<String, String> extendInfo;

    /**
     * The mUrl parameter goes into url, while type and uid go into mType and mUid, and extendInfo
     * is kept by reference.
     */
    public ShareDetailEvent(String mUrl, String title, String content, String imageUrl,
                            int type, long uid, Map<String, String> extendInfo) {
        this.url = mUrl;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.mType = type;
        this.mUid = uid;
        this.extendInfo = extendInfo;
    }
}
