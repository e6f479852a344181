package com.garvato.core.plugincenter;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class PluginApi extends BaseApi {

    /**
     * 查询自己是否有权管理插件
     * 1.true: 有权， 可用管理权操作
     * 2.false: 不是有权管理员， 隐藏管理权操作。
     */
    public abstract boolean hasOwRights();
}
