/*
 * Holder of live-room data with final fields: location, title and photo URL strings, a recent live
 * id, a create-and-bind flag, three longs (cid, subsid, ctype) and a success flag.
 */
package com.yy.mobile.plugin.main.events;

public final class LiveRoomInfo {
    // 房间位置
    private final String mLocation;
    private final String mTitle;
    private final String mPhotoUrl;
    // 最后一次开播的唯一id
    private final String recentLiveId;
    // 创建并绑定
    private final boolean isCreateAndBind;
    // 频道id
    private final long cid;
    // 子频道id
    private final long subsid;
    // 频道分类
    private final long ctype;
    private final boolean success;

    /**
     * Arguments map to fields in the order given, and several parameter names differ from their
     * fields (recentLiveID, isCreate, subSid), so check the order when adding or moving a
     * parameter.
     */
    public LiveRoomInfo(String location, String title, String photoUrl, String recentLiveID, boolean isCreate,
                        long cid, long subSid, long ctype, boolean success) {
        this.mLocation = location;
        this.mTitle = title;
        this.mPhotoUrl = photoUrl;
        this.recentLiveId = recentLiveID;
        this.isCreateAndBind = isCreate;
        this.cid = cid;
        this.subsid = subSid;
        this.ctype = ctype;
        this.success = success;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getRecentLiveId() {
        return recentLiveId;
    }

    public boolean getIsCreateAndBind() {
        return isCreateAndBind;
    }

    public long getCid() {
        return cid;
    }

    public long getSubsid() {
        return subsid;
    }

    public long getCtype() {
        return ctype;
    }

    /**
     * Returned exactly as passed in; when it is false no other field is cleared or checked.
     */
    public boolean getSuccess() {
        return success;
    }
}
