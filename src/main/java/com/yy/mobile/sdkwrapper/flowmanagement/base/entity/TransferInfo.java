/*
 * Holds a user id, top channel id (cid), sub channel id (sid), midNo and filter type. At
 * construction it builds the matching SDK TransferInfo with a Channel2 of cid and sid. A null
 * FlowChannelInfo gives 0 for uid, cid and sid.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.yylivekit.model.Channel2;

public class TransferInfo {
    public final long uid;
    public final long cid;
    public final long sid;
    public final long midNo;
    public final FilterType filterType;
    private com.yy.yylivekit.model.TransferInfo transferInfo;

    public TransferInfo(FlowChannelInfo channelInfo, long midNo) {
        // Defaults the filter to Nil.
        this(channelInfo, midNo, FilterType.Nil);
    }

    public TransferInfo(FlowChannelInfo channelInfo, long midNo, FilterType filterType) {
        this.uid = channelInfo != null ? channelInfo.getUid() : 0;
        this.cid = channelInfo != null ? channelInfo.getTopSid() : 0;
        this.sid = channelInfo != null ? channelInfo.getSubSid() : 0;
        this.midNo = midNo;
        this.filterType = filterType;

        // The SDK object is built once here from the values just assigned.
        Channel2 channel2 = new Channel2(cid, sid);
        this.transferInfo = new com.yy.yylivekit.model.TransferInfo(uid, channel2, midNo, convert(filterType));
    }

    public com.yy.yylivekit.model.TransferInfo getTransferInfo() {
        return transferInfo;
    }

    private com.yy.yylivekit.model.TransferInfo.FilterType convert(TransferInfo.FilterType filterType) {
        // A null filter maps to Nil for the SDK, while the public filterType field keeps null.
        if (filterType == null) {
            return com.yy.yylivekit.model.TransferInfo.FilterType.Nil;
        }

        com.yy.yylivekit.model.TransferInfo.FilterType filterType2;

        switch (filterType) {
            case Nil:
                filterType2 = com.yy.yylivekit.model.TransferInfo.FilterType.Nil;
                break;
            case Audio:
                filterType2 = com.yy.yylivekit.model.TransferInfo.FilterType.Audio;
                break;
            case Video:
                filterType2 = com.yy.yylivekit.model.TransferInfo.FilterType.Video;
                break;
            // Any constant not listed above also maps to Nil.
            default:
                filterType2 = com.yy.yylivekit.model.TransferInfo.FilterType.Nil;
        }
        return filterType2;
    }


    /**
     * Filter choices mirrored one-to-one onto the SDK's FilterType by convert.
     */
    public enum FilterType {
        /**
         * 无
         */
        Nil,
        Video,
        Audio
    }

    @Override
    public String toString() {
        return "TransferInfo{" +
                "uid=" + uid +
                ", cid=" + cid +
                ", sid=" + sid +
                ", midNo=" + midNo +
                ", filterType=" + filterType +
                '}';
    }
}
