/*
 * RecyclerView adapter that lists albums, each row showing the folder name, the photo count in
 * parentheses and a cover image loaded with Glide. setData swaps the whole list and redraws it. A
 * tap on a row's container sends the bound album's bucket id to the lambda given to
 * setOnItemClickListener, which is wrapped in ActionItemClickListener. Taps made before a listener
 * is set do nothing.
 */
package com.yy.mobile.photoselect

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2

class AlbumSelectorAdapter(val mContext: Context) : RecyclerView.Adapter<AlbumSelectorAdapter.AlbumViewHolder>() {


    companion object {
        const val TAG = "AlbumSelectorAdapter"
    }

    /**
     * Null until setOnItemClickListener runs; each later call replaces the earlier listener.
     */
    private var itemClickListener: OnItemClickListener2? = null

    private val albums = ArrayList<AlbumInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_album_selector_preview, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return albums.size;
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val albumInfo = albums[position]
        holder.mTxtName.text = albumInfo.folder
        holder.mTxtCount.text = "(${albumInfo.count})"
        // Prefers the thumbnail and falls back to the full image when StringUtils2.empty reports
        // the thumb as empty.
        val loadUrl = if (StringUtils2.empty(albumInfo.thumb)) {
            albumInfo.image
        } else {
            albumInfo.thumb
        }
        // Shows the default drawable until the bitmap loads, and crops it to fill the view.
        Glide.with(mContext).asBitmap().apply(RequestOptions().centerCrop().placeholder(R.drawable.default_live_drawable)).load(loadUrl).into(holder.mImgPhoto)

        // Set again on every bind so the captured bucket id matches the album now at this
        // position, not one from an earlier recycled row.
        holder.mContainer.setOnClickListener { itemClickListener?.onItemClick(holder,albumInfo.bucketId) }


    }


    /**
     * 需在主线程调用，替换列表数据并刷新界面
     */
    fun setData(list: List<AlbumInfo>) {
        // Copies the elements, so later changes to the caller's list do not reach the adapter
        // until setData is called again.
        albums.clear()
        albums.addAll(list)
        notifyDataSetChanged()
    }

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mContainer: ConstraintLayout = itemView.findViewById(R.id.container) as ConstraintLayout
        val mImgPhoto: ImageView = itemView.findViewById(R.id.img_photo) as ImageView
        val mTxtName: TextView = itemView.findViewById(R.id.txt_name) as TextView
        val mTxtCount: TextView = itemView.findViewById(R.id.txt_count) as TextView
    }

    interface OnItemClickListener2 {
        fun onItemClick(holder: AlbumViewHolder, bucketId: String)
    }

    fun setOnItemClickListener(action: (holder: AlbumViewHolder, bucketId: String) -> Unit){
        itemClickListener = ActionItemClickListener(action)
    }
}
