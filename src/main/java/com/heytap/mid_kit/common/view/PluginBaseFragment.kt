package com.heytap.mid_kit.common.view

import androidx.fragment.app.Fragment

/**
 * @Desc: 携带插件相关的业务base
 */
open class PluginBaseFragment: Fragment() {
}
