/*
 * Drives one reused full-width Dialog through the channel PK screens: entrance, random matching,
 * friend list, friend search, inviting, refused and invited, plus web pop-ups through
 * WebPopComponentManager. A PkDialogPresenter created in the constructor supplies the data and
 * decisions and calls back through the PkMainView methods. Each screen swaps the dialog's content
 * view and dismiss listener. Countdowns run as Runnables posted on the shared SafeDispatchHandler
 * and all use the single countDown field, so opening a screen resets it. Bus, connectivity and
 * background subscriptions start in the constructor, and clear() releases them and stops every
 * timer.
 */
package com.yy.mobile.channelpk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.ChannelPkStatistics;
import com.yy.mobile.channelpk.ChannelpkController;
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.RankAnchorConfig;
import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;
import com.yy.mobile.channelpk.coremodule.event.PkEventNone;
import com.yy.mobile.channelpk.coremodule.event.PkPageConfig;
import com.yy.mobile.channelpk.plugin.ChannelPkPluginHelper;
import com.yy.mobile.channelpk.presenter.PkDialogPresenter;
import com.yy.mobile.channelpk.ui.pkmvp.ui.choose.PkMvpChooseToolDialog;
import com.yy.mobile.channelpk.ui.pknor.WebPopComponentManager;
import com.yy.mobile.channelpk.ui.pknor.adapter.InviteListAdapter;
import com.yy.mobile.channelpk.ui.pknor.ui.PKNoticeDialog;
import com.yy.mobile.channelpk.ui.pknor.ui.RadarLayout;
import com.yy.mobile.channelpk.ui.pkrank.levels.RankLevelResources;
import com.yy.mobile.channelpk.ui.pkrank.ui.RankLevelView;
import com.yy.mobile.image.CircleCompatImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.memoryrecycle.views.YYEditText;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.domain.DomainManager;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.spdt.annotation.Flavor245Op;
import com.garvato.core.utils.IConnectivityCore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 只显示Dialog
 *
 */
public class PkDialogManager implements EventCompat, PkMainView {

    private static final String TAG = "[channelpk_dialog] PkDialogManager";

    /**
     * Seconds left on whichever countdown is running. The inviting, refused and invited timers all
     * use this field, so each screen overwrites it before posting its Runnable.
     */
    private int countDown = 15;

    public FragmentManager fragmentManager;
    /**
     * Held weakly so the manager doesn't keep the activity alive. get() can return null once the
     * activity is collected, which the guards below check for.
     */
    public WeakReference<FragmentActivity> mContext;
    /**
     * A single Dialog is reused for every screen. Each show method replaces its content view, so
     * findViewById only finds views of the current screen's layout.
     */
    public Dialog mDialog;

    /**
     * Adapter of the most recently built invite list. The friend and search screens' dismiss
     * listeners set it to null, so the notify methods skip a list that is no longer shown.
     */
    private InviteListAdapter inviteAdapter;
    private SafeDispatchHandler mHandler;
    /**
     * Last switch state reported through updateInviteSwitch; the toggle click on the entrance
     * screen requests the opposite of it.
     */
    private boolean inviteSwitchOn = true;
    private PkDialogPresenter presenter;
    private WebPopComponentManager webPopManager;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Inviter's timeout. With delay 15, ticks 1 to 15 show 14 down to 0. Ticks 16 and 17
     * (countDown -1 and -2) wait without updating the label. Tick 18 (countDown -3) gives up, so
     * the whole wait is about delay + 3 seconds.
     */
    private Runnable inviteRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown >= 0) {
                mHandler.postDelayed(this, 1000);
                updateCountDown();
            } else if (countDown >= -2 && countDown < 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                MLog.info(TAG, "inviteRunnable over");
                // Closes the inviting screen and any minimized radar before showing the
                // no-response message. The presenter then restores the link-mic state.
                dismissDialog();
                ChannelpkController.getInstance().removeRadar();
                showBeRefusedDialog("被邀请对象没回应");
                presenter.recoverLianmaiAndState();
            }
        }
    };

    /**
     * Auto-return from the refused screen. countDown starts at 5, so ticks 1 to 5 show 4 down to 0
     * and tick 6 reopens the friend list, unless the invite button has already removed this
     * Runnable.
     */
    private Runnable refuseRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown >= 0) {
                mHandler.postDelayed(this, 1000);
                updateCountDown();
            } else {
                presenter.showFindFriendPkDialog();
            }
        }
    };

    /**
     * Runs 10 seconds after the matching screen opens. It closes that screen and leaves a radar
     * button, and tapping the radar reopens matching with a fresh timeout.
     */
    private Runnable matchRunnable = new Runnable() {
        @Override
        public void run() {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "matchRunnable");
            // Dismissing here also runs the matching screen's dismiss listener, which stops the
            // radar and rotation animations.
            if (mDialog.isShowing()) {
                dismissDialog();
            }
            // Without a live activity or controller, no radar is added, so after the timeout
            // nothing is left on screen to reopen matching.
            if (mContext != null && mContext.get() != null && ChannelpkController.getInstance() != null)
                ChannelpkController.getInstance().addRadar(mContext.get(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFindRadomPkDialog();
                        ChannelpkController.getInstance().removeRadar();
                        ChannelPkStatistics.h0007();
                    }
                });
        }
    };

    /**
     * Invitee's countdown, shown on the refuse button as 拒绝(n). With no answer after delay + 1
     * ticks, the invitation closes and the PK plugin is closed, the same end result as tapping
     * refuse.
     */
    private Runnable beInviteRunnable = new Runnable() {
        @Override
        public void run() {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "beInviteRunnable");
            countDown--;
            if (countDown >= 0) {
                mHandler.postDelayed(this, 1000);
                TextView tv = (TextView) mDialog.findViewById(R.id.btn_cancel);
                if (tv != null)
                    tv.setText("拒绝(" + countDown + ")");
            } else {
                // 邀请消失后
                dismissDialog();
                MLog.info(TAG, "beInviteRunnable closePlugin");
                ChannelPkPluginHelper.closeChannelPkPlugin();
            }
        }
    };

    /**
     * Updated from ConnectivityChangeEvent in onEventBind. While it is false, the friend list's
     * back button only shows a toast.
     */
    private boolean networkAvailable = true;

    /**
     * The activity supplies the fragment manager for web pop-ups and the dialog's theme context.
     * The handler is where every countdown and timeout gets posted.
     */
    public PkDialogManager(FragmentActivity context, SafeDispatchHandler handler) {
        mHandler = handler;
        mContext = new WeakReference<>(context);
        fragmentManager = context.getSupportFragmentManager();
        mDialog = new Dialog(context, R.style.channelpk_fullwith_dialog);
        //设置弹框背景透明
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        presenter = new PkDialogPresenter(this);
        webPopManager = new WebPopComponentManager(fragmentManager);
        // Binding last means bus events can only reach this object after presenter and
        // webPopManager exist.
        onEventBind();
    }

    /**
     * Checked before showing anything. It returns false when the activity reference is gone, the
     * dialog has no window, or the activity is finishing or destroyed. isDestroyed exists only
     * from API 17, hence the SDK check.
     */
    @TargetApi(17)
    public boolean checkActivityValid() {
        Activity mActivity = mContext.get();
        if (!(mContext == null || mActivity == null)) {
            if (mDialog != null && mDialog.getWindow() == null) {
                MLog.warn(TAG, "window null");
                return false;
            }
            if (mActivity != null && mActivity instanceof Activity && mActivity.isFinishing()) {
                MLog.warn(TAG, "activity is finishing");
                return false;
            }
            if (Build.VERSION.SDK_INT >= 17 && mActivity != null && mActivity instanceof Activity && mActivity.isDestroyed()) {
                MLog.warn(TAG, "activity is isDestroyed");
                return false;
            }
            return true;
        }
        MLog.warn(TAG, "Fragment " + this + " not attached to Activity");
        return false;
    }

    /**
     * Reached from a bus PkEventNone and also from the friend list's back button. The presenter
     * receives the id of the last rank notice shown.
     */
    @BusEvent
    public void reqPKConfig(PkEventNone event) {
        MLog.info(TAG, "[reqPKConfig]");
        presenter.reqPKGetFriendConfig(PkConfig.getNotifyId());
    }

    /**
     * 展示pk主页面
     */
    @Override
    public void showPkEntrance() {
        MLog.info(TAG, "showPkEntrance");
        if (!checkActivityValid()) {
            MLog.info(TAG, "showPkEntrance ActivityInvalid....");
            return;
        }
        // hide, unlike dismiss, doesn't run the dismiss listener. This screen sets none of its
        // own, so the previous screen's listener stays installed and runs on the next dismiss.
        if (mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // Flavor245Op uses its own entrance layout. Both layouts must contain every id looked up
        // below.
        if (ServiceLocator.currentFlavor() instanceof Flavor245Op) {
            mDialog.setContentView(R.layout.layout_oppo_pk_nor_select);
        } else {
            mDialog.setContentView(R.layout.layout_pk_nor_select);
        }

        //段位
        RankLevelView rankLevelView = (RankLevelView) mDialog.findViewById(R.id.rank_level_view);
        TextView rankLevelName = (TextView) mDialog.findViewById(R.id.tv_rank_level);
        int rankLevel = CoreFactory.getCore(ChannelPkService.class).getRankAnchorConfig().division;
        int starLevel = CoreFactory.getCore(ChannelPkService.class).getRankAnchorConfig().phase;

        // A value of -1 in either division or phase hides the rank row, along with its link to the
        // rank web page.
        if (rankLevel != -1 && starLevel != -1) {
            mDialog.findViewById(R.id.ly_rank_star).setVisibility(View.VISIBLE);
            mDialog.findViewById(R.id.ly_rank_star).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelPkStatistics.h0042();
                    long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
                    showRankLevelWebDialog(topMicId, 1);
                    // The rank page opens first and then this screen closes. The anchor id passed
                    // is the current top mic id from the link core.
                    dismissDialog();
                }
            });
            rankLevelView.setRankLevelData(rankLevel, starLevel);
            rankLevelName.setText(RankLevelResources.getRankLevelText(rankLevel));
        } else {
            mDialog.findViewById(R.id.ly_rank_star).setVisibility(View.GONE);
        }

        //段位成长值加成
        TextView tipsView1 = (TextView) mDialog.findViewById(R.id.tv_addition);
        String addiSttion = CoreFactory.getCore(ChannelPkService.class).getRankAnchorConfig().additionGrowth;
        // The bonus line appears only when additionGrowth is non-empty; a value of 1.5, for
        // example, reads 段位成长值1.5倍加成. Otherwise the view keeps the visibility the layout gives it.
        if (!StringUtils2.empty(addiSttion)) {
            tipsView1.setVisibility(View.VISIBLE);
            tipsView1.setText("段位成长值" + addiSttion + "倍加成");
        }

        //自动、好友
        mDialog.findViewById(R.id.radom_pk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 随机pk
                presenter.onRadomPkClick();
                ChannelPkStatistics.h0002();
            }
        });
        // 返回
        mDialog.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ChannelPkPluginHelper.closeChannelPkPlugin();
            }
        });
        mDialog.findViewById(R.id.friend_pk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 好友pk
                presenter.onFriendPkClick();
                ChannelPkStatistics.h0003();
            }
        });
        // With no invitable friends, the friend PK button starts disabled. updatePkEntrance
        // re-enables it once the count rises above 0.
        if (presenter.getFriendListNum() <= 0) {
            mDialog.findViewById(R.id.friend_pk).setEnabled(false);
            mDialog.findViewById(R.id.friend_pk).setClickable(false);
        }
        ((TextView) mDialog.findViewById(R.id.entry_friend_num)).setText(presenter.getFriendNum());
        //战绩
        mDialog.findViewById(R.id.record_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordWebDialog();
                dismissDialog();
                ChannelPkStatistics.h0012();
            }
        });
        //接受邀请：开关
        mDialog.findViewById(R.id.friend_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开关
                int open = inviteSwitchOn == true ? 0 : 1;
                CoreFactory.getCore(ChannelPkService.class).reqCrossPKFriPKSwitch(open);
            }
        });
        //help
        mDialog.findViewById(R.id.to_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelPkStatistics.h0041();
                webPopManager.showHelpDialog(1);
                dismissDialog();
            }
        });
        // The entrance screen records pkState 0; the friend list and search screens record 4.
        ChannelpkController.getInstance().pkState = 0;
        //段位公告:升段/降段
        if (LoginUtil.isLogined() && ChannelPkRankRules.isRankForDialog()) {
            RankAnchorConfig config = CoreFactory.getCore(ChannelPkService.class).getRankAnchorConfig();
            boolean emptyTitle = StringUtils2.empty(config.notifyTitle);
            boolean emptyContent = StringUtils2.empty(config.notifyCont);
            boolean sameNotice = !StringUtils2.empty(PkConfig.getNotifyId()) && TextUtils.equals(PkConfig.getNotifyId(), config.notifyId);
            if ((emptyTitle && emptyContent) || sameNotice)
                return;
            final Bundle args = new Bundle();
            args.putString("args_title", config.notifyTitle);
            args.putString("args_key_content", config.notifyCont);
            args.putString("args_key_url", config.notifyUrl);
            if (checkActivityValid()) {
                // The id is stored before the notice is shown, so a notice closed without being
                // read is still not repeated.
                PkConfig.setNotifyId(config.notifyId);
                final PKNoticeDialog noticeDialog = new PKNoticeDialog();
                noticeDialog.show(fragmentManager, args, "pk_notice_dialog");
                noticeDialog.setOnLookClickListener(new PKNoticeDialog.OnLookClickListener() {
                    @Override
                    public void onLookClick() {
                        // The activity may have gone between the notice opening and this click, so
                        // validity is checked again.
                        if (checkActivityValid()) {
                            webPopManager.showNoticeDialog(config.notifyUrl);
                        }
                    }
                });
            }
        }

    }

    /**
     * 随机pk的页面，最多等待10s
     */
    @Override
    public void showFindRadomPkDialog() {
        MLog.info(TAG, "showFindRadomPkDialog");
        if (!checkActivityValid()) {
            MLog.info(TAG, "showFindRadomPkDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        mDialog.setContentView(R.layout.layout_pk_nor_search);
        TextView tvStar = (TextView) mDialog.findViewById(R.id.tv_star);
        TextView tvGetStar = (TextView) mDialog.findViewById(R.id.tv_get_star);
        // These defaults (0 and empty text) apply when the rank config is null, which hides both
        // star labels.
        int maxStar = 0;
        int currentStar = 0;
        RankAnchorConfig rankAnchorConfig = CoreFactory.getCore(ChannelPkService.class).getRankAnchorConfig();
        int divisionVer = 0;
        String additionGrowth = "";
        if (rankAnchorConfig != null) {
            maxStar = rankAnchorConfig.randModMaxStar;
            currentStar = rankAnchorConfig.curRandModStar;
            divisionVer = rankAnchorConfig.divisionVer;
            additionGrowth = rankAnchorConfig.additionGrowth;
        }
        // 段位标注
        if (maxStar == 0) {
            tvStar.setVisibility(View.INVISIBLE);
            tvGetStar.setVisibility(View.INVISIBLE);
        } else {
            tvStar.setVisibility(View.VISIBLE);
            tvGetStar.setVisibility(View.VISIBLE);
            tvStar.setText("今日该模式");
            tvGetStar.setText("已得星星" + currentStar + "/" + maxStar);
            tvStar.setTextColor(Color.parseColor("#ffdd00"));
            tvGetStar.setTextColor(Color.parseColor("#ffdd00"));
        }
        // 段位成长值加成
        if (divisionVer == 2) {
            tvStar.setVisibility(View.VISIBLE);
            tvGetStar.setVisibility(View.VISIBLE);
            tvStar.setTextColor(Color.parseColor("#50ffffff"));
            tvGetStar.setTextColor(Color.parseColor("#50ffffff"));
            tvStar.setText("本场PK成长值");
            tvGetStar.setText("加成" + additionGrowth + "倍");
        }

        final ImageView searchPic = (ImageView) mDialog.findViewById(R.id.serch_pic);
        Animation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画属性值
        animation.setInterpolator(new LinearInterpolator());    //线性平分
        // 100 repeats of a 1000 ms turn keep the icon spinning for about 101 seconds, well past
        // the 10-second match timeout.
        animation.setRepeatCount(100);   //重复100次
        animation.setFillAfter(true);   // 运动完成之后 保持最后的状态
        animation.setDuration(1000);
        searchPic.startAnimation(animation);

        final RadarLayout radarLayout = (RadarLayout) mDialog.findViewById(R.id.radar_layout_animation);
        radarLayout.startRadarAnimation();
        mDialog.findViewById(R.id.close_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeSearch();
                ChannelPkStatistics.h0006();
            }
        });
        // Whatever closes this screen, the timeout included, stops both animations and cancels the
        // pending timeout.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                radarLayout.stopRadarAnimation();
                searchPic.clearAnimation();
                mHandler.removeCallbacks(matchRunnable);
            }
        });
        // Tapping outside the content minimizes matching to the radar. The dismiss cancels the
        // 10-second timeout, and reopening from the radar starts a new one.
        mDialog.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mContext != null && mContext.get() != null && ChannelpkController.getInstance() != null) {
                    ChannelpkController.getInstance().addRadar(mContext.get(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFindRadomPkDialog();
                            ChannelpkController.getInstance().removeRadar();
                            ChannelPkStatistics.h0007();
                        }
                    });
                }
            }
        });
        //超过10s 取消这个匹配页面
        mHandler.removeCallbacks(matchRunnable);
        mHandler.postDelayed(matchRunnable, 10 * 1000);
    }

    /**
     * 好友pk的页面
     */
    @Override
    public void showFindFriendPkDialog() {
        MLog.info(TAG, "showFindFriendPkDialog");
        if (!checkActivityValid()) {
            MLog.info(TAG, "showFindFriendPkDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.hide();
        }
        // 第一：初始化状态,刷新一下我的列表
        presenter.refreshFriendList();

        mDialog.setContentView(R.layout.layout_pk_nor_friend_list);
        // 段位相关
        TextView tvStar = (TextView) mDialog.findViewById(R.id.tv_star);
        int maxStar = 0;
        int currentStar = 0;
        RankAnchorConfig rankAnchorConfig = CoreFactory.getCore(ChannelPkService.class).getRankAnchorConfig();
        if (rankAnchorConfig != null) {
            maxStar = rankAnchorConfig.randModMaxStar;
            currentStar = rankAnchorConfig.curRandModStar;
        }
        // Same star rule as the matching screen, merged into one label: maxStar 0 hides it.
        if (maxStar == 0) {
            tvStar.setVisibility(View.INVISIBLE);
        } else {
            tvStar.setVisibility(View.VISIBLE);
            tvStar.setText("今日该模式已得星星" + currentStar + "/" + maxStar);
            tvStar.setTextColor(Color.parseColor("#ffdd00"));
        }

        // Flavor245Op hides the search entry; every other flavor shows it.
        boolean isOpFlavor = ServiceLocator.currentFlavor() instanceof Flavor245Op;
        // 搜索好友
        int searchGone = 0;
        if (isOpFlavor) {
            searchGone = View.GONE;
        } else {
            searchGone = View.VISIBLE;
        }
        TextView tvSearchFriend = (TextView) mDialog.findViewById(R.id.tv_search);
        tvSearchFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchFriendDialog();
            }
        });
        tvSearchFriend.setVisibility(searchGone);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        ((TextView) mDialog.findViewById(R.id.friend_num)).setText("当前有" + presenter.getFriendListNum() + "位好友可邀请");
        // true adds load-more on scroll to this list.
        initInviteFriendList((RecyclerView) mDialog.findViewById(R.id.list), true);
        mDialog.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, back only shows a toast. Online, it goes through reqPKConfig just like
                // a bus PkEventNone.
                if (networkAvailable == false) {
                    ToastUtil.showToast("网络不给力");
                    return;
                }
                reqPKConfig(new PkEventNone());
            }
        });
        // Replaces the previous listener. Clearing inviteAdapter stops notifyInviteDataChange from
        // touching this list after it closes.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inviteAdapter = null;
            }
        });
        ChannelpkController.getInstance().pkState = 4;
    }

    /**
     * Search screen on the shared dialog. It starts with empty results, opens the keyboard on the
     * search field, and returns to the friend list through back or an empty cancel.
     */
    private void showSearchFriendDialog() {
        if (mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog.setContentView(R.layout.layout_pk_nor_search_friend_list);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The presenter's invite list backs the adapter, so clearing it here makes the search
        // start with no results.
        presenter.getInviteList().clear();
        final RecyclerView list = (RecyclerView) mDialog.findViewById(R.id.rc_pk_friends_list);
        final YYTextView tvCancel = (YYTextView) mDialog.findViewById(R.id.tv_pk_search_friends_cancel);
        final YYEditText etSearch = (YYEditText) mDialog.findViewById(R.id.et_pk_search_friends);
        final ImageView ivDelete = (ImageView) mDialog.findViewById(R.id.img_pk_search_friends_delete);
        final TextView tvEmpty = (TextView) mDialog.findViewById(R.id.tv_search_empty);
        final ImageView ivBack = (ImageView) mDialog.findViewById(R.id.iv_back);

        showSoftKeyboard(etSearch);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearchFriends(etSearch);
            }
        });

        // One button with two roles: with text it searches for the trimmed input, and with an
        // empty field it returns to the friend list.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSearch.length() > 0) {
                    if (!StringUtils2.empty(etSearch.getText().toString())) {
                        presenter.requestSearchFriends(etSearch.getText().toString().trim());
                    }
                } else {
                    cancelSearchFriends(etSearch);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        // Each edit flips the button between search and cancel. Emptying the field also clears the
        // results and shows the empty hint.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                    tvCancel.setText("搜索");
                    tvCancel.setTextColor(0xffffdd00);
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvCancel.setText("取消");
                    tvCancel.setTextColor(0x88ffffff);
                    ivBack.setVisibility(View.GONE);
                    presenter.getInviteList().clear();
                    // inviteAdapter is assigned by initInviteFriendList below, before any typing
                    // can reach this listener.
                    inviteAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString();
                    MLog.info(TAG, "onEditorAction, actionId = " + actionId + ", text = " + key);
                    if (etSearch.length() > 0) {
                        if (!StringUtils2.empty(key)) {
                            presenter.requestSearchFriends(key.trim());
                        }
                    }
                }
                // Returning false lets the IME still run its default handling for the action.
                return false;
            }
        });

        // false: search results get no load-more listener.
        initInviteFriendList(list, false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inviteAdapter = null;
                // The keyboard is closed on dismiss so it doesn't remain open after the search
                // screen goes away.
                closeSoftKeyboard(etSearch);
            }
        });
        ChannelpkController.getInstance().pkState = 4;
    }

    /**
     * Uses hide rather than dismiss, so the search dismiss listener doesn't run; that is why the
     * keyboard is closed explicitly first.
     */
    private void cancelSearchFriends(EditText editText) {
        closeSoftKeyboard(editText);
        mDialog.hide();
        showFindFriendPkDialog();
    }

    private void showSoftKeyboard(EditText mET) {
        if (mET != null) {
            mET.requestFocus();
            // Focus comes first so the search field is the view the keyboard is shown for.
            InputMethodManager imm = (InputMethodManager) mContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mET, 0);
            }
        }
    }

    private void closeSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /**
     * Span count 1 makes the grid a single vertical column. Each call builds a new adapter and
     * stores it in inviteAdapter, so the notify methods always reach the newest list.
     */
    private void initInviteFriendList(RecyclerView view, boolean showPull) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext.get(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
        if (showPull) {
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // Load-more runs when scrolling stops with the last item fully visible. With
                    // 20 items, position 19 being fully visible triggers updateFriendList.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = gridLayoutManager.getItemCount();
                        if (MLog.isLogLevelAboveDebug())
                            MLog.debug(TAG, "lastVisibleItem=" + lastVisibleItem + " totalItemCount=" + totalItemCount);
                        if (lastVisibleItem == (totalItemCount - 1)) {
                            //加载更多功能的代码
                            if (MLog.isLogLevelAboveDebug())
                                MLog.debug(TAG, "updateFriendList");
                            presenter.updateFriendList();
                        }
                    }
                }
            });
        }

        inviteAdapter = new InviteListAdapter(presenter, mContext.get());
        // The clicked view isn't used here; the presenter moves into the inviting step.
        inviteAdapter.setOnItemClickListener(new InviteListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v) {
                presenter.intoInviting();
                ChannelPkStatistics.h0008();
            }
        });
        view.setAdapter(inviteAdapter);
    }

    /**
     * 邀请方
     *
     * @param picUrl
     * @param userPicUrl
     * @param delay
     */
    @Override
    public void showInvitingDialog(String picUrl, String userPicUrl, int delay) {
        MLog.info(TAG, "showInvitingDialog");
        if (!checkActivityValid()) {
            MLog.info(TAG, "intoInviting ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.hide();
        }

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        mDialog.setContentView(R.layout.layout_pk_nor_inviting);

        final ImageView inviteGif = (ImageView) mDialog.findViewById(R.id.invite_gif);
        showMusicGif(inviteGif);
        final TextView tvCountDown = (TextView) mDialog.findViewById(R.id.count_down);
        // The full delay is shown until the first tick, and inviteRunnable then counts down from
        // that value.
        tvCountDown.setText("" + delay);
        // Dismissing the inviting screen stops the animation and cancels the timeout.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "onDismiss");
                hideMusicGif(inviteGif);
                mHandler.removeCallbacks(inviteRunnable);
            }
        });
        // Minimizing uses hide, not dismiss, so the dismiss listener doesn't fire and
        // inviteRunnable keeps counting while only the radar shows. Tapping the radar shows the
        // dialog again.
        mDialog.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext == null || mContext.get() == null || ChannelpkController.getInstance() == null)
                    return;
                mDialog.hide();
                ChannelpkController.getInstance().addRadar(mContext.get(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.show();
                        ChannelpkController.getInstance().removeRadar();
                    }
                });
            }
        });
        CircleCompatImageView userLogo = (CircleCompatImageView) mDialog.findViewById(R.id.user_logo);
        CircleCompatImageView anchorLogo = (CircleCompatImageView) mDialog.findViewById(R.id.anchor_logo);
        Glide.with(mContext.get())
                .load(picUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_portrait))
                .into(anchorLogo);
        Glide.with(mContext.get())
                .load(userPicUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_portrait))
                .into(userLogo);
        // countDown is reset here, so opening this screen takes over any other count in progress.
        countDown = delay;
        // Removing first keeps a single inviteRunnable chain running when the screen is opened
        // again.
        mHandler.removeCallbacks(inviteRunnable);
        mHandler.postDelayed(inviteRunnable, 1000);
    }

    /**
     * Called by inviteRunnable and refuseRunnable. It does nothing when the current layout has no
     * count_down view.
     */
    private void updateCountDown() {
        final TextView tvCountDown = (TextView) mDialog.findViewById(R.id.count_down);
        if (tvCountDown != null)
            tvCountDown.setText("" + countDown);
    }

    @Override
    public void showBeRefusedDialog(String tips) {
        MLog.info(TAG, "showBeRefusedDialog");
        // The inviter's timeout is cancelled and the radar removed before the validity check, so
        // both happen even when no dialog can be shown.
        mHandler.removeCallbacks(inviteRunnable);
        if (mContext.get() != null)
            ChannelpkController.getInstance().removeRadar();
        if (!checkActivityValid()) {
            MLog.info(TAG, "intoInviting ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.setContentView(R.layout.layout_pk_nor_be_refused);
        TextView tipsView = (TextView) mDialog.findViewById(R.id.refuse_tips);
        tipsView.setText(tips);
        mDialog.findViewById(R.id.invite_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the auto-return before opening the friend list, so the list isn't opened a
                // second time.
                mHandler.removeCallbacks(refuseRunnable);
                presenter.showFindFriendPkDialog();
                ChannelPkStatistics.h0009();
            }
        });
        // Five-second auto-return; refuseRunnable shows the tick trace.
        countDown = 5;
        mHandler.removeCallbacks(refuseRunnable);
        mHandler.postDelayed(refuseRunnable, 1000);
    }

    /**
     * 被邀请方
     *
     * @param nickname
     * @param picUrl
     * @param delay
     */
    @Override
    public void showBeInvitedDialog(String nickname, String picUrl, int delay) {
        MLog.info(TAG, "showBeInvitedDialog");
        if (!checkActivityValid()) {
            MLog.info(TAG, "intoInviting ActivityInvalid....");
            return;
        }
        // Cancels a pending auto-return from the refused screen so it can't replace this
        // invitation.
        mHandler.removeCallbacks(refuseRunnable);
        if (mDialog.isShowing()) {
            mDialog.hide();
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.setContentView(R.layout.layout_pk_nor_be_invited);
        RecycleImageView pic = (RecycleImageView) mDialog.findViewById(R.id.pic);
        TextView tvNickName = (TextView) mDialog.findViewById(R.id.name);
        ImageLoader2.loadImage(pic, picUrl, R.drawable.default_portrait);
        tvNickName.setText(nickname);
        TextView tvCountDown = (TextView) mDialog.findViewById(R.id.btn_cancel);
        tvCountDown.setText("拒绝(" + delay + ")");
        // Both buttons close the dialog and stop the countdown. Refusing also closes the PK
        // plugin, the same as the timeout path.
        mDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.acceptInvite();
                dismissDialog();
                mHandler.removeCallbacks(beInviteRunnable);
                ChannelPkStatistics.h0011();
            }
        });
        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refuseInvite();
                dismissDialog();
                MLog.info(TAG, "btn_cancel  closePlugin");
                ChannelPkPluginHelper.closeChannelPkPlugin();
                mHandler.removeCallbacks(beInviteRunnable);
                ChannelPkStatistics.h0010();
            }
        });

        countDown = delay;
        mHandler.removeCallbacks(beInviteRunnable);
        mHandler.postDelayed(beInviteRunnable, 1000);
        // Closes any open web pop-up as the invitation appears.
        removeWebPopDialog();
    }

    /**
     * 移除匹配界面
     */
    @Override
    public void removeMatchView() {
        // The refused and inviting timers are cancelled directly here. Other timers are cancelled
        // only through whichever dismiss listener dismissDialog triggers.
        MLog.info(TAG, "removeMatchView");
        dismissDialog();
        removeWebPopDialog();
        mHandler.removeCallbacks(refuseRunnable);
        mHandler.removeCallbacks(inviteRunnable);
        if (mContext.get() != null) {
            ChannelpkController.getInstance().removeRadar();
        }
    }

    /**
     * Dismisses only when the activity is still referenced and not finishing and the dialog has a
     * window. Otherwise it does nothing, and the installed dismiss listener doesn't run either.
     */
    public void dismissDialog() {
        FragmentActivity mActivity = mContext.get();
        if (!(mActivity == null || mDialog == null || mDialog.getWindow() == null)) {
            if (mActivity instanceof Activity) {
                if (!mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
            } else {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 清理
     */
    public void clear() {
        // Undoes the constructor's event binding first. It then releases the presenter and web
        // pop-ups and cancels all four timers, so none of them fires into a screen that is gone.
        onEventUnBind();
        presenter.clear();
        removeWebPopDialog();
        webPopManager.clear();
        if (mHandler != null) {
            if (inviteRunnable != null)
                mHandler.removeCallbacks(inviteRunnable);
            if (refuseRunnable != null)
                mHandler.removeCallbacks(refuseRunnable);
            if (matchRunnable != null)
                mHandler.removeCallbacks(matchRunnable);
            if (beInviteRunnable != null)
                mHandler.removeCallbacks(beInviteRunnable);
        }
    }

    public void showRecordWebDialog() {
        if (checkActivityValid()) {
            webPopManager.showRecordDialog(1);
        }
    }

    /**
     * 显示段位战绩表
     */
    public void showRankLevelWebDialog(long anchorUid, int pkType) {
        if (checkActivityValid()) {
            // The two Flavor193 variants build the page address on DomainManager's web host, and
            // every other flavor uses a fixed host. Both append the anchor id; for example, 12345
            // gives anchorUid=12345.
            boolean b = ServiceLocator.currentFlavor() instanceof Flavor193VvAlt || ServiceLocator.currentFlavor() instanceof Flavor193Vv;
            String url;
            if (b) {
                url = "https://" + DomainManager.getWebYYCom() + "/ly_happy_fight_rank/index.html?anchorUid=" + String.valueOf(anchorUid);
            } else {
                url = "https://web.example/happy_fight_rank/index.html?anchorUid=" + String.valueOf(anchorUid);
            }
            webPopManager.showRankLevelDialog(url, pkType, isLandScape());
        }
    }

    @BusEvent
    public void showCommonWebDialog(PkPageConfig config) {
        // Bus handler. It opens a generic web pop-up with the event's url, title and source and
        // passes the current orientation.
        if (checkActivityValid()) {
            webPopManager.showCommonWebDialog(config.getUrl(), config.getTitle(), config.getFrom(), isLandScape());
        }
    }

    @BusEvent
    public void onLeaveChannel(ChannelInfoEvent event) {
        // Leaving the channel closes only the web pop-ups, not the main dialog.
        if (checkActivityValid()) {
            removeWebPopDialog();
        }
    }

    private void removeWebPopDialog() {
        webPopManager.removeWebPopDialog();
    }

    private void showMusicGif(ImageView musicGif) {
        if (musicGif != null) {
            musicGif.setVisibility(View.VISIBLE);
            // Only an AnimationDrawable image animates. setOneShot(false) makes it loop, and
            // setVisible(true, true) restarts it from the first frame.
            if (musicGif.getDrawable() != null && musicGif.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) musicGif.getDrawable()).setOneShot(false);
                musicGif.getDrawable().setVisible(true, true);
                ((AnimationDrawable) musicGif.getDrawable()).start();
            }
        }
    }

    private void hideMusicGif(ImageView musicGif) {
        if (musicGif != null) {
            musicGif.setVisibility(View.INVISIBLE);
            if (musicGif.getDrawable() != null && musicGif.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) musicGif.getDrawable()).stop();
            }
        }
    }

    @Override
    public void showTips(String content) {
        // Toasts need a live context, so the tip is dropped once the activity is gone.
        if (mContext == null || mContext.get() == null)
            return;
        Toast.makeText(mContext.get(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyInviteDataChange() {
        // Acts only while the friend list layout is current, detected through its list view id;
        // the search screen uses notifySearchDataChange instead.
        if (inviteAdapter != null && mDialog.isShowing()) {
            View list = mDialog.findViewById(R.id.list);
            if (list == null) {
                return;
            }
            inviteAdapter.notifyDataSetChanged();
            TextView tvFriendNum = (TextView) (mDialog.findViewById(R.id.friend_num));
            tvFriendNum.setText("当前有" + presenter.getFriendListNum() + "位好友可邀请");
        }
    }

    @Override
    public void notifySearchDataChange(boolean show) {
        if (inviteAdapter != null && mDialog.isShowing()) {
            View list = mDialog.findViewById(R.id.rc_pk_friends_list);
            if (list == null) {
                return;
            }
            inviteAdapter.notifyDataSetChanged();
            TextView tvEmpty = (TextView) mDialog.findViewById(R.id.tv_search_empty);
            if (tvEmpty != null) {
                // show true displays the no-results hint; false makes it invisible but keeps its
                // space.
                tvEmpty.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void updatePkEntrance(int entryFriendNum) {
        TextView tvUpdate = (TextView) (mDialog.findViewById(R.id.entry_friend_num));
        if (tvUpdate != null && mDialog.isShowing()) {
            // Counts above 99 show as 99+, so 120 gives 99+. A count of 0 or less disables the
            // friend PK button, and any positive count re-enables it.
            tvUpdate.setText(entryFriendNum > 99 ? "99+" : "" + entryFriendNum);
            if (entryFriendNum <= 0) {
                mDialog.findViewById(R.id.friend_pk).setEnabled(false);
                mDialog.findViewById(R.id.friend_pk).setClickable(false);
            } else {
                mDialog.findViewById(R.id.friend_pk).setEnabled(true);
                mDialog.findViewById(R.id.friend_pk).setClickable(true);
            }
        }
    }

    /**
     * 好友pk接受邀请界面 开关更新
     */
    @Override
    public void updateInviteSwitch(boolean switchOn) {
        // The state is stored even when the entrance layout isn't showing, so the next toggle
        // click requests the right value.
        inviteSwitchOn = switchOn;
        TextView inviteText = (TextView) (mDialog.findViewById(R.id.friend__text));
        ImageView inviteBackground = (ImageView) (mDialog.findViewById(R.id.friend_img));
        if (inviteText == null || inviteBackground == null) {
            return;
        }
        if (switchOn == true) {
            inviteText.setText("接受邀请：开");
            inviteBackground.setImageDrawable(DrawableHelper.getDrawable(R.drawable.open_invite));
        } else {
            inviteText.setText("接受邀请：关");
            inviteBackground.setImageDrawable(DrawableHelper.getDrawable(R.drawable.close_invite));
        }
    }

    @Override
    public void showChoosePunishToolDialog(List<ChannelPkToolInfo> toolInfos, int pkType) {
        // Shown through the activity's own fragment manager; when the activity is gone, nothing is
        // shown.
        PkMvpChooseToolDialog pkMvpChooseToolDialog = new PkMvpChooseToolDialog(toolInfos, pkType);
        FragmentActivity mActivity = mContext.get();
        if (mActivity != null) {
            pkMvpChooseToolDialog.show(mActivity.getSupportFragmentManager(), "PkMvpChooseToolDialog");
        }
    }

    public void showAnchorPicInInviting(String anchorUserIcon) {
        CircleCompatImageView anchorLogo = (CircleCompatImageView) mDialog.findViewById(R.id.anchor_logo);
        // Only updates the avatar while the inviting layout's anchor view is present and the
        // dialog is showing.
        if (mDialog.isShowing() && anchorLogo != null) {
            Glide.with(mContext.get())
                    .load(anchorUserIcon)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_portrait))
                    .into(anchorLogo);
        }
    }

    public boolean isLandScape() {
        // Orientation comes from the app's current foreground activity, not from mContext.
        return ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its bindEvent ignores repeated calls.
        if (eventBinder == null) {
            eventBinder = new PkDialogManager$$EventBinder();
        }
        eventBinder.bindEvent(this);

        disposables.add(EventBus.getDefault()
                .register(ConnectivityChangeEvent.class)
                .subscribe(new Consumer<ConnectivityChangeEvent>() {
                    @Override
                    public void accept(ConnectivityChangeEvent event) throws Exception {
                        // Leaving an unavailable state marks the network as up and reloads channel
                        // PK data, and entering one marks it as down. A change from unavailable to
                        // unavailable therefore ends with networkAvailable false.
                        if (event.getPreviousState() == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
                            networkAvailable = true;
                            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKLoad();
                        }
                        if (event.getCurrentState() == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
                            networkAvailable = false;
                        }
                    }
                }, RxUtils.errorConsumer(TAG)));
        disposables.add(EventBus.getDefault()
                .register(AppToBackgroundEvent.class)
                .subscribe(new Consumer<AppToBackgroundEvent>() {
                    @Override
                    public void accept(AppToBackgroundEvent event) throws Exception {
                        // AppToBackgroundEvent acts only as a signal to hide the keyboard.
                        InputMethodUtil.hideIME(mContext.get());
                    }
                }, RxUtils.errorConsumer(TAG)));
    }

    /**
     * Created on demand in onEventBind and kept so that onEventUnBind can release the same binder.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
        // Disposing the composite cancels the connectivity and background subscriptions added in
        // onEventBind.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
