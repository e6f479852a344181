/*
 * Persists player preferences in two MMKV stores: a mobile-network playback choice, and a DASH
 * downgrade flag that lapses 30 days after it is set. setDashDowngrade stores the flag together
 * with a timestamp, and isDashDowngrade reads both, reporting false once the window has passed.
 */
package com.heytap.livecommon.playback

import com.tencent.mmkv.MMKV

/**
 * @Description 缓存播放器设置
 */
object PlayerSettings2 {

    private val configNameMMkv: MMKV
        get() = MMKV.mmkvWithID("player_sp_config")

    private val fnMMkv: MMKV
        get() = MMKV.mmkvWithID("satus")

    @JvmStatic
    fun putMoblePlayChoice(choice: Boolean) {
        fnMMkv.putBoolean("moblenet_play", choice)
    }

    @JvmStatic
    fun getMoblePlayChoice(): Boolean {
        return fnMMkv.getBoolean("moblenet_play", false)
    }
    // 播放器降级有效期30天
    private const val DOWNGRADE_DURATION: Long = 3600 * 24 * 30.toLong() * 1000

    /**
     * 获取dash版本降级状态
     */
    @JvmStatic
    fun isDashDowngrade(): Boolean {
        val now = System.currentTimeMillis()
        // With no stored time the default 0 puts expiry 30 days after the epoch, so the check
        // yields false.
        val downgrageTime = configNameMMkv.getLong(KEY_MODIFY_TIME, 0) + DOWNGRADE_DURATION
        // 降级被设置且未超过有效期
        return if (downgrageTime > now){
            configNameMMkv.getBoolean(KEY_DASH_DOWNGRADE, false)
        }else{
            false
        }
    }

    /**
     * 设置dash版本降级状态为生效中
     */
    fun setDashDowngrade(){
        setDashDowngrade(true)
    }

    private fun setDashDowngrade(downgrade: Boolean) {
        if (downgrade){
            configNameMMkv.putBoolean(KEY_DASH_DOWNGRADE, true)
            // This timestamp starts the 30-day window, and setting the flag again restarts it.
            configNameMMkv.putLong(KEY_MODIFY_TIME, System.currentTimeMillis())
        }else{
            configNameMMkv.remove(KEY_DASH_DOWNGRADE)
            configNameMMkv.remove(KEY_MODIFY_TIME)
        }
    }

    private const val KEY_DASH_DOWNGRADE = "key_dash_downgrade"
    private const val KEY_MODIFY_TIME = "key_modify_time"

}
