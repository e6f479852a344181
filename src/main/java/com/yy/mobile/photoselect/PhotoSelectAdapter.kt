/*
 * Shows a list of PhotoInfo items in a RecyclerView where each item view is a PhotoGridView, and
 * turns image taps into calls on an OnItemChangedListener. setData replaces the whole list and
 * redraws it. onBindViewHolder fills each cell and registers the adapter itself as that cell's
 * listener, so taps come back through onImageClicked. That method sends a tap on an item with no
 * image and no thumb at adapter position 0 to capturePicSelected, and every other tap to
 * onImageClick with the tapped position.
 */
package com.yy.mobile.photoselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog

class PhotoSelectAdapter : RecyclerView.Adapter<PhotoSelectAdapter.PhotoSelectViewHolder>(), PhotoGridView.PhotoGridViewListener {

    companion object {
        const val TAG = "PhotoSelectAdapter"
    }

    /**
     * The adapter owns this list, and setData copies entries into it, so later changes to the
     * caller's list do not reach the grid until setData is called again.
     */
    private val items = ArrayList<PhotoInfo>()

    /**
     * This listener stays null until it is set, and the safe calls then skip every callback.
     */
    private var mOnItemChangedListener: OnItemChangedListener? = null

    fun setOnItemChangedListener(onItemChangedListener: OnItemChangedListener) {
        this.mOnItemChangedListener = onItemChangedListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSelectViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PhotoSelectViewHolder(inflater.inflate(R.layout.item_photo_select, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PhotoSelectViewHolder, position: Int) {
        val photoInfo = items[position]
        holder.mPhotoGridView.preBindData(holder)
        holder.mPhotoGridView.bindData(photoInfo, position)
        // Check marks are hidden in every cell, and onCheckViewClicked does nothing here.
        holder.mPhotoGridView.setCheckViewVisible(false)
        holder.mPhotoGridView.setOnPhotoGridViewListener(this)
    }

    override fun onCheckViewClicked(checkView: CheckView, info: PhotoInfo?) {

    }

    override fun onImageClicked(imageView: ImageView, info: PhotoInfo?, holder: RecyclerView.ViewHolder?) {
        MLog.info(TAG, "-- onImageClicked info = $info")
        // An item without image and thumb at position 0 is the camera entry
        if (StringUtils2.empty(info?.image) && StringUtils2.empty(info?.thumb)) {
            // An empty item at any other position falls through to onImageClick.
            if (holder?.adapterPosition == 0) {
                mOnItemChangedListener?.capturePicSelected()
                return
            }
        }
        // A null holder is reported as position 0.
        mOnItemChangedListener?.onImageClick(info, holder?.adapterPosition ?: 0)
    }

    fun setData(list: List<PhotoInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    interface OnItemChangedListener {
        fun onImageClick(info: PhotoInfo?, position: Int)
        fun capturePicSelected()
    }

    inner class PhotoSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws ClassCastException if the root of item_photo_select is not a
         * PhotoGridView.
         */
        val mPhotoGridView = itemView as PhotoGridView
    }
}
