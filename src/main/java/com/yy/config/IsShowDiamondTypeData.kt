/*
 * Config-center handler for the isShowDiamond entry. When the isOpen value arrives, parser logs it
 * and writes an integer under isShowDiamondAndroid into the shared CommonPref store.
 */
package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref

@BssConfig(bssCode = "mobyy-business", name = "isShowDiamond")
class IsShowDiamondTypeData {

    companion object {
       @JvmStatic
       var TAG = "IsShowDiamondTypeData"
    }

    @BssValue(key = "isOpen", property = "isShowDiamond")
    fun parser(json: Int) {
        MLog.debug(TAG,"key is $json")
        CommonPref.getInstance().putInt("isShowDiamondAndroid",1)

    }
}
