package com.garvato.core.channel.audience;

import com.garvato.core.CoreService;

/**
 * Requests are fire-and-forget. Each page arrives later as an AudiencePage event.
 */
public interface AudienceCore extends CoreService {
    /**
     * 获取观众列表
     *
     * @param ownerId  顶级频道ID
     * @param gameId   子频道ID
     * @param pageNo   页号，从1开始
     * @param pageSize 每页个数
     * @param type     类型
     */
    void getAudienceList(long ownerId, long gameId, int pageNo, int pageSize, int type);
}
