package com.yy.abtest

import com.duowan.mobile.main.annotation.StringKindSetting
import com.duowan.mobile.main.kinds.Kind

@StringKindSetting(alias = "珍爱团按钮样式实验", pM="yy_android_truelove_button_experiment", pS="default")
abstract class TrueLoveButtonStyle: Kind {
    /**
     * Subclasses return a fixed id: "1", "2" or "default".
     */
    abstract fun getStyleId(): String
}
