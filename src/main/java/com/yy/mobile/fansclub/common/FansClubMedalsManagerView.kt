/*
 * A full-screen panel that shows the user's fan-club medals as a paged list, with load-more, an
 * empty state, a network-error panel and a tips popup. Call order matters: the constructors
 * inflate the layout, then wrapperFragmentActivity installs the adapter and load-more listener,
 * then onCreateDataListener attaches the view-model observers, then getMedalInfo sends the first
 * request. Requests go to FansClubCore. Their results come back only through the view model's
 * LiveData, whose observer updates the paging state held in start and canLoadMore.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.R
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.bean.FansClubMedal
import com.yy.mobile.fansclub.common.adpater.FansclubMedalsAdpater
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.fansclub.vm.FansClubMedalManagerViewModel
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.support.RecyclerViewItemDecoration
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.utils.RSFontUtil
import com.garvato.core.CoreManagerBase
import kotlinx.android.synthetic.main.rs_live_audience_fans_club_manager.view.*

class FansClubMedalsManagerView : FrameLayout {

    // Assigned only in wrapperFragmentActivity. clearData or the medals observer running before
    // that throws UninitializedPropertyAccessException.
    private lateinit var mFansclubMedalsAdpater: FansclubMedalsAdpater
    private var mFansClubPopWindow: FansClubTipsPopupWindow? = null
    // Assigned in onCreateDataListener, scoped to the fragment passed there.
    lateinit var mViewModel: FansClubMedalManagerViewModel
    private var mAnchorId: String? = null
    private var mClubInfo: FansClubInfo? = null
    private var mMedalBeans: MutableList<ViewTypeProvider> = ArrayList()
    private var tips: List<String> = ArrayList()
    var mImageBack: ImageView? = null
    // Offset of the next page to request. It grows by PAGESIZE for each response whose end is 0,
    // so after two such pages it is 20. clearData puts it back to 0.
    private var start = 0
    // Receives the medal that the adapter reports through its own callback, which
    // wrapperFragmentActivity forwards here.
    var callBack: ((FansClubMedal) -> Unit)? = null
    // Bound to the main looper. clearData removes every pending callback and message on it.
    private var mHandler = Handler(Looper.getMainLooper())
    private var mEmptyContent: LinearLayout? = null
    private lateinit var mListView: RecyclerView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    // Stops duplicate page requests. The load-more listener clears it before sending a request,
    // and only a response with end == 0 sets it again.
    private var canLoadMore = false

    // Consumes every touch so it does not reach the views underneath.
    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attri: AttributeSet) : super(context, attri) {
        init(context)
    }

    constructor(context: Context, attri: AttributeSet, deftype: Int) : super(context, attri, deftype) {
        init(context)
    }

    private fun init(context: Context) {
        val rootView =
                LayoutInflater.from(context).inflate(R.layout.rs_live_audience_fans_club_manager, this)
        mImageBack = rootView.findViewById(R.id.image_back)
        mEmptyContent = rootView.findViewById(R.id.text_empty)
        mListView = rootView.findViewById(R.id.medal_list_view)

        // Shows the dividing line only while the list is scrolled away from its top.
        mListView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With no child views, the fallback equals paddingTop, so an empty list counts as
                // scrolled to the top. For example, with paddingTop 8, a first child at top 8
                // hides the line and one at -20 shows it.
                val t = mListView.getChildAt(0)?.top ?: mListView.paddingTop
                if (t >= mListView.paddingTop) {
                    val v: View = findViewById(R.id.list_dividing_line)
                    // Evaluates to true exactly when the line is not already GONE, so the
                    // visibility is set only when it changes.
                    if ((if (v.visibility == View.GONE) 1 else 0) == 0) {
                        v.setVisibility(View.GONE)
                    }
                } else {
                    val v: View = findViewById(R.id.list_dividing_line)
                    if ((if (v.visibility == View.VISIBLE) 1 else 0) == 0) {
                        v.setVisibility(View.VISIBLE)
                    }
                }
            }
        })
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout)
        mRefreshLayout.setFooterHeight(66f)

        setOnTouchListener(ConsumeTouchListener)
        setFont()
        findViewById<TextView>(R.id.retry_btn).setOnClickListener {
            // Retries the page at the current start offset. Any response then hides net_error in
            // the medals observer.
            CoreManagerBase.getCore(FansClubCore::class.java).onPMpQryUserMedalsReq(start, PAGESIZE)
        }
        findViewById<ImageView>(R.id.explanation_iv).setOnClickListener {
            if (mFansClubPopWindow == null) {
                mFansClubPopWindow = FansClubTipsPopupWindow(context)
            }
            // Joins the tips with newlines between them. While no response has delivered tips, the
            // popup body is empty.
            var info = StringBuilder()
            (0 until tips.size).forEach {
                if (it > 0) {
                    info.append("\n")

                }
                info.append(tips[it])
            }
            mFansClubPopWindow?.setInfo("粉丝团勋章", info.toString())
            // Places the popup at the top-right of the parent view, offset 4dp horizontally and
            // 52dp vertically.
            val x =
                    DisplayUtils2.convertDpToPixel(4f, BasicConfig.getInstance().appContext).toInt()
            var y =
                    DisplayUtils2.convertDpToPixel(52f, BasicConfig.getInstance().appContext).toInt()
            mFansClubPopWindow?.show(
                    this@FansClubMedalsManagerView.getParent() as View,
                    Gravity.TOP or Gravity.RIGHT, x,
                    y
            )
        }
    }

    private fun setFont() {
        RSFontUtil
                .setFont(findViewById<TextView>(R.id.text_fans_manage_title), true)
        RSFontUtil.setFont(findViewById<TextView>(R.id.empty_lineOneTv), false)
        RSFontUtil.setFont(findViewById<TextView>(R.id.empty_lineTwoTv), false)
    }

    fun wrapperFragmentActivity(actvity: FragmentActivity) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mListView.layoutManager = layoutManager
        mFansclubMedalsAdpater = FansclubMedalsAdpater(actvity)
        mFansclubMedalsAdpater.callBack = { callBack?.invoke(it) }
        mListView.adapter = mFansclubMedalsAdpater
        // A decoration set with itemPosition 0 and 3dp of top space.
        var itemDecoration = RecyclerViewItemDecoration().apply {
            itemPosition = 0
            topSpace = (
                    DisplayUtils2.convertDpToPixel(3f, BasicConfig.getInstance().appContext).toInt()
            )
        }
        mListView.addItemDecoration(itemDecoration)
        mRefreshLayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(layout: RefreshLayout?) {
                // Pull-ups are ignored until a response has allowed another page. The flag is
                // cleared first so repeated pulls send only one request.
                if (canLoadMore) {
                    canLoadMore = false
                    CoreManagerBase.getCore(FansClubCore::class.java)
                            .onPMpQryUserMedalsReq(start, PAGESIZE)
                }
            }
        })
    }

    // Prepares for a fresh query: paging restarts at 0 and the adapter is emptied. It also
    // re-enables the load-more that a last page turned off. canLoadMore and tips are left as they
    // are.
    fun clearData() {
        start = 0
        mFansclubMedalsAdpater.clealDatas()
        mRefreshLayout.setEnableLoadmore(true)
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val TAG: String = "FansClubMedalsManagerView"
        /**
         * The page size sent with every request, as the count that follows start.
         */
        private var PAGESIZE = 10
    }


    fun onCreateDataListener(fragment: Fragment) {
        mViewModel = ViewModelProviders.of(fragment).get(FansClubMedalManagerViewModel::class.java)
        mViewModel.mFansClubMedalsLiveData.observe(fragment, Observer {
            // Any medals response hides the network-error panel, including one that follows a
            // retry.
            if (net_error.visibility == View.VISIBLE) {
                if (net_error.visibility != View.GONE) {
                    net_error.setVisibility(View.GONE)
                }
            }
            // end == 0 means more pages remain. For example, the first such response sets
            // canLoadMore and moves start from 0 to 10. Any other value leaves both unchanged.
            val hasMore = (it?.end?.toInt() == 0)
            if (hasMore) {
                canLoadMore = hasMore
                start += PAGESIZE
            }
            // Tips are only taken while the stored list is empty. A response without tips leaves
            // it empty, so a later response can still fill it.
            tips = if (tips.isEmpty()) it?.tips ?: ArrayList<String>() else tips
            // Both the response and its medalsData are required here; a null in either throws.
            mMedalBeans = it!!.medalsData!!
            // The empty state appears only when this page and the adapter's existing items are
            // both empty. An empty later page therefore keeps the list on screen.
            if (mMedalBeans.isEmpty() && mFansclubMedalsAdpater.mModalBeans.isEmpty()) {
                if (mRefreshLayout.visibility != View.GONE) {
                    mRefreshLayout.setVisibility(View.GONE)
                }
                if (mEmptyContent != null) {
                    if (mEmptyContent?.visibility != View.VISIBLE) {
                        mEmptyContent?.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                if (mRefreshLayout.visibility != View.VISIBLE) {
                    mRefreshLayout.setVisibility(View.VISIBLE)
                }
                // Ends the load-more footer state before the new items are added.
                mRefreshLayout.finishLoadmore()
                // Once the last page arrives, load-more stays off. clearData turns it
                // back on.
                if (!hasMore) {
                    mRefreshLayout.setEnableLoadmore(false)
                }
                // The second argument is true when this response is the last page, which is the
                // inverse of hasMore.
                mFansclubMedalsAdpater.addMoreDatas(mMedalBeans, it.end.toInt() != 0)
            }
        })
        mViewModel.mFansClubOptMedalLiveData.observe(fragment, Observer {
            // A result of 0 means success. Then opt 0 shows the un-wear toast and opt 1 the wear
            // toast, and other opt values show nothing. Any other result shows the server's
            // retmsg.
            if (it?.result == 0) {
                if (it.opt == 0) {
                    ToastCompat.makeText(context, "取消佩戴成功", Toast.LENGTH_SHORT).show()
                } else if (it.opt == 1) {
                    ToastCompat.makeText(context, "佩戴成功", Toast.LENGTH_SHORT).show()
                }
            } else {
                ToastCompat.makeText(context, it?.retmsg.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Stores the anchor id and club info. A missing network only shows the error panel; the
    // request below is still sent.
    fun getMedalInfo(anchorUserId: String, clubInfo: FansClubInfo) {
        mClubInfo = clubInfo
        mAnchorId = anchorUserId
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            if (net_error.visibility != View.VISIBLE) {
                net_error.setVisibility(View.VISIBLE)
            }
        }
        // Requests from the current start offset. To load a list from its first page again, call
        // clearData before this.
        CoreManagerBase.getCore(FansClubCore::class.java).onPMpQryUserMedalsReq(start, PAGESIZE)
    }
}
