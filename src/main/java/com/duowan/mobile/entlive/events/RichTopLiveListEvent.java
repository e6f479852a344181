package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopInfo;
import java.util.List;

/**
 * Posted with the live rich-top list of a channel.
 */
public class RichTopLiveListEvent {
    public final long cid;
    public final long subCid;
    public final List<RichTopInfo> list;

    public RichTopLiveListEvent(long cid, long subCid, List<RichTopInfo> list) {
        this.cid = cid;
        this.subCid = subCid;
        this.list = list;
    }
}
