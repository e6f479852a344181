package com.yy.mobile.ui.vacancy.event

import com.yy.mobile.ui.vacancy.model.ExtensibleViewConfig

/**
 * @Info: 可播动作事件
 */
class ExtensibleActionEvent(val action: LocalExtensibleAction, val config: ExtensibleViewConfig)
