/*
 * Dropdown menu window with follow list, recharge, level and developer entries. The constructor
 * inflates the layout, sizes and styles the window, decides whether the developer entry is shown,
 * and wires each entry's click handler; showPopupWindow then toggles the window under an anchor.
 * Every entry dismisses the window after its click, and the follow, recharge and level entries
 * open their screens only when the login check passes.
 */
package com.heytap.yolilivetab.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.heytap.browser.tools.util.AppUtils
import com.heytap.live.business_module.develop.DevelopActivity
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.h5.ui.PayHtmlActivity
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity
import com.heytap.live.business_module.subscribe.ui.MineSubscribeActivity
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics

@SuppressLint("InflateParams")
class MenuBarPopWindow(context: Activity) : PopupWindow() {

    /**
     * Inflated content; the inherited contentView used below returns this same view after
     * setContentView.
     */
    private val conentView: View
    private var mContext: Activity? = null

    init {
        mContext = context
        // 加载popupWindow的布局文件
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        conentView = inflater.inflate(R.layout.livetab_menu_bar_popup_window, null)
        setContentView(conentView)
        // 设置弹出窗体的宽
        width = DisplayUtils2.dp2px(context, 164f)
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可获取焦点
        isFocusable = true
        this.isOutsideTouchable = true
        this.update()
        // Fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        this.animationStyle = R.style.LiveTabMenuBarAnimationStyle

        // isBuildLiveEnv 时显示开发者入口，否则仅 dev 版本显示
        if (!CommonBuildConfig.isBuildLiveEnv) {
            val versionName: String = AppUtils.getVersionName(context)
            if (versionName.contains("dev")) {
                val developTv = contentView.findViewById<View>(R.id.develop)
                developTv.visibility = View.VISIBLE
            }
        } else {
            val developTv = contentView.findViewById<View>(R.id.develop)
            developTv.visibility = View.VISIBLE
        }
        onItemClick()
    }


    fun showPopupWindow(parent: View?) {
        // Calling again while the window is shown dismisses it, so the same button opens and
        // closes the menu.
        if (!isShowing) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, -12)
        } else {
            this.dismiss()
        }
    }

    private fun onItemClick() {
        val followBtn = conentView.findViewById<View>(R.id.followList)
        // Only this lookup tolerates a missing view; the other entries use their views directly.
        followBtn?.let {
            it.setOnClickListener {
                // Opening the follow list and logging the statistic happen only when checkLogin
                // returns true; the window is dismissed either way.
                if (YoliLoginManager.getInstance().checkLogin()) {
                    if (mContext != null) {
                        mContext!!.startActivity(Intent(mContext, MineSubscribeActivity::class.java))
                    }
                    LiveListStatistics.go2FollowList2YY("2")
                }
                dismiss()
            }
        }

        val crystalBtn = conentView.findViewById<View>(R.id.crystal)
        crystalBtn.setOnClickListener {
            if (YoliLoginManager.getInstance().checkLogin()) {
                // The recharge page URL is passed under the KeyUrl extra; the level entry below
                // uses the same key with a different URL.
                val intent = Intent(mContext, PayHtmlActivity::class.java)
                intent.putExtra("KeyUrl", H5Constants.getRechageH5())
                if (mContext != null) {
                    mContext!!.startActivity(intent)
                }
            }
            dismiss()
        }

        val levelBtn = conentView.findViewById<View>(R.id.level)
        levelBtn.setOnClickListener {
            if (YoliLoginManager.getInstance().checkLogin()) {
                val intent = Intent(mContext, UserGradeHtmlActivity::class.java)
                intent.putExtra("KeyUrl", H5Constants.getUserGradeH5())
                if (mContext != null) {
                    mContext!!.startActivity(intent)
                }
            }
            dismiss()
        }


        val devBtn = conentView.findViewById<View>(R.id.develop)
        // Opens the developer screen without the login check the other entries make.
        devBtn.setOnClickListener {
            if (mContext != null) {
                mContext!!.startActivity(Intent(mContext, DevelopActivity::class.java))
            }
            dismiss()
        }
    }

}
