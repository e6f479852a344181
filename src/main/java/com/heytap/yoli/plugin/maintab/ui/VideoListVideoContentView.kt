/*
 * A FrameLayout that finds its child views by id on first use and holds the feed item and
 * callbacks set on it. bindEndData stores the item and also passes it to the playback-end binding
 * when one exists.
 */
package com.heytap.yoli.plugin.maintab.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.heytap.browser.video.common.databinding.RelativeVideoPlaybackEndBinding
import com.heytap.mid_kit.common.ad.patch.PatchAdView
import com.heytap.mid_kit.common.adapter.ShareActions
import com.heytap.mid_kit.common.video.VideoPlayerCallback
import com.heytap.yoli.plugin.maintab.R
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

class VideoListVideoContentView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? =null,index: Int=0) : FrameLayout(context,attributeSet,index) {

    /**
     * Each lookup runs once, on first read, and the lazy keeps the result, including null if the
     * id is not yet in the layout.
     */
    val titleLayout by lazy { findViewById<View>(R.id.title_layout) }
    val videoLayout by lazy { findViewById<View>(R.id.video_layout) }
    val loaddingView by lazy { findViewById<View>(R.id.progress_video_loading) }
    val patchView by lazy { findViewById<View>(R.id.patchView) }
    val videoImage by lazy { findViewById<View>(R.id.video_image) }


    var info: FeedsVideoInterestInfo? = null
    var patchAdListener: VideoPlayerCallback? = null
    var shareClickCallback: ShareActions? = null
    private var videoPlaybackEndBinding: RelativeVideoPlaybackEndBinding? = null
    private var patchAdView: PatchAdView? = null

    /**
     * The item is stored even when no binding exists. The null check leaves the binding untouched
     * in that case.
     */
    fun bindEndData(info: FeedsVideoInterestInfo) {
        this.info = info
        if (this.videoPlaybackEndBinding != null) {
            videoPlaybackEndBinding?.info = info
        }
    }

}
