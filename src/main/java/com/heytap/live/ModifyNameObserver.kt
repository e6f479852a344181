/*
 * Singleton lifecycle Observer that casts each changed value to ModifyNameResult.
 */
package com.heytap.live

import androidx.lifecycle.Observer
import com.heytap.live.business_module.home_list.bean.ModifyNameResult

/**
 * The cast throws on null or any other type.
 */
object ModifyNameObserver : Observer<Any> { override fun onChanged(value: Any?) { val result: ModifyNameResult = value as ModifyNameResult }
}
