package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import java.util.List;

/**
 * Posted with the rich-top gift list of a channel.
 */
public class RichTopGiftListEvent {
    public final long cid;
    public final long subCid;
    public final List<RichTopGiftInfo> list;

    public RichTopGiftListEvent(long cid, long subCid, List<RichTopGiftInfo> list) {
        this.cid = cid;
        this.subCid = subCid;
        this.list = list;
    }
}
