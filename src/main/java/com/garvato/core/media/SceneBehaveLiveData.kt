/*
 * LiveData that mirrors the live type held by the LiveConfigProvider core, taking its first value
 * from it and writing every set value back.
 */
package com.garvato.core.media

import androidx.lifecycle.MutableLiveData
import com.garvato.core.CoreManagerBase

/**
 * liveConfig live data
 * use it to watch live config
 * 监听直播配置，当前只关注直播类型
 */
class SceneBehaveLiveData : MutableLiveData<LiveConfigType>() {

    private val liveProvider = CoreManagerBase.getCore(LiveConfigProvider::class.java)

    init {
        super.setValue(liveProvider.getLiveType())
    }

    override fun setValue(value: LiveConfigType?) {
        // A null value stores Normal in the config, while observers still receive null.
        liveProvider.getLiveConfig().type = value ?: LiveConfigType.Normal
        super.setValue(value)
    }
}
