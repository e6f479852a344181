package com.ixtavio.acs.listener;

import java.util.Map;

/**
 * @Description : 广告数据过滤监听接口
 */
public interface IAdEntityFilter {
    /**
     * 过滤数据接口
     * @return true 过滤 false 不过滤
     */
    boolean filter(Map<String,String> map);
}
