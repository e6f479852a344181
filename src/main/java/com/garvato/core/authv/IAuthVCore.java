package com.garvato.core.authv;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/**
 * 主播：官V认证Core
 */
public interface IAuthVCore {

    /**
     * 查询主播是否是官V认证,优先查缓存，缓存没有就请求服务器获取
     *
     * @param uid       主播uid
     * @param extendMap 扩展字段信息
     */
    public void querySingerAuthVInfo(long uid, Map<String, String> extendMap);

    /**
     * 查询主播是否是官V认证,优先查缓存，缓存没有就请求服务器获取
     *
     * @param uidList   需要查询官V认证的主播uids
     * @param extendMap 扩展字段信息
     */
    public void querySingerAuthVInfo(List<Uint32> uidList, Map<String, String> extendMap);


    /**
     * 直接请求服务器,不做缓存信息处理
     *
     * @param uid       主播uid
     * @param extendMap 扩展字段信息
     */
    public void querySingerAuthVFromServer(long uid, Map<String, String> extendMap);


}
