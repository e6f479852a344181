package com.yy.mobile.liveapi.config

/**
 * ClassDescription: api sdk 配置的key 的定义
 *
 */
class ApiKeys {
    /**
     * Kept in the companion so callers read ApiKeys.testKey without an instance.
     */
    companion object {
        //test key
        const val testKey = "TEST_KEY"
    }
}
