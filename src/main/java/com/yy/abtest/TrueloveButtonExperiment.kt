/*
 * Base for button-style variants: a string setting, default "default", read at the annotated
 * setting path.
 */
package com.yy.abtest

import com.duowan.mobile.main.annotation.StringKindSetting
import com.duowan.mobile.main.kinds.Kind

@StringKindSetting(defValue = "default", alias = "珍爱团按钮样式实验", settingPath = "yy_android_truelove_button_experiment")
abstract class TrueloveButtonExperiment : Kind {

    abstract fun getExperimentX(): String

}
