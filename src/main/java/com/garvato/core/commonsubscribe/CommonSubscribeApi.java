package com.garvato.core.commonsubscribe;

/**
 * pageNum is zero-based; the server receives offset pageNum * pageSize.
 */
public interface CommonSubscribeApi {

    /**
     * @param uid 用户uid
     * @param objectId 要查询的id
     * @param pageNum 要查询第几页
     * @param pageSize 要加载多少个
     */
    void queryCommonSubscribeList(long uid, long objectId, int pageNum, int pageSize);
}
