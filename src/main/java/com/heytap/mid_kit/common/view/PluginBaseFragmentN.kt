package com.heytap.mid_kit.common.view

import com.heytap.mid_kit.common.base.BaseFragment

/**
 * @Desc: 携带插件相关的业务base
 */
open class PluginBaseFragmentN: BaseFragment() {
}
