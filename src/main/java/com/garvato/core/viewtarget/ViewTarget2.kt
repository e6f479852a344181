package com.garvato.core.viewtarget

import android.view.View
import com.yy.mobile.model.ActionResult

/**
 * 以viewKey标识的view目标
 *
 * @see ViewVisibilityEvent 控制view是否可见
 */
class ViewTarget2(val viewKey: String) : ActionResult<View>
