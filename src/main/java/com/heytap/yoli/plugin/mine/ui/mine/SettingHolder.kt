/*
 * Binds a mine page row that is either a regular setting entry or a free-data entry. config resets
 * the row, then sets the red dot, the unread count tip and the icon from the entry id and name.
 * configFreeEntrance fills the same views from server strings and a click flag. Both methods write
 * to the same views, and RecyclerView reuses holders, so each call must set every state it relies
 * on.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.mid_kit.common.binding.BindingAdapters
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo

/**
 * 设置条目、其他渠道免流入口holder
 */
class SettingHolder(private val view: View, binding: ViewDataBinding) : MineItemViewHolder(view, binding) {
    private val nameText: TextView? = view.findViewById(R.id.mine_setting_name)
    /**
     * These views are required: the !! throws if the layout lacks any of these ids. Only nameText
     * may be missing.
     */
    private val descriptionText: TextView = view.findViewById(R.id.mine_setting_description)!!
    internal val redRoundTip: SimpleDraweeView = view.findViewById(R.id.red_round_tip)!!
    private val freeEntryPic: SimpleDraweeView = view.findViewById(R.id.mine_setting_pic)!!
    internal val itemNumTip: TextView = view.findViewById(R.id.num_tip_tv)!!

    /**
     * 配置设置条目
     */
    internal fun config(id: String, name: String, drawableIcon: Int, data: DynamicEntryInfo) {
        descriptionText.text = null
        // Without a name view, only the description text is cleared and the rest of the row is
        // left unchanged.
        if (nameText != null) {
            freeEntryPic.visibility = View.VISIBLE
            nameText.text = name
            descriptionText.text = ""
            descriptionText.setPadding(0, 0,
                    DisplayUtils2.dp2px(view.context, 9F), 0)
            descriptionText.visibility = View.GONE
            itemNumTip.visibility = View.GONE
            val appContext = AppContextHolder.getInstance().appContext
            // The settings row shows its red dot only while the autoplay tip preference is on.
            if (appContext.resources.getString(R.string.mine_tab_mine_setting) == name) {
                redRoundTip.visibility = if (AppPrefs.getAutoplayTip()) View.VISIBLE else View.GONE
            } else {
                redRoundTip.visibility = View.GONE
            }
            // This check runs after the settings rule, so the message row's unread count decides
            // its red dot.
            if ("message_id" == id) {
                redRoundTip.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
                if(data.unreadAssistantCount > 0) {
                    if(itemNumTip.visibility != View.VISIBLE) {
                        itemNumTip.visibility = View.VISIBLE
                    }
                } else {
                    if(itemNumTip.visibility != View.GONE) {
                        itemNumTip.visibility = View.GONE
                    }
                }
                // Counts above 10 are capped: 12 shows "10+" and 10 shows "10". A count of 0 is
                // set but hidden.
                itemNumTip.text = if (data.unreadAssistantCount > 10) "10+"
                else data.unreadAssistantCount.toString()
            }
            // The icon replaces the picture only when the id is non-zero and resolves to a
            // drawable.
            if (drawableIcon != 0 && view.context?.resources?.getDrawable(drawableIcon) != null) {
                nameText.setCompoundDrawables(null, null, null, null)
                freeEntryPic.setImageResource(drawableIcon)
            }
        }
    }

    /**
     * 免流入口
     * @param freeEntryHeadIcon String?
     * @param freeEntryDesc String?
     * @param freeEntryIconAndJumpUrl String?
     * @param isClicked Int
     */
    internal fun configFreeEntrance(freeEntryHeadIcon: String?, freeEntryDesc: String?, freeEntryIconAndJumpUrl: String?, isClicked: Int) {
        nameText?.setCompoundDrawables(null, null, null, null)
        freeEntryPic.visibility = View.VISIBLE
        // A null title leaves the previous name text in place.
        if (freeEntryHeadIcon != null) {
            nameText?.text = freeEntryHeadIcon
        }
        // An isClicked of 1 gives 9 dp of right padding and a red dot; 0 gives no padding and no
        // dot; any other value gives no padding but shows the dot.
        descriptionText.setPadding(0, 0,
                if (isClicked == 1) DisplayUtils2.dp2px(view.context, 9F) else 0, 0)
        redRoundTip.visibility = if (isClicked == 0) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(freeEntryDesc)) {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = freeEntryDesc
        } else {
            descriptionText.visibility = View.GONE
        }
        // With no URL, the picture keeps whatever image it last had.
        if(freeEntryIconAndJumpUrl != null) {
            BindingAdapters.loadImage(
                    freeEntryPic,
                    freeEntryIconAndJumpUrl
                )
        }
    }
}
