/*
 * Uses its own layout for the extensible vacancy component and lifts the first vacancy view by the
 * status bar height after creation. It hides both vacancy views in changeVacancyLayoutToLianMai
 * and shows them again in changeVacancyLayoutToNormal.
 */
package com.teldafen.mobile.heytap.vavany

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent

open class OppoExtensibleVacancyComponent : ExtensibleVacancyComponent() {

    override fun getRootViewResId(): Int {
        return R.layout.op_fragment_extensible_component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val view1 = this.view!!.findViewById<View>(R.id.extensible_vacancy1)
        val viewInside = this.view!!.findViewById<View>(R.id.extensible_vacancy1)!!
        // The cast throws if the parent is not a RelativeLayout. Example: a 100 px top margin with
        // a 60 px status bar becomes 40 px.
        val layoutParams: RelativeLayout.LayoutParams = viewInside.layoutParams as RelativeLayout.LayoutParams
        // Moves the first vacancy view up by the status bar height for this context.
        layoutParams.topMargin = layoutParams.topMargin - ImmersionBar.getStatusBarHeight(content)
        view1.layoutParams = layoutParams
    }

    // 修改为连麦状态
    override fun changeVacancyLayoutToLianMai() {
        // With ?. a missing id is skipped, but view!! throws if this runs while the fragment has
        // no view.
        view!!.findViewById<View>(R.id.extensible_vacancy1)?.visibility = View.GONE
        view!!.findViewById<View>(R.id.extensible_vacancy2)?.visibility = View.GONE
    }

    // 修改为非连麦状态
    override fun changeVacancyLayoutToNormal() {
        view!!.findViewById<View>(R.id.extensible_vacancy1)?.visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.extensible_vacancy2)?.visibility = View.VISIBLE
    }
}
