package com.heytap.browser.player.common;

/**
 * 用于生成对象的工厂
 *
 */
public interface Factory<TYPE, PARAM> {
    /**
     * @param param 传递进来的参数
     * @return 返回生成的对象
     */
    TYPE create(PARAM param);
}
