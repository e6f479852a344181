package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import java.util.List;

/**
 * Posted with the live rich-top gift list of a channel.
 */
public class RichTopLiveGiftListEvent {
    public final long cid;
    public final long subCid;
    public final List<RichTopLiveGiftInfo> list;

    public RichTopLiveGiftListEvent(long cid, long subCid, List<RichTopLiveGiftInfo> list) {
        this.cid = cid;
        this.subCid = subCid;
        this.list = list;
    }
}
