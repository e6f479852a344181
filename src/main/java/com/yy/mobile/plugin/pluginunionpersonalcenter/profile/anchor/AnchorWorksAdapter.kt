/*
 * Binds a list of anchor works into a RecyclerView as three kinds of rows: merged-replay tiles,
 * single video tiles for replays and small videos, and a footer row used when the list holds the
 * EmptyProfile marker. getItemViewType picks the row kind from the item's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the views. It also
 * sets a click listener that onItemClick routes to navigation by worksType and class. The item
 * list is the only shared state; setData, addData and clearData change it without notifying the
 * adapter, so callers must request a refresh afterwards. When the list sits in a staggered grid,
 * the footer is stretched across all columns as it is attached.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.homeapi.ui.home.HomeFontHelper
import com.yy.mobile.plugin.pluginunionpersonalcenter.R
import com.yy.mobile.ui.utils.FontUtils
import com.yy.mobile.ui.utils.NavigationHelper
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveConstants
import com.garvato.core.mobilelive.MobileLiveUiHelper
import com.garvato.core.profile.EmptyProfile
import com.garvato.core.profile.MergeWorksInfo
import com.garvato.core.profile.ReplayWorksInfo
import com.garvato.core.profile.SmallVideoWorksInfo
import com.garvato.core.profile.WorksInfo

/**
 * @Description 主播作品adapter
 */
class AnchorWorksAdapter(private val context: Context,
                         private val anchorUid: Long,
                         private val isFormAnchorWorksDetail: Boolean = false,
                         private val isShopPagerPopupComponent: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row, the footer marker included; adapter positions index straight
     * into it.
     */
    private val items: MutableList<WorksInfo> = ArrayList()

    companion object {
        private const val KEY_1 = "key1"
        // View-type ids returned by getItemViewType and switched on in onCreateViewHolder; any id
        // other than the merge and footer ids falls through to the video layout.
        private const val TYPE_REPLAY_MERGE = 0
        private const val TYPE_OTHER = 1
        private const val TYPE_FOOTER = 2

        // Maps a small-video resourcetype code to the drawable for the left corner badge, e.g. "3"
        // gives the joyscript label and "5" gives 0; onBindViewHolder treats 0 as hide the badge.
        private fun getImageResIdByVideoLayoutType(videoLabelType: String): Int {
            return when (videoLabelType) {
                "1" -> R.drawable.personal_page_smallvideo_label_type_guess
                "2" -> R.drawable.personal_page_smallvideo_label_type_co_play
                "3" -> R.drawable.personal_page_smallvideo_label_type_joyscript
                "4" -> R.drawable.personal_page_smallvideo_label_type_basketball
                "7" -> R.drawable.main_small_video_talk_song_label
                else -> 0
            }
        }
    }

    /**
     * Replaces the contents rather than the list instance, so a list obtained earlier from getData
     * sees the new items.
     */
    fun setData(data: List<WorksInfo>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * Appends after the existing rows, so a footer marker already in the list ends up before the
     * new items.
     */
    fun addData(data: List<WorksInfo>) {
        items.addAll(data)
    }

    fun addData(data: WorksInfo) {
        addData(listOf(data))
    }

    fun clearData() {
        items.clear()
    }

    /**
     * Returns the adapter's own list, not a copy, so the result reflects later setData, addData
     * and clearData calls.
     */
    fun getData(): List<WorksInfo> {
        return items
    }

    /**
     * The footer check comes first and compares with the EmptyProfile marker; after that only
     * MergeWorksInfo gets the merge type, while ReplayWorksInfo, SmallVideoWorksInfo and any other
     * subclass share the video type.
     */
    override fun getItemViewType(position: Int): Int {
        val info = items[position]
        return if (info == EmptyProfile) {
            TYPE_FOOTER
        } else {
            when {
                info is MergeWorksInfo -> {
                    TYPE_REPLAY_MERGE
                }
                else -> {
                    TYPE_OTHER
                }
            }
        }
    }

    /**
     * Inflating without a parent ignores the layout root's params; RecyclerView supplies params
     * when the view is added, and those are what onViewAttachedToWindow inspects.
     */
    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_REPLAY_MERGE -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.view_anchor_merge_works, null)
                RePlayMergeViewHolder(itemView)
            }
            TYPE_FOOTER -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.personal_page_anchor_works_listfoot, null)
                NoMoreDataViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.anchor_works_item_view, null)
                VideoViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Makes the footer span every column under a StaggeredGridLayoutManager; with another layout
     * manager the params have a different type and nothing changes.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is NoMoreDataViewHolder) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val worksInfo = items[position]
        // The listener is replaced on every bind, so a recycled holder acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            onItemClick(holder, position, worksInfo)
        }
        when {
            holder is RePlayMergeViewHolder && worksInfo is MergeWorksInfo -> {
                Glide.with(context)
                        .load(worksInfo.imageUrl)
                        .into(holder.ivTypeIcon)
                // storeReason is parsed as a decimal string; only 1024, 512 and 0x800 (2048) show
                // the max-score text, and any other value clears it so a recycled holder does not
                // keep old text.
                val storeReason = Integer.parseInt(worksInfo.storeReason)
                when {
                    storeReason == 1024 || storeReason == 512 || storeReason == 0x800 -> {
                        holder.tvScore.text = "最高分 ${worksInfo.maxScore}"
                    }
                    else -> {
                        holder.tvScore.text = ""
                    }
                }
                holder.tvScore.typeface = FontUtils.getTypeFace(context, FontUtils.FontType.DIN_MITTELSCHRIFT_ALTERNATE)
                holder.tvTitle.text = MergeWorksInfo.getWorksTypeString(worksInfo.storeReason)
            }
            holder is VideoViewHolder -> {
                when {
                    worksInfo is ReplayWorksInfo -> {
                        ImageLoader2.loadBitmap(holder.videoPic as RecycleImageView, worksInfo.snapshot, R.drawable.shenqu_stagger_gray_bg)
                        holder.videoLabelLeft.visibility = View.GONE
                        // The right label is hidden when the adapter serves the works-detail
                        // screen, though its text is still set below.
                        holder.videoLabelRight.visibility = if (!isFormAnchorWorksDetail) View.VISIBLE else View.GONE
                        when {
                            worksInfo.storeReason !=null && worksInfo.storeReason.isNotEmpty() -> {
                                // A non-empty storeReason is read as a bit set and the first
                                // matching test wins, e.g. 0x500 (1280) has both 0x100 and 0x400
                                // set and gets the 0x100 label, while 0 falls through to the vr
                                // check.
                                val storeReasonValue = Integer.valueOf(worksInfo.storeReason)
                                when {
                                    worksInfo.storeReason != null && (storeReasonValue and 0x100) == 0x100 -> {
                                        holder.videoLabelRight.text = "陪我"
                                    }
                                    worksInfo.storeReason != null && (storeReasonValue and 0x400) == 0x400 -> {
                                        holder.videoLabelRight.text = "吃货脸萌"
                                    }
                                    worksInfo.vr == "1" -> {
                                        holder.videoLabelRight.text = "VR回放"
                                    }
                                    else -> {
                                        holder.videoLabelRight.text = "回放"
                                    }
                                }
                            }
                            else -> {
                                // Without storeReason, only the vr flag chooses between the VR
                                // replay label and the plain replay label.
                                if (worksInfo.vr == "1") {
                                    holder.videoLabelRight.text = "VR回放"
                                } else {
                                    holder.videoLabelRight.text = "回放"
                                }
                            }
                        }

                        holder.videoLikeCounts.text = "${worksInfo.count}"
                        holder.titleInfo.text = worksInfo.title
                    }
                    worksInfo is SmallVideoWorksInfo -> {
                        ImageLoader2.loadBitmap(holder.videoPic as RecycleImageView, worksInfo.snapshoturl, R.drawable.shenqu_stagger_gray_bg)
                        when {
                            // worksType "1" and "2" choose the right label and the title source;
                            // any other type only hides the left badge.
                            worksInfo.worksType == "1" -> {
                                holder.videoLabelLeft.visibility = View.GONE
                                holder.videoLabelRight.text = "神曲"
                                holder.titleInfo.text = worksInfo.songname
                            }
                            worksInfo.worksType == "2" -> {
                                // A resourcetype unknown to getImageResIdByVideoLayoutType yields
                                // 0, and the badge is then hidden instead of showing a stale
                                // background.
                                val resIdByVideoLayoutType = getImageResIdByVideoLayoutType(worksInfo.resourcetype)
                                when {
                                    resIdByVideoLayoutType != 0 -> {
                                        holder.videoLabelLeft.visibility = View.VISIBLE
                                        holder.videoLabelLeft.setBackgroundResource(resIdByVideoLayoutType)
                                    }
                                    else -> {
                                        holder.videoLabelLeft.visibility = View.GONE
                                    }
                                }
                                holder.videoLabelRight.text = "小视频"
                                holder.titleInfo.text = worksInfo.resdesc
                            }
                            else -> {
                                holder.videoLabelLeft.visibility = View.GONE
                            }
                        }
                        // The watch count goes into the like-count view, and its font is then set
                        // by HomeFontHelper.
                        holder.videoLikeCounts.text = worksInfo.watchcount
                        HomeFontHelper.setFontTypeForPeople(context, holder.videoLikeCounts)
                    }
                }

                // Runs for every video-holder item, replay or small video, so each tile's image
                // height follows that item's dpi value.
                holder.videoPic.setHeightRatio(worksInfo.dpi)
            }
        }
    }

    /**
     * Navigation happens only for worksType "0". Merged works open the works-detail screen for
     * this anchor, passing storeReason. Replays open the mobile-live replay screen, but only when
     * a MobileLiveUiHelper core is registered and uid is numeric. Other worksType values start no
     * navigation.
     */
    private fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, workInfo: WorksInfo) {
        if (workInfo.worksType == "0") {
            when {
                workInfo is MergeWorksInfo -> {
                    NavigationHelper.toAnchorWorksDetailActivity(context, anchorUid, (workInfo as MergeWorksInfo).storeReason)
                }
                workInfo is ReplayWorksInfo -> {
                    val mobileLiveUiHelper = CoreManagerBase.getCore(MobileLiveUiHelper::class.java)
                    if (mobileLiveUiHelper != null) {
                        if (ReplayWorksInfo.strIsNum(workInfo.uid)) {
                            // uid.toLong() is reached only after strIsNum has accepted the string.
                            NavigationHelper.toMobileLiveReplayWithTitle(context, workInfo.liveId, workInfo.uid.toLong(), workInfo.videoUrl, workInfo.imageUrl, workInfo.title, MobileLiveConstants.SOURCE_TYPE_SIX)
                        }
                    }
                }
            }

        } else if (workInfo.worksType == "1" || workInfo.worksType == "2") {
            val smallVideoInfo = workInfo as SmallVideoWorksInfo
        }
    }

    /**
     * Views for a merged-works tile, looked up once per holder so that binding avoids repeated
     * findViewById calls.
     */
    class RePlayMergeViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val ivTypeIcon = v.findViewById<ImageView>(R.id.iv_type_icon)
        val tvScore = v.findViewById<TextView>(R.id.tv_score)
        val tvTitle = v.findViewById<TextView>(R.id.tv_title_info)
    }

    /**
     * Views for a single replay or small-video tile; videoPic is a DynamicHeightImageView so its
     * height can follow a ratio.
     */
    class VideoViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val videoPic = v.findViewById<DynamicHeightImageView>(R.id.videoPic)
        val videoLabelLeft = v.findViewById<ImageView>(R.id.video_label_left)
        val videoLabelRight = v.findViewById<TextView>(R.id.video_label_right)
        val videoLikeCounts = v.findViewById<TextView>(R.id.video_like_counts)
        val titleInfo = v.findViewById<TextView>(R.id.title_info)
    }

    /**
     * Holds only the footer view; nothing is bound to it, and onViewAttachedToWindow recognises
     * the footer by this type.
     */
    class NoMoreDataViewHolder(val v: View) : RecyclerView.ViewHolder(v)
}
