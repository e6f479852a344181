/*
 * Declares the rank and gift-record service behind the rich-top screens. The void query methods
 * only send a request; in RichTopCoreImpl their results come back later as bus events, and the
 * list getters expose what was cached from those replies. The two Flowable queries instead return
 * the reply stream to the caller. Overloads that take topCid and subCid put the channel into the
 * request.
 */
package com.yy.mobile.ui.richtop.core;

import com.garvato.core.CoreService;

import io.reactivex.Flowable;

import java.util.List;

public interface RichTopCore extends CoreService {


    /**
     * RichTopCoreImpl returns its cached list itself, not a copy, so the contents change when the
     * next reply arrives or clear() runs.
     */
    public List<RichTopInfo> getRichTopInfoList();

    public List<RichTopInfo> getRichTopLiveInfoList();

    public List<RichTopGiftInfo> getRichTopGiftInfoList();

    public List<RichTopLiveGiftInfo> getRichTopLiveGiftInfoList();

    boolean getShowRedRot();
    /**
     * In RichTopCoreImpl this can only switch the flag off; passing true has no effect.
     */
    void setShowRedRot(boolean showRedRot);

    public boolean isLiveRichTop();
    void setLiveRichTop(boolean liveRichTop);

    public void clear();

    //------------------------- 萌萌榜top统计-------------------------------------

    /**
     * 贡献榜
     */
    public void queryWeekRank(int limit, int offset);

    /**
     * im未加入房间的查询贡献榜
     */
    public void queryWeekRank(int limit, int offset, long topCid, long subCid);

    /**
     * 贡献榜总数
     */
    public void queryWeekTotal();


    /** 萌萌厅礼物打赏排行榜 */
    public void queryLiveGift(int limit, int offset);

    /** 萌萌厅贡献值总数 */
    public void queryLiveTotal();

    /** 我的礼物记录 */
    public void queryMyGift(int limit, int offset);

    /**
     * im未加入房间的查询我的礼物记录
     */
    public void queryMyGift(int limit, int offset, long topCid, long subCid);

    //------------------------- 萌萌榜live统计-------------------------------------

    /** 萌萌厅贡献排行榜 */
    public void queryLiveRank(long topcid, long subCid, long uid);

    /** 萌萌厅贡献值总数 */
    public void queryLiveCount(long topcid, long subCid, long uid);


    /**
     * 查询某个用户的日贡献榜榜单(荣耀贡献榜)
     *
     * @param uid 用户uid
     */
    public Flowable<RichTopProtocols.DayContributionRsp> queryDayContributionByUid(long uid);

    /**
     * 查询某个用户的周贡献榜榜单
     *
     * @param uid 用户uid
     */
    Flowable<RichTopProtocols.WeekContributionRsp> queryWeekContributionByUid(long uid);

}
