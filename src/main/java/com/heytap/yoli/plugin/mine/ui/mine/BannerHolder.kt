/*
 * Fills the banner row of the mine page from a list of SowingItem entries. A single item is shown
 * as a static Fresco image, more than one as an auto-playing Banner, and an empty list hides both
 * views. In both visible modes, each shown item is reported through MineStatReporter, and a click
 * goes to the caller's callback with the item list and position. In the carousel, the page
 * listener keeps currentPosition, currentSowingItem and isSetPosition up to date.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.view.FrescoRoundImageLoader
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import com.youth.banner.Banner

/**
 * banner holder
 * 一张图展示或者banner图
 */
class BannerHolder(view: View, binding: ViewDataBinding) : MineItemViewHolder(view, binding, null) {
    private val banner: Banner? = view.findViewById(R.id.banner)
    private val singleImage: SimpleDraweeView? = view.findViewById(R.id.single_img)
    /**
     * Index and item of the last page reported as shown; both are updated only from
     * onPageSelected.
     */
    var currentPosition = 0
    var currentSowingItem: SowingItem? = null
    /**
     * True while a swipe sits between two pages; false once a page settles or a single image is
     * set.
     */
    var isSetPosition = false

    internal fun setBanner(list: List<SowingItem>, callback: (view: View, banners: List<SowingItem>, position: Int) -> Unit,
                  fragment: Fragment?) {
        // 一张图
        if (list.size == 1) {
            if (singleImage != null) {
                if (banner?.visibility != View.GONE) {
                    banner?.visibility = View.GONE
                }
                val imgUri = Uri.parse(list[0].picUrl)
                singleImage.controller = Fresco.newDraweeControllerBuilder()
                        .setUri(imgUri).setAutoPlayAnimations(true).build()
                if (singleImage.visibility != View.VISIBLE) {
                    singleImage.visibility = View.VISIBLE
                }
                singleImage.setOnClickListener {
                    callback(banner!!, list, 0)
                }
                // The single image is reported as shown at position 0 each time setBanner runs
                // with one item.
                MineStatReporter.banner2ShowInList(singleImage.context,
                    "4001",
                    "centerbanner", 0, list[0].sowingId, list[0].picValue)
            }
            isSetPosition = false
        } else if (list.size > 1) {
            // 多张图
            banner ?: return
            // Only items with a picture are shown, so positions match the banner pages.
            val list = list.filter { !TextUtils.isEmpty(it.picUrl) }

            if (singleImage?.visibility != View.GONE) {
                singleImage?.visibility = View.GONE
            }
            //设置图片加载器
            banner.setImageLoader(FrescoRoundImageLoader())
            //设置图片网址或地址的集合
            banner.setImages(getBannerImages(list))
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6)
            banner.isAutoPlay(true)
            // Pages advance every 5000 ms while auto-play is on.
            banner.setDelayTime(5000)
            banner.setOffscreenPageLimit(2)
            // Clicks pass the filtered list, so the position indexes the same item that the page
            // shows.
            banner.setOnBannerListener { position -> callback(banner, list, position) }
            banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // The offset lies strictly between 0 and 1 only during a swipe; for example,
                    // 0.4 gives true and a settled 0 gives false.
                    isSetPosition = 0 < positionOffset && positionOffset < 1
                }

                override fun onPageSelected(position: Int) {
                    // Positions past the end of the filtered list are ignored, so list[position]
                    // cannot go out of range.
                    if(position >= list.size) {
                        return
                    }
                    // While a MineFragment host reports itself hidden, no exposure is recorded and
                    // the current item is not updated.
                    if (fragment is MineFragment && fragment.getFragmentIsHidden()) {
                        return
                    }
                    currentPosition = position
                    currentSowingItem = list[position]
                    MineStatReporter.banner2ShowInList(banner.context,
                                "4001",
                                "centerbanner", position,
                                list[position].sowingId,
                                list[position].picValue)
                }
            })
            //banner设置方法全部调用完毕时最后调用
            banner.start()
            if (banner.visibility != View.VISIBLE) {
                banner.visibility = View.VISIBLE
            }
        } else {
            //空view类型
            if (singleImage?.visibility != View.GONE) {
                singleImage?.visibility = View.GONE
            }
            if (banner?.visibility != View.GONE) {
                banner?.visibility = View.GONE
            }
        }
    }

    //banner图集合
    private fun getBannerImages(sowingItems: List<SowingItem>): List<String> {
        // Returns the picUrl values in list order, skipping and logging any entry whose URL is
        // empty, so the result can be shorter than the input.
        if (sowingItems.isEmpty()) return ArrayList()
        val bannerImages = ArrayList<String>()
        for (sowingItem in sowingItems) {
            if (TextUtils.isEmpty(sowingItem.picUrl)) {
                CommonLog.e(TAG, "fatal error!!! banner image is null, feed info is [%s]", sowingItem.sowingId)
            } else {
                bannerImages.add(sowingItem.picUrl)
            }
        }
        return bannerImages
    }

    companion object {
        val TAG: String = BannerHolder::class.java.simpleName
    }
}
