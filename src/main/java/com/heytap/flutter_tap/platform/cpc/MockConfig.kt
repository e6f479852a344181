package com.heytap.flutter_tap.platform.cpc

import java.io.File

/**
 * Every hook defaults to null. Each one suspends, so it must be called from a coroutine.
 */
class MockConfig {

    /**
     * Native 侧提供匹配结果
     */
    var match: (suspend (String) -> String)? = null

    /**
     * Native 侧判断 是否可以下载
     */
    var downloadJudgement: (suspend () -> Boolean)? = null

    /**
     * Native 侧负责下载到指定位置
     */
    var download: (suspend (String, File) -> Unit)? = null

}
