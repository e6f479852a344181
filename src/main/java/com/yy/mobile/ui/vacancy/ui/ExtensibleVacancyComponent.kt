/*
 * Hosts up to three swipeable vacancy slots and a diamond-contribution frame inside a live-room
 * component, filling and positioning them as a presenter calls back through VacancyLayoutCallback.
 * The presenter is created lazily and started in onViewCreated, which then asks it to adjust the
 * layout; it later calls fillVacancy to put a ViewPager adapter into a numbered slot, or calls one
 * of the two layout methods to move the frames. The viewDestroyed flag, set in onDestroyView and
 * cleared in onViewCreated, makes the layout callbacks do nothing once the view is gone. A bus
 * event toggles the whole vacancy root when chat input switches.
 */
package com.yy.mobile.ui.vacancy.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import com.yy.mobile.ui.vacancy.presenter.ExtensibleVacancyPresenter
import com.yy.mobile.ui.vacancy.presenter.VacancyPresenter
import com.yy.mobile.util.log.MLog

open class ExtensibleVacancyComponent : Component<MvpPresenter<MvpView>, MvpView>(), VacancyLayoutCallback {

    companion object {
        private const val TAG = "ExtensibleVacancyComponent"
    }

    /**
     * The presenter reads this flag only once, when it is first built on first access in
     * onViewCreated, so it must be set before the first view is created.
     */
    @Autowired(name = "isAudience", desc = "false表示开播端，true表示观众端")
    var isAudience = true
    protected var viewDestroyed = false
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {
        createExtensibleVacancyPresenter()
    }

    private var mExtensibleVacancyComponentSniperEventBinder: EventBinder<ExtensibleVacancyComponent>? = null

    protected open fun createExtensibleVacancyPresenter(): VacancyPresenter {
        return ExtensibleVacancyPresenter(this, isAudience)
    }

    protected open fun createPagerAdapter(config: List<ExtensibleConfig>): PagerAdapter {
        return ExtensibleVacancyAdapter(
                childFragmentManager,
                config)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getRootViewResId(), null)
    }

    open fun getRootViewResId(): Int {
        return R.layout.fragment_extensible_component
    }

    protected var flDiamondContribution: FrameLayout? = null
    protected var extensibleVacancy1: View? = null
    protected var extensibleVacancy2: View? = null
    protected var extensibleVacancy3: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and kept, so a later view recreation binds the same instance
        // again instead of making a new one.
        if (mExtensibleVacancyComponentSniperEventBinder == null) {
            mExtensibleVacancyComponentSniperEventBinder = `ExtensibleVacancyComponent$$EventBinder`()
        }
        mExtensibleVacancyComponentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)

        flDiamondContribution = requireView().findViewById(R.id.fl_diamond_contribution)
        extensibleVacancy1 = requireView().findViewById(R.id.extensible_vacancy1)
        extensibleVacancy2 = requireView().findViewById(R.id.extensible_vacancy2)
        extensibleVacancy3 = requireView().findViewById(R.id.extensible_vacancy3)
        // Reset here so the layout callbacks work again after the view has been destroyed and
        // recreated.
        viewDestroyed = false
        // The lazy presenter survives view recreation, so onCreate runs on the same instance each
        // time a view is created.
        presenter.onCreate()
        presenter.adjustVacancyLayoutIfNeeded()
    }

    override fun onDestroyView() {
        // The presenter is stopped before the flag is set and the auto-scroller is released for
        // this component.
        presenter.onDestroy()
        viewDestroyed = true
        VacancyAutoScroller.onDestroy(this)
        super.onDestroyView()
        mExtensibleVacancyComponentSniperEventBinder?.unBindEvent()
    }

    override fun fillVacancy(pos: Int, config: List<ExtensibleConfig>, autoScrollInterval: Long) {
        val vp = inflateViewPager(pos, config, autoScrollInterval)
        // The root is shown only when pos named slot 1, 2 or 3 and that slot held a ViewPager; any
        // other pos leaves it as it is.
        if (vp != null) {
            val root = view!!.findViewById<RelativeLayout>(R.id.root_extensible_vacancy)
            if (root.visibility != View.VISIBLE) {
                root.visibility = View.VISIBLE
            }
        }
    }

    protected open fun inflateViewPager(pos: Int, config: List<ExtensibleConfig>, autoScrollInterval: Long): ViewPager? {
        return view?.let { rootView ->
            val viewPager = when (pos) {
                1 -> {
                    val ev1 = rootView.findViewById<View>(R.id.extensible_vacancy1)
                    inflateViewPager(ev1 as ViewGroup, config, autoScrollInterval)
                }
                2 -> {
                    val ev2 = rootView.findViewById<View>(R.id.extensible_vacancy2)
                    inflateViewPager(ev2 as ViewGroup, config, autoScrollInterval)
                }
                3 -> {
                    val ev3 = rootView.findViewById<View>(R.id.extensible_vacancy3)
                    inflateViewPager(ev3 as ViewGroup, config, autoScrollInterval)
                }
                else -> null
            }
            viewPager
        }
    }

    /**
     * Scans only the direct children of parent; if several ViewPagers or indicators exist, the
     * last one found is used.
     */
    protected open fun inflateViewPager(parent: ViewGroup, config: List<ExtensibleConfig>, autoScrollInterval: Long): ViewPager? {
        var viewPager: ViewPager? = null
        var viewPagerIndicator: ViewPagerIndicator? = null
        for (index in 0 until parent.childCount) {
            val childView = parent.getChildAt(index)
            if (childView is ViewPager) {
                viewPager = childView
            } else if (childView is ViewPagerIndicator) {
                viewPagerIndicator = childView
            }
        }
        if (viewPager != null) {
            // FragmentPagerAdapter builds its fragment tags from the container id, so a pager
            // without an id gets a generated one first.
            if (viewPager.id == View.NO_ID) {
                viewPager.id = ViewCompat.generateViewId()
            }
            // Worked out before the adapter is replaced, so auto-scroll starts only on the first
            // fill of a pager that had no adapter, with a non-empty config and an interval above
            // 1000 (1000 itself does not scroll, 1001 does).
            val needAutoScroll = viewPager.adapter == null && autoScrollInterval > 1000 && config.isNotEmpty()
            // An empty config clears the adapter, which empties the pager.
            viewPager.adapter = if (config.isNotEmpty()) createPagerAdapter(config) else null
            // One page has nothing to page through, so the indicator is hidden; two or more pages
            // show it and attach it to the pager.
            if (config.size > 1) {
                // indicator 显示
                if (viewPagerIndicator?.visibility != View.VISIBLE) {
                    viewPagerIndicator?.visibility = View.VISIBLE
                }
                viewPagerIndicator?.setViewPager(viewPager)
            } else {
                // indicator 隐藏
                if (viewPagerIndicator?.visibility != View.GONE) {
                    viewPagerIndicator?.visibility = View.GONE
                }
            }
            if (needAutoScroll) {
                VacancyAutoScroller.autoScroll(
                        this,
                        viewPager,
                        autoScrollInterval,
                        VacancyAutoScroller.BouncingScrollStrategy()
                )
            }
        }
        return viewPager
    }

    override fun changeVacancyLayoutToNormal() {
        MLog.info(
                TAG,
                "changeVacancyLayoutToNormal, viewDestroyed:$viewDestroyed, isAudience:$isAudience"
        )
        if (viewDestroyed) return
        // The contribution frame sits 58dp from the top on the audience side and 84dp on the
        // broadcaster side; vacancy slot 1 then gets a fixed 16dp.
        if (isAudience) {
            setMarginTop(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58f, Resources.getSystem().displayMetrics),
                    view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            )
        } else {
            setMarginTop(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84f, Resources.getSystem().displayMetrics),
                    view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            )
        }
        setMarginTop(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics),
                view!!.findViewById<View>(R.id.extensible_vacancy1)
        )
    }

    override fun changeVacancyLayoutToLianMai() {
        MLog.info(
                TAG,
                "changeVacancyLayoutToLianMai, viewDestroyed:$viewDestroyed, isAudience:$isAudience"
        )
        if (viewDestroyed) return
        if (isAudience) {
            setMarginTop(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58f, Resources.getSystem().displayMetrics),
                    view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            )
        } else {
            setMarginTop(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84f, Resources.getSystem().displayMetrics),
                    view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
            )
        }
        // Same contribution frame margins as the normal layout, but slot 1's margin is computed so
        // that it lines up with the video area.
        setMarginTop(
                calcVacancyMarginTop(),
                view!!.findViewById<View>(R.id.extensible_vacancy1)
        )
    }

    /**
     * Pixels are taken from system display metrics. Worked example with a MarginLayoutParams
     * frame: video top 400px, audience extra 10dp = 20px at density 2, frame height 80px, status
     * bar 50px, frame topMargin 116px gives 400 + 20 - 80 - (50 + 116) = 174px. Without
     * MarginLayoutParams the 59dp or 111dp fallback is returned.
     */
    private fun calcVacancyMarginTop(): Float {
        var marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isAudience) 59f else 111f, Resources.getSystem().displayMetrics)
        val contribution = view!!.findViewById<FrameLayout>(R.id.fl_diamond_contribution)
        val lp = contribution.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val vacancyHeight = lp.height
            val vacancyTopMargin = lp.topMargin
            val videoMarginTop = (VideoCompatConstants.videoMarginTopDp * Resources.getSystem().displayMetrics.density).toInt()
            val videoMarginAddPix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isAudience) 10f else 37f, Resources.getSystem().displayMetrics)
            // With no attached activity, the status bar height is left out and only the frame's
            // own top margin is subtracted.
            var activityMarginTop = vacancyTopMargin
            (activity)?.apply {
                activityMarginTop = ImmersionBar.getStatusBarHeight(this@apply) + vacancyTopMargin
            }

            marginTop = videoMarginTop + videoMarginAddPix - vacancyHeight - activityMarginTop

            MLog.info(TAG, "calcVacancyMarginTop: $marginTop pix, ${marginTop / Resources.getSystem().displayMetrics.density} dp")
            MLog.info(TAG, "calcVacancyMarginTop videoMarginTop: $videoMarginTop pix, $vacancyHeight pix,$activityMarginTop pix ")
        } else {
            MLog.error(TAG, "[bug] calcVacancyMarginTop: please re adapter lp")
        }

        return marginTop
    }

    /**
     * The float is truncated, so 159.5px becomes 159; the params are set again so that the new
     * margin gets laid out.
     */
    protected fun setMarginTop(marginTopPix: Float, view: View) {
        val lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = marginTopPix.toInt()
            view.layoutParams = lp
        } else {
            MLog.error(TAG, "[bug] setMarginTop: please re adapter lp")
        }
    }

    @BusEvent
    fun onChatInputSwitch(eventArgs: ChatInputSwitchEvent) {
        MLog.info(
                TAG,
                "onChatInputSwitch: mChatInputSwitch = " + eventArgs.chatInputSwitch
        )
        // true hides the whole vacancy root and false shows it again; the visibility checks avoid
        // setting a value that is already in place.
        if (eventArgs.chatInputSwitch) {
            val root = view!!.findViewById<RelativeLayout>(R.id.root_extensible_vacancy)
            if (root.visibility != View.GONE) {
                root.visibility = View.GONE
            }
        } else {
            val root = view!!.findViewById<RelativeLayout>(R.id.root_extensible_vacancy)
            if (root.visibility != View.VISIBLE) {
                root.visibility = View.VISIBLE
            }
        }
    }

    open class ExtensibleVacancyAdapter(fm: FragmentManager, protected val configs: List<ExtensibleConfig>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Each page gets a fresh DefaultVacancyFragment holding its config;
            // FragmentPagerAdapter calls this only when it has no fragment stored for the page's
            // item id.
            return DefaultVacancyFragment().apply {
                config = configs[position]
            }
        }

        override fun getCount(): Int {
            return configs.size
        }

        // 同类型多于一个时用 hashCode 区分，最低位作标记
        override fun getItemId(position: Int): Long {
            // Example: a lone config of showType 3 gives (3 shl 1) or 0 = 6, an even id; two
            // configs of showType 3 each get their hashCode shifted left with the low bit 1, so
            // the ids are odd.
            val typeId = configs[position].showType
            val typeCount = configs.count { it.showType == typeId }
            return if (typeCount > 1) {
                (configs[position].hashCode().toLong().shl(1)) or 1L
            } else {
                (configs[position].showType.toLong().shl(1)) or 0L
            }
        }
    }
}
