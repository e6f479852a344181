/*
 * Contract for a gift PK service: it keeps the two selected teams (blue on the left, yellow on the
 * right) and the gift picked for each side, and sends the start and stop requests for a gift PK to
 * the server. Callers store selections through the save methods and read them back through the
 * getters.
 */
package com.yy.mobile.creategiftpk.core;

import com.yy.mobile.creategiftpk.ui.adapter.MicListAdapter;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.garvato.core.CoreService;

import java.util.Map;

public interface GiftPkCore extends CoreService {

    /**
     * 存储左边参加PK的对象，如果为null，则清除
     */
    void saveSelectTeamBlue(MicListAdapter.MicListItem team);

    /**
     * 存储右边参加PK的对象，如果为null，则清除
     */
    void saveSelectTeamYellow(MicListAdapter.MicListItem team);

    /**
     * 从内存里面取出存储的list item对象
     */
    MicListAdapter.MicListItem getSelectTeamBlue();
    /**
     * Right-side counterpart of getSelectTeamBlue.
     */
    MicListAdapter.MicListItem getSelectTeamYellow();

    /**
     * 存储左边礼物
     */
    void saveSelectedGiftOfTeamBlue(ExternalPaidGiftConfig gift);

    /**
     * 取出左边存储的礼物，如果没有，则返回null
     */
    ExternalPaidGiftConfig getSelectGiftOfTeamBlue();

    /**
     * 存储右边礼物
     */
    void saveSelectedGiftOfTeamYellow(ExternalPaidGiftConfig gift);

    /**
     * 取出右边礼物，如果没有，则返回null
     */
    ExternalPaidGiftConfig getSelectGiftOfTeamYellow();

    void clearData();

    //礼物pk的开始和停止请求
    void reqMobGiftPkStart(String pkName, int duration, Map<Integer, Long> pkTeam, Map<String, String> giftDetail);
    void reqMobGiftPkStop(int pkId);
}
