package com.heytap.baselib.cloudctrl.adapter

/**
 * <p>desc: 类型转换</p>
 *
 */
interface Converter2<in In, out Out> {

    /**
     * 返回转后的数据类型
     *
     * @param input 待转换的输入
     * @return 转换后的对象
     *
     */
    fun convert2(input: In): Out
}
