/*
 * Adds two entries, chuanyunjian and week card, to the slide function menu through
 * IBasicFunctionCore, and keeps the week card red dots in step with WeekCardGiftEvent results. Bus
 * handlers drive the rest: joining a channel re-registers both entries and queries gift state,
 * FloatShowEvent records whether the menu is open, CloseMessage opens a confirm dialog that can
 * lead to TreasureNewMainEntrance, and ChatMessage is re-posted as a colored notice. init sets the
 * entries up when already in a channel and listens for WeekStarEvent; onDispose removes the
 * entries, clears subscriptions and resets card state. weekCardGiftState, slideMenuShowing and
 * redDotRunnable link the gift subscription to the item click.
 */
package com.yy.live.module.weekstar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.ResultEvent2;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.live.module.weekstar.message.WeekStarChatMessage;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatMessage;
import com.yy.mobile.plugin.main.events.CloseMessage;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;
import com.yy.mobile.ui.basicfunction.view.BaseViewComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.truelove.TreasureNewMainEntrance;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.weekstar.core.WeekStarService;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.weekstartcard.WeekCardGiftEvent;
import com.garvato.core.weekstartcard.WeekStarCardService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WeekStarModule extends ELBasicModule implements EventCompat {

    private static final String TAG           = "WeekStarModule";
    /**
     * The same tag is used to look up and to show the fragment, so an instance that is already
     * attached is reused.
     */
    private static final String treasureFragmentTag   = "truelove_tag";
    private static final String weekCardUrl = "https://web.live.example/weekCard/index.html";
    /**
     * onDispose removes the entry by this tag; the week card entry uses the literal
     * "week_card_entry" in both initWeekCardAction and onDispose, and the two must stay equal.
     */
    private static final String chuanyunjianActionTag = "chuanyunjian";

    private BasicFunctionInfo chuanyunjianAction;
    /**
     * Starts at 2 and returns to 2 on reset; in the gift handler, 2 takes the first-shown branch,
     * 1 shows both dots and any other value hides them.
     */
    private int weekCardGiftState = 2;
    private View chuanyunjianItemView;
    private View weekCardItemView;
    /**
     * Built by the gift subscription and run on week card click to clear the dots; it stays null
     * until the first WeekCardGiftEvent arrives.
     */
    private Runnable redDotRunnable;
    /**
     * Tracks FloatShowEvent; while true, showMoreRedDot adds nothing.
     */
    private boolean slideMenuShowing;
    private BasicFunctionInfo weekCardAction;
    /**
     * Holds the WeekStarEvent and WeekCardGiftEvent subscriptions; clear() disposes them but
     * leaves the container usable, so a later initWeekCardAction can subscribe again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private DialogLinkManager dialogLinkManager;
    /**
     * The builder and dialog are created lazily and then reused by every showOkDisDialog call.
     */
    private AlertDialog.Builder dialogBuilder;
    private Dialog mDialog;

    @Override
    public void init(ELModuleContext context, String configId) {
        super.init(context, configId);
        // Registers the entries at once only if the channel is already joined; otherwise
        // onJoinChannelSuccess does it.
        if (CoreManagerBase.getCore(BaseChannelCore.class).getChannelState() == ChannelState.In_Channel) {
            initChuanyunjianAction();
            initWeekCardAction();
        }
        // Any WeekStarEvent starts the chuanyunjian request on the main thread, the same path a
        // click on that entry takes.
        mCompositeDisposable.add(EventBus.getDefault().register(WeekStarEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeekStarEvent>() {
                    @Override
                    public void accept(@NonNull WeekStarEvent weekStarEvent) throws Exception {
                        startChuanyunjianAct();
                    }
        }, RxUtils.errorConsumer(TAG,"WeekStartCXJSlideActionEvent error")));
        MLog.debug(TAG, "onEntertaimentTemplateInit finished");
    }

    @Override
    public void onDispose() {
        super.onDispose();
        chuanyunjianAction = null;
        // Entries are removed by tag before the fields are reset.
        CoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag(chuanyunjianActionTag);
        CoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag("week_card_entry");
        if (null != mDialog && isDialogShowing()) {
            dismissDialog();
        }
        mCompositeDisposable.clear();
        // Setting weekCardAction to null makes the next initWeekCardAction inflate a new view and
        // subscribe again rather than re-register the old action.
        resetWeekStarCard();
        MLog.debug(TAG, "onDispose");
    }

    private void resetWeekStarCard() {
        this.weekCardGiftState = 2;
        this.slideMenuShowing = false;
        this.weekCardItemView = null;
        this.redDotRunnable = null;
        this.weekCardAction = null;
    }

    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        MLog.debug(TAG, "onJoinChannelSuccess");
        initChuanyunjianAction();
        initWeekCardAction();
        CoreFactory.getCore(WeekStarCardService.class).queryWeekCardGift();
    }

    @BusEvent(sync = true)
    public void onSlideFunctionComponentStateChanged(FloatShowEvent event) {
        boolean isShow = event.getIsShow();
        MLog.debug(TAG, "onSlideFunctionComponentStateChanged isShow :" + isShow);
        slideMenuShowing = isShow;
        hideMoreRedDot();
    }

    /**
     * Only the first call after chuanyunjianAction is null inflates and wires the view; setAction
     * runs every time, so each call re-registers the cached entry.
     */
    protected void initChuanyunjianAction() {
        if (chuanyunjianAction == null) {
            chuanyunjianAction = new BasicFunctionInfo();
            chuanyunjianAction.position = 1;
            chuanyunjianAction.index = 4;
            chuanyunjianAction.actionTag = chuanyunjianActionTag;
            chuanyunjianItemView = LayoutInflater.from(mContext).inflate(R.layout.view_chuanyunjian_slide_menu_biz_item, null);
            chuanyunjianItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startChuanyunjianAct();
                }
            });
            chuanyunjianAction.action = new BaseViewComponent() {

                @Override
                public View onSetView() {
                    return chuanyunjianItemView;
                }
            };
        }
        CoreManagerBase.getCore(IBasicFunctionCore.class).setAction(chuanyunjianAction);
    }

    /**
     * Logged in: sends the start request, and the outcome arrives in onMobStarActRsp. Not logged
     * in: shows the login dialog when BaseFragmentApi is present. Otherwise only hides the menu.
     */
    protected void startChuanyunjianAct() {
        // LoginApi is checked for null before isLogined is called on it.
        if ( CoreApiManager.getInstance().getApi(LoginApi.class) != null && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
            long uid = LoginUtil.getUid();
            long anchorId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
            long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            // A zero top-mic id shows a toast and returns early, so hideSlideFunctionsComponent is
            // skipped and the menu stays open.
            if (anchorId == 0) {
                com.yy.mobile.ui.widget.toast.Toast.makeText(getContext(), "主播当前不在麦，请在主播上麦后开启", 1).show();
                return;
            }
            CoreManagerBase.getCore(WeekStarService.class).queryPMobStartActReq(uid, anchorId, topSid, subSid);
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0061");
        } else if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
        }
        // Reached after a sent request, after the login dialog, and also when neither LoginApi nor
        // BaseFragmentApi is available.
        CoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
    }

    protected void initWeekCardAction() {
        // A cached action is only re-registered; no new view, subscription or gift query is
        // created.
        if (weekCardAction != null) {
            CoreManagerBase.getCore(IBasicFunctionCore.class).setAction(weekCardAction);
            return;
        }
        weekCardAction = new BasicFunctionInfo();
        weekCardItemView = LayoutInflater.from(mContext).inflate(R.layout.view_weekstar_card_slide_menu_biz_item, null);
        // This subscription runs for every WeekCardGiftEvent until onDispose clears it, and it
        // updates the shared dot state.
        mCompositeDisposable.add(
                EventBus.getDefault().register(WeekCardGiftEvent.class).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                // Clearing the runnable when the subscription starts means a click
                                // before the first event leaves the dots alone.
                                redDotRunnable = null;
                            }
                        })
                        .subscribe(new Consumer<WeekCardGiftEvent>() {
                            @Override
                            public void accept(@NonNull WeekCardGiftEvent weekCardGiftEvent) throws Exception {
                                MLog.debug(TAG, "weekStarCardEventArgs :" + weekCardGiftEvent.hasWeekCardGift());
                                final View redPointView = weekCardItemView.findViewById(R.id.red_point);
                                // The red point is hidden first, and each branch below decides
                                // whether to show it again.
                                redPointView.setVisibility(View.GONE);
                                weekCardGiftState = weekCardGiftEvent.hasWeekCardGift();
                                // Example: state 2 shows the red point only if the first-shown
                                // check passes and shows the more dot by its own check; state 1
                                // shows both; state 0 hides both.
                                if (weekCardGiftState == 2) {
                                    final boolean firstShown = CoreFactory.getCore(WeekStarCardService.class).isFirstShownWeekCardRedPoint();
                                    redPointView.setVisibility(firstShown ? View.VISIBLE : View.GONE);
                                    if (CoreFactory.getCore(WeekStarCardService.class).isFirstShownWeekCardMoreRedPoint()) {
                                        showMoreRedDot();
                                    } else {
                                        hideMoreRedDot();
                                    }
                                    // firstShown is captured when the event arrives, so the click
                                    // records the first showing only if the red point was actually
                                    // displayed.
                                    redDotRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            hideMoreRedDot();
                                            redPointView.setVisibility(View.GONE);
                                            if (firstShown) {
                                                CoreFactory.getCore(WeekStarCardService.class).ensureFirstShownWeekCardRedPoint();
                                            }
                                        }
                                    };
                                } else {
                                    redDotRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            hideMoreRedDot();
                                            redPointView.setVisibility(View.GONE);
                                        }
                                    };
                                    // Here the runnable hides both dots but records nothing, so a
                                    // later state-1 event shows them again.
                                    redPointView.setVisibility(weekCardGiftState == 1 ? View.VISIBLE : View.GONE);
                                    if (weekCardGiftState == 1) {
                                        showMoreRedDot();
                                    } else {
                                        hideMoreRedDot();
                                    }
                                }
                            }
                        }, RxUtils.errorConsumer(TAG, "WeekStarCardEventArgs error"))
        );
        weekCardAction.position = 1;
        weekCardAction.index = 8;
        weekCardAction.actionTag = "week_card_entry";
        weekCardAction.action = new BaseViewComponent() {
            @Override
            public View onSetView() {
                MLog.debug(TAG, "onSetView");
                // The listener is attached each time the view is requested; once resetWeekStarCard
                // nulls the field, this returns null.
                if (weekCardItemView != null) {
                    weekCardItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dots are cleared before navigating or prompting for login.
                            if (null != redDotRunnable) {
                                redDotRunnable.run();
                            }
                            if ( CoreApiManager.getInstance().getApi(LoginApi.class) != null && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                                // Logged-in users get weekCardUrl in a JS-supported web view;
                                // others get the login dialog when BaseFragmentApi is present.
                                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(mContext, weekCardUrl);
                            } else if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
                            }
                            CoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
                        }
                    });
                }
                return weekCardItemView;
            }
        };
        CoreManagerBase.getCore(IBasicFunctionCore.class).setAction(weekCardAction);
        CoreFactory.getCore(WeekStarCardService.class).queryWeekCardGift();
    }

    /**
     * Nothing is added while the menu is open; opening the menu also calls hideMoreRedDot, so the
     * dot is removed at that moment.
     */
    private void showMoreRedDot() {
        if (!slideMenuShowing) {
            CoreManagerBase.getCore(IBasicFunctionCore.class).addSlideMenuRedDot("WEEKSTARCARD_REDDOT");
        }
    }

    private void hideMoreRedDot() {
        // Records the more red point as shown through the same service whose
        // isFirstShownWeekCardMoreRedPoint is checked in the gift handler.
        CoreFactory.getCore(WeekStarCardService.class).ensureFirstShownWeekCardMoreRedPoint();
        CoreManagerBase.getCore(IBasicFunctionCore.class).removeSlideMenuRedDot("WEEKSTARCARD_REDDOT");
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onMobStarActRsp(ResultEvent2 event) {
        // Results 1 and 2 each show a toast; any other value, such as 0, only logs.
        int result = event.mResult;
        MLog.debug(TAG, "[onMobStarActRsp] result =" + result);
        if (result == 1) {
            com.yy.mobile.ui.widget.toast.Toast.makeText(getContext(), "您已经开启了穿云箭活动，请勿重复开启！", 1).show();
        } else if (result == 2) {
            com.yy.mobile.ui.widget.toast.Toast.makeText(getContext(), "开启穿云箭活动失败，请重试！", 1).show();
        }
    }

    @BusEvent
    public void applyTreasureDiaglog(CloseMessage event){
        applyTreasureDiaglog();
    }

    public void applyTreasureDiaglog() {
        // With both flags false the dialog cannot be closed by back or an outside tap, only by its
        // OK or X buttons; nothing in showOkDisDialog calls onCancel.
        showOkDisDialog("加入主播珍爱团后才可以参与本活动，是否现在开通？", "开通", false, false, new DialogLinkManager.OkExitDialogListener() {
            @Override
            public void onOk() {
                showDifferentTreasureCard();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onExit() {

            }

            @Override
            public void onMessageClick() {

            }
        });
    }

    private void showDifferentTreasureCard() {
        // Without a component or a valid activity nothing is shown.
        if (null != mComponent && checkActivityValid()) {
            FragmentManager fragmentManager = mComponent.getChildFragmentManager();
            // A fragment found by tag is shown with its existing arguments; only a new one gets a
            // URL built from the gift recipient, the current top and sub channel ids and the own
            // uid.
            TreasureNewMainEntrance treasureNewMainEntrance = (TreasureNewMainEntrance) fragmentManager.findFragmentByTag(treasureFragmentTag);
            if (treasureNewMainEntrance == null) {
                treasureNewMainEntrance = new TreasureNewMainEntrance();
                Bundle bundle = new Bundle();

                String url = EntIdentity.appendTreasureUrlParams(EntIdentity.WebEntry.ture_love_new_web,
                    LiveGiftHelper.getToUid(),
                    CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                    CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid,
                    LoginUtil.getUid());
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[showDifferentTreasureCard] url::" + url);
                }
                bundle.putString("url", url);
                treasureNewMainEntrance.setArguments(bundle);
            }
            // isAdded keeps an attached fragment from being shown a second time.
            if (!treasureNewMainEntrance.isAdded()) {
                treasureNewMainEntrance.show(fragmentManager, treasureFragmentTag);
            }
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {
    }

    /**
     * One dialog is shared: if it is showing it is dismissed, then it is shown again with new
     * content and listeners.
     */
    private void showOkDisDialog(CharSequence message,
                                 CharSequence okButtonText,
                                 boolean showCanceled,
                                 boolean showExit,
                                 final DialogLinkManager.OkExitDialogListener listener) {
        if (!checkActivityValid()) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "showOkDisDialog ActivityInvalid....");
            }
            return;
        }
        if (null == dialogBuilder) {
            dialogBuilder = new AlertDialog.Builder(getContext());
        }

        if (null == mDialog) {
            mDialog = dialogBuilder.create();
        }

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog.setCancelable(showExit);
        mDialog.setCanceledOnTouchOutside(showCanceled);

        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier; the views below are then looked up
        // in that content.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.common_apply_dialog);

        TextView messageTv = (TextView) window.findViewById(R.id.message_content_apply_common);

        // An empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        messageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onMessageClick();
                }
            }
        });

        TextView okButton = (TextView) window.findViewById(R.id.btn_ok_apply_common);

        if (!TextUtils.isEmpty(okButtonText)) {
            okButton.setText(okButtonText);
        }

        // Labels longer than 4 characters are resized: 14sp when the screen is at most 480 px
        // wide, else 16sp. The two-character label used here keeps the layout size.
        if (okButtonText.length() > 4) {
            DisplayMetrics dm;
            if (mContext != null) {
                dm = mContext.getResources().getDisplayMetrics();
                if (dm.widthPixels <= 480) {
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                } else {
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                }
            } else {
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            }
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons dismiss and notify only when a listener is given; with a null listener
                // OK and X do nothing.
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onOk();
                }
            }
        });

        View xView = window.findViewById(R.id.exit_dismiss_apply_common);

        xView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onExit();
                }
            }
        });
    }

    private boolean isDialogShowing() {
        return (null != mDialog && mDialog.isShowing());
    }

    private void dismissDialog() {
        // The dialog is dismissed only while its window exists.
        if (mContext != null && mDialog != null) {
            Window window = mDialog.getWindow();
            if (null != window) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onModuleGone() {
        super.onModuleGone();
        // The item views are created lazily and can be null; each visibility callback mirrors its
        // state onto both of them.
        if (chuanyunjianItemView != null) {
            chuanyunjianItemView.setVisibility(View.GONE);
        }
        if (weekCardItemView != null) {
            weekCardItemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onModuleVisible() {
        super.onModuleVisible();
        if (chuanyunjianItemView != null) {
            chuanyunjianItemView.setVisibility(View.VISIBLE);
        }
        if (weekCardItemView != null) {
            weekCardItemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onModuleInvisible() {
        super.onModuleInvisible();
        if (chuanyunjianItemView != null) {
            chuanyunjianItemView.setVisibility(View.INVISIBLE);
        }
        if (weekCardItemView != null) {
            weekCardItemView.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent
    public void showPublicChatMessage(ChatMessage message) {
        // Every ChatMessage from the bus is re-posted into the channel as a notice.
        weekStarMessage(message.getUid(), message.getNick(), message.getContent());
    }
    private void weekStarMessage(long uid, String nick, String content){
        WeekStarChatMessage chatMessage = new WeekStarChatMessage();
        chatMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        chatMessage.uid = uid;
        // Nick and content are joined with no separator, e.g. "A" and "hi" give "Ahi"; the color
        // span then covers all of that text.
        chatMessage.text = nick + content;
        SpannableStringBuilder spannable = new SpannableStringBuilder(chatMessage.text);
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
        spannable.setSpan(mForegroundColorSpan, 0, chatMessage.text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatMessage.spannable = spannable;
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(chatMessage);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its own bindEvent guard stops duplicate
        // subscriptions when onEventBind runs again.
        if (eventBinder == null) {
            eventBinder = new WeekStarModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(eventBinder != null){
            // Unbinding is skipped if onEventBind never created a binder.
            eventBinder.unBindEvent();
        }
    }

    private EventBinder eventBinder;
}
