/*
 * Wraps the truelove button experiment as a string-valued kind read from storage under its key,
 * with "default" as the default value given to the superclass. initializeIndex maps each stored
 * string to an index and one of three config classes.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper
import com.yy.abtest.DefaultExperiment
import com.yy.abtest.OriginalStyleExperiment
import com.yy.abtest.TextStyleExperiment
import com.yy.abtest.TrueloveButtonExperiment

class TrueLoveButtonABTestWrapper(storage: KindStorage, clz: Class<TrueloveButtonExperiment>) : StringKindWrapper<TrueloveButtonExperiment>(storage, "yy_android_truelove_button_experiment", "default", clz, 3, "珍爱团按钮样式实验", "audience") {
  @Override
  override fun initializeIndex() {
    // "1" and "2" map to indexes 0 and 1.
    mapIndex("1", 0, TextStyleExperiment::class.java)
    mapIndex("2", 1, OriginalStyleExperiment::class.java)
    // The default string from the constructor resolves here, giving index 2 and DefaultExperiment.
    mapIndex("default", 2, DefaultExperiment::class.java)
  }
}
