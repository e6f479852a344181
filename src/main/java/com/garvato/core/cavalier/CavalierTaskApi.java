/*
 * Declares task calls: report message sending, query rewards or another user's info, read a date
 * string.
 */
package com.garvato.core.cavalier;

/**
 *
 * 上报发消息任务
 *
 */
public interface CavalierTaskApi {

    /**
     * 上报发消息任务
     */
    public void reportSendMessageTask();

    /**
     * 查询任务奖励列表
     */
    public void queryTaskRewardList();

	public void queryCavalierOtherInfo(final long uid);

    public String getDateStr();
}
