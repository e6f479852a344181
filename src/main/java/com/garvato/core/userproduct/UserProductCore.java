package com.garvato.core.userproduct;

/**
 * 用户精品物core，目前只有查询主播精品物
 * @see com.yy.mobile.plugin.main.events.QueryAnchorArtisticWorksEvent 返回请求主播精品物结果
 */
public interface UserProductCore {
    /**
     * 查询主播精品物
     * @param anchorId 要查询主播uid
     * @param count 要查询个数
     * @param sortType 排序方式
     * @param serverCtx 分页信息 上一页返回的ServerCtx
     */
    void reqAnchorArtisticWork(long anchorId, int count, int sortType, String serverCtx);
}
