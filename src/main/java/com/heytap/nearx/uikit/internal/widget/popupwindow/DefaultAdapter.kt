/*
 * Backs the popup list: each row is inflated once and then recycled through convertView. Every
 * bind resets the icon, title and enabled state from the PopupListItem at that position.
 */
package com.heytap.nearx.uikit.internal.widget.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.heytap.nearx.uikit.R

/**
 * The list adapter NearPopupListWindow builds from its item list: one row per item, its icon
 * shown only when it has one, and disabled items neither enabled nor clickable.
 */
class DefaultAdapter(private val context: Context, private val items: List<PopupListItem>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PopupListItem = items[position]

    /**
     * The position doubles as the id, so an item's id follows its place in the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * ListView asks this for each row; false keeps the row from being clicked or selected.
     */
    override fun isEnabled(position: Int): Boolean = items[position].isEnable

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.nx_popup_list_window_item, parent, false)
        val item = items[position]
        // The !! throws if the row layout lacks these ids.
        val icon = view.findViewById<ImageView>(R.id.popup_list_window_item_icon)!!
        val title = view.findViewById<TextView>(R.id.popup_list_window_item_title)!!
        // Set in both directions because a recycled row may still show the previous item's icon; a
        // null icon also clears the image.
        icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        icon.setImageDrawable(item.icon)
        title.text = item.title
        title.isEnabled = item.isEnable
        view.isEnabled = item.isEnable
        return view
    }
}
