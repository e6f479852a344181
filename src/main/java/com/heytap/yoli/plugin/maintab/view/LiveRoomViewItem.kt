/*
 * Binds live-room feed entries into list rows and opens the live room when a row is tapped.
 * inflate creates the data binding, and onCreateViewHolder wires the row and its button to
 * clickItem. onBindViewHolder fills the title, avatar animation, images and publisher data for
 * each position. clickItem reads the url from binding.info, so it depends on onBindViewHolder
 * having stored the current item first. showUrlBlur swaps in a Fresco controller that blurs the
 * cover.
 */
package com.heytap.yoli.plugin.maintab.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ReplacementSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.databinding.DataBindingUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper
import com.heytap.mid_kit.common.itemadapter.ItemEntity
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.stat_impl.LiveStat
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.plugin.maintab.R
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem
import com.heytap.yoli.plugin.maintab.databinding.MainTabLiveRoomItemBinding
import com.heytap.yoli.plugin.maintab.utils.MapArgs
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import com.heytap.yoli.utils.ScreenUtils

class LiveRoomViewItem :
    ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder>() {

    override fun inflate(parent: ViewGroup): ItemEntity {
        val binding = DataBindingUtil.inflate<MainTabLiveRoomItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.main_tab_live_room_item
            , parent
            , false
        )
        return ItemEntity(binding)
    }

    override fun onCreateViewHolder(
        holder: VideoListAdapterMultiItem.ViewHolder,
        parent: ViewGroup,
        viewType: Int
    ) {
        if (null != holder) {
            val binding = holder.binding as MainTabLiveRoomItemBinding
            binding.setViewCntTextView(binding.descriptionView)
            // The row and the button share one handler, so both open the same deep link.
            binding.rootLayout.setOnClickListener {
                clickItem(binding, itemViewContextMap)
            }

            binding.downloadButton.setOnClickListener {
                clickItem(binding, itemViewContextMap)
            }
        }
    }

    fun clickItem(
        binding: MainTabLiveRoomItemBinding, bindingContext: Map<String, Any>
    ) {
        // Without a network only a toast is shown; no deep link, preference or stat is touched.
        if (!NetworkUtils2.isNetworkAvailable(MapArgs.getActivity(bindingContext))) {
            ToastCompat2.makeText(
                MapArgs.getActivity(bindingContext),
                R.string.no_network_unified
            ).show()
            return
        }
        DeepLinkHelper.processDplCommon(
            MapArgs.getActivity(bindingContext),
            binding.info?.url,
            "",
            "",
            false,
            ""
        )
        AppPrefs.putIsGo2Live(true)
        Log.d("liveRoom", "clickItem url = ${binding.info?.url}")
        LiveStat.reportLive(
            MapArgs.getActivity(bindingContext), "20180006",
            binding.info?.articleId, binding.info?.trackParam
        )
    }

    override fun onBindViewHolder(holder: VideoListAdapterMultiItem.ViewHolder?, position: Int) {
        val binding = (holder as VideoListAdapterMultiItem.ViewHolder).binding as MainTabLiveRoomItemBinding
        val feedsVideoInterestInfo = getInfo(position)
        // A null label becomes a single space rather than empty text.
        binding.label.text = feedsVideoInterestInfo.label ?: " "
        // Both measure specs are UNSPECIFIED (a raw 0 also encodes UNSPECIFIED with size 0), so
        // liveBar reports its natural width.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.liveBar.measure(0, spec)
        // For example, a 120 px bar where dip2px turns 7 dp into 21 px gives a 141 px leading
        // span.
        val width = binding.liveBar.getMeasuredWidth()
        val ssb = SpannableStringBuilder()
        ssb.append(" ")
        val view = binding.titleLayout
        // blank leading span reserves room for the live bar in front of the title
        ssb.setSpan(
            MyViewSpan(width + ScreenUtils.dip2px(view.context, 7f)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(feedsVideoInterestInfo.title)
        binding.titleLayout.text = ssb

        // The avatar pulses forever; each bind cancels the previous AnimatorSet and starts a new one.
        setAnimator(binding.avatar)

        binding.headerIcon.setRepeatCount(-1)
        binding.headerIcon.playAnimation()

        // Stored here for the click handlers: clickItem takes url, articleId and trackParam from
        // this value.
        binding.info = feedsVideoInterestInfo

        // Live-room entries show a blurred copy of the cover in previewImagebig behind the sharp
        // previewImage; other styles show the cover unblurred in previewImagebig and hide
        // previewImage.
        if (feedsVideoInterestInfo.styleType == IStyleServerType.LIVE_ROOM.styleType) {
            showUrlBlur(binding.previewImagebig, feedsVideoInterestInfo.imageUrl, 25, 25)

            binding.previewImage.visibility = View.VISIBLE
            binding.previewImage.setImageURI(feedsVideoInterestInfo.imageUrl )
            binding.previewImagebig.visibility = View.VISIBLE

        } else {
            binding.previewImagebig.visibility = View.VISIBLE
            binding.previewImagebig.setImageURI(feedsVideoInterestInfo.imageUrl)
            binding.previewImage.visibility = View.GONE
        }

        binding.publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(feedsVideoInterestInfo)

        // Applies the bound variables now instead of on the next frame, so recycled rows do not
        // briefly show the previous item.
        binding.executePendingBindings();
    }

    /**
     * Replaces the view's controller with one whose request blurs the decoded image with
     * IterativeBoxBlurPostProcessor; passing the old controller lets Fresco reuse it.
     */
    fun showUrlBlur(
        draweeView: SimpleDraweeView,
        url: String,
        iterations: Int,
        blurRadius: Int
    ) {
        try {
            val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(IterativeBoxBlurPostProcessor(iterations, blurRadius)).build()

            val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.controller)
                .setImageRequest(request)
                .build()
            draweeView.controller = controller
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The current AnimatorSet is kept in the view's tag so a rebind can cancel it; otherwise each
     * rebind of a recycled row would add another endless animation.
     */
    private fun setAnimator(coverIv: View) {
        (coverIv.tag as? AnimatorSet)?.cancel()
        val animatorSet = AnimatorSet()
        coverIv.tag = animatorSet
        val scaleX = ObjectAnimator.ofFloat(coverIv, "scaleX", 0.92f, 1.02f, 0.92f)
        val scaleY = ObjectAnimator.ofFloat(coverIv, "scaleY", 0.92f, 1.02f, 0.92f)
        // -1 is ValueAnimator.INFINITE, so each axis keeps cycling 0.92 -> 1.02 -> 0.92.
        scaleX.setRepeatCount(-1)
        scaleY.setRepeatCount(-1)
        // Duration and interpolator set on the AnimatorSet apply to each child, so one cycle takes
        // 1534 ms.
        animatorSet.setDuration(1534)
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.setInterpolator(PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f))
        animatorSet.start()
    }

    /**
     * Takes up a fixed horizontal width inside the text without painting anything visible.
     */
    class MyViewSpan(var width: Int) : ReplacementSpan() {
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // fm is left untouched, so the span adds width but does not change the line height.
            return width
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val re = RectF()
            // The rectangle has zero height, so drawRect paints nothing.
            re.set(0f, 0f, width.toFloat(), 0f)
            canvas.drawRect(re, paint)
        }
    }
}
