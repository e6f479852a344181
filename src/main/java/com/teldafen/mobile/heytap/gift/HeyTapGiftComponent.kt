/*
 * Shows a bottom-anchored dialog for choosing and sending gifts in a live room, with three tabs
 * (ordinary paid gifts, package items and privilege gifts), an amount picker, a balance line and a
 * description line for the selected gift. onCreate reads the open-to-package flag, onCreateDialog
 * sizes the window, and onViewCreated builds the banners, view model, adapters and listeners, then
 * restores the last page. mSelectGiftMaterialBean is the single live selection that the send
 * button, amount button and description all read; mCurrentTab decides which adapter, pager and
 * GiftDataManager recorder each step uses. Tab switches park the outgoing selection in a per-tab
 * field, and a send goes through sendGift and doSendGift to GiftCore. Bus events refresh the
 * balance after each operation result and close the dialog on request.
 */
package com.teldafen.mobile.heytap.gift

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.duowan.mobile.entlive.events.OperationResult
import com.duowan.mobile.entlive.events.UserPacketPropChangeEvent
import com.duowan.mobile.entlive.events.GiftConfigEvent
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.YY2OPRechargeAction
import com.teldafen.mobile.heytap.component.revenue.richtop.WeekWinnerService
import com.teldafen.mobile.heytap.gift.giftpack.OPFirstRechargeBanner
import com.teldafen.mobile.heytap.gift.vm.ARGiftInfo
import com.teldafen.mobile.heytap.gift.vm.YYGiftComponentViewModel
import com.teldafen.mobile.heytap.gift.widget.HeyTapCircleIndicator
import com.teldafen.mobile.heytap.gift.widget.HeyTapRoundRectLayout
import com.teldafen.mobile.heytap.privilege.PrivilegeCore
import com.teldafen.mobile.heytap.remoteconfig.LiveConfigProvider
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentOpenEvent
import com.teldafen.mobile.heytap.turntable.core.TurntableCore
import com.teldafen.mobile.heytap.usertask.UsertaskCore
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.ent.mobile.oppo.user.level.domain.pb.nano.UserGrade
import com.yy.mobile.EventBus
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.event.CloseGiftComponent
import com.yy.mobile.event.GiftQueryEventData
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.events.EmptyEventThree2
import com.yy.mobile.plugin.main.events.GiftShowEvent
import com.yy.mobile.plugin.main.events.GiftUISelectedEventArgs
import com.yy.mobile.plugin.main.events.RootViewEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner
import com.yy.mobile.ui.gift.SceneBannerController
import com.yy.mobile.ui.gift.core.GiftUI
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.EnvUriSetting
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.UriProvider
import com.garvato.core.gift.GiftArLockModule
import com.garvato.core.gift.GiftConfigItemBase
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore
import com.garvato.core.gift.GiftDefaults
import com.garvato.core.gift.GiftSendAuthority
import com.garvato.core.statistic.HiidoStatisticReporter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

/**
 * One instance keeps its own per-tab selection state, while GiftDataManager.instances keeps state
 * shared across instances: the last selected and sent positions per tab, the privilege list and
 * the assign flag.
 */
class HeyTapGiftComponent : BasePopupComponent() {
    companion object {
        const val TAG = "HeyTapGiftComponent"
        /**
         * Key under which sendPaidGift stores the chosen amount in CommonPref and from which init
         * restores it, with a default of 1.
         */
        const val LAST_AMOUNT_KEY = "gift_last_amount"
        /**
         * Tab identifiers held in mCurrentTab; the same values are passed to OPViewPagerAdapter
         * and GiftDataManager.getGiftsData to pick a data set.
         */
        const val GIFT_TYPE = 0
        const val PACKAGE_TYPE = 1
        const val PRIVILEGE_GIFT = 2
        const val EffectDescHeight = 56f
        /**
         * Works out to 18 + 56 + 72 = 146f.
         */
        const val GeneralComponentAddValue = 18f + EffectDescHeight + 72f
        public const val GiftTypeFansClub = 13
        /**
         * isSelectLevelGiftDesc compares this with a gift's business field to pick the lucky-star
         * description branch.
         */
        public const val GiftTypeTurntable = 18// 转盘礼物
        public const val ComboEffectGiftType = 17
        //20：打气球机会
        const val PlayBalloonsBusiness = 20
        /**
         * The flag is stored under "isOpenToPackageTable", which onCreate reads back. When it is
         * true, onViewCreated checks the package radio button 500 ms after the view is built.
         */
        @JvmStatic fun newInstance(isOpenPackage:Boolean):HeyTapGiftComponent {
            var fragment = HeyTapGiftComponent()
            var bundle = Bundle()
            bundle.putBoolean("isOpenToPackageTable", isOpenPackage)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Resolved from the application context on first use only. textColor tints the week-winner
     * sentence, and nickColor tints the anchor nickname and the trailing join link.
     */
    private val textColor: Int by lazy {
        ContextCompat.getColor(BasicConfig.getInstance().getAppContext(), R.color.color_fdc95c)
    }
    private val nickColor: Int by lazy {
        ContextCompat.getColor(BasicConfig.getInstance().getAppContext(), R.color.color_afefff)
    }

    /**
     * Assigned in init(). The send button listener is also set inside init(), so no send can reach
     * this before it exists.
     */
    private lateinit var mGiftCore: GiftCore
    /**
     * Stays false until the constructor's delayed task runs 500 ms later. Until then the send
     * button listener does nothing at all, not even a toast.
     */
    private var cansendGift = false;
    /**
     * Computed in onCreateDialog and applied in onViewCreated as the height of all three pagers.
     */
    private var vHeight: Int = 0;
    private var vWidth: Int = 0;
    private var mCurrentTab: Int = GIFT_TYPE
    /**
     * The live selection that sendGift, the amount button and the description read. The three
     * fields below remember each tab's selection while that tab is hidden.
     */
    private var mSelectGiftMaterialBean: GiftConfigItemBase? = null
    private var mSelectGift: GiftConfigItemBase? = null // 记录普通礼物点击礼物
    private var mSelectPackage: GiftConfigItemBase? = null // 记录背包礼物点击礼物
    private var mSelectPrivilegeGift: GiftConfigItemBase? = null // 记录特权

    /**
     * The gift adapter is built in init(). The package and privilege adapters stay null until
     * their tab first has data to show.
     */
    private var mViewPagerAdapter: OPViewPagerAdapter? = null
    private var mPakagerAdapter: OPViewPagerAdapter? = null
    private var mPrivilegeAdapter: OPViewPagerAdapter? = null

    /**
     * Two amount adapters: the AR one is used whenever the selected type passes
     * GiftConfigParser.isArGift, and the ordinary one otherwise.
     */
    private lateinit var mGiftAmountApdapter: OPGiftAmountListAdapter
    private lateinit var mARGiftAmountApdapter: OPArGiftListAdapter

    /**
     * Each popup is rebuilt every time its list is opened. dismissPopupArAmountList is only
     * reached from the AR list's own click handler, so that popup is always initialised first.
     */
    private lateinit var mAmountListPopupView: PopupWindow
    private lateinit var mArAmountListPopupView: PopupWindow

    private var isOpenToPackageTable = false // 是否打开背包礼物界面

    private var mSceneBannerController: SceneBannerController? = null

    /**
     * 背包礼物 是否 处于请求状态
     */
    private var mIsRequestingPackage = false

    /**
     * 背包 Adapter Id，重建背包 Adapter 时自增
     */
    private var mPackageAadapterId = 0

    /** 首充横幅控制器  */
    private var firstRechargeController: FirstRechargeBanner? = null

    /**
     * Runs at construction, before any view exists. Only the flag is touched, so it is harmless if
     * the task fires before the view is built; onDismiss removes it if it is still pending.
     */
    init {
        handler.postDelayed(
            {
                cansendGift = true
            }, 500
        )
    }

    /**
     * The style must be set here, before the dialog is created. Without arguments the flag stays
     * false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        if (arguments != null) {
            isOpenToPackageTable = arguments!!.getBoolean("isOpenToPackageTable", false)
        }
    }

    /**
     * Builds a transparent, undimmed, full-width window anchored to the bottom, with height equal
     * to the screen height minus the status bar. A tap outside cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.GiftDialogAnimation)
        val basicConfig: BasicConfig = BasicConfig.getInstance()
        // A quarter of the screen width; vHeight below is derived from it.
        vWidth = DisplayUtils2.getScreenWidth(basicConfig.getAppContext()) / 4
        // 四列，两行高度
        vHeight = (vWidth / 0.7627119f).toInt() * 2
        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.height = ScreenUtil.getInstance().heightPixels - ScreenUtil.getStatusBarHeight()
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog
    }

    /**
     * Every later findViewById call in this class depends on this layout having been inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.op_live_gift_component_layout, container)
    }

    /**
     * The balance is re-queried on every resume, so it is current each time the dialog returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        queryBalance()
        EventBus.getDefault().post(GiftShowEvent())
    }

    /**
     * Removing all handler callbacks also drops the pending open-to-package and send-enable tasks
     * if the dialog closes within 500 ms.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(EmptyEventThree2())
        if (GiftDataManager.instances.isAssignGift) {
            // 如果是指定启动礼物界面 关闭后恢复为非指定状态
            GiftDataManager.instances.isAssignGift = false;
        }
    }

    /**
     * The order matters: the banner controllers need the view, viewModel must exist before
     * initLiveData observes it, and init() must build mViewPagerAdapter before goLastGiftPager
     * pages it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mCurrentTab is still GIFT_TYPE here, so this logs the size of the ordinary gift list.
        MLog.info(TAG,"onViewCreated paidGiftSize = " + GiftDataManager.instances.getGiftsData(mCurrentTab).size)
        initFirstRecahrgeController()
        initSceneBannerController()
        viewModel = ViewModelProviders.of(this).get(YYGiftComponentViewModel::class.java)
        val giftUi: GiftUI = CoreManagerBase.getCore(GiftUI::class.java)!!
        giftUi.setGiftComponentShow(true)
        EventBus.getDefault().post(RootViewEvent(null))
        // Checked before initListener attaches the tab listener, so no tab-switch logic runs for
        // this initial state.
        val rbGift: RadioButton? = view?.findViewById<RadioButton>(R.id.gift_radbtn)
        rbGift?.isChecked = true
        init()
        initLiveData()
        // 设置礼物页高度
        var layoutParams: ViewGroup.LayoutParams? = view?.findViewById<ViewPager>(R.id.gift_selector_viewpager)?.layoutParams
        // Fallback params for a pager that has none. The same params object is then shared by all
        // three pagers.
        if (layoutParams == null) {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                vHeight
            )
        }
        layoutParams.height = vHeight;
        view?.findViewById<ViewPager>(R.id.gift_selector_viewpager)?.layoutParams = layoutParams
        view?.findViewById<ViewPager>(R.id.package_selector_viewpager)?.layoutParams = layoutParams
        view?.findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.layoutParams = layoutParams
        // true asks for the last sent position. goLastGiftPager itself falls back to the last
        // selected position in assign mode or when nothing was sent.
        goLastGiftPager(true);
        // Placeholder text shown until onBalanceInfo writes the real value.
        view?.findViewById<TextView>(R.id.tvBlance)?.setText("加载中...")
        // Requests package items early, so the package tab may already have data when it is
        // opened.
        CoreManagerBase.getCore(GiftCore::class.java).queryFreeGift()
        // Checking the package radio here triggers the tab listener's package branch, with its
        // selection swap and data display.
        handler.postDelayed(
            {
                if (isOpenToPackageTable) {
                    val openToPackageBtn: RadioButton? = view?.findViewById<RadioButton>(R.id.package_radbtn)
                    openToPackageBtn?.isChecked = true
                }
            }, 500
        )
    }

    /**
     * Clearing compositeDisposable cancels the user-task query if it has not answered yet, so
     * setUserTaskLevelInfo cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val giftUi: GiftUI = CoreManagerBase.getCore(GiftUI::class.java)!!
        giftUi.setGiftComponentShow(false)
        firstRechargeController?.onDestroy()
        mSceneBannerController?.destory()
        compositeDisposable.clear()
    }

    private lateinit var viewModel: YYGiftComponentViewModel
    /**
     * Builds the gift adapter and both amount adapters, restores the saved amount, styles the
     * buttons, binds the pager and indicator, attaches listeners, and starts the user-level query.
     */
    private fun init() {
        mGiftCore = CoreFactory.getCore(GiftCore::class.java)
        mViewPagerAdapter = OPViewPagerAdapter(childFragmentManager, GIFT_TYPE, 0)
        mARGiftAmountApdapter = OPArGiftListAdapter(context)
        mGiftAmountApdapter = OPGiftAmountListAdapter(context)
        mGiftAmountApdapter.setCurrentAmount(CommonPref.getInstance().getInt(LAST_AMOUNT_KEY, 1))

        // 设置amount按钮 图片
        val drawable = content.resources.getDrawable(R.drawable.op_gift_amount_arrow)
        val size = DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()).toInt()
        drawable.setBounds(0, 0, size, size)
        requireView().findViewById<YYTextView>(R.id.btnAmount)?.setCompoundDrawables(null, null, drawable, null)
        val paidGiftSize = mViewPagerAdapter?.getCount()
        // The indicator is visible only when the adapter reports more than one page.
        paidGiftSize?.let { refreshCircleIndicator(mCurrentTab, it > 1) }
        // Each pick in the pager arrives here with the item and its page index.
        mViewPagerAdapter?.onGiftSelectCallBack { item, pageIndex -> onSelect(item, pageIndex) }
        OPFontUtils.setFont(requireView().findViewById<RadioButton>(R.id.gift_radbtn), true)
        OPFontUtils.setFont(requireView().findViewById<RadioButton>(R.id.package_radbtn), true)
        OPFontUtils.setFont(requireView().findViewById<YYTextView>(R.id.sendGiftBtn), true)
        OPFontUtils.setFont(requireView().findViewById<YYTextView>(R.id.btnAmount), true)
        OPFontUtils.setFont(requireView().findViewById<YYTextView>(R.id.tvRecharge), true)
        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.tvBlance), true)
        OPFontUtils.setFont(requireView().findViewById<RadioButton>(R.id.privilege_radbtn), true)
        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.user_current_level), false)
        OPFontUtils.setFont(requireView().findViewById<TextView>(R.id.user_level_desc), false)
        // The adapter is attached before the indicator binds to the pager, because the indicator
        // reads the pager's page count.
        requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager)?.setAdapter(mViewPagerAdapter)
        requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager))
        initListener()
        // 等级礼物信息
        levelGiftDesc = view?.findViewById<TextView>(R.id.effect_gift_desc)
        OPFontUtils.setFont(levelGiftDesc, false)
        // Shows the amount restored from CommonPref on the button.
        updateAmountButton()

        // The result is handled on the main thread. A result code of 0 fills the level widgets;
        // any other code shows the server's message as a toast; an error is only logged.
        compositeDisposable.add(
            CoreManagerBase
                .getCore(UsertaskCore::class.java)
                .queryUserTaskProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp ->
                        MLog.info(TAG, resp.toString())
                        if (resp.result.code == 0) {
                            setUserTaskLevelInfo(resp)
                        } else ToastCompat.makeText(BasicConfig.getInstance().getAppContext(), resp.result.message, Toast.LENGTH_SHORT).show()
                    },
                    { throwable -> MLog.error(TAG, throwable.toString()) }
                )
        )
    }

    /**
     * Attaches the recharge, send, amount, tab-switch and outside-tap handlers. It must run after
     * the view exists and after the amount adapters are built.
     */
    private fun initListener() {
        // The recharge button and the balance text both open the same pay dialog.
        requireView().findViewById<YYTextView>(R.id.tvRecharge)?.setOnClickListener({
            PayComponentDelegation.instances.showPayDialog(this.context)
        })
        requireView().findViewById<TextView>(R.id.tvBlance)?.setOnClickListener({
            PayComponentDelegation.instances.showPayDialog(this.context)
        })
        // Checks run in order: the startup gate, then network, then a selection, then login. Only
        // when all pass is GiftDefaults posted and sendGift called.
        requireView().findViewById<YYTextView>(R.id.sendGiftBtn)?.setOnClickListener({
            if (cansendGift) {
                if (!NetworkUtils2.isNetworkAvailable(this.context)) {
                    Toast.makeText(this.context, "网络异常", Toast.LENGTH_SHORT).show()
                } else if (mSelectGiftMaterialBean == null) {
                    ToastCompat.makeText(context!!, "请选择您要赠送的礼物", Toast.LENGTH_SHORT).show()
                } else if (LoginUtil.isLogined()) {
                    PluginBus.INSTANCE.get().post(GiftDefaults())
                    sendGift()
                } else {
                    ToastCompat.makeText(context!!, "你未登录哦~", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // An AR gift opens the AR list and records curArGiftType, so that later view-model updates
        // apply only to this type. Free and paid items first reload the ordinary amount list for
        // that item's grade and type, then open it.
        requireView().findViewById<YYTextView>(R.id.btnAmount)?.setOnClickListener {it: View? ->
            if (mSelectGiftMaterialBean != null) {
                if (mSelectGiftMaterialBean != null) {
                    if (GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean?.type)) {
                        curArGiftType = mSelectGiftMaterialBean?.type ?: 0
                        showPopupArAmountList(it!!)
                        return@setOnClickListener
                    }
                }

                if (mSelectGiftMaterialBean is GiftConfigParser.FreeGiftConfigItem) {
                    val isPrePaid = mSelectGiftMaterialBean is GiftConfigParser.PrePaidGiftConfigItem
                    val item = mSelectGiftMaterialBean as GiftConfigParser.FreeGiftConfigItem
                    mGiftAmountApdapter.setCurrentFreeGiftAmount(
                        item.num,
                        item.grade,
                        item.type,
                        item.business,
                        isPrePaid
                    )
                } else if (mSelectGiftMaterialBean is GiftConfigParser.PaidGiftConfigItem) {
                    val item = mSelectGiftMaterialBean as GiftConfigParser.PaidGiftConfigItem
                    mGiftAmountApdapter.setCurrentPaidGiftAmount(
                        item.grade,
                        item.type,
                        item.isBig
                    )
                }
                showPopupAmountList(it!!)
            }
        }
        // Every branch first saves the outgoing tab's selection into its per-tab field, then
        // restores the target tab's remembered item if there is one. If there is none,
        // mSelectGiftMaterialBean keeps the item from the tab being left.
        requireView().findViewById<RadioGroup>(R.id.rgTablebar)?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.gift_radbtn) {
                if (mSelectGiftMaterialBean != null) {
                    if (mCurrentTab == PACKAGE_TYPE) {
                        mSelectPackage = mSelectGiftMaterialBean;
                    } else if (mCurrentTab == PRIVILEGE_GIFT) {
                        mSelectPrivilegeGift = mSelectGiftMaterialBean
                    }
                }
                if (mSelectGift != null) {
                    mSelectGiftMaterialBean = mSelectGift
                }
                // After the tab is set, the amount resets to 1 and the button, description and
                // pager position are recomputed for the restored selection.
                mCurrentTab = GIFT_TYPE
                val count = mViewPagerAdapter?.refreshPage(false)
                count?.let { refreshCircleIndicator(mCurrentTab, it > 1) }
                mGiftAmountApdapter.setCurrentAmount(1)
                mSelectGiftMaterialBean?.let { setAmountButtonStatus(it) }
                // 选择等级礼物
                isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?: 0);
                goLastGiftPager(true)
                // Only the gift pager stays visible. Each visibility is written only when it
                // differs from the current value.
                if (requireView().findViewById<ViewPager>(R.id.package_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setVisibility(View.INVISIBLE)
                if (requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setVisibility(View.INVISIBLE)
                if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() === View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.GONE)
                if (requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager) ?.getVisibility() !== View.VISIBLE)
                    requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager)?.setVisibility(View.VISIBLE)
            } else if (checkedId == R.id.privilege_radbtn) {
                if (mSelectGiftMaterialBean != null) {
                    if (mCurrentTab == GIFT_TYPE) {
                        mSelectGift = mSelectGiftMaterialBean;
                    } else if (mCurrentTab == PACKAGE_TYPE) {
                        mSelectPackage = mSelectGiftMaterialBean
                    }
                }
                if (mSelectPrivilegeGift != null) {
                    mSelectGiftMaterialBean = mSelectPrivilegeGift
                }
                mCurrentTab = PRIVILEGE_GIFT
                if (requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager)?.setVisibility(View.INVISIBLE)
                if (requireView().findViewById<ViewPager>(R.id.package_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setVisibility(View.INVISIBLE)
                // With no remembered privilege item, type 0 is passed to the description check.
                if (mSelectPrivilegeGift == null) {
                    // 未选中，等级礼物描述置为不可见
                    isSelectLevelGiftDesc(0)
                } else {
                    // 选择等级礼物
                    isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?: 0)
                }
                if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.VISIBLE)
                mGiftAmountApdapter.setCurrentAmount(1)
                mSelectGiftMaterialBean?.let { setAmountButtonStatus(it) }
                updateAmountButton()
                if (requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)?.setVisibility(View.INVISIBLE)
                // An existing adapter is refreshed and paged to the last selected position.
                // Otherwise showPrivilegeData builds the adapter, or leaves the empty area
                // showing.
                if (mPrivilegeAdapter != null) {
                    if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.GONE)
                    if (requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager) ?.getVisibility() !== View.VISIBLE)
                        requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setVisibility(View.VISIBLE)
                    val count = mPrivilegeAdapter?.refreshPage(false)
                    count?.let { refreshCircleIndicator(mCurrentTab, it > 1) }
                    goLastPrivilegePager(false)
                } else {
                    showPrivilegeData()
                }
            } else if (checkedId == R.id.package_radbtn) {
                if (mSelectGiftMaterialBean != null) {
                    if (mCurrentTab == GIFT_TYPE) {
                        mSelectGift = mSelectGiftMaterialBean;
                    } else if (mCurrentTab == PRIVILEGE_GIFT) {
                        mSelectPrivilegeGift = mSelectGiftMaterialBean
                    }
                }
                if (mSelectPackage != null) {
                    mSelectGiftMaterialBean = mSelectPackage
                }
                mCurrentTab = PACKAGE_TYPE
                if (requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager)?.setVisibility(View.INVISIBLE)
                if (requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setVisibility(View.INVISIBLE)
                if (mSelectPackage == null) {
                    // 未选中，等级礼物描述置为不可见
                    isSelectLevelGiftDesc(0)
                } else {
                    // 选择等级礼物
                    isSelectLevelGiftDesc(mSelectGiftMaterialBean?.type ?: 0)
                }
                if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.VISIBLE)
                mGiftAmountApdapter.setCurrentAmount(1)
                mSelectGiftMaterialBean?.let { setAmountButtonStatus(it) }
                updateAmountButton();
                // Without network the branch stops here, with the empty area visible and the
                // selection already swapped.
                if (!NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                    // 没有网络
                    ToastCompat.makeText(context!!, "网络异常", Toast.LENGTH_SHORT).show()
                    return@setOnCheckedChangeListener
                }
                if (requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator) ?.getVisibility() !== View.INVISIBLE)
                    requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)?.setVisibility(View.INVISIBLE)
                // An empty list starts one queryFreeGift, guarded by mIsRequestingPackage. The
                // pager is filled later, when the view model's package-update LiveData emits true
                // and showPackageData runs.
                if (GiftDataManager.instances.getGiftsData(mCurrentTab).isEmpty()) {
                    if (!mIsRequestingPackage) {
                        mIsRequestingPackage = true
                        CoreManagerBase.getCore(GiftCore::class.java).queryFreeGift()
                    }
                } else {
                    // Data is present: an existing adapter is refreshed and paged to the last
                    // selected position; otherwise showPackageData builds one.
                    if (mPakagerAdapter != null) {
                        if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.GONE)
                            requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.GONE)
                        if (requireView().findViewById<ViewPager>(R.id.package_selector_viewpager) ?.getVisibility() !== View.VISIBLE)
                            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setVisibility(View.VISIBLE)
                        val count = mPakagerAdapter?.refreshPage(false)
                        count?.let { refreshCircleIndicator(mCurrentTab, it > 1) }
                        goLastPackagePager(false)
                    } else {
                        showPackageData()
                    }
                }
            }
        }
        // A tap on the transparent area above the panel closes the dialog.
        requireView().findViewById<View>(R.id.top_space)?.setOnClickListener({
            dismissAllowingStateLoss()
        })
    }

    /**
     * The AR type whose lock info the amount list should accept. It is set on an AR pick in
     * onSelect and when the AR amount button is tapped.
     */
    private var curArGiftType = 0
    /**
     * Both observers are tied to this fragment's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun initLiveData() {
        viewModel.mARGiftInfoLiveData.observe(this, Observer<ARGiftInfo> {
            val t = it
            // Info for any other AR type is ignored, so a late answer for an earlier gift cannot
            // overwrite the current list.
            if (t != null && curArGiftType == t.type) {
                mARGiftAmountApdapter.setArGiftInfo(t.type, t.level, t.curLevelGiftSetNum)
            }
        })

        viewModel.mUpDataPackageDataLiveData.observe(this, Observer {
            val upDataPackageData = it
            // Only an explicit true rebuilds the package pager; false and null are ignored.
            if (upDataPackageData == true) {
                showPackageData()
            }
        })
    }


    /**
     * 监听用户背包道具变更，重新查询背包礼物
     *
     * @param busEventArgs
     */
    @BusEvent(busType = 1, sync = true, busName = "plugin_pluginunionlive")
    fun onUserPacketPropChangeNotify(busEventArgs: UserPacketPropChangeEvent) {
        // 更新本地的资源数据
        CoreManagerBase.getCore(GiftCore::class.java).queryFreeGift();
        // Set after the query so the package tab does not start a second query before
        // showPackageData clears the flag.
        mIsRequestingPackage = true;
    }

    /**
     * Does nothing unless the privilege tab is current. Each call with data builds a new adapter
     * (always with id 0) and rebinds the shared indicator to the privilege pager.
     */
    private fun showPrivilegeData() {
        if (mCurrentTab != PRIVILEGE_GIFT)
            return
        mGiftAmountApdapter.setCurrentAmount(1)
        // The privilege list comes from GiftDataManager, not from GiftCore's container.
        val hasPrivilegeData = !GiftDataManager.instances.getGiftsData(PRIVILEGE_GIFT).isEmpty()
        if (hasPrivilegeData) {
            // 有礼物数据可以显示
            if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.GONE)
                requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.GONE)
            if (requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager) ?.getVisibility() !== View.VISIBLE)
                requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setVisibility(View.VISIBLE)
            mPrivilegeAdapter = OPViewPagerAdapter(childFragmentManager, PRIVILEGE_GIFT, 0)
            mPrivilegeAdapter?.onGiftSelectCallBack { item, pageIndex -> onSelect(item, pageIndex) }
            requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setAdapter(mPrivilegeAdapter)
            requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)
                .setViewPager(requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager))
            val count = mPrivilegeAdapter?.refreshPage(false)
            count?.let { refreshCircleIndicator(mCurrentTab, it > 1) }
            // true pages to the last sent privilege position.
            goLastPrivilegePager(true)
        } else {
            // 无礼物可以显示
            // 先设置成未选中
            onSelect(null, 0)
            // onSelect(null, 0) above has already cleared the selection. The empty area is shown
            // only if it is GONE; an INVISIBLE one stays invisible.
            if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() === View.GONE)
                requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.VISIBLE)
            if (requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager) ?.getVisibility() !== View.INVISIBLE)
                requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Unlike the privilege tab, package data is read from GiftCore's container of free gifts. The
     * early return below also skips the flag reset at the end.
     */
    private fun showPackageData() {
        if (mCurrentTab != PACKAGE_TYPE)
            return
        val paidGiftList: MutableList<GiftConfigParser.FreeGiftConfigItem> = mutableListOf()
        val giftContainer = CoreFactory.getCore(GiftCore::class.java).getGiftContainer()
        val freeGift = giftContainer.getFreeGift()
        if (freeGift.isNotEmpty()) {
            // The container's list is cast to FreeGiftConfigItem entries and copied, so later
            // changes to the copy do not touch the container.
            paidGiftList.addAll(freeGift as MutableList<GiftConfigParser.FreeGiftConfigItem>)
        }
        mGiftAmountApdapter.setCurrentAmount(1)
        val hasPackageData = !paidGiftList.isEmpty()
        if (hasPackageData) {
            // 有礼物数据可以显示
            if (mPakagerAdapter != null) {
                // Raised only when an old adapter is replaced; the first build keeps id 0.
                mPackageAadapterId++
            }

            if (requireView().findViewById<ViewPager>(R.id.package_selector_viewpager) ?.getVisibility() !== View.VISIBLE)
                requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setVisibility(View.VISIBLE)
            if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.GONE)
                requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.GONE)
            mPakagerAdapter = OPViewPagerAdapter(childFragmentManager, PACKAGE_TYPE, mPackageAadapterId)
            mPakagerAdapter?.onGiftSelectCallBack { item, pageIndex -> onSelect(item, pageIndex) }
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setAdapter(mPakagerAdapter)
            requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)
                .setViewPager(requireView().findViewById<ViewPager>(R.id.package_selector_viewpager))
            val count = mPakagerAdapter?.refreshPage(false)
            count?.let { refreshCircleIndicator(mCurrentTab, it > 1) }
            // true pages to the last sent package position.
            goLastPackagePager(true)
        } else {
            // 无礼物可以显示
            // 先设置成未选中
            onSelect(null, 0)
            // The empty-state updates run only while the empty area is not yet visible, so
            // repeated empty results do no extra work.
            if (mCurrentTab == PACKAGE_TYPE) {
                if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.VISIBLE) {
                    updateAmountButton()
                    if (requireView().findViewById<RelativeLayout>(R.id.package_empty_are) ?.getVisibility() !== View.VISIBLE)
                        requireView().findViewById<RelativeLayout>(R.id.package_empty_are)?.setVisibility(View.VISIBLE)
                    if (requireView().findViewById<ViewPager>(R.id.package_selector_viewpager) ?.getVisibility() !== View.GONE)
                        requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setVisibility(View.GONE)
                }
            }
        }
        // Cleared whether or not items were found, allowing the next package-tab switch to query
        // again.
        mIsRequestingPackage = false
    }

    /**
     * Pages the gift pager to the remembered gift. isLast picks the last sent record, otherwise
     * the last selected one.
     */
    private fun goLastGiftPager(isLast: Boolean) {
        var isLast = isLast
        val lastGiftSelectRecorder = GiftDataManager.instances.mGiftSelectRecorder
        // While a gift is being opened by assignment, the last selected record is always used.
        if (GiftDataManager.instances.isAssignGift) {
            isLast = !GiftDataManager.instances.isAssignGift
        }
        lastGiftSelectRecorder?.let { it ->
            MLog.info(TAG, it.toString())
            var isLast: Boolean = isLast
            if (isLast) {
                // A sent record at page 0, position 0 is read as "never sent" and replaced by the
                // selected record.
                if (it.lastSendPageIndex === 0 && it.lastSendPosition === 0) {
                    // 如果最后发送页,最后发送索引都是0
                    // 认为没有发送过礼物，以这种逻辑可能会忽略某些页面的第一个点击礼物
                    isLast = false
                }
            }
            val lastPagerCount = if (isLast) it.lastSendPagerCount else it.lastSelectPagerCount
            val lastPagerIndex = if (isLast) it.lastSendPageIndex else it.lastSelectIndex
            val lastPosition = if (isLast) it.lastSendPosition else it.lastSelectPosition
            // A one-based overall index. For example page index 1 with 8 per page and position 2
            // gives 1*8+2+1 = 11; ceil(11/8) - 1 then selects pager item 1.
            val selectIndex: Int = lastPagerIndex * lastPagerCount + lastPosition + 1
            // The page index is always computed with 8 gifts per page here, whatever count was
            // recorded.
            val countPerPager = 8
            // Failures are caught and logged with the three inputs, so a bad record cannot crash
            // onViewCreated or a tab switch.
            try {
                mViewPagerAdapter?.notifyDataSetChanged()
                requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager)?.setCurrentItem(
                    (Math.ceil(
                        selectIndex.toDouble() / countPerPager
                    )).toInt() - 1
                )
            } catch (e: Throwable) {
                MLog.error(
                    TAG,
                    "goLastGiftPager error =" + e + ",lastPagerCount=" + lastPagerCount + ",lastPagerIndex=" + lastPagerIndex + ",lastPosition=" + lastPosition
                )
            }
        }
    }

    /**
     * Same paging arithmetic as goLastGiftPager, for the package pager and record. There is no
     * zero-record fallback and no exception guard.
     */
    private fun goLastPackagePager(send: Boolean) {
        val lastGiftSelectRecorder = GiftDataManager.instances.mPackageRecorder
        lastGiftSelectRecorder?.let {
            val lastPagerCount = if (send) it.lastSendPagerCount else it.lastSelectPagerCount
            val lastPagerIndex = if (send) it.lastSendPageIndex else it.lastSelectIndex
            val lastPosition = if (send) it.lastSendPosition else it.lastSelectPosition
            val selectIndex: Int = lastPagerIndex * lastPagerCount + lastPosition + 1
            val countPerPager = 8
            requireView().findViewById<ViewPager>(R.id.package_selector_viewpager)?.setCurrentItem(
                (Math.ceil(
                    selectIndex.toDouble() / countPerPager
                )).toInt() - 1
            )
        }
    }

    /**
     * Same paging arithmetic again, for the privilege pager and record.
     */
    private fun goLastPrivilegePager(send: Boolean) {
        val privilegeRecorder = GiftDataManager.instances.mPrivilegeRecorder
        privilegeRecorder?.let {
            val lastPagerCount = if (send) it.lastSendPagerCount else it.lastSelectPagerCount
            val lastPagerIndex = if (send) it.lastSendPageIndex else it.lastSelectIndex
            val lastPosition = if (send) it.lastSendPosition else it.lastSelectPosition
            val selectIndex: Int = lastPagerIndex * lastPagerCount + lastPosition + 1
            val countPerPager = 8
            requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.setCurrentItem(
                (Math.ceil(
                    selectIndex.toDouble() / countPerPager
                )).toInt() - 1
            )
        }
    }

    /**
     * Sets indicator visibility from isShow, then rebinds the single shared indicator to the pager
     * of the given tab. Any type other than GIFT_TYPE or PRIVILEGE_GIFT maps to the package pager.
     */
    private fun refreshCircleIndicator(type: Int, isShow: Boolean) {
        requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator).setVisibility(
            if (isShow) View.VISIBLE else View.INVISIBLE
        )
        if (type == GIFT_TYPE) {
            // 刷新CircleIndicator
            view?.findViewById<ViewPager>(R.id.gift_selector_viewpager)?.let {
                requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)
                    .setViewPager(requireView().findViewById<ViewPager>(R.id.gift_selector_viewpager))
            }
        } else if (type == PRIVILEGE_GIFT) {
            view?.findViewById<ViewPager>(R.id.privilege_selector_viewpager)?.let {
                requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)
                    .setViewPager(requireView().findViewById<ViewPager>(R.id.privilege_selector_viewpager))
            }
        } else {
            view?.findViewById<ViewPager>(R.id.package_selector_viewpager)?.let {
                requireView().findViewById<HeyTapCircleIndicator>(R.id.gift_selector_viewpager_indicator)
                    .setViewPager(requireView().findViewById<ViewPager>(R.id.package_selector_viewpager))
            }
        }
    }

    /**
     * Stores the pick, including null, as the live selection. For a real item it clears the
     * selection on every other page of the current tab, prepares AR data, updates the amount
     * button, posts the selection event and refreshes the description.
     */
    private fun onSelect(item: GiftConfigItemBase?, pageIndex: Int) {
        mSelectGiftMaterialBean = item
        if (item == null) {
            return
        }
        // 清空其他页的选中状态
        val pageFragmentsMap = (if (mCurrentTab == GIFT_TYPE) mViewPagerAdapter?.fragments else (if (mCurrentTab == PRIVILEGE_GIFT) mPrivilegeAdapter?.fragments else mPakagerAdapter?.fragments))!!
        val size: Int = pageFragmentsMap.size()
        var i = 0
        // The map is keyed by page index. Every page except the picked one gets setSelect(null),
        // so only one item is highlighted across pages.
        while (i < size) {
            val currentIndex = pageFragmentsMap.keyAt(i)
            if (currentIndex != pageIndex) {
                pageFragmentsMap.get(currentIndex).setSelect(null)
            }
            i += 1
        }
        // 标记当前的AR礼物
        if (GiftConfigParser.getInstance().isArGift(item.type)) {
            // 当前首麦用户
            val currentTopMicId: Long = CoreManagerBase.getChannelLinkCore()!!.getCurrentTopMicId()
            mARGiftAmountApdapter.setArGiftInfo(item.type, 1, 0)
            curArGiftType = item.type
            val giftArLockModule = CoreManagerBase.getCore<GiftArLockModule>(GiftArLockModule::class.java)
            giftArLockModule.queryArGiftLockStatus(currentTopMicId, item.type)
        }

        setAmountButtonStatus(item)
        onGiftSelectedNotify(item)
        // 选择等级礼物
        isSelectLevelGiftDesc(item.type)
    }

    private var levelGiftDesc: TextView? = null

    /**
     * Shows, hides or fills the effect description for a gift type. The first matching branch
     * wins: privilege-list gifts and the package tab hide it; the business checks pick
     * week-winner, turntable or balloon text; otherwise only the week-winner line is shown when
     * present. Every branch returns false.
     */
    private fun isSelectLevelGiftDesc(type: Int): Boolean {
        // 礼物等级 描述
        val giftBean = GiftConfigParser.getInstance().getGiftConfigBeanById(type)
        // A gift whose id is in GiftDataManager's privilege list hides the description, whatever
        // tab is showing.
        return if (giftBean != null && GiftDataManager.instances.privilegeDataList.get(giftBean.giftId) != null) {
            levelGiftDesc?.takeIf { it.visibility != View.GONE }?.let { it.visibility = View.GONE}
            false
        } else if (mCurrentTab == PACKAGE_TYPE) {
            levelGiftDesc?.takeIf { it.visibility != View.GONE }?.let { it.visibility = View.GONE}
            false
        } else if (giftBean != null && giftBean.business == 17) {
            levelGiftDesc?.takeIf { it.visibility != View.VISIBLE }?.let { it.visibility = View.VISIBLE }
            val weekWinnerService = CoreManagerBase.getCore(WeekWinnerService::class.java)!!
            val weekWinnerAnchorNickStr = weekWinnerService.weekWinnerAnchorNickByGiftId(type)

            // With a week winner, the sentence is tinted with textColor and the nickname inside it
            // with nickColor. indexOf finds the nickname's first occurrence in the built text.
            val spannableStr = if (weekWinnerAnchorNickStr.isNotEmpty()) {
                val weekWinnerInfoMsg = "上周周星礼物由   $weekWinnerAnchorNickStr   主播冠名\n"
                SpannableStringBuilder(weekWinnerInfoMsg + GiftDataManager.instances.getGiftDescInfo(mSelectGiftMaterialBean?.type ?: 0)).apply {
                    val weekWinnerIndex = indexOf(weekWinnerAnchorNickStr)
                    setSpan(ForegroundColorSpan(textColor), 0, weekWinnerInfoMsg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(nickColor), weekWinnerIndex, weekWinnerIndex + weekWinnerAnchorNickStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                // The description text is looked up by the selected item's type, not by the type
                // argument.
                SpannableStringBuilder(GiftDataManager.instances.getGiftDescInfo(mSelectGiftMaterialBean?.type ?: 0))
            }
            levelGiftDesc?.text = spannableStr
            false
        } else if (giftBean != null && giftBean.business == GiftTypeTurntable && !CoreManagerBase.getCore(TurntableCore::class.java)!!.getTurntableEnterIconUrl().isNullOrEmpty()) {
            var weekWinnerInfoMsg =""
            val weekWinnerService = CoreManagerBase.getCore(WeekWinnerService::class.java)!!
            val weekWinnerAnchorNickStr = weekWinnerService.weekWinnerAnchorNickByGiftId(type)
            if (weekWinnerAnchorNickStr.isNotEmpty()) weekWinnerInfoMsg = "上周周星礼物由   $weekWinnerAnchorNickStr   主播冠名\n"

            // attr6 and attr7 default to 1. For example attr6 = 10 and attr7 = 1 give "every 10 of
            // <name> sent earns 1 lucky star", followed by the join prompt.
            val spannableStr =   SpannableStringBuilder("%s每送出%d个%s，可以获得%d个幸运星\n幸运星可用于参与活动   去参与".format(
                weekWinnerInfoMsg, giftBean.attribute?.optInt("attr6",1),
                giftBean?.name, giftBean?.attribute?.optInt("attr7",1))).apply {
                    if (weekWinnerAnchorNickStr.isNotEmpty()) {
                        val weekWinnerIndex = indexOf(weekWinnerAnchorNickStr)
                        setSpan(ForegroundColorSpan(textColor), 0, weekWinnerInfoMsg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(nickColor), weekWinnerIndex, weekWinnerIndex + weekWinnerAnchorNickStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    //点击跳转转盘活动界面
                    val activeStartIndex = "去参与"
                    val spanCount = length
                    val start = indexOf(activeStartIndex)
                    setSpan(clickableSpan, start, spanCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(nickColor), start, spanCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            levelGiftDesc?.let {
                // LinkMovementMethod is what delivers taps to ClickableSpan; without it the link
                // text would not respond.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.takeIf {it.visibility != View.VISIBLE }?.let {it.visibility = View.VISIBLE}
                it.text = spannableStr
            }
            false
        }else if(giftBean!=null && giftBean.business==PlayBalloonsBusiness){
            // The balloon text appears only when some cached ExtensionConfig entry has showType 6.
            // A missing config counts as false, and the description is then left exactly as it
            // was.
            val ext= LiveConfigProvider.requestConfigFromCache(ExtensionConfig::class.java)?.any { it?.showType==6 }?:false
            MLog.info(TAG,"play balloons open = $ext")
            if(ext){
                var weekWinnerInfoMsg =""
                val weekWinnerService = CoreManagerBase.getCore(WeekWinnerService::class.java)!!
                val weekWinnerAnchorNickStr = weekWinnerService.weekWinnerAnchorNickByGiftId(type)
                if (weekWinnerAnchorNickStr.isNotEmpty()) weekWinnerInfoMsg = "上周周星礼物由   $weekWinnerAnchorNickStr   主播冠名\n"

                // attr2 and attr3 default to 1 and fill the gift count and the number of balloon
                // chances.
                val formatStr ="赠送${giftBean.attribute?.optInt("attr2",1)}个${giftBean?.name}可获得${giftBean?.attribute?.optInt("attr3",1)}次打气球机会   去参与"
                val spannableStr= SpannableStringBuilder(weekWinnerInfoMsg + formatStr).apply {
                    // Searched before the emptiness check, but the index is only used when the
                    // nickname is non-empty.
                    val weekWinnerIndex = indexOf(weekWinnerAnchorNickStr)
                    if (weekWinnerAnchorNickStr.isNotEmpty()){
                        setSpan(ForegroundColorSpan(textColor), 0, weekWinnerInfoMsg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(nickColor), weekWinnerIndex, weekWinnerIndex + weekWinnerAnchorNickStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    //气球活动跳转
                    val activeStartIndex = "去参与"
                    val spanCount = length
                    val start = indexOf(activeStartIndex)
                    // This span closes the dialog before routing to playBalloonsUrl with the
                    // fragment's context.
                    setSpan(object : ClickableSpan(){
                        override fun onClick(widget: View) {
                            dismissAllowingStateLoss()
                            ARouter.getInstance()
                                .build(playBalloonsUrl)
                                .navigation(context)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                        }
                    }, start, spanCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(nickColor), start, spanCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                levelGiftDesc?.let {
                    it.movementMethod = LinkMovementMethod.getInstance()
                    it.takeIf { it.visibility != View.VISIBLE }?.let {it.visibility = View.VISIBLE}
                    it.text = spannableStr
                }
            }

            false
        } else {
            // Default branch: only the week-winner sentence is shown, or the description is hidden
            // when there is no winner for this gift.
            val weekWinnerService = CoreManagerBase.getCore(WeekWinnerService::class.java)!!
            val weekWinnerAnchorNickStr = weekWinnerService.weekWinnerAnchorNickByGiftId(type)
            if (weekWinnerAnchorNickStr.isNotEmpty()) {
                val weekWinnerInfoMsg1 = "上周周星礼物由   $weekWinnerAnchorNickStr   主播冠名"
                val spannableStr = SpannableStringBuilder(weekWinnerInfoMsg1).apply {
                    val weekWinnerIndex = indexOf(weekWinnerAnchorNickStr)
                    // The whole line takes textColor first, then the nickname is overlaid with
                    // nickColor.
                    setSpan(ForegroundColorSpan(textColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(nickColor), weekWinnerIndex, weekWinnerIndex + weekWinnerAnchorNickStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                levelGiftDesc?.setText(spannableStr)
                levelGiftDesc?.takeIf { it.visibility != View.VISIBLE }?.let { it.visibility = View.VISIBLE }
            } else {
                levelGiftDesc?.takeIf { it.visibility != View.GONE }?.let { it.visibility = View.GONE }
            }
            false
        }
    }

    /**
     * Holds the user-task subscription started in init(); cleared in onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shared by the turntable description. A tap closes this dialog and posts
     * TurntableComponentOpenEvent(true). updateDrawState does not call the parent, so the link
     * gets the link colour but no underline.
     */
    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            dismissAllowingStateLoss();
            val turntableOpenEvent = TurntableComponentOpenEvent(true)
            EventBus.getDefault().post(turntableOpenEvent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
        }

    }

    // 按当前环境区分正式/测试地址
    private val playBalloonsUrl = if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product)
        "https://web.balloon.example/ly_hit_balloon/op_index.html"
    else
        "http://webtest.balloon.example/ly_hit_balloon/op_index.html"

    /**
     * Lets other components react to the picked gift through the event bus.
     */
    private fun onGiftSelectedNotify(giftItem: GiftConfigItemBase) {
        // 发送礼物选中事件
        EventBus.getDefault().post(GiftUISelectedEventArgs(giftItem))
    }

    /**
     * Builds a new ListView and PopupWindow on every call. The popup is 120 dp wide and shown at
     * the bottom-right of the button's parent, offset 21 dp across and 52 dp up.
     */
    private fun showPopupAmountList(targetView: View) {
        var parent = targetView.parent as ViewGroup
        // 初始化礼物数量列表
        mAmountListView = activity?.layoutInflater?.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mAmountListView.setAdapter(mGiftAmountApdapter)
        // Selecting a row closes the list and applies the adapter's amount for that row. A null
        // amount leaves the current amount unchanged.
        mAmountListView.setOnItemClickListener {
                _: AdapterView<*>, _: View, i: Int, _: Long ->
            mAmountListPopupView.dismiss()
            val itemCount: Int? = mGiftAmountApdapter.getAmount(i)
            itemCount?.let {
                mGiftAmountApdapter.setCurrentAmount(it)
                updateAmountButton()
            }
        }
        mAmountListPopupView = PopupWindow(activity)
        mAmountListPopupView.setContentView(mAmountListView)
        // Together with outside-touchable and focusable, the background drawable makes a tap
        // outside the popup close it.
        mAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mAmountListPopupView.setOutsideTouchable(true)
        mAmountListPopupView.setFocusable(true)

        // Amount View 的宽度
        mAmountListPopupView.setWidth(DisplayUtils2.convertDpToPixel(120f, BasicConfig.getInstance().getAppContext()).toInt())
        // Amount View 的高度
        mAmountListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // 弹窗相对父布局右下角的偏移
        val offsetY = DisplayUtils2.convertDpToPixel(52f, BasicConfig.getInstance().getAppContext())
        val offsetX = DisplayUtils2.convertDpToPixel(21f, BasicConfig.getInstance().getAppContext())
        mAmountListPopupView.showAtLocation(parent, Gravity.BOTTOM or Gravity.RIGHT, offsetX.toInt(), offsetY.toInt())
    }

    private lateinit var mAmountListView: ListView
    private lateinit var mArAmountListView: ListView

    /**
     * Same layout as the ordinary list, but 124 dp wide with a 17 dp offset across, and backed by
     * the AR adapter.
     */
    private fun showPopupArAmountList(targetView: View) {
        var parent = targetView.parent as ViewGroup
        // 初始化礼物数量列表
        mArAmountListView = activity!!.layoutInflater.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mArAmountListView.setAdapter(mARGiftAmountApdapter)
        // Row 0 opens the AR unlock page and closes the list. An unlocked row applies a non-zero
        // amount and writes it to the button directly. A locked row opens the unlock page but
        // leaves the list open.
        mArAmountListView.setOnItemClickListener { parent: AdapterView<*>?, view: View?, i: Int, id: Long ->
            if (i == 0) {
                // 打开AR礼物解锁页面
                toArGiftLockWeb()
                dismissPopupArAmountList()
            } else if (!mARGiftAmountApdapter.getLockState(i)) {
                var itemCount = mARGiftAmountApdapter.getAmount(i)
                if (itemCount != 0) {
                    mARGiftAmountApdapter.setCurrentAmount(itemCount)
                    requireView().findViewById<YYTextView>(R.id.btnAmount)?.setText(itemCount.toString())
                }
                dismissPopupArAmountList()
            } else {
                toArGiftLockWeb()
            }
        }
        mArAmountListPopupView = PopupWindow(activity)
        mArAmountListPopupView.setContentView(mArAmountListView)
        mArAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mArAmountListPopupView.setOutsideTouchable(true)
        mArAmountListPopupView.setFocusable(true)

        // AmountView 的宽度
        mArAmountListPopupView.setWidth(DisplayUtils2.convertDpToPixel(124f, BasicConfig.getInstance().getAppContext()).toInt())
        // AmountView 的高度
        mArAmountListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // 弹窗相对父布局右下角的偏移
        val offsetY = DisplayUtils2.convertDpToPixel(52f, BasicConfig.getInstance().getAppContext())
        val offsetX = DisplayUtils2.convertDpToPixel(17f, BasicConfig.getInstance().getAppContext())
        mArAmountListPopupView.showAtLocation(parent, Gravity.BOTTOM or Gravity.RIGHT, offsetX.toInt(), offsetY.toInt())
    }

    /**
     * Shows the AR adapter's amount when the selection is an AR gift, and the ordinary adapter's
     * amount in every other case, including no selection.
     */
    private fun updateAmountButton() {
        val amountText = if (mSelectGiftMaterialBean != null && GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean!!.type)) {
            mARGiftAmountApdapter.getCurrentAmount()
        } else {
            mGiftAmountApdapter.getCurrentAmount()
        }
        requireView().findViewById<YYTextView>(R.id.btnAmount).setText("$amountText")
    }

    private fun dismissPopupArAmountList() {
        if (mArAmountListPopupView.isShowing()) {
            mArAmountListPopupView.dismiss()
        }
    }

    /**
     * Opens UriProvider.ArgiftIndexUrl in a web view with the current activity.
     */
    private fun toArGiftLockWeb() {
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java).
            toJSSupportedWebViewStateBarBlack(activity, UriProvider.ArgiftIndexUrl, false)
    }

    /**
     * Reloads the ordinary amount list for the picked item and sets whether the amount button is
     * clickable. A FolwerFreeGiftConfigItem always gets a fixed, unclickable amount.
     */
    private fun setAmountButtonStatus(giftItem: GiftConfigItemBase) {
        if (giftItem is GiftConfigParser.FolwerFreeGiftConfigItem) {
            mGiftAmountApdapter.setCantSelectGiftAmount()
            var button = requireView().findViewById<YYTextView>(R.id.btnAmount)
            button.setClickable(false)
        } else if (giftItem is GiftConfigParser.FreeGiftConfigItem) {
            val isPrePaid = giftItem is GiftConfigParser.PrePaidGiftConfigItem
            // The local names do not match the fields: num, grade and type are passed in that
            // order as the adapter's first three arguments, the same order the amount button
            // listener uses.
            var grade = giftItem.num
            var type = giftItem.grade
            var id = giftItem.type
            val isCanChoose = mGiftAmountApdapter.setCurrentFreeGiftAmount(
                grade,
                type,
                id,
                giftItem.business,
                isPrePaid
            )
            // 如果当前礼物包用户数量为零，不可点击
            var button = requireView().findViewById<YYTextView>(R.id.btnAmount)
            // Clickability is the inverse of the adapter's returned value.
            button.setClickable(!isCanChoose)
        } else if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            var type = giftItem.grade
            var id = giftItem.type
            val isCanChoose = mGiftAmountApdapter.setCurrentPaidGiftAmount(type, id, giftItem.isBig)
            var button = requireView().findViewById<YYTextView>(R.id.btnAmount)
            button.setClickable(!isCanChoose)
        }
        // Runs for every item type, so the button text always matches the adapter after a pick.
        updateAmountButton()
    }

    /**
     * Needs someone on the top mic (a non-zero id) and a selection. AR gifts are then checked
     * against the view model's per-anchor permission map before sending.
     */
    private fun sendGift() {
        val currentTopMic = CoreManagerBase.getChannelLinkCore()!!.getCurrentTopMicId()
        if (currentTopMic == 0L) {
            ToastCompat.makeText(context!!, "当前麦序没有人", Toast.LENGTH_SHORT).show()
            return
        }
        if (mSelectGiftMaterialBean == null) {
            MLog.info(TAG, "selected gift is null")
            Toast.makeText(this.context, "暂无礼物可送", Toast.LENGTH_SHORT).show()
            return
        }

        if (GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean?.type)) {
            // Only an explicit false blocks the send. A missing entry or true sends with the AR
            // amount.
            if (viewModel.anchorPermittedMap.get(currentTopMic) != null &&
                viewModel.anchorPermittedMap.get(currentTopMic) == false) {
                // ar 礼物锁定刷新状态
                CoreManagerBase.getCore(GiftArLockModule::class.java).queryArGiftLockStatus(currentTopMic, mSelectGiftMaterialBean?.type ?: 0)
                Toast.makeText(BasicConfig.getInstance().getAppContext(), "当前主播设备或版本不支持播放特效，赠送失败", Toast.LENGTH_SHORT).show()
                // 记录礼物状态
                GiftDataManager.instances.mGiftSelectRecorder?.let {
                    // Even though nothing was sent, the gift-tab recorder records a send position
                    // before returning.
                    it.recordSendPosition()
                }
                return
            } else {
                doSendGift(currentTopMic, mSelectGiftMaterialBean!!, mARGiftAmountApdapter.getCurrentAmount())
            }
        } else {
            doSendGift(currentTopMic, mSelectGiftMaterialBean!!, mGiftAmountApdapter.getCurrentAmount())
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mHeyTapGiftComponentSniperEventBinder == null) {
            mHeyTapGiftComponentSniperEventBinder = `HeyTapGiftComponent$$EventBinder`()
        }
        mHeyTapGiftComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mHeyTapGiftComponentSniperEventBinder?.unBindEvent()
    }

    private var mHeyTapGiftComponentSniperEventBinder: EventBinder<HeyTapGiftComponent>? = null

    /**
     * Reports the click and posts the combo event for every send, then sends paid or free items. A
     * paid item is sent only from the gift or privilege tab; on the package tab it is reported and
     * posted but not sent.
     */
    private fun doSendGift(toUid: Long, giftItem: GiftConfigItemBase, amount: Int) {
        HiidoStatisticReporter.reportClickSendGift()
        PluginBus.INSTANCE.get().post(buildGiftComboSendEvent(giftItem, amount))
        if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            // 送普通礼物
            val giftId = giftItem.type
            val price = giftItem.price
            OPDataReporter.reportSendGift(giftItem.type, amount, price, false)
            if (mCurrentTab == GIFT_TYPE) {
                sendPaidGift(giftId, toUid, amount, 1)
                GiftDataManager.instances.mGiftSelectRecorder?.let {
                    it.recordSendPosition()
                }
                dismissAllowingStateLoss()
            } else if (mCurrentTab == PRIVILEGE_GIFT) {
                // The privilege send needs the user's privilege info. An empty authority message
                // means the level allows the gift; with no info at all, nothing is sent and the
                // dialog stays open.
                val privilegeCore = CoreManagerBase.getCore(PrivilegeCore::class.java)
                val privilegeInfo = privilegeCore.getUserPrivilegeInfo()
                if (privilegeInfo != null) {
                    val errorMsg = GiftSendAuthority.getAuthorityDescription(giftItem.type, privilegeInfo.level)
                    if (errorMsg.isEmpty()) {
                        sendPaidGift(giftId, toUid, amount, 1)
                        GiftDataManager.instances.mPrivilegeRecorder?.let {
                            it.recordSendPosition()
                        }
                        dismissAllowingStateLoss()
                    } else {
                        // 错误信息
                        val toast = ToastCompat.makeText(context!!, errorMsg, Toast.LENGTH_SHORT)
                        // Shifts the toast's y offset down by 4 dp in pixels, for example 12 px at
                        // density 3.
                        val yOffset = toast.yOffset - (4 * Resources.getSystem().displayMetrics.density).toInt()
                        toast.setGravity(toast.gravity, toast.xOffset, yOffset)
                        toast.show()
                    }
                }
            }
        } else {
            // 免费礼物
            val extendMap: MutableMap<String, String> = mutableMapOf()
            // Only PrePaidGiftConfigItem carries a price into the report; other free items report
            // 0.
            val freePrice: Int = if (giftItem is GiftConfigParser.PrePaidGiftConfigItem) giftItem.price else 0
            OPDataReporter.reportSendGift(giftItem.type, amount, freePrice, false)
            // The combo extend cache is cleared before a free send, while the paid path sets an
            // empty map after the send.
            mGiftCore?.setExtendCacheForCombo(null)
            mGiftCore?.sendFreeGift(giftItem.type, toUid, amount, extendMap)
            // Free sends always record into the package recorder and then close the dialog.
            GiftDataManager.instances.mPackageRecorder?.let {
                it.recordSendPosition()
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * group is passed straight to GiftCore.sendGift. The ordinary adapter's amount is saved under
     * LAST_AMOUNT_KEY for the next init().
     */
    private fun sendPaidGift(giftId: Int, toUid: Long, amount: Int, group: Int) {
        val extendMap: MutableMap<String, String> = mutableMapOf()
        mGiftCore?.sendGift(giftId, toUid, amount, group)
        mGiftCore?.setExtendCacheForCombo(extendMap)
        val preference = CommonPref.getInstance()
        preference.putInt(LAST_AMOUNT_KEY, mGiftAmountApdapter.getCurrentAmount())
    }

    @BusEvent(sync = true)
    fun onSendGiftSuccess(event: OperationResult) {
        // Any operation result triggers a fresh balance query; the event's content is not
        // inspected.
        queryBalance()
    }

    private fun buildGiftComboSendEvent(actualGiftItem: GiftConfigItemBase, amount: Int): GiftConfigEvent {
        return GiftConfigEvent(actualGiftItem, amount)
    }

    /**
     * Held in a field so that the WeakReference below stays reachable for as long as this fragment
     * is.
     */
    private val mYY2OPQueryBalanceCallBack: YY2OPQueryBalanceCallBack = BalanceQueryCallback()

    private fun queryBalance() {
        // Logged-out users get no query, so the balance keeps its loading text.
        if (!LoginUtil.isLogined()) {
            return
        }

        MLog.info(TAG, "[queryBalance]")
        val actionApi = RepluginBridge.getApi(YY2OPRechargeAction::class.java)
        // The context is cast to Activity. If the bridge returns no API, no query is sent.
        actionApi?.queryBalances(context as Activity, callBackRef)
    }

    private val callBackRef: WeakReference<YY2OPQueryBalanceCallBack?> = WeakReference(mYY2OPQueryBalanceCallBack)

    @BusEvent(sync = true)
    fun onBalanceInfo(event: GiftQueryEventData) {
        // The event's balance is divided by 100. For example 12345 becomes 123.45, formatted with
        // two decimals.
        val balance: Double = StringUtils.safeParseDouble(event.balance.toString()) / 100f
        var balanceStr = "%.02f".format(balance)
        // Text longer than 12 characters keeps its first 12 plus "...". For example
        // "1234567890.12" (13 characters) becomes "1234567890.1...".
        if (balanceStr.length > 12) {
            balanceStr = balanceStr.substring(0, 12) + "..."
        }
        view?.findViewById<TextView>(R.id.tvBlance)?.text = balanceStr
    }

    @BusEvent(sync = true)
    fun onCloseGiftComoponent(event: CloseGiftComponent) {
        dismissAllowingStateLoss()
    }

    private fun setUserTaskLevelInfo(taskInfo: UserGrade.QueryUserGradeResp) {
        requireView().findViewById<TextView>(R.id.user_current_level)
            ?.setText("当前等级：%s".format(taskInfo.gradeName))
        // The percentage of current experience out of current plus remaining. For example 30
        // current and 70 to go gives 30; with both at 0 the float division yields NaN, which toInt
        // turns into 0.
        val currentProgress = (taskInfo.currentExp * 1f / ((taskInfo.upNextGradeExp + taskInfo.currentExp)) * 1f * 100).toInt()
        requireView().findViewById<ProgressBar>(R.id.progressBar_user_level).progress = currentProgress
        // 1 shows the max-level text and 2 shows the crystals needed for the next level; any other
        // value leaves the previous text in place.
        when (taskInfo.isTopGrade) {
            1 -> requireView().findViewById<TextView>(R.id.user_level_desc)?.text = "恭喜等级已满级"
            2 -> requireView().findViewById<TextView>(R.id.user_level_desc)
                ?.text = "送礼 %d 水晶可升级".format(taskInfo.upNextGradeCrystal)
            else -> { }
        }
    }

    /**
     * 初始化首充管理器
     */
    private fun initFirstRecahrgeController() {
        // The first-recharge banner is drawn into layout_gift_banner; 2 is passed as its third
        // init argument.
        firstRechargeController = OPFirstRechargeBanner()
        firstRechargeController!!.init(activity, requireView().findViewById<HeyTapRoundRectLayout>(R.id.layout_gift_banner), 2)
    }

    /**
     * 初始化场景管理器
     */
    private fun initSceneBannerController() {
        // A scene banner is built only when the current business id is "entertainment". It uses
        // the same banner layout as the first-recharge banner.
        if (BusinessIdHolder.getCurrentBussinessId() != null &&
            "entertainment" == BusinessIdHolder.getCurrentBussinessId()){
            mSceneBannerController = SceneBannerController()
            mSceneBannerController!!.init(activity, requireView().findViewById<HeyTapRoundRectLayout>(R.id.layout_gift_banner), childFragmentManager)
        }
    }
}
