/*
 * Passes results posted on the "modify_name_result" bus channel to one ModifyInfoCallback that is
 * held weakly. Each observeModifyResult call replaces the previous observer, so only the latest
 * callback receives results.
 */
package com.heytap.live.business_module.modifyname

import androidx.lifecycle.Observer
import com.heytap.live.business_module.home_list.bean.ModifyNameResult
import com.heytap.mid_kit.common.LiveDataBus
import com.teldafen.mobile.heytap.api.ModifyInfoCallback
import java.lang.ref.WeakReference

/**
 * 提示用户修改昵称&头像后，这里通过消息总线通知SDK是否修改成功
 */
object ModifyNameResultHelper {

    /**
     * 当前注册的改名结果监听
     */
    private var modifyResultObserver: Observer<Any>? = null

    /**
     * 监听改名结果
     */
    fun observeModifyResult(modifyNameCallbackWeakRef: WeakReference<ModifyInfoCallback>?) {
        // Removing the old observer first keeps a single listener; otherwise each call would add
        // another one, and results would also reach stale callbacks.
        modifyResultObserver?.let {
            LiveDataBus
                .get()
                .with("modify_name_result")
                .removeObserver(it)
        }

        val observer = object : Observer<Any> {
            override fun onChanged(t: Any?) {
                handleModifyResult(t, modifyNameCallbackWeakRef)
            }
        }
        modifyResultObserver = observer

        // observeForever is not tied to a lifecycle, so the observer stays registered until the
        // next call removes it.
        LiveDataBus
            .get()
            .with("modify_name_result")
            .observeForever(observer)
    }

    private fun handleModifyResult(t: Any?, modifyNameCallbackWeakRef: WeakReference<ModifyInfoCallback>?) {
        // Every value posted on "modify_name_result" must be a ModifyNameResult. Anything
        // else, including null, throws here.
        val data = t as ModifyNameResult
        // If the reference is null or the callback has been collected, the result is dropped
        // silently.
        modifyNameCallbackWeakRef?.get()?.onModifyResult(data.result)
    }
}
