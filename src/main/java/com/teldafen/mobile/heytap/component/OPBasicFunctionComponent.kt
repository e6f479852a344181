/*
 * Subclasses BasicFuncitonComponent, overriding only its root layout and leave-icon top margin
 * with fixed values.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior

class OPBasicFunctionComponent: BasicFuncitonComponent(), IBasicFunctionBehavior {

    override fun getRootViewResId() = R.layout.op_fragment_basic_function

    /**
     * Constant returned on every call; no unit conversion happens here.
     */
    override fun getLeaveIconTopMargin(): Float = 20.0F
}
