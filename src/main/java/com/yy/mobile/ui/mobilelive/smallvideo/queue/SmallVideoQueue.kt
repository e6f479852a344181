/*
 * Connects a QueueRepo to a sliding fragment pager. The constructor picks a QueueProvider by
 * router path, falling back to DefaultQueueRepoFactory, drops list entries that fail
 * SmallVideoInfoFilter, and builds the repo. Player fragments get presenters that ask
 * fetchVideoInfo for the current, next or previous video. canSlideTo lets a slide start only when
 * the repo is Ready and holds more than one video, and finishSlide then moves the list pointer.
 * onDestroy releases the repo.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.mobilelive.smallvideo.utils.SmallVideoInfoFilter
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerFragment
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPresenter
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.SlideAdapter
import com.yy.mobile.widget.SlideDirection
import com.yy.mobile.widget.SlideFragmentAdapter
import com.yy.mobile.widget.SlideItem

class SmallVideoQueue(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        videoInfo: SmallVideoInfo,
        videoInfoList: Collection<SmallVideoInfo> = emptyList(),
        typeProviderName: String?
) {

    companion object {

        private const val TAG = "YvesSmallVideoQueue"
    }

    private val repo: QueueRepo

    /**
     * Read again on every access, because a repo may replace its list object, as
     * PersonalSmallVideoRepo does.
     */
    private val cycleList: VideoCycle<SmallVideoInfo>
        get() = repo.getList()

    init {
        // A null or blank name, an unknown path, or a route that is not a QueueProvider (the as?
        // gives null) all fall back to the default factory.
        val queueProvider = typeProviderName?.takeIf { it.isNotBlank() }?.let {
            ARouter.getInstance().build(Uri.parse(it)).navigation() as? QueueProvider
        } ?: DefaultQueueRepoFactory()
        val filter = ArrayList<SmallVideoInfo>()
        videoInfoList.filterNotNull().forEach {
            if (SmallVideoInfoFilter.checkInfo(it)) {
                filter.add(it)
            }
        }
        repo = queueProvider.newRepo(videoInfo, filter)
    }

    val adapter: SlideAdapter<out SlideItem> = QueuePagerAdapter()

    fun onDestroy() {
        repo.destroy()
    }

    private inner class QueuePagerAdapter : SlideFragmentAdapter(fragmentManager) {

        override fun onCreateFragment(context: Context): Fragment {
            return SmallVideoPlayerFragment().apply {
                setPresenter(SmallVideoPresenter(this, ::fetchVideoInfo))
            }
        }

        override fun canSlideTo(direction: SlideDirection): Boolean {
            return if (repo.currentState() == QueueRepoState.Ready) {
                // A size of 1 means only the starting video is loaded, so the user is told there
                // is nothing more.
                if (cycleList.size > 1) true
                else {
                    Toast.makeText(context, "没有数据了", Toast.LENGTH_SHORT).show()
                    false
                }
            } else {
                Toast.makeText(
                        context,
                        "正在加载${if (direction == SlideDirection.Next) "下一个" else "上一个"}，请稍后",
                        Toast.LENGTH_SHORT
                ).show()
                false
            }
        }

        override fun finishSlide(direction: SlideDirection) {
            MLog.info(TAG, "finishSlide $direction")
            // Origin leaves the pointer where it is.
            if (direction == SlideDirection.Next) {
                cycleList.moveToNext()
            } else if (direction == SlideDirection.Prev) {
                cycleList.moveToPrev()
            }
        }

        /**
         * Only peeks, so preparing a neighbouring page never changes the current video; the
         * pointer moves only in finishSlide.
         */
        private fun fetchVideoInfo(direction: SlideDirection): SmallVideoInfo {
            return when (direction) {
                SlideDirection.Next -> cycleList.next()
                SlideDirection.Prev -> cycleList.prev()
                SlideDirection.Origin -> cycleList.current()
            }
        }
    }
}
