/*
 * A LinearLayout of prop item views built from PropsData, with the user's single choice recorded
 * through a shared click listener. createProps creates each PropsItemView with its position and
 * that listener. A click cancels the previously chosen item and stores the new index and prop id.
 * useProp then sends the stored id through ChannelPkService, or shows a toast when nothing has
 * been chosen.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager

class MvpPropsView : LinearLayout {

    /**
     * 24dp converted to pixels in either constructor; it is used as the gap before every item
     * except the first.
     */
    private var leftMargin = 0f
    private var propViews = mutableListOf<PropsItemView>()
    var isDarkTheme = false
    /**
     * -1 means nothing is selected yet, and pairs with currentSelectPropId being 0.
     */
    private var currentSelectedIndex = -1
    var currentSelectPropId = 0
    /**
     * Shared by every item. It calls onCancel on the earlier item before recording the clicked
     * index and prop id.
     */
    private var itemClickListener = { index: Int, propId: Int ->
        MLog.info("MvpPropsView", "index = $index , propId = $propId")
        if (currentSelectedIndex < propViews.size) {
            if (currentSelectedIndex > -1) {
                propViews[currentSelectedIndex].onCancel()
            }
            currentSelectedIndex = index
            currentSelectPropId = propId
        }
    }

    constructor(context: Context) : super(context) {
        leftMargin = DisplayUtils2.convertDpToPixel(24f, BasicConfig.getInstance().appContext)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        leftMargin = DisplayUtils2.convertDpToPixel(24f, BasicConfig.getInstance().appContext)
    }

    /**
     * 使用当前选中的道具
     * */
    fun useProp(): Boolean {
        MLog.info("MvpPropsView", "use prop id $currentSelectPropId")
        // 0 is the initial value, so it means no prop has been picked.
        if (currentSelectPropId == 0) {
            ToastCompat.makeText(BasicConfig.getInstance().appContext, "请选择惩罚道具", Toast.LENGTH_SHORT)
                    .show()
            return false
        } else {
            CoreManager.getCore(ChannelPkService::class.java).reqPkMvpPunishType(currentSelectPropId)
            // Returns true once the request is sent, without waiting for any reply.
            return true
        }
    }


    //创建道具子view
    fun createProps(propDatas: MutableList<MvpProps.PropsData>) {
        // Passed to each item and reported back through the listener, so it matches the item's
        // position in propViews.
        var index = 0
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // One params object is shared by all items after the first. The first item is added with
        // default params, so there is no leading gap: three items give 24dp gaps before only the
        // second and third.
        layoutParams.leftMargin = leftMargin.toInt()

        for (it in propDatas) {
            val propItemView =
                    PropsItemView(context, it, index, itemClickListener)
            // Set before create() so the theme is in place when the item builds its view.
            propItemView.isDarkTheme = isDarkTheme
            propItemView.create()
            if (index > 0) {
                addView(propItemView.view, layoutParams)
            } else {
                addView(propItemView.view)
            }

            // Items are appended and the list is never cleared, so a second call adds after the
            // existing items.
            propViews.add(propItemView)
            index++
        }

    }

}
