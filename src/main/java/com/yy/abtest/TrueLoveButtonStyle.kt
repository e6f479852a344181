/*
 * Abstract base for the experiment's button styles, where each subclass supplies a string id and
 * the setting defaults to "default".
 */
package com.yy.abtest

import com.duowan.mobile.main.annotation.StringKindSetting
import com.duowan.mobile.main.kinds.Kind

@StringKindSetting(alias = "珍爱团按钮样式实验", settingPath = "yy_android_truelove_button_experiment", defValue = "default")
abstract class TrueLoveButtonStyle: Kind {
    abstract fun getStyleId(): String
}
