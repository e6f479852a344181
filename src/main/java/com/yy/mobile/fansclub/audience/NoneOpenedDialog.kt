/*
 * Presents a bottom-anchored, fixed-height dialog about an anchor's fans club: the anchor's avatar
 * and name, member count, club rank, up to three top fan avatars, and a button that sends a
 * request to open the club after a confirmation dialog. newInstance packs the anchor's id, name,
 * avatar and live id into arguments, and onCreate reads them back. onViewCreated binds the views,
 * shows the name and avatar from the arguments, then subscribes to the view model before
 * requesting the page data. Each emitted config is cached and redraws the views, and the cached
 * config supplies the URLs that the rules, member and weekly rank listeners open.
 */
package com.yy.mobile.fansclub.audience

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.bean.FanAvatar
import com.yy.mobile.fansclub.bean.FansClubConfig
import com.yy.mobile.fansclub.common.FansclubMedalManagerComponent
import com.yy.mobile.fansclub.common.RankWebComponent
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.common.SecondConfirmationType
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.utils.RSFontUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.FansClubBackgroundRes
import com.yy.mobile.fansclub.core.FansClubCore
import com.garvato.core.CoreManager

class NoneOpenedDialog : BasePopupComponent() {
    /**
     * Computed once per instance from the application context; toInt truncates any fraction, so a
     * converted value of 1488.99 becomes 1488 pixels. Both onCreateDialog and onStart use it as
     * the window height.
     */
    private val height = DisplayUtils2.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()

    private var mAnchorName: TextView? = null
    private var mAnchorNameStr: String? = null
    private var mAnchorHeadIcon: ImageView? = null
    private var m1thFansHead: ImageView? = null
    private var m2thFansHead: ImageView? = null
    private var m3thFansHead: ImageView? = null
    private var mSettingView: View? = null
    private var mHelpView: View? = null
    private var mFansRankText: TextView? = null
    private var mArrowRight: ImageView? = null
    private var mFansCount: TextView? = null
    private var mGo2Open: TextView? = null

    private var mRootView: View? = null
    private var mLayoutFansNoOpen : ConstraintLayout? = null

    /**
     * Stays 0 until parserArgs runs, and also stays 0 when no arguments were set; the medal
     * manager opened from settingListener receives it as a string.
     */
    private var mAnchorUid: Long = 0
    private var mLiveId: String? = null
    private var mAnchorAvatar: String? = null
    /**
     * Null until the view model's first emission, and the help and rank listeners do nothing while
     * it is null. After that it holds the latest emitted config.
     */
    private var fansClubBean: FansClubConfig? = null

    /**
     * The argument keys written here must match the ones parserArgs reads. Keeping the values in
     * the fragment's arguments Bundle lets them survive fragment recreation, which constructor
     * parameters would not.
     */
    companion object NewInstanceFactory {
        const val TAG = "NoneOpenedDialog"

        @JvmStatic
        fun newInstance(anchor_uid: Long, anchor_name: String, avatar: String, liveId: String): NoneOpenedDialog {
            val fragment = NoneOpenedDialog()

            val args = Bundle()
            args.putLong("param_anchor_id", anchor_uid)
            args.putString("param_anchor_name", anchor_name)
            args.putString("param_anchor_avatar", avatar)
            args.putString("param_anchor_liveId", liveId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it is called before onCreateDialog runs, which is
        // why it is in onCreate; a theme of 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        parserArgs()
    }

    override fun onStart() {
        super.onStart()
        // Applies the same full-width, fixed-height layout as onCreateDialog again when the
        // fragment starts. This keeps the window at that size each time the dialog is shown.
        if (dialog != null){
            dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        }
    }
    private fun parserArgs() {
        // Without arguments every field keeps its default, and onViewCreated then relies on the
        // name and avatar being present, so instances should come from newInstance.
        val args = arguments ?: return

        mAnchorUid = args.getLong("param_anchor_id")
        mAnchorNameStr = args.getString("param_anchor_name")
        mAnchorAvatar = args.getString("param_anchor_avatar")
        mLiveId = args.getString("param_anchor_liveId")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside cancels the dialog. The window is pinned to the bottom with a
        // transparent background, and the area behind it is dimmed to 40%.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val params = dialog.window!!.attributes
        params.dimAmount = 0.4f
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed as root; when it is null, as it usually is for a dialog
        // fragment, the inflated layout itself is returned and kept as mRootView for initView.
        mRootView = inflater.inflate(R.layout.rs_live_dialog_fans_club_none_opened, container)
        return mRootView
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // of(this) scopes the view model to this fragment, so a recreated view reuses the same
        // instance and its live data.
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
        initView()
        // Shows the name and avatar passed in the arguments straight away; refreshViewOnDataBack
        // overwrites them with the server's values once a config arrives.
        setAnchorInfo(mAnchorAvatar!!, mAnchorNameStr!!)
        initListeners()
        // Observing with this fragment as owner keeps updates active only while the fragment is
        // started.
        mViewModel.mAudienceFanclubInfoLiveData.observe(this, Observer { fansClubBean: FansClubConfig? ->
            this.fansClubBean = fansClubBean!!
            refreshViewOnDataBack(this.fansClubBean)
        })
        // Closes the dialog when the view model reports that the live has ended;
        // dismissAllowingStateLoss also works after the host state has been saved.
        mViewModel.mAnchorLiveIsEnd.observe(this, Observer { aBoolean: Boolean? -> if (aBoolean!!) dismissAllowingStateLoss() })
        // Sent with the logged-in user's uid and the current top mic id, not mAnchorUid. The call
        // comes after both observers are attached.
        CoreManager.getCore(FansClubCore::class.java).onMobUserFanclubPageReq(LoginUtil.getUid(), CoreManager.getChannelLinkCore().currentTopMicId)
    }

    private fun initListeners() {
        mSettingView?.setOnClickListener(settingListener)
        mHelpView?.setOnClickListener(helpListener)
        mGo2Open?.setOnClickListener(go2OpenListener)
        mFansRankText?.setOnClickListener(rankWeekListListener)
        // The three top fan avatars and the arrow all open the same member list as
        // rankListListener.
        m1thFansHead?.setOnClickListener(rankListListener)
        m2thFansHead?.setOnClickListener(rankListListener)
        m3thFansHead?.setOnClickListener(rankListListener)
        mArrowRight?.setOnClickListener(rankListListener)
    }

    private fun initView() {
        mSettingView = mRootView?.findViewById(R.id.live_fans_setting)
        mHelpView = mRootView?.findViewById(R.id.live_fans_help)
        mFansCount = mRootView?.findViewById(R.id.live_fans_count)
        mAnchorHeadIcon = mRootView?.findViewById(R.id.live_anchor_icon)
        mAnchorName = mRootView?.findViewById(R.id.live_anchor_name)
        mAnchorName = mRootView?.findViewById(R.id.live_anchor_name)
        mFansRankText = mRootView?.findViewById(R.id.live_rank_text)
        m1thFansHead = mRootView?.findViewById(R.id.live_1th_fans_head)
        m2thFansHead = mRootView?.findViewById(R.id.live_2th_fans_head)
        m3thFansHead = mRootView?.findViewById(R.id.live_3th_fans_head)
        mArrowRight = mRootView?.findViewById(R.id.live_rank_arrow_right)
        mGo2Open = mRootView?.findViewById(R.id.live_go2_opening)
        mLayoutFansNoOpen =  mRootView?.findViewById(R.id.layout_noopen)
        // The background of the not-open layout is picked at runtime from the context rather than
        // fixed in the layout file.
        mLayoutFansNoOpen?.setBackgroundResource(FansClubBackgroundRes.fansClubBGResId(context))
        RSFontUtil.setFont(mFansCount, false)
        RSFontUtil.setFont(mAnchorName, true)
        RSFontUtil.setFont(mFansRankText, false)
        RSFontUtil.setFont(view!!.findViewById<TextView>(R.id.privilege_tag), false)
        RSFontUtil.setFont(mGo2Open, true)
    }

    private val settingListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val info = FansClubInfo()
            info.anchorUid = mAnchorUid.toString()
            dismissAllowingStateLoss()
            // This dialog is dismissed first and the medal manager is shown through the same
            // fragment manager. Only anchorUid is set on the info passed to it.
            FansclubMedalManagerComponent.newInstance(info).show(fragmentManager!!, "FansclubMedalManagerComponent")
        }
    }
    private val helpListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (fansClubBean == null) return
            dismissAllowingStateLoss()
            RankWebComponent.newInstance(
                fansClubBean?.detailUrl?:"", "粉丝团规则说明"
                , true, false, "")
                .show(fragmentManager!!, "RankWebComponent")
        }
    }
    private val go2OpenListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val ct = context ?: return

            // Connectivity is checked before dismissing, so with no network the toast appears and
            // this dialog stays open.
            if (!NetworkUtils2.isNetworkAvailable(ct)) {
                ToastCompat.makeText(ct, "无网络连接，请检查网络设置", Toast.LENGTH_SHORT).show()
                return
            }

            dismissAllowingStateLoss()
            val dialog = SecondConfirmationDialog.newInstance(SecondConfirmationType.isJoinFansClub)
            dialog.setClicklistner(
                {
                    // Connectivity is checked again when the user confirms, because it can change
                    // while the confirmation is shown. The application context is used because
                    // this dialog has already been dismissed by then.
                    if (!NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
                        ToastCompat.makeText(BasicConfig.getInstance().appContext, "无网络连接，请检查网络设置", Toast.LENGTH_SHORT).show()
                        return@setClicklistner
                    }

                    // Sends the open request with the current top mic id, then closes the
                    // confirmation. The second lambda is the cancel action and does nothing.
                    CoreManager.getCore(FansClubCore::class.java).onOpenUpFanClubReq(CoreManager.getChannelLinkCore().currentTopMicId, 1, 1)
                    dialog.dismissAllowingStateLoss()
                },
                { }
            )
            dialog.show(fragmentManager!!, "FansClubMgr_openComfireDialog")
        }
    }
    private val rankListListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (fansClubBean == null) return
            dismissAllowingStateLoss()
            RankWebComponent.newInstance(
                fansClubBean?.intimatelistUrl?:"", "粉丝团成员(" + fansClubBean?.clubInfo?.fansCount + ")"
                , true, false, "")
                .show(fragmentManager!!, "RankWebComponent")
        }
    }

    private val rankWeekListListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (fansClubBean == null) return
            dismissAllowingStateLoss()
            // Unlike the other web pages, the fourth flag is true here and explanation text is
            // passed. explanationTitle is set through apply before show, so the component has it
            // when it is displayed.
            RankWebComponent.newInstance(fansClubBean?.weekRankUrl?:"", "粉丝团周榜",
                true, true,
                "1、本周榜于每周日21:00进行结算，并于次日00:00恢复数据统计。\n" +
                    "2、第一名的主播将获得一条世界横幅展示。")
                .apply { explanationTitle = "粉丝团周榜" }.show(fragmentManager!!, "RankWebComponent")
        }
    }

    private fun hideMedalsManager(view: View, listener: () -> Unit) {
        // Slides the view along X from its place to one full width of itself to the right. Y does
        // not move.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Once the 300 ms slide ends, the view is made GONE so it no longer takes layout
            // space, and only then is the caller's listener run.
            override fun onAnimationEnd(animation: Animation?) {
                if (view.visibility != View.GONE)
                    view.visibility = View.GONE
                listener()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(animation)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshViewOnDataBack(bean: FansClubConfig?) {
        // A config without clubInfo leaves all views as they are; only the button text below
        // depends on the outer bean.
        val clubInfo = bean?.clubInfo ?: return

        setAnchorInfo(clubInfo.avatar!!, clubInfo.nickName!!)

        mFansCount?.text = clubInfo.fansCount?.toString() + " 人"
        mFansCount?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }

        val msg = content
        // A rank that parses to a positive number, such as "12", is formatted into the ranked
        // string. Any other result shows the no-rank string.
        if (StringUtils.safeParseInt(clubInfo.clubRank) > 0) {
            mFansRankText?.text = msg.resources.getString(R.string.live_anchor_fans_club_rank, clubInfo.clubRank)
        } else {
            mFansRankText?.text = msg.resources.getString(R.string.live_anchor_fans_club_rank_no)
        }
        // Up to three slots are filled. getOrNull returns null past the end of the list, so with
        // two fans the first two avatars load and the third slot is set to GONE.
        if (clubInfo.topFans.size > 0) {
            val topFans = clubInfo.topFans
            val first: FanAvatar? = topFans.getOrNull(0)
            val second: FanAvatar? = topFans.getOrNull(1)
            val third: FanAvatar? = topFans.getOrNull(2)

            if (first != null && !TextUtils.isEmpty(first.avatar)) {
                Glide.with(context!!.applicationContext).load(first.avatar).placeholder(R.drawable.default_portrait).circleCrop().into(m1thFansHead!!)
            } else {
                if (m1thFansHead?.visibility != View.GONE) {
                    m1thFansHead?.visibility = View.GONE
                }
            }
            if (second != null && !TextUtils.isEmpty(second.avatar)) {
                Glide.with(context!!.applicationContext).load(second.avatar).placeholder(R.drawable.default_portrait).circleCrop().into(m2thFansHead!!)
            } else {
                if (m2thFansHead?.visibility != View.GONE) {
                    m2thFansHead?.visibility = View.GONE
                }
            }
            if (third != null && !TextUtils.isEmpty(third.avatar)) {
                Glide.with(context!!.applicationContext).load(third.avatar).placeholder(R.drawable.default_portrait).circleCrop().into(m3thFansHead!!)
            } else {
                if (m3thFansHead?.visibility != View.GONE) {
                    m3thFansHead?.visibility = View.GONE
                }
            }
        } else {
            // An empty top-fans list hides all three avatar slots.
            if (m1thFansHead?.visibility != View.GONE) {
                m1thFansHead?.visibility = View.GONE
            }
            if (m2thFansHead?.visibility != View.GONE) {
                m2thFansHead?.visibility = View.GONE
            }
            if (m3thFansHead?.visibility != View.GONE) {
                m3thFansHead?.visibility = View.GONE
            }
        }

        //未开团
        mGo2Open?.text = bean?.notOpenBtnTxt
        // The open button gets its text from the config and is made visible only after a config
        // has arrived.
        mGo2Open?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun setAnchorInfo(avatar: String, nick: String) {
        // An empty avatar URL leaves whatever image the view already shows, or its layout default.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context!!.applicationContext).load(avatar).placeholder(R.drawable.default_portrait).circleCrop().into(mAnchorHeadIcon!!)
        }
        if (TextUtils.isEmpty(nick)) {
            // INVISIBLE rather than GONE, so an empty name keeps its space and the surrounding
            // layout does not shift.
            mAnchorName?.visibility = View.INVISIBLE
        } else {
            mAnchorName?.text = nick
            mAnchorName?.visibility = View.VISIBLE
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: AudienceFanclubInfoViewModel

}
