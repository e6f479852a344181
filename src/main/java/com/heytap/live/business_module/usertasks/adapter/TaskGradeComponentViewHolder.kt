/*
 * Shows a user's grade card: the grade label, a progress bar toward the next grade, the experience
 * still needed, and a hint about an upcoming privilege. Views are looked up once in onViewCreated
 * and reused, so bindComponent relies on that having run first; each view is nullable and written
 * through safe calls. Tapping the privilege text opens the grade web page only when the network is
 * available and the user is logged in.
 */
package com.heytap.live.business_module.usertasks.adapter

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import com.heytap.live.R
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.ComponentData
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder
import com.heytap.live.utils.NetworkUtil2
import com.heytap.live.youth_mode.base.StringFormatUtils
import com.heytap.login.domain.AppLoginHelper
import com.heytap.nearx.uikit.widget.progress.NearHorizontalProgressBar

class TaskGradeComponentViewHolder(itemView: View) : BaseComponentViewHolder(itemView) {
    lateinit var mComponentData: ComponentData


    private var gradeText: TextView? = null
    private var privilegesText: TextView? = null
    private var progressBar: NearHorizontalProgressBar? = null
    private var empiricalText: TextView? = null

    override fun onViewCreated() {
        super.onViewCreated()
        initView()
    }

    private fun initView() {
        gradeText = itemView.findViewById(R.id.task_grade)
        privilegesText = itemView.findViewById(R.id.task_view_privileges)
        progressBar = itemView.findViewById(R.id.task_progress)
        empiricalText = itemView.findViewById(R.id.task_empirical)
    }


    override fun bindComponent(component: Component2, position: Int) {
        super.bindComponent(component, position)
        mComponentData = component.componentData
        // Any data other than grade component data, or a null info, leaves the views as they were
        // set by the previous bind.
        val gradeData = (mComponentData as? TaskComponentData.TaskGradeComponentData)?.info
        gradeData?.let {
            val grade = gradeData.grade
            gradeText?.text = StringFormatUtils.getString(itemView.context, R.string.live_mine_grade, grade)
            val currentExp = gradeData.currentExp
            val gradeExp = gradeData.gradeExp
            val nextGradeExp = gradeData.nextGradeExp
            // A nextGradeExp of zero is treated as the top grade: the bar is filled and the
            // max-grade text is shown instead of a remaining amount.
            if (nextGradeExp == 0L) {
                progressBar?.progress = 100
                empiricalText?.text = itemView.context.getString(R.string.live_user_max_grade)
            } else {
                // Progress is the share of the current grade's span already earned; for example,
                // currentExp 150, gradeExp 100 and nextGradeExp 300 give 50 / 200 * 100 = 25. The
                // float conversion keeps the fraction from truncating to zero.
                val progress =
                    ((currentExp - gradeExp).toFloat() / (nextGradeExp - gradeExp) * 100).toInt()
                progressBar?.progress = progress
                val tempExp = StringFormatUtils.getString(itemView.context, R.string.live_upgrade_experience, (nextGradeExp - currentExp))
                // The formatted string is parsed as HTML, so markup in the resource is rendered as
                // styled text.
                empiricalText?.text = Html.fromHtml(tempExp)
            }

            // Show the unlock hint for the first privilege that is one or two grades away
            for (privilege in gradeData.privilegeList) {
                // If no privilege matches, the last pass of the loop leaves the generic
                // view-privileges text. With an empty list the text is not set at all and keeps
                // its earlier value.
                if (grade == privilege.level - 1 || grade == privilege.level - 2) {
                    privilegesText?.text = StringFormatUtils.getString(itemView.context, R.string.live_unlock_privilege, privilege.level, privilege.animation)
                    break
                } else {
                    privilegesText?.text = itemView.context.getString(R.string.live_view_privileges)
                }
            }
            privilegesText?.setOnClickListener {
                if (NetworkUtil2.isNetworkAvailable(itemView.context) && AppLoginHelper.checkLogin()) {
                    val intent = Intent(itemView.context, UserGradeHtmlActivity::class.java)
                    intent.putExtra("KeyUrl", H5Constants.getUserGradeH5())
                    itemView.context.startActivity(intent)
                }
            }
        }
    }
}
