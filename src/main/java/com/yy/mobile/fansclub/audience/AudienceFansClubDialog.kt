/*
 * Shows a bottom-anchored panel for the viewer's fan club with the current anchor. It shows the
 * anchor's avatar and name, club size and rank, the top three fans, the viewer's intimacy level
 * and progress, and either a task list or a renew button. onCreate reads the arguments written by
 * newInstance and obtains the view model. onViewCreated binds views, wires listeners, observes the
 * view model's LiveData and only then requests the page from FansClubCore, so each arriving
 * payload flows through the observer into refreshUI. refreshUI draws the club section from
 * mClubInfo and the level section from mTaskInfo, and for a club that has not expired, addTaskUI
 * inflates one row per task. Each click that opens another dialog dismisses this one first.
 */
package com.yy.mobile.fansclub.audience

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.FansClubBackgroundRes
import com.yy.mobile.fansclub.bean.FanAvatar
import com.yy.mobile.fansclub.bean.FanTask
import com.yy.mobile.fansclub.bean.FansClubConfig
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.FansclubMedalManagerComponent
import com.yy.mobile.fansclub.common.MedalState
import com.yy.mobile.fansclub.common.RankWebComponent
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.common.SecondConfirmationType
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.support.ObservableScrollView
import com.yy.mobile.support.OnScrollChangedListener
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.utils.RSFontUtil
import com.garvato.core.CoreManagerBase
import kotlin.jvm.internal.Ref

class AudienceFansClubDialog : BasePopupComponent() {

    /**
     * Compared with the task info's mMedalValidity in refreshUI; a match draws the medal in its
     * gray state.
     */
    val MODAL_validity_OUT = 0
    /**
     * Status codes matched against each task item's status in addTaskUI: 0 gives a disabled gray
     * button, 1 a clickable one, 2 a disabled gray one, and any other value keeps the button as
     * inflated.
     */
    val TASK_NOOPEN = 0
    val TASK_NO_FINISH = 1
    val TASK_FNNISH = 2


    /**
     * Filled by parserArgs from the arguments bundle; the header itself is drawn from mClubInfo's
     * avatar and nickName in refreshUI.
     */
    private var mAnchorNameStr: String? = null
    private var mAnchorUserName: TextView? = null
    private var mFansClubNum: TextView? = null
    private var mAnchorAvatar: String? = null
    private var mFansRank: TextView? = null
    private var mMyFansRank: TextView? = null
    private var mMyCurrentLevel: TextView? = null
    private var mProgressBarMyHot: ProgressBar? = null
    private var mMyTargetLevel: TextView? = null
    private var mTaskContainer: LinearLayout? = null
    /**
     * Stays 0 when no arguments are present; written as a string into mClubInfo.anchorUid before
     * the medal manager opens.
     */
    private var mAnchorUid: Long = 0
    private var mImageAvatar: ImageView? = null
    private var mImageFansThrid: ImageView? = null
    private var mImageFansSecond: ImageView? = null
    private var mImageFansFirst: ImageView? = null
    private var mRightArrow: View? = null
    private var mImageSet: ImageView? = null
    private var mImageQuestion: ImageView? = null
    private var mLayoutFansOpen: ConstraintLayout? = null
    private var button_renew_club: TextView? = null
    /**
     * Latest payload from the view model; mClubInfo and mTaskInfo are its clubInfo and fanTask and
     * are replaced together on every emission. Click handlers that need its URLs do nothing while
     * it is still null.
     */
    private var mFansClubBean: FansClubConfig? = null
    private var mClubInfo: FansClubInfo? = null
    private var mTaskInfo: FanTask? = null
    private var root: View? = null
    /**
     * Assigned in onCreate, which runs before onViewCreated subscribes to its LiveData.
     */
    private lateinit var mViewModel: AudienceFanclubInfoViewModel
    private var mFansLevelMedal: FansMedalView? = null
    private var text_madel_level_tip: TextView? = null
    private var mLiveId: String? = null
    /**
     * Fixed panel height of 496.33 dp converted to pixels once at construction; at density 3.0
     * that is 1488.99, truncated to 1488 px. It is applied both in onCreateDialog and in onStart.
     */
    private val height = DisplayUtils2.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, 0)
        parserArgs()
        // Scoped to this fragment, so the LiveData observed in onViewCreated belongs to this
        // dialog's own view model instance.
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Applies full width and the fixed height again once the dialog is being started, on top
        // of the size set in onCreateDialog.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
    }


    /**
     * Keys must match those written by newInstance; with no bundle every field keeps its default
     * of 0 or null, and getLong also yields 0 for a missing key.
     */
    private fun parserArgs() {
        val bundle = arguments
        if (bundle != null) {
            mAnchorUid = bundle.getLong("param_anchor_id")
            mAnchorNameStr = bundle.getString("param_anchor_name")
            mAnchorAvatar = bundle.getString("param_anchor_avatar")
            mLiveId = bundle.getString("param_anchor_liveId")
        }
    }

    /**
     * Builds a transparent, bottom-gravity window with its own enter/exit animation that closes on
     * outside touches.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        //去掉dialog的title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        val params = dialog.window!!.attributes
        // The 0.4 dim level only has an effect because FLAG_DIM_BEHIND is added on the next line.
        params!!.dimAmount = 0.4f
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in root so onViewCreated can pass it to initView.
        root = inflater.inflate(R.layout.rs_live_audience_fans_club_fragment, container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = this.root!!
        initView(root)
        initListener()

        // Each emission replaces the payload and both derived fields before redrawing; a null
        // payload nulls both, and refreshUI then skips both sections.
        mViewModel.mAudienceFanclubInfoLiveData.observe(
            this,
            Observer<FansClubConfig> { t ->
                mFansClubBean = t
                mClubInfo = t?.clubInfo
                mTaskInfo = t?.fanTask
                refreshUI()
            })
        // Closes the panel as soon as the view model reports that the anchor's live has ended.
        mViewModel.mAnchorLiveIsEnd.observe(this, Observer<Boolean> {
            if (it!!) {
                dismissAllowingStateLoss()
            }
        })
        // Sent after both observers are registered, with the logged-in uid and the channel core's
        // current top mic id rather than mAnchorUid.
        CoreManagerBase.getCore(FansClubCore::class.java).onMobUserFanclubPageReq(
            LoginUtil.getUid(),
            CoreManagerBase.getChannelLinkCore().currentTopMicId
        )
    }

    /**
     * Caches the views used by refreshUI and the listeners. setFont runs last and can use
     * requireView() because onCreateView has already returned the view by the time onViewCreated
     * calls this.
     */
    private fun initView(root: View) {
        mImageSet = root.findViewById(R.id.image_about)
        mImageQuestion = root.findViewById(R.id.image_question)
        mImageAvatar = root.findViewById(R.id.image_avastar)
        mImageFansThrid = root.findViewById(R.id.image_fans_thrid)
        mImageFansSecond = root.findViewById(R.id.image_fans_second)
        mImageFansFirst = root.findViewById(R.id.image_fans_first)
        mRightArrow = root.findViewById(R.id.view_right_arrow)
        mFansClubNum = root.findViewById(R.id.text_fans_club_num)
        mAnchorUserName = root.findViewById(R.id.text_user_name)
        mFansRank = root.findViewById(R.id.text_fans_rank)
        mMyFansRank = root.findViewById(R.id.text_rank)
        mMyCurrentLevel = root.findViewById(R.id.text_my_current_level)
        mProgressBarMyHot = root.findViewById(R.id.progressBar_my_hot)
        mMyTargetLevel = root.findViewById(R.id.text_my_target_level)
        mTaskContainer = root.findViewById(R.id.layout_task_container)
        mLayoutFansOpen = root.findViewById(R.id.layout_fans_open)
        button_renew_club = root.findViewById(R.id.button_renew_club)
        mFansLevelMedal = root.findViewById(R.id.level_layout)
        text_madel_level_tip = root.findViewById(R.id.text_madel_level_tip)
        mLayoutFansOpen?.setBackgroundResource(
            FansClubBackgroundRes.fansClubBGResId(context))
        setFont()
    }

    /**
     * Passes each text view to RSFontUtil; the flag is true for the anchor name, level tag,
     * section titles, weekly tag and renew button, and false for counts, ranks and level texts.
     */
    private fun setFont() {
        RSFontUtil.setFont(mAnchorUserName, true)
        RSFontUtil.setFont(mFansClubNum, false)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.text_fans_rank), false)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.userlevel_tag), true)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.text_rank), false)
        RSFontUtil.setFont(text_madel_level_tip, false)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.text_my_current_level), false)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.text_my_target_level), false)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.daily_task_title), true)
        RSFontUtil.setFont(requireView().findViewById<TextView>(R.id.add_task_title), true)
        RSFontUtil.setFont(
            requireView().findViewById<TextView>(R.id.weekdouble_task_tag),
            true
        )
        RSFontUtil.setFont(button_renew_club, true)
    }

    private fun initListener() {

        mImageSet?.setOnClickListener {
            // Opens only once club info has loaded; the anchor uid is written into that same
            // FansClubInfo object, which then becomes the medal manager's argument.
            mClubInfo?.apply {
                this.anchorUid = mAnchorUid.toString()
                dismissAllowingStateLoss()
                FansclubMedalManagerComponent.newInstance(this)
                    .show(fragmentManager!!, "FansclubMedalManagerComponent")
            }

        }
        // Opens the rules page from the payload's detailUrl and does nothing until a payload
        // exists.
        mImageQuestion?.setOnClickListener {
            if (mFansClubBean == null) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            RankWebComponent.newInstance(mFansClubBean?.detailUrl ?: "", "粉丝团规则说明", true, false, "")
                .show(fragmentManager!!, "RankWebComponent")
        }

        button_renew_club?.setOnClickListener {
            // The network check comes before the dismiss, so when offline the panel stays open and
            // only a toast appears.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastCompat.makeText(context!!, "无网络连接，请检查网络设置", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            val tipsDialog = SecondConfirmationDialog.newInstance(SecondConfirmationType.renewal)
            // The confirm button runs OpenFanClubAction, which sends the request and closes the
            // confirmation; the cancel button runs NoopClickAction.
            tipsDialog.setClicklistner(OpenFanClubAction(tipsDialog), NoopClickAction)
            tipsDialog.show(this@AudienceFansClubDialog.fragmentManager!!, AudienceFansClubDialog.TAG)
        }

        // Opens the weekly ranking page from weekRankUrl, passing an explanation text and setting
        // its explanation title to the same heading.
        mFansRank?.setOnClickListener {
            if (mFansClubBean == null) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()

            val explanationContent = "1、本周榜于每周日21:00进行结算，并于次日00:00恢复数据统计。\n" +
                    "2、第一名的主播将获得一条世界横幅展示。"
            RankWebComponent.newInstance(mFansClubBean?.weekRankUrl ?: "", "粉丝团周榜", true, true, explanationContent)
                .apply {
                    explanationTitle = "粉丝团周榜"
                }.show(fragmentManager!!, "RankWebComponent")

        }

        // Tapping any of the three top-fan avatars or the arrow opens the same member list.
        mImageFansThrid?.setOnClickListener(rankListListener)
        mImageFansSecond?.setOnClickListener(rankListListener)
        mImageFansFirst?.setOnClickListener(rankListListener)
        mRightArrow?.setOnClickListener(rankListListener)

        // Shows the divider under the header once the task list has scrolled at least 8 dp and
        // hides it again above that. At density 2.0 the limit is 16 px: y = 16 shows the line and
        // y = 15 hides it. Visibility is only written when it actually changes.
        requireView().findViewById<ObservableScrollView>(R.id.fans_task_container_sv).scrollChangeListener = object :
            OnScrollChangedListener {
            override fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
                val scrollMax = DisplayUtils2.convertDpToPixel(8f, BasicConfig.getInstance().appContext).toInt()
                if (y >= scrollMax) {
                    if (requireView().findViewById<View>(R.id.list_dividing_line).visibility != View.VISIBLE) {
                        val view = requireView().findViewById<View>(R.id.list_dividing_line)
                        view.visibility = View.VISIBLE
                    }
                } else {
                    if (requireView().findViewById<View>(R.id.list_dividing_line).visibility != View.GONE) {
                        val view = requireView().findViewById<View>(R.id.list_dividing_line)
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Built at construction, so it already exists when initListener attaches it. The title embeds
     * the club's fansCount; with 12 fans it reads "粉丝团成员(12)".
     */
    private val rankListListener = View.OnClickListener {
        if (mFansClubBean == null) {
            return@OnClickListener
        }
        dismissAllowingStateLoss()
        RankWebComponent.newInstance(
            mFansClubBean?.intimatelistUrl ?: "",
            "粉丝团成员(${mClubInfo?.fansCount})",
            true,
            false,
            ""
        )
            .show(fragmentManager!!, "RankWebComponent")
    }


    /**
     * Loads the avatar only for a non-empty URL, circle-cropped with a default portrait while
     * loading. An empty name makes the label INVISIBLE, so it keeps its space in the layout.
     */
    private fun setAnchorInfo(url: String, name: String) {
        // set anchor avatar
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context!!.applicationContext)
                .load(url)
                .placeholder(R.drawable.default_portrait)
                .circleCrop()
                .into(mImageAvatar!!)
        }
        //set anchor name
        if (TextUtils.isEmpty(name)) {
            if (mAnchorUserName != null) {
                mAnchorUserName!!.visibility = View.INVISIBLE
            }
        } else {
            if (mAnchorUserName != null) {
                mAnchorUserName!!.text = name
                mAnchorUserName!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 根据主播信息刷新UI
     */
    private fun refreshUI() {
        val activity = activity
        // Stops here when the host activity is gone or finishing, because the steps below need its
        // context and resources for Glide and strings.
        if (activity == null || activity.isFinishing) {
            return
        }
        // 主播信息
        mClubInfo?.apply {
            setAnchorInfo(avatar!!, nickName!!)
            // A fansCount of 12 is shown as "12 人".
            mFansClubNum?.text = String.format("%d 人", fansCount)

            //竞技榜显示
            if (mFansRank != null) {
                // Only a rank that parses to a value above 0 fills the rank template, so "3" gives
                // a ranked text, while "0" gets the no-rank string.
                if (StringUtils.safeParseInt(clubRank) > 0) {
                    mFansRank!!.text = String.format(
                        resources.getString(R.string.live_anchor_fans_club_rank),
                        clubRank.toString()
                    )
                } else {
                    mFansRank!!.text = resources.getString(R.string.live_anchor_fans_club_rank_no)
                }
            }

            // List positions 0, 1 and 2 feed the first, second and third avatar. Any slot with no
            // entry or an empty avatar URL is set to GONE; with two fans, only the third slot is
            // hidden.
            if (topFans != null && topFans!!.isNotEmpty()) {
                val size = topFans!!.size
                var fans1: FanAvatar? = null
                var fans2: FanAvatar? = null
                var fans3: FanAvatar? = null
                if (size >= 1) {
                    fans1 = topFans!![0]
                }
                if (size >= 2) {
                    fans2 = topFans!![1]
                }
                if (size >= 3) {
                    fans3 = topFans!![2]
                }
                if (fans1 != null && !TextUtils.isEmpty(fans1.avatar)) {
                    Glide.with(context!!.applicationContext)
                        .load(fans1.avatar)
                        .placeholder(R.drawable.default_portrait)
                        .circleCrop()
                        .into(mImageFansFirst!!)
                } else {
                    mImageFansFirst?.visibility = View.GONE
                }
                if (fans2 != null && !TextUtils.isEmpty(fans2.avatar)) {
                    Glide.with(context!!.applicationContext)
                        .load(fans2.avatar)
                        .placeholder(R.drawable.default_portrait)
                        .circleCrop()
                        .into(mImageFansSecond!!)
                } else {
                    mImageFansSecond?.visibility = View.GONE
                }
                if (fans3 != null && !TextUtils.isEmpty(fans3.avatar)) {
                    Glide.with(context!!.applicationContext)
                        .load(fans3.avatar)
                        .placeholder(R.drawable.default_portrait)
                        .circleCrop()
                        .into(mImageFansThrid!!)
                } else {
                    mImageFansThrid?.visibility = View.GONE
                }
            } else {
                mImageFansFirst?.visibility = View.GONE
                mImageFansSecond?.visibility = View.GONE
                mImageFansThrid?.visibility = View.GONE
            }
        }

        // 任务信息
        mTaskInfo?.apply {
            // Current intimacy is cut to an Int for display; level 3 with 120 of 200 reads "Lv.3
            // (120/200)".
            mMyFansRank?.text = String.format("亲密度：%d", mCurrentIntimacy.toInt())
            val nexttotal = mNextLevelIntimacy.toInt()
            mMyCurrentLevel?.text =
                String.format("Lv.%d (%d/%d)", mCurrentIntimacyLevel, mCurrentIntimacy.toInt(), nexttotal)
            // The medal is drawn gray, with the tip text in the red tint, when the medal validity
            // equals MODAL_validity_OUT or the club has expired; otherwise it is drawn normal with
            // the tip in the gray tint.
            if (MODAL_validity_OUT == mMedalValidity!! || mFansClubBean?.expired!!) {//置灰
                mFansLevelMedal?.fansMedalInfo(mClubInfo?.mClubName ?: "", mCurrentIntimacyLevel, MedalState.gray)
                text_madel_level_tip?.setTextColor(context?.resources?.getColor(R.color.rs_ea3447_color_70) ?: 0)
            } else {
                mFansLevelMedal?.fansMedalInfo(mClubInfo?.mClubName ?: "", mCurrentIntimacyLevel, MedalState.normal)
                text_madel_level_tip?.setTextColor(context?.resources?.getColor(R.color.rs_black_40) ?: 0)
            }
            text_madel_level_tip?.setText(mCopy)


            // mPercent is a fraction scaled to a 0–100 bar, so 0.456 becomes 45. A value of zero
            // or below is raised to 0.01 first, so the bar never shows empty.
            if (mProgressBarMyHot != null) {
                mProgressBarMyHot?.max = 100
                var hotPercent: Float = mPercent!!
                if (hotPercent <= 0) {
                    hotPercent = 0.01f
                }

                mProgressBarMyHot?.progress = (hotPercent * 100).toInt()
            }
            mMyTargetLevel?.text = "Lv." + mNextIntimacyLevel
            // An expired club hides the task list, its titles, the weekly tag and the refresh
            // note, and shows the renew button with the price; a price of 30 reads "立即续费(30水晶/月)".
            // Otherwise those sections are shown, the button is hidden and the task rows are
            // built.
            if (mFansClubBean?.expired!!) {
                mTaskContainer?.visibility = View.GONE
                button_renew_club?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.daily_task_title).visibility = View.GONE
                requireView().findViewById<View>(R.id.add_task_title).visibility = View.GONE
                button_renew_club?.text = "立即续费(${mClubInfo?.price}水晶/月)"
                requireView().findViewById<View>(R.id.weekdouble_task_tag).visibility = View.GONE
                requireView().findViewById<View>(R.id.task_refresh_desc).visibility = View.GONE
            } else {
                mTaskContainer?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.daily_task_title).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.add_task_title).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.weekdouble_task_tag).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.task_refresh_desc).visibility = View.VISIBLE
                button_renew_club?.visibility = View.GONE
                addTaskUI()
            }
        }
    }


    /**
     * Inflates one 63.5 dp row per entry in mTaskInfo.mProgress and does nothing for a null or
     * empty list. Rows marked "dailyMoreGift" go into the add-task container; all other rows go
     * into mTaskContainer.
     */
    private fun addTaskUI() {
        val list = mTaskInfo?.mProgress
        if (list != null && !list.isEmpty()) {
            // shared by every task button's click listener
            val index = Ref.IntRef()
            // Counts every item, including "dailyMoreGift" rows, so the 1 dp top margin lands only
            // on a main-list row that is also the first item overall. If the first item is
            // "dailyMoreGift", no main-list row gets the margin.
            index.element = 0
            for (item in list) {
                val v = LayoutInflater.from(context).inflate(R.layout.rs_live_audience_fans_club_task_item, null)
                val taskIcon = v.findViewById<ImageView>(R.id.image_task)
                val taskDescription = v.findViewById<TextView>(R.id.text_task)
                val taskIntimacy = v.findViewById<TextView>(R.id.text_task_effect)
                val taskButton = v.findViewById<TextView>(R.id.button_send_gift)
                RSFontUtil.setFont(taskDescription, false)
                RSFontUtil.setFont(taskIntimacy, false)
                RSFontUtil.setFont(taskButton, true)
                Glide.with(context!!).load(item.icon).into(taskIcon)
                taskDescription.text = item.name
                taskIntimacy.text = "+" + item.intimacy + "亲密度"
                // TaskButtonClickListener reads this tag back as a String to decide what the tap
                // does.
                taskButton.tag = item.behaviourMark

                //1 未完成，2 已完成

                val taskStatus = item.status
                taskButton.text = item.btntxt
                // Finished and not-open tasks both get a disabled button with gray text and a gray
                // background; only status 1 is explicitly made clickable.
                if (TASK_NO_FINISH == taskStatus) {
                    taskButton.isClickable = true
                } else if (TASK_FNNISH == taskStatus) {
                    taskButton.setClickable(false)
                    taskButton.setEnabled(false)
                    taskButton.setTextColor(Color.parseColor("#BBC0CB"))
                    taskButton.setBackgroundResource(R.drawable.rs_live_fansmedal_gray_bg)

                } else if (TASK_NOOPEN == taskStatus) {
                    taskButton.setEnabled(false)
                    taskButton.isClickable = false
                    taskButton.setTextColor(Color.parseColor("#BBC0CB"))
                    taskButton.setBackgroundResource(R.drawable.rs_live_fansmedal_gray_bg)

                }

                // setOnClickListener makes the view clickable again, but buttons that were
                // disabled above still never fire the listener.
                taskButton.setOnClickListener(TaskButtonClickListener(taskButton, this, index))

                if ("dailyMoreGift" == item.behaviourMark) {

                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.convertDpToPixel(63.5f,
                            BasicConfig.getInstance().appContext
                        ).toInt()
                    )
                    requireView().findViewById<LinearLayout>(R.id.layout_addtask_container).addView(v, lp)
                } else {
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.convertDpToPixel(63.5f,
                            BasicConfig.getInstance().appContext
                        ).toInt()
                    )
                    if (index.element == 0) {
                        lp.topMargin = DisplayUtils2.convertDpToPixel(1f, BasicConfig.getInstance().appContext).toInt()

                    }
                    mTaskContainer?.addView(v, lp)
                }

                // Advanced after the row is placed, so its value is 0 only while the first item is
                // being handled.
                index.element++
            }
        }
    }


    companion object {
        const val TAG = "AudienceFansClubDialog"


        /**
         * Stores the anchor uid, name, avatar and live id under the keys that parserArgs reads in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(anchor_uid: Long, anchor_name: String, avatar: String, liveId: String): AudienceFansClubDialog {
            val dialog = AudienceFansClubDialog()
            val bundle = Bundle()
            bundle.putLong("param_anchor_id", anchor_uid)
            bundle.putString("param_anchor_name", anchor_name)
            bundle.putString("param_anchor_avatar", avatar)
            bundle.putString("param_anchor_liveId", liveId)
            dialog.arguments = bundle
            return dialog
        }
    }

}
