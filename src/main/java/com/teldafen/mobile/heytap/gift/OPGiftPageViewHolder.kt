/*
 * Holds references to one gift cell's views. All of them start as null, so whoever creates the
 * holder must assign them from the item view before binding any data.
 */
package com.teldafen.mobile.heytap.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class OPGiftPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var tv_gift_price: TextView? = null
    var tv_gift_name: TextView? = null
    var img_gift_thumb: ImageView? = null
    var imageTag: ImageView? = null
    var imageArTag: ImageView? = null
    var mPackageGiftNumber: TextView? = null
    var mCommonTag: TextView? = null
    var mGiftEffectiveTimeTv: TextView? = null
}
