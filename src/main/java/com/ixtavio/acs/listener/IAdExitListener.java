package com.ixtavio.acs.listener;

/**
 * @Description : 广告关闭应用回调接口
 */
public interface IAdExitListener {
    /**
     * 应用关闭回调
     * @param b true exit false not exit
     */
    void onExit(boolean b,Object... objects);
}
