/*
 * Builds one selectable prop cell. The layout is inflated when the object is made, and create()
 * binds the name, font and circle-cropped image and installs the click handler. Set isDarkTheme
 * before create(), since it is read only there. A click reports index and propId and shows the
 * selected look; onCancel restores the unselected look.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OPFontUtil

class PropsItemView(val context: Context, private val propInfo: MvpProps.PropsData, val index: Int, private val itemClickListener: (index: Int, id: Int) -> Unit) {
    /**
     * Inflated with a null parent, so the layout root is not attached to any container here.
     */
    var view : View = LayoutInflater.from(context)
        .inflate(R.layout.op_mvp_props_item_view_ly, null)
    private var propNameTv: TextView? = null
    private var propIv: ImageView? = null
    private var frameIv: ImageView? = null
    //为 true 时禁止系统对选中框和名称强制深色
    var isDarkTheme = false
    fun create() {
        propNameTv = view.findViewById(R.id.prop_name)
        propIv = view.findViewById(R.id.prop_iv)
        propNameTv?.text = propInfo.propsName
        OPFontUtil.setFont(propNameTv, false)
        frameIv = view.findViewById(R.id.frame_selected)
        if (isDarkTheme) {
            frameIv?.setForceDarkAllowed(false)
            propNameTv?.setForceDarkAllowed(false)
        }
        // Without the prop image view, create() stops here, so no image is loaded and the cell has
        // no click handler.
        if (propIv == null) {
            return
        }
        if (propInfo.propsUrl.isNotEmpty()) {
            propIv = view.findViewById(R.id.prop_iv)
            Glide.with(context).load(propInfo.propsUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(
                    propIv!!)
        }
        // Selecting here does not reset any other cell; the selected look is reverted only through
        // onCancel.
        propIv!!.setOnClickListener {
            itemClickListener(index, propInfo.propId)
            propNameTv?.setTextColor(Color.parseColor("#EA3447"))
            if (frameIv != null) {
                if (frameIv!!.visibility != View.VISIBLE) {
                    frameIv!!.visibility = View.VISIBLE
                }
            }
        }
    }

    fun onCancel() {
        propNameTv?.setTextColor(Color.parseColor("#8C000000"))
        if (frameIv != null) {
            if (frameIv!!.visibility != View.GONE) {
                frameIv!!.visibility = View.GONE
            }
        }
    }

    companion object {
        const val TAG = "MvpPropsItemView"
    }

}
