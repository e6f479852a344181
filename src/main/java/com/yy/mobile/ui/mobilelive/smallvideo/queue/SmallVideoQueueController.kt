/*
 * Drives a slide-based video player over a queue repository. A factory is chosen from an optional
 * route string and builds the repository from the starting video and a filtered list. The adapter
 * allows a slide only when the repository is Ready and its cursor holds more than one video. It
 * creates player fragments whose presenter reads videos from the cursor, and moves the cursor
 * after each finished slide. onDestroy releases the repository.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.filter.VideoInfoFilter
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerFragment
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerPresenter
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.FragmentSlideAdapter
import com.yy.mobile.widget.SlideAdapter
import com.yy.mobile.widget.SlideDirection
import com.yy.mobile.widget.SlideHolder

class SmallVideoQueueController(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    videoInfo: SmallVideoInfo,
    videoInfoList: Collection<SmallVideoInfo> = emptyList(),
    s: String?
) {
    companion object {
        private const val TAG = "OrinSmallVideoQueue"
    }

    private val repo: QueueRepo

    private val slideAdapter: QueueSlideAdapter

    init {
        // A null or blank route, or a route whose target is not a RepoFactory (as? yields null),
        // falls back to DefaultRepoFactory.
        var repoFactory: RepoFactory? = if (s.isNullOrBlank()) {
            null
        } else {
            ARouter.getInstance().build(Uri.parse(s)).navigation() as? RepoFactory
        }

        if (repoFactory == null) {
            repoFactory = DefaultRepoFactory()
        }

        // Only the extra list is filtered; the starting video is passed through unchecked.
        val filterInfoList = videoInfoList.filterNotNull()
            .filter { VideoInfoFilter.filter(it) }
        repo = repoFactory.createRepo(videoInfo, filterInfoList)

        slideAdapter = QueueSlideAdapter()
    }

    /**
     * The cursor is read again on every call because a repository may swap its cursor while its
     * state changes.
     */
    private fun currentCursor() = repo.getCursor()

    fun getSlideAdapter(): SlideAdapter<out SlideHolder> {
        return slideAdapter
    }

    fun onDestroy() {
        repo.destroy()
    }

    private inner class QueueSlideAdapter : FragmentSlideAdapter(fragmentManager) {
        override fun canSlide(direction: SlideDirection): Boolean {
            if (repo.getState() == QueueRepoState.Ready) {
                // A single video leaves nothing to slide to, so the slide is refused with a toast.
                if (currentCursor().size <= 1) {
                    Toast.makeText(context, "没有数据了", Toast.LENGTH_SHORT).show()
                    return false
                }

                return true
            } else {
                // The toast names the requested direction, so the user sees whether the next or
                // the previous video is loading.
                Toast.makeText(
                    context,
                    "正在加载${if (direction == SlideDirection.Next) {
                        "下一个"
                    } else {
                        "上一个"
                    }}，请稍后",
                    Toast.LENGTH_SHORT
                ).show()

                return false
            }
        }

        override fun createFragment(context: Context): Fragment {
            val fragment = SmallVideoPlayerFragment()
            fragment.setPresenter(
                SmallVideoPlayerPresenter(
                    fragment,
                    ::fetchVideoInfo
                ))
            return fragment
        }

        /**
         * Origin moves nothing; only completed Next or Prev slides change the cursor position.
         */
        override fun onSlideFinished(direction: SlideDirection) {

            MLog.info(TAG, "finishSlide $direction")

            if (direction == SlideDirection.Next) {
                currentCursor().moveToNext()
            } else if (direction == SlideDirection.Prev) {
                currentCursor().moveToPrev()
            }
        }

        /**
         * Reads a neighbour without moving, so the position changes only in onSlideFinished.
         */
        private fun fetchVideoInfo(direction: SlideDirection): SmallVideoInfo {
            return when (direction) {
                SlideDirection.Origin -> {
                    currentCursor().current()
                }
                SlideDirection.Next -> {
                    currentCursor().next()
                }
                SlideDirection.Prev -> {
                    currentCursor().prev()
                }
            }
        }
    }
}
