package com.duowan.kindsActivity.bean

/**
 * 数据类型的 基类
 */
abstract class InfoBase(
    var type: Int = 0
)
