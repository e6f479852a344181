/*
 * Customises the extensible vacancy component with its own layout and a pager adapter that builds
 * a PlayBalloonsVacancy for show type 6 and hands every other type to the base adapter. After the
 * base view setup it pulls the extensible_vacancy1 view up by the status bar height, and both
 * layout-mode switches just make the two vacancy views visible.
 */
package com.teldafen.mobile.heytap.vavany

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent

open class OPExtensibleVacancyComponent : ExtensibleVacancyComponent() {
    override fun getRootViewResId() = R.layout.op_fragment_extensible_component

    override fun createPagerAdapter(config: List<ExtensibleConfig>) = OPExtensibleVacancyAdapter(childFragmentManager, config)

    /**
     * Indexes the base adapter's configs list directly with the pager position.
     */
    class OPExtensibleVacancyAdapter(fm: FragmentManager, configs: List<ExtensibleConfig>) : ExtensibleVacancyAdapter(fm, configs) {

        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            // 展示类型 6：打气球入口
            if (configs[position].showType == 6) {
                fragment = PlayBalloonsVacancy()
                fragment.config = configs[position]
            } else {
                fragment = super.getItem(position)
            }

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vacancy1 = view.findViewById<View>(R.id.extensible_vacancy1)
        val vacancy2 = view.findViewById<View>(R.id.extensible_vacancy1)
        val params = vacancy2.layoutParams as RelativeLayout.LayoutParams
        // Subtracting the status bar height moves the view up by that amount, e.g. a 120 px top
        // margin with a 72 px bar becomes 48 px.
        params.topMargin = params.topMargin - ImmersionBar.getStatusBarHeight(content)
        vacancy1.layoutParams = params
    }

    override fun changeVacancyLayoutToLianMai() {
        changeVacancyLayoutToNormal()
    }

    override fun changeVacancyLayoutToNormal() {
        // view!! requires the fragment's view to exist; calling this before the view is created or
        // after it is destroyed throws.
        val vacancy1 = view!!.findViewById<View>(R.id.extensible_vacancy1)
        vacancy1?.takeIf { it.visibility != View.VISIBLE }?.let { it.visibility = View.VISIBLE }
        val vacancy2 = view!!.findViewById<View>(R.id.extensible_vacancy2)
        vacancy2?.takeIf { it.visibility != View.VISIBLE }?.let { it.visibility = View.VISIBLE }
    }
}
