/*
 * Shows a full-width, bottom-anchored dialog for picking an item and an amount and sending it to
 * the user at the top of the mic order. It has two tabs: GIFT_TYPE, backed by mViewPagerAdapter,
 * and PACKAGE_TYPE, backed by mPakagerAdapter, which is built from the gift service's free-gift
 * container. Both pagers report taps through onSelect, which sets mSelectGiftMaterialBean; the
 * amount button and sendGift read that field. Types accepted by GiftConfigParser.isGiftSupported
 * take their amount from mARGiftAmountApdapter, and all other types from mGiftAmountApdapter.
 * onViewCreated builds the views and listeners and restores the last pager page. onResume requests
 * the balance, which arrives later through onBalanceInfo.
 */
package com.teldafen.mobile.heytap.gift

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.duowan.mobile.entlive.events.GiftComboSendEventArgs
import com.duowan.mobile.entlive.events.UserPacketPropChangeEventArgs
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.YY2OPRechargeAction
import com.teldafen.mobile.heytap.gift.vm.YYGiftComponentViewModel
import com.teldafen.mobile.heytap.gift.widget.OppoCircleIndicator
import com.teldafen.mobile.heytap.gift.widget.OppoRoundRectLayout
import com.teldafen.mobile.heytap.gift.widget.UnderLineRadioBtn
import com.teldafen.mobile.heytap.report2.OppoDataReport
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.model.GiftComponentHideEvent
import com.yy.mobile.plugin.main.model.GiftComponentShowEvent
import com.yy.mobile.plugin.main.model.GiftItemSelectedEventArgs
import com.yy.mobile.plugin.main.model.OpOngiftbannerstatuslistenerArgs
import com.yy.mobile.plugin.main.model.RootViewHolder
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplate
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner
import com.yy.mobile.ui.gift.SceneBannerController
import com.yy.mobile.ui.gift.core.GiftCoreService
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.UriConfig
import com.garvato.core.gift.GiftCallback
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem
import com.garvato.core.gift.GiftConfigParser.PaidGiftConfigItem
import com.garvato.core.gift.GiftConfigParser.PrePaidGiftConfigItem
import com.garvato.core.gift.GiftEventMarker
import com.garvato.core.gift.GiftService
import com.garvato.core.statistic.OppoHiidoReporter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 礼物系统
 */
class OppoGiftComponent : BasePopupComponent() {
    /**
     * Rebuilt on every call to showPopupAmountList, so it must only be touched after the first
     * time that popup has been shown.
     */
    private lateinit var mAmountListPopupView: PopupWindow
    private lateinit var mAmountListView: ListView
    private var levelGiftDesc: TextView? = null
    private var mComboLevelGiftView: View? = null

    /**
     * Rebuilt on every call to showPopupArAmountList, and it must be shown once before
     * dismissPopupArAmountList reads it.
     */
    private lateinit var mArAmountListView: ListView
    private lateinit var mArAmountListPopupView: PopupWindow

    /**
     * The selection that sendGift, updateAmountButton and the amount button act on; null means
     * nothing is selected and the send button refuses to send.
     */
    private var mSelectGiftMaterialBean: GiftConfigItemBase? = null

    /**
     * Holds the gift-tab selection while the package tab is active, and is swapped back in by the
     * tab listener.
     */
    private var mSelectGift: GiftConfigItemBase? = null
    /**
     * Holds the package-tab selection while the gift tab is active, mirroring mSelectGift.
     */
    private var mSelectPackage: GiftConfigItemBase? = null

    /**
     * Either GIFT_TYPE or PACKAGE_TYPE; it picks which adapter onSelect clears and whether
     * showPackageData runs at all.
     */
    private var mCurrentTab: Int = GIFT_TYPE
    private var mViewPagerAdapter: OPViewPagerAdapter? = null
    private var mPakagerAdapter: OPViewPagerAdapter? = null
    /**
     * Set when package data is asked for and cleared at the end of showPackageData, so repeated
     * tab switches with an empty package list clear the gift queue only once per request.
     */
    private var mIsRequestingPackage: Boolean = false
    /**
     * Set in onCreateDialog and used in onViewCreated as the height of both view pagers.
     */
    private var vHeight: Int = 0
    private var vWidth: Int = 0

    private var firstRechargeController: FirstRechargeBanner? = null

    private var mSceneBannerController: SceneBannerController? = null

    private lateinit var mGiftAmountApdapter: OPGiftAmountListAdapter
    private lateinit var mARGiftAmountApdapter: OPArGiftListAdapter
    /**
     * The type whose level info mARGiftAmountApdapter shows; arGiftInfoLiveData updates for any
     * other type are ignored.
     */
    private var curArGiftType: Int = 0

    private var mOppoGiftComponentSniperEventBinder: EventBinder<OppoGiftComponent>? = null

    private val subLp: RelativeLayout.LayoutParams

    private lateinit var mGiftCore: GiftService

    /**
     * Incremented each time an existing package adapter is replaced in showPackageData, so each
     * new OPViewPagerAdapter receives a different id.
     */
    private var mPackageAadapterId: Int = 0

    /**
     * The strong reference held here keeps the callback reachable for the component's lifetime,
     * because queryBalances is only handed callBackRef, a WeakReference that would otherwise be
     * free to clear.
     */
    private val mYY2OPQueryBalanceCallBack = BalanceCallback()
    private val callBackRef = WeakReference<YY2OPQueryBalanceCallBack>(mYY2OPQueryBalanceCallBack)


    init {
        // A 320 x 56 dp box, bottom-aligned and horizontally centred, raised 57 dp from the
        // parent's bottom.
        subLp = RelativeLayout.LayoutParams(DisplayUtils2.convertDpToPixel(320f, BasicConfig.getInstance().appContext).toInt(), DisplayUtils2.convertDpToPixel(56f, BasicConfig.getInstance().appContext).toInt())
        subLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        subLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        subLp.bottomMargin = DisplayUtils2.convertDpToPixel(57f, BasicConfig.getInstance().appContext).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless fullscreen style, so the window size and gravity set in onCreateDialog are
        // what define the layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the content close the dialog; the top_space view in init closes it
        // explicitly as well.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.GiftDialogAnimation)
        // Each pager cell is a quarter of the screen width, and the pager holds two rows. For
        // example, a 1200 px screen gives vWidth 300; 300 / 0.7627119 is about 393.3, truncated to
        // 393, so vHeight is 786.
        vWidth = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().appContext) / 4
        vHeight = ((vWidth / 0.7627119f).toInt()) * 2
        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        // Clearing FLAG_DIM_BEHIND together with the transparent background leaves the live view
        // behind the dialog undimmed.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing container as the root makes inflate attach the layout to it.
        return LayoutInflater.from(context).inflate(R.layout.op_live_gift_component_layout, container)
    }

    override fun onResume() {
        super.onResume()
        queryBalance()
        // Sent while the dialog is visible. onDismiss sends GiftComponentHideEvent to pair with it.
        EventBus.getDefault().post(GiftComponentShowEvent())
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(GiftComponentHideEvent())
    }

    private lateinit var viewModel: YYGiftComponentViewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the gift-tab item count for the current tab at creation time.
        MLog.info(TAG, "onViewCreated paidGiftSize = ${GiftManager.getInstance().getGiftConfigItems(mCurrentTab).size}")
        // Both banner controllers call requireView, so they can only run here, after the view
        // exists.
        initFirstRecahrgeController()
        initSceneBannerController()
        // viewModel must be assigned before initLiveData, which observes its live data.
        viewModel = ViewModelProviders.of(this).get(YYGiftComponentViewModel::class.java)
        CoreManagerBase.getCore(GiftCoreService::class.java).isUiShown = true
        EventBus.getDefault().post(RootViewHolder(null))

        // This is checked before init attaches the RadioGroup listener, so setting the default tab
        // does not run the tab-switch logic.
        requireView().findViewById<UnderLineRadioBtn>(R.id.gift_radbtn).isChecked = true
        init()
        initLiveData()
        // When the gift pager has no layout params, new RelativeLayout params are created;
        // otherwise only their height is changed to vHeight.
        requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).apply {
            var vParams: ViewGroup.LayoutParams? = this.layoutParams
            vParams?.let {
                it.height = vHeight
            } ?: run {
                vParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vHeight)
            }
            requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).layoutParams = vParams

            // The package pager gets the very same params object, so both pagers keep the same
            // height.
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).layoutParams = vParams
        }

        // Must come after init, because it relies on mViewPagerAdapter and the pager adapter that
        // init installs.
        goLastGiftPager(true)
        // A placeholder shown until onBalanceInfo writes the formatted balance.
        requireView().findViewById<TextView>(R.id.tvBlance).text = "加载中..."

        CoreManagerBase.getCore(GiftService::class.java).clearGiftQueue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses the isUiShown flag set in onViewCreated and releases both banner controllers.
        CoreManagerBase.getCore(GiftCoreService::class.java).isUiShown = false
        firstRechargeController?.onDestroy()
        mSceneBannerController?.destory()
    }

    private fun init() {
        mGiftCore = CoreFactory.getCore(GiftService::class.java)
        mViewPagerAdapter = OPViewPagerAdapter(childFragmentManager, GIFT_TYPE, 0)
        mARGiftAmountApdapter = OPArGiftListAdapter(context)
        mGiftAmountApdapter = OPGiftAmountListAdapter(context).apply {
            // The amount starts at the last amount saved by doSendGift under LAST_AMOUNT_KEY, or 1
            // if none was saved.
            currentAmount = CommonPref.getInstance().getInt(LAST_AMOUNT_KEY, 1)
        }

        val content = this.content
        val drawableRight = content.resources.getDrawable(R.drawable.op_gift_amount_arrow)
        val vRadius = DisplayUtils2.convertDpToPixel(16F, BasicConfig.getInstance().appContext).toInt()
        // setCompoundDrawables draws a drawable using its own bounds, so the arrow gets a 16 dp
        // square here before it is attached.
        drawableRight.setBounds(0, 0, vRadius, vRadius)
        requireView().findViewById<YYTextView>(R.id.btnAmount).setCompoundDrawables(null, null, drawableRight, null)
        // The indicator is shown only when the gift adapter has more than one page.
        mViewPagerAdapter?.count?.let {
            refreshCircleIndicator(mCurrentTab, it > 1)
        }
        mViewPagerAdapter?.onGiftSelectCallBack { base, position ->
            onSelect(base, position)
        }

        FontUtil.setFont(requireView().findViewById<UnderLineRadioBtn>(R.id.gift_radbtn), true)
        FontUtil.setFont(requireView().findViewById<UnderLineRadioBtn>(R.id.package_radbtn), true)
        FontUtil.setFont(requireView().findViewById<YYTextView>(R.id.sendGiftBtn), true)
        FontUtil.setFont(requireView().findViewById<YYTextView>(R.id.btnAmount), true)
        FontUtil.setFont(requireView().findViewById<YYTextView>(R.id.tvRecharge), true)
        FontUtil.setFont(requireView().findViewById<TextView>(R.id.tvBlance), true)
        FontUtil.setFont(requireView().findViewById<UnderLineRadioBtn>(R.id.gift_radbtn), true)
        FontUtil.setFont(requireView().findViewById<UnderLineRadioBtn>(R.id.package_radbtn), true)

        requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).adapter = mViewPagerAdapter
        requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager))

        // The recharge text and the balance text both open the same balance dialog.
        requireView().findViewById<YYTextView>(R.id.tvRecharge).setOnClickListener {
            PayComponentDelegation.getInstance().showBalanceInsufficientDialog(context)
        }
        requireView().findViewById<TextView>(R.id.tvBlance).setOnClickListener {
            PayComponentDelegation.getInstance().showBalanceInsufficientDialog(context)
        }
        // Checks run in a set order: network, then a selection, then login. Only when all pass is
        // the marker event sent, sendGift called and the dialog closed. The dialog closes even if
        // sendGift stops at one of its own checks.
        requireView().findViewById<YYTextView>(R.id.sendGiftBtn).setOnClickListener {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (mSelectGiftMaterialBean == null) {
                ToastCompat.makeText(context!!, "请选择您要赠送的礼物", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (LoginUtil.isLogined()) {
                PluginBus.INSTANCE.get().sendEvent(GiftEventMarker())
                sendGift()
                dismissAllowingStateLoss()
            } else {
                ToastCompat.makeText(context!!, "你未登录哦~", Toast.LENGTH_SHORT).show()
            }
        }
        // Does nothing while no item is selected. Supported types open the level popup and record
        // their type in curArGiftType. Free and paid items first prime mGiftAmountApdapter with
        // their grade and type, then open the normal popup.
        requireView().findViewById<YYTextView>(R.id.btnAmount).setOnClickListener { view ->
            mSelectGiftMaterialBean?.let {
                if (GiftConfigParser.getInstance().isGiftSupported(it.type)) {
                    curArGiftType = mSelectGiftMaterialBean?.type ?: 0
                    showPopupArAmountList(view)
                    return@setOnClickListener
                }
                when (it) {
                    is FreeGiftConfigItem -> {
                        mGiftAmountApdapter.setCurrentFreeGiftAmount(it.num, it.grade, it.type, it.business, it is PrePaidGiftConfigItem)
                    }
                    is PaidGiftConfigItem -> {
                        mGiftAmountApdapter.setCurrentPaidGiftAmount(it.grade, it.type, it.isBig)
                    }
                    else -> {
                    }
                }
                showPopupAmountList(view)
            }
        }

        // Switching tabs stores the outgoing selection for the tab being left and restores the
        // stored one for the tab being entered. If nothing was stored, the current selection
        // carries over unchanged. The amount is reset to 1 on both tabs.
        requireView().findViewById<RadioGroup>(R.id.rgTablebar).setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.gift_radbtn) {
                mCurrentTab = GIFT_TYPE
                if (mSelectGiftMaterialBean != null) {
                    mSelectPackage = mSelectGiftMaterialBean
                }
                if (mSelectGift != null) {
                    mSelectGiftMaterialBean = mSelectGift
                }
                mViewPagerAdapter?.updatePageCount(false)?.let {
                    refreshCircleIndicator(mCurrentTab, it > 1)
                }
                mGiftAmountApdapter.currentAmount = 1
                mSelectGiftMaterialBean?.let { setAmountButtonStatus(it) }
                isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?: 0)
                // Jumps to the page of the last sent gift.
                goLastGiftPager(true)
                requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.INVISIBLE
                requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.INVISIBLE
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).visibility = View.VISIBLE

            } else if (i == R.id.package_radbtn) {
                mCurrentTab = PACKAGE_TYPE
                if (mSelectGiftMaterialBean != null) {
                    mSelectGift = mSelectGiftMaterialBean
                }
                if (mSelectPackage != null) {
                    mSelectGiftMaterialBean = mSelectPackage
                }
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).visibility = View.GONE
                // With no stored package selection, the level-gift description is hidden by
                // passing type 0.
                mSelectPackage?.apply {
                    isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?: 0)
                } ?: isSelectLevelGiftDesc(0)

                requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.VISIBLE
                mGiftAmountApdapter.currentAmount = 1
                mSelectGiftMaterialBean?.let { setAmountButtonStatus(it) }
                updateAmountButton()

                // Without a network, the switch stops here: the empty area stays visible and no
                // package data is loaded.
                if (!NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
                    ToastCompat.makeText(context!!, "网络异常", Toast.LENGTH_SHORT).show()
                    return@setOnCheckedChangeListener
                }
                requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).visibility = View.INVISIBLE
                // An empty package list only clears the gift queue, guarded by
                // mIsRequestingPackage. Otherwise an existing adapter is reused and moved to the
                // last selected page, or showPackageData builds a new one.
                if (GiftManager.getInstance().getGiftConfigItems(mCurrentTab).isEmpty()) {
                    if (!mIsRequestingPackage) {
                        mIsRequestingPackage = true
                        CoreManagerBase.getCore(GiftService::class.java)?.clearGiftQueue()
                    }
                } else {
                    if (mPakagerAdapter != null) {
                        requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.GONE
                        requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.VISIBLE
                        mPakagerAdapter?.updatePageCount(false)?.let {
                            refreshCircleIndicator(mCurrentTab, it > 1)
                        }
                        goLastPackagePager(false)
                    } else {
                        showPackageData()
                    }
                }
            }
        }

        // view is the fragment's root view here, the same one requireView returns.
        levelGiftDesc = view?.findViewById(R.id.effect_gift_desc)
        FontUtil.setFont(levelGiftDesc,false)
        requireView().findViewById<View>(R.id.top_space).setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        // Writes the starting amount, from the saved preference, onto the amount button.
        updateAmountButton()
    }

    private fun initLiveData() {
        // Only updates for the type shown in the level popup, curArGiftType, reach
        // mARGiftAmountApdapter.
        viewModel.arGiftInfoLiveData.observe(this, Observer { arGiftInfo ->
            if (curArGiftType == arGiftInfo?.type) {
                arGiftInfo?.let {
                    mARGiftAmountApdapter.setArGiftInfo(it.type, it.level, it.curLevelGiftSetNum)
                }
            }
        })

        // A true value rebuilds the package pager; showPackageData returns at once unless the
        // package tab is active.
        viewModel.freeGiftGetLiveData.observe(this, Observer { isFreeGiftGet ->
            if (isFreeGiftGet == true) {
                showPackageData()
            }
        })

    }

    /**
     * A change to the user's package props clears the gift queue and marks package data as being
     * requested.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onUserPacketPropChangeNotify(busEventArgs: UserPacketPropChangeEventArgs) {
        CoreManagerBase.getCore(GiftService::class.java).clearGiftQueue()
        mIsRequestingPackage = true
    }

    /**
     * Runs only on the package tab. It snapshots the container's free gifts into a new list. A
     * non-empty list replaces the package adapter and jumps to the last sent page. An empty list
     * clears the selection and shows the empty area. Either way mIsRequestingPackage ends up
     * false.
     */
    private fun showPackageData() {
        if (mCurrentTab != PACKAGE_TYPE) {
            return
        }
        val vFreeGifts = ArrayList<GiftConfigParser.FreeGiftConfigItem>()
        val container = CoreFactory.getCore(GiftService::class.java).giftContainer
        vFreeGifts.addAll(container.freeGift)
        mGiftAmountApdapter.currentAmount = 1
        if (!vFreeGifts.isEmpty()) {
            if (mPakagerAdapter != null) {
                mPackageAadapterId++
            }
            if (mCurrentTab == PACKAGE_TYPE) {
                requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.VISIBLE
            }
            requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.GONE


            mPakagerAdapter = OPViewPagerAdapter(childFragmentManager, PACKAGE_TYPE, mPackageAadapterId)
            mPakagerAdapter?.onGiftSelectCallBack { base, position ->
                onSelect(base, position)
            }
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).adapter = mPakagerAdapter
            // The single indicator is moved over to the package pager.
            requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.package_selector_viewpager))

            goLastPackagePager(true)

        } else {
            onSelect(null, 0)
            if (mCurrentTab == PACKAGE_TYPE) {
                // The visibility check avoids repeating the button update and view toggling when
                // the empty area is already showing.
                if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility != View.VISIBLE) {
                    updateAmountButton()
                    requireView().findViewById<RelativeLayout>(R.id.package_empty_are).visibility = View.VISIBLE
                    requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).visibility = View.GONE
                }
            }
        }
        mIsRequestingPackage = false
    }

    /**
     * Turns the saved recorder values into a flat 1-based item number, then into a page of 8
     * items. For example, a page count of 8, index 1 and position 3 give 8*1+3+1 = 12, and
     * ceil(12/8) - 1 = page 1. Index 0 with position 0 gives item 1, which is page 0. If there is
     * no recorder, nothing happens.
     */
    private fun goLastGiftPager(isSend: Boolean) {
        val mGiftSelectRecorder = GiftManager.getInstance().mGiftSelectRecorder
        mGiftSelectRecorder?.let {
            MLog.info(TAG, it.toString())
            val lastPagerCount = if (isSend) it.lastSendPagerCount else it.lastSelectPagerCount
            val lastPagerIndex = if (isSend) it.lastSendIndex else it.lastSelectIndex
            val lastPosition = if (isSend) it.lastSendPosition else it.lastSelectPosition
            val position = lastPagerCount * lastPagerIndex + lastPosition + 1
            // Any failure to refresh or move the pager is caught and logged together with the
            // recorder values, so opening the dialog goes on.
            try {
                mViewPagerAdapter?.notifyDataSetChanged()
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager).currentItem = Math.ceil(position.toDouble() / 8).toInt() - 1
            } catch (e: Throwable) {
                MLog.error(TAG, "goLastGiftPager error =$e" + ",lastPagerCount=" + lastPagerCount + ",lastPagerIndex=" + lastPagerIndex + ",lastPosition=" + lastPosition)
            }
        }
    }

    /**
     * Uses the same item-to-page arithmetic as goLastGiftPager, but on the package pager, with the
     * package recorder and without error catching.
     */
    private fun goLastPackagePager(isSend: Boolean) {
        val mPackageSelectRecorder = GiftManager.getInstance().getPackageSelectRecorder()
        mPackageSelectRecorder?.let {
            val lastPagerCount = if (isSend) it.lastSendPagerCount else it.lastSelectPagerCount
            val lastPagerIndex = if (isSend) it.lastSendIndex else (it.lastSelectIndex)
            val lastPosition = if (isSend) it.lastSendPosition else it.lastSelectPosition
            val position = lastPagerCount * lastPagerIndex + lastPosition + 1
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).currentItem = Math.ceil(position.toDouble() / 8).toInt() - 1
        }
    }

    /**
     * One indicator serves both tabs, so each refresh sets its visibility and attaches it to the
     * pager for type.
     */
    private fun refreshCircleIndicator(type: Int, isShow: Boolean) {
        requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        if (type == GIFT_TYPE) {
            if (requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager) != null) {
                requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager))
            }
        } else {
            if (requireView().findViewById<ViewPager>(R.id.package_selector_viewpager) != null) {
                requireView().findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).setViewPager(requireView().findViewById<ViewPager>(R.id.package_selector_viewpager))
            }
        }
    }

    /**
     * A null item clears the selection and stops there. Otherwise every cached page fragment
     * except the one keyed by position has its highlight cleared, so only one item looks selected
     * across pages. This needs the current tab's adapter to exist.
     */
    private fun onSelect(item: GiftConfigItemBase?, position: Int) {
        mSelectGiftMaterialBean = item
        if (item == null) {
            return
        }
        var viewPagerAdapter: OPViewPagerAdapter? = if (mCurrentTab == GIFT_TYPE) {
            mViewPagerAdapter
        } else {
            mPakagerAdapter
        }
        val fragments = viewPagerAdapter?.getFragments()!!
        val size = fragments.size()
        for (i in 0 until size) {
            val key = fragments.keyAt(i)
            if (key != position) {
                fragments.get(key).setSelect(null)
            }
        }

        // A supported type resets mARGiftAmountApdapter to level 1 with 0 sets and asks
        // GiftCallback for that type's progress for the current top-mic user. The reply is
        // expected to reach arGiftInfoLiveData.
        if (GiftConfigParser.getInstance().isGiftSupported(item.type)) {
            val currentTopMic = CoreManagerBase.getBaseChannelCore().currentTopMicId
            mARGiftAmountApdapter.setArGiftInfo(item.type, 1, 0)
            curArGiftType = item.type
            CoreManagerBase.getCore(GiftCallback::class.java).onGiftProgress(currentTopMic, item.type)
        }
        setAmountButtonStatus(item)
        onGiftSelectedNotify(item)
        isSelectLevelGiftDesc(item.type)
    }

    /**
     * The description is shown only for items whose business equals ComboEffectGiftType (17). Its
     * text is looked up from the current selection's type, not from type itself.
     */
    private fun isSelectLevelGiftDesc(type: Int): Boolean {
        val info = GiftConfigParser.getInstance().getGiftInfo(type)
        val params = dialog?.window?.attributes
        if (info != null && info!!.business == ComboEffectGiftType) {
            levelGiftDesc?.visibility = View.VISIBLE
            if (levelGiftDesc != null) {
                levelGiftDesc?.text = GiftManager.getInstance().getGiftAttr(mSelectGiftMaterialBean?.type ?: 0)
            }
        } else {
            levelGiftDesc?.visibility = View.GONE
        }
        return false
    }


    private fun onGiftSelectedNotify(giftItem: GiftConfigItemBase) {
        EventBus.getDefault().post(GiftItemSelectedEventArgs(giftItem))
    }


    /**
     * A new list and popup are built on every call. Picking a row closes the popup first, then
     * applies the amount only when getAmount returns non-null.
     */
    private fun showPopupAmountList(targetView: View) {
        val parent: ViewGroup = targetView.parent as ViewGroup
        mAmountListView = activity?.layoutInflater?.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mAmountListView.adapter = mGiftAmountApdapter
        mAmountListView.setOnItemClickListener { adapterView, viewView, position, id ->
            mAmountListPopupView.dismiss()
            val amount = mGiftAmountApdapter.getAmount(position)
            if (amount != null) {
                mGiftAmountApdapter.currentAmount = amount
                updateAmountButton()
            }
        }

        mAmountListPopupView = PopupWindow(activity)
        mAmountListPopupView.contentView = mAmountListView
        // A background drawable is set so that outside touches can dismiss this focusable popup.
        mAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mAmountListPopupView.isOutsideTouchable = true
        mAmountListPopupView.isFocusable = true
        mAmountListPopupView.width = DisplayUtils2.convertDpToPixel(120f, BasicConfig.getInstance().appContext).toInt()
        mAmountListPopupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val offsetY = DisplayUtils2.convertDpToPixel(52f, BasicConfig.getInstance().appContext)
        val offsetX = DisplayUtils2.convertDpToPixel(21f, BasicConfig.getInstance().appContext)
        // The popup is placed at the bottom-right of the amount button's parent, 21 dp in from the
        // right and 52 dp up, and is 120 dp wide.
        mAmountListPopupView.showAtLocation(parent, Gravity.RIGHT or Gravity.BOTTOM, offsetX.toInt(), offsetY.toInt())
    }

    private fun showPopupArAmountList(targetView: View) {
        val parent: ViewGroup = targetView.parent as ViewGroup
        mArAmountListView = activity!!.layoutInflater.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mArAmountListView.adapter = mARGiftAmountApdapter
        mArAmountListView.setOnItemClickListener { adapterView, viewView, position, id ->
            if (position == 0) {
                toArGiftLockWeb()
                dismissPopupArAmountList()
            } else {
                if (mARGiftAmountApdapter.getLockState(position)) {
                    toArGiftLockWeb()
                    return@setOnItemClickListener
                } else {
                    val amount = mARGiftAmountApdapter.getAmount(position)
                    if (amount != 0) {
                        mARGiftAmountApdapter.currentAmount = amount
                        requireView().findViewById<YYTextView>(R.id.btnAmount).text = amount.toString()
                    }
                    dismissPopupArAmountList()
                }
            }
        }

        mArAmountListPopupView = PopupWindow(activity)
        mArAmountListPopupView.contentView = mArAmountListView
        mArAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mArAmountListPopupView.isOutsideTouchable = true
        mArAmountListPopupView.isFocusable = true
        mArAmountListPopupView.width = DisplayUtils2.convertDpToPixel(124f, BasicConfig.getInstance().appContext).toInt()
        mArAmountListPopupView.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val offsetY = DisplayUtils2.convertDpToPixel(52f, BasicConfig.getInstance().appContext)
        val offsetX = DisplayUtils2.convertDpToPixel(17f, BasicConfig.getInstance().appContext)
        // Placed like the normal amount popup but 124 dp wide and 17 dp from the right.
        mArAmountListPopupView.showAtLocation(parent, Gravity.RIGHT or Gravity.BOTTOM, offsetX.toInt(), offsetY.toInt())
    }


    /**
     * Shows mGiftAmountApdapter's amount unless the selection is a supported type, in which case
     * mARGiftAmountApdapter's amount is shown.
     */
    private fun updateAmountButton() {
        var amount = mGiftAmountApdapter.currentAmount
        mSelectGiftMaterialBean?.let {
            val isSeatGift = GiftConfigParser.getInstance().isGiftSupported(mSelectGiftMaterialBean?.type)
            if (isSeatGift) {
                amount = mARGiftAmountApdapter.currentAmount
            }
        }
        requireView().findViewById<YYTextView>(R.id.btnAmount).text = amount.toString()
    }

    private fun dismissPopupArAmountList() {
        // Checked first because item clicks can call this after the popup has already closed.
        if (mArAmountListPopupView.isShowing) {
            mArAmountListPopupView.dismiss()
        }
    }

    private fun toArGiftLockWeb() {
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java).toJSSupportedWebViewStateBarBlack(activity, UriConfig.ArgiftIndexUrl, false)
    }

    /**
     * Free flower items lock the amount and make the button unclickable. For other free or paid
     * items, the adapter's setter returns true when the amount is fixed, and the button is
     * clickable only when it returns false. The button text is refreshed in every case.
     */
    private fun setAmountButtonStatus(giftItem: GiftConfigItemBase) {
        if (giftItem is GiftConfigParser.FolwerFreeGiftConfigItem) {  //免费鲜花礼物
            mGiftAmountApdapter.setCantSelectGiftAmount()
            requireView().findViewById<YYTextView>(R.id.btnAmount).isClickable = false
        } else {
            if (giftItem is FreeGiftConfigItem) {
                giftItem?.let {
                    val setCurrentAmount = mGiftAmountApdapter.setCurrentFreeGiftAmount(it.num, it.grade, it.type, it.business, it is PrePaidGiftConfigItem)
                    requireView().findViewById<YYTextView>(R.id.btnAmount).isClickable = !setCurrentAmount
                }
            } else if (giftItem is PaidGiftConfigItem) { //普通礼物
                giftItem?.let {
                    val setCurrentAmount = mGiftAmountApdapter.setCurrentPaidGiftAmount(it.grade, it.type, it.isBig)
                    requireView().findViewById<YYTextView>(R.id.btnAmount).isClickable = !setCurrentAmount
                }
            }
        }
        updateAmountButton()
    }

    /**
     * Nothing is sent when the top mic id is 0 or there is no selection. For a supported type, an
     * explicit false in anchorPermittedMap for this uid reports progress, shows a toast, moves the
     * recorder's select position into its send position and stops. A missing entry or true sends
     * with the level amount; other types send with the normal amount.
     */
    private fun sendGift() {
        val uid = CoreManagerBase.getBaseChannelCore().currentTopMicId
        if (uid == 0L) {
            ToastCompat.makeText(context!!, "当前麦序没有人", Toast.LENGTH_SHORT).show()
            return
        }

        if (mSelectGiftMaterialBean == null) {
            MLog.info(TAG, "selected gift is null")
            Toast.makeText(context, "暂无礼物可送", Toast.LENGTH_SHORT).show()
            return
        }

        if (GiftConfigParser.getInstance().isGiftSupported(mSelectGiftMaterialBean?.type)) {
            if (viewModel.anchorPermittedMap[uid] != null) {
                if (viewModel.anchorPermittedMap[uid] == false) {
                    CoreManagerBase.getCore(GiftCallback::class.java).onGiftProgress(uid, mSelectGiftMaterialBean?.type ?: 0)
                    Toast.makeText(BasicConfig.getInstance().appContext, "当前主播设备或版本不支持播放特效，赠送失败", Toast.LENGTH_SHORT).show()
                    GiftManager.getInstance().mGiftSelectRecorder?.saveSendFromSelect()
                    return
                }
            }
            doSendGift(uid, mSelectGiftMaterialBean!!, mARGiftAmountApdapter.currentAmount)
        } else {
            doSendGift(uid, mSelectGiftMaterialBean!!, mGiftAmountApdapter.currentAmount)

        }
    }

    /**
     * The combo event goes out before the branch, for every item. Paid items go through
     * sendMultiGift, persist the chosen amount and update the gift recorder. Everything else
     * reports the prepaid price, or 0, sends with the still-empty ext map and updates the package
     * recorder.
     */
    private fun doSendGift(toUid: Long, giftItem: GiftConfigItemBase, count: Int) {
        val ext = LinkedHashMap<String, String>()
        OppoHiidoReporter.reportMessageOpen()
        PluginBus.INSTANCE.get().sendEvent(buildGiftComboSendEvent(giftItem, count))
        when (giftItem) {
            is PaidGiftConfigItem -> {
                OppoDataReport.reportGift(giftItem.type, count, giftItem.price, false)
                mGiftCore.sendMultiGift(giftItem.type, toUid, count, 1)
                mGiftCore.handleFreeGiftNotice(ext)
                CommonPref.getInstance().putInt(LAST_AMOUNT_KEY, mGiftAmountApdapter.currentAmount)
                GiftManager.getInstance().mGiftSelectRecorder?.saveSendFromSelect()
            }
            else -> {
                val price = if (giftItem is PrePaidGiftConfigItem) giftItem.price else 0
                OppoDataReport.reportGift(giftItem.type, count, price, false)
                mGiftCore.handleFreeGiftNotice(null)
                mGiftCore.sendGiftWithExtData(giftItem.type, toUid, count, ext)
                GiftManager.getInstance().getPackageSelectRecorder()?.saveSendFromSelect()
            }
        }
    }

    private fun buildGiftComboSendEvent(giftItem: GiftConfigItemBase, vGiftSize: Int): GiftComboSendEventArgs {
        return GiftComboSendEventArgs(giftItem, vGiftSize)
    }


    /**
     * 查询余额
     */
    private fun queryBalance() {
        if (LoginUtil.isLogined()) {
            MLog.info(TAG, "[queryBalance]")
            // Only logged-in users are queried. The result is delivered to the weakly referenced
            // BalanceCallback, and the displayed text is set in onBalanceInfo.
            RepluginBridge.getApi(YY2OPRechargeAction::class.java)?.queryBalances((context as Activity), callBackRef)
        }
    }

    /**
     * 初始化首次充值礼物提示
     */
    protected fun initFirstRecahrgeController() {
        // Needs the created view, since the banner is placed into layout_gift_banner.
        firstRechargeController = FirstRechargeBanner()
        (firstRechargeController as FirstRechargeBanner).show(activity, requireView().findViewById<OppoRoundRectLayout>(R.id.layout_gift_banner), 2)
    }


    protected fun initSceneBannerController() {
        val sceneType = BasicChannelTemplate.getScene()
        // The scene banner is added only when the channel scene equals "entertainment"; a null
        // scene skips it.
        if (sceneType != null && "entertainment" == sceneType) {
            mSceneBannerController = SceneBannerController()
            mSceneBannerController?.show(activity, requireView().findViewById<OppoRoundRectLayout>(R.id.layout_gift_banner), childFragmentManager)
        }
    }

    @BusEvent(sync = true)
    fun onBannerShowOrHiden(opOngiftbannerstatuslistenerArgs: OpOngiftbannerstatuslistenerArgs) {
        MLog.debug(TAG, "onBannerShowOrHiden==" + opOngiftbannerstatuslistenerArgs.isShow)
    }

    @BusEvent(sync = true)
    fun onBalanceInfo(event: GiftQueryEventData) {
        // The balance is read as a number and divided by 100, then shown with two decimals; text
        // that does not parse counts as 0, shown as "0.00". For example, 12345 shows as "123.45".
        // Results longer than 12 characters are cut to 12 and followed by "...".
        var vBlance = (event.balance.toString().trim().toDoubleOrNull() ?: 0.0) / 100
        var vStrBanlance = String.format("%.02f", vBlance)
        if (vStrBanlance.length > 12) {
            vStrBanlance = vStrBanlance.substring(0, 12) + "..."
        }
        requireView().findViewById<TextView>(R.id.tvBlance).text = vStrBanlance
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and then reused for every later bind, while onEventUnBind
        // detaches it.
        if (mOppoGiftComponentSniperEventBinder == null) {
            mOppoGiftComponentSniperEventBinder = `OppoGiftComponent$$EventBinder`()
        }
        mOppoGiftComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOppoGiftComponentSniperEventBinder?.unBindEvent()
    }

    companion object {
        @JvmStatic
        fun newInstance(): OppoGiftComponent {
            return OppoGiftComponent()
        }

        /**
         * The preference key under which doSendGift stores the last paid amount and init reads it
         * back.
         */
        const val LAST_AMOUNT_KEY = "gift_last_amount"
        /**
         * Compared against an item's business value to decide whether the combo description is
         * shown.
         */
        const val ComboEffectGiftType = 17

        const val GeneralComponentAddValue = 146f

        const val EffectDescHeight = 56f

        /**
         * Tab ids stored in mCurrentTab and passed to the pager adapters and
         * GiftManager.getGiftConfigItems.
         */
        const val GIFT_TYPE = 0

        const val PACKAGE_TYPE = 1

        const val TAG = "OppoGiftComponent"
    }
}
