/*
 * Shows a tip view over a caller-supplied FrameLayout and decides, from current connectivity and
 * the mobile-play setting, whether a pending request runs at once or waits for the user. The
 * caller starts with checkNetCondition or checkNetConditionWithOptions and a request code. On
 * first use one NetworkTipBinding is inflated; later calls move that same root between containers,
 * and containerLayout tracks the current one. When the request may proceed, dispatchAction returns
 * the code through onRequestAction and clears the container. Cancel, or a tab-state bus event,
 * reports onRequestConfirmed instead. Other LiveDataBus events keep fullscreen state and the
 * favorite button in step with the rest of the activity.
 */
package com.heytap.mid_kit.common.networktip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.browser.video.common.databinding.NetworkTipBinding;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.HistoryModeConverter;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.utils.NetworkUtils;

import java.util.Objects;

/**
 * One presenter owns one tip binding, and its show methods switch that binding between two modes:
 * the network prompt group (groupNetworkTip) and the error layout (playErrorTipLl).
 */
public class NetworkTipPresenter {
    public static final String TAG = "a";
    public final static int STATE_IDLE = 1;
    public final static int STATE_LOADING = 2;
    public final static int STATE_ERROR = 3;
    /**
     * STATE_RETRY is the code passed to onRequestAction when the error tip's retry button is
     * pressed while a network is available, so the callback can tell it apart from the caller's
     * own request code.
     */
    public final static int STATE_RETRY = 4;
    public final static int STATE_NO_NETWORK = 5;
    public final static int STATE_MOBILE_WARNING = 6;

    /**
     * The layout that currently hosts the tip root, or null after removeTipView. A View can have
     * only one parent, so the root is detached from here before it is added anywhere else.
     */
    private FrameLayout containerLayout;
    /**
     * Inflated lazily by the first showErrorTip or checkNetConditionWithOptions call and reused
     * afterwards; the listeners and show helpers dereference it, assuming one of those calls came
     * first.
     */
    private NetworkTipBinding tipBinding;
    private LayoutInflater inflater;
    private Context mContext;
    private FragmentActivity activity;
    /**
     * Last request code from checkNetConditionWithOptions, handed back by dispatchCurrentAction,
     * by the continue button and by onRequestConfirmed.
     */
    private int mRequestCode;
    /**
     * Set when the user taps retry, so the next error or no-network tip also shows a toast;
     * cleared by setVideoInfo, hideAllTips and the first inflation in showErrorTip.
     */
    private boolean userRetried;
    private NetworkTipCallback callback;
    private String mPageID;
    /**
     * Supplies size, stats fields, advert style and favorite flag; bindFavorite replaces it with
     * the item carried by a state_collect event.
     */
    @Nullable
    private FeedsVideoInterestInfo mVideoInfo;

    private RelativeViewMode mRelativeViewMode;
    /**
     * Updated from the orientation bus event and read whenever a tip is shown, to decide whether
     * the back button is visible.
     */
    private boolean mIsFullscreen;
    /**
     * Local copy of the favorite flag, toggled before the collect request completes and flipped
     * back if it fails.
     */
    private boolean isFavorite;
    /**
     * Ensures the two collect-related bus observers are added once per presenter, although
     * showMobileTip can run many times.
     */
    private boolean collectObserversRegistered;


    /**
     * onTipPrepared fires before a tip that waits for the user, onRequestAction when the request
     * may go ahead, and onRequestConfirmed when the user cancels or the tips are hidden by a
     * tab-state event.
     */
    public interface NetworkTipCallback {
        void onTipPrepared();

        void onRequestAction(int requestCode);

        void onRequestConfirmed(int requestCode);
    }

    /**
     * The activity serves as Context, as lifecycle owner for the bus observers (so they stop with
     * it) and as back-press target. RelativeViewMode comes from the activity scope, so it is
     * shared with other users in the same activity.
     */
    public NetworkTipPresenter(FragmentActivity context, NetworkTipCallback callback, String pageId) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.callback = callback;
        mPageID = pageId;
        activity = context;
        userRetried = false;
        mIsFullscreen = false;

        mRelativeViewMode = ViewModelProviders.of(context).get(RelativeViewMode.class);
        LiveDataBus.get().with("event_netab_state_updata_item", Integer.class)
                .observe(context, state -> onNetTabStateUpdated(state));
        LiveDataBus.get().with("on_orientation_netabnormal_screen_state", Boolean.class)
                .observe(context, isFullScreen -> onOrientationChanged(isFullScreen));

    }

    /**
     * The state value is ignored: any update hides the prompt and reports the last request code as
     * confirmed.
     */
    private void onNetTabStateUpdated(Integer state) {
        hideAllTips();
    }

    private void onOrientationChanged(Boolean isFullscreen) {
        updateFullscreenState(isFullscreen);
    }

    /**
     * Before the first inflation only the flag is stored; the show methods apply it when they
     * build the tip.
     */
    private void updateFullscreenState(Boolean isFullscreen) {
        this.mIsFullscreen = isFullscreen;
        if (tipBinding != null && tipBinding.networkBack != null) {
            tipBinding.networkBack.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides only the mobile prompt pieces, leaving the error layout as it is. It does nothing at
     * all until a binding exists.
     */
    private void hideAllTips() {
        if (tipBinding != null) {
            tipBinding.sizeText.setVisibility(View.GONE);
            tipBinding.networkTipContinue.setVisibility(View.GONE);
            tipBinding.networkTipCollect.setVisibility(View.GONE);
            if (callback != null) {
                callback.onRequestConfirmed(mRequestCode);
            }
            userRetried = false;
        }
    }

    /**
     * Resetting userRetried keeps a retry toast for the previous video from carrying over to the
     * new one.
     */
    public void setVideoInfo(FeedsVideoInterestInfo info) {
        mVideoInfo = info;
        userRetried = false;
    }

    public void showErrorTip(FrameLayout layout, int errorCode) {
        if (tipBinding == null) {
            // With attachToParent true, the new root is already added to layout, so no addView is
            // needed on this path.
            tipBinding = DataBindingUtil.inflate(inflater, R.layout.network_tip, layout, true);
            userRetried = false;
        } else {
            // Clearing the old container first detaches the reused root; addView on a view that
            // still has a parent throws IllegalStateException.
            if (containerLayout != null) {
                containerLayout.removeAllViews();
                containerLayout = null;
            }
            layout.addView(tipBinding.getRoot());
        }
        tipBinding.groupNetworkTip.setVisibility(View.GONE);
        tipBinding.playErrorTipLl.setVisibility(View.VISIBLE);

        if (mIsFullscreen) {
            tipBinding.networkBack.setVisibility(View.VISIBLE);
        } else {
            tipBinding.networkBack.setVisibility(View.GONE);
        }
        containerLayout = layout;
        // Error code 8488 gets its own message, shows number 0, hides retry and skips
        // onTipPrepared. Any other code, e.g. 500 while offline, shows error_player_tip with 500;
        // online it shows error_player_tip_service with 500.
        if (errorCode == 8488) {
            tipBinding.setErrorCode(R.string.error_player_tip_obtained);
            tipBinding.setErrorCodeNum(0);
            tipBinding.networkTipRetry.setVisibility(View.GONE);
        } else {
            tipBinding.networkTipRetry.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                tipBinding.setErrorCode(R.string.error_player_tip);
                tipBinding.setErrorCodeNum(errorCode);
            } else {
                tipBinding.setErrorCode(R.string.error_player_tip_service);
                tipBinding.setErrorCodeNum(errorCode);
            }
            // The extra toast appears only when this error follows a retry the user tapped.
            if (userRetried) {
                CustomToast.makeTextFromResource(mContext, R.string.request_fail_retry).show();
            }
            if (callback != null) {
                callback.onTipPrepared();
            }
        }
        // A click listener makes the root clickable, so taps on the tip are consumed here and do
        // not reach views underneath.
        tipBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonLog.i(TAG, "on video retain click");
            }
        });
        tipBinding.networkTipRetry.setOnClickListener(view -> onNoNetworkRetry(view));
        tipBinding.networkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipBinding.networkBack.setVisibility(View.GONE);
                activity.onBackPressed();
            }
        });
    }

    /**
     * userRetried is set before the connectivity check, so even an offline tap makes the next
     * error tip add its toast. Offline, only a toast is shown and the tip stays.
     */
    private void onNoNetworkRetry(View view) {
        userRetried = true;
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            CustomToast.makeTextFromResource(mContext, R.string.no_network_unified).show();
            return;
        }
        dispatchAction(STATE_RETRY);
    }

    /**
     * Same as the options variant, with the collect button kept visible.
     */
    public void checkNetCondition(FrameLayout layout, int requestCode, boolean onWifiActionAllowed,
                                  boolean showMobileNetWarning, int shareFrom) {
        checkNetConditionWithOptions(layout, requestCode, onWifiActionAllowed, showMobileNetWarning, false, shareFrom);
    }

    /**
     * colletButtonGone 为 true 时屏蔽掉收藏按钮
     */
    public void checkNetConditionWithOptions(FrameLayout layout, int requestCode, boolean onWifiActionAllowed,
                                             boolean showMobileNetWarning, boolean colletButtonGone, int shareFrom) {
        // Offline: dispatch if onWifiActionAllowed, else show the no-network tip. Online on
        // non-wifi for a non-advert with mobile play off: show the mobile prompt. Otherwise
        // dispatch, then optionally toast on mobile.
        CommonLog.i(TAG, "enter checkNetCondition ");
        if (layout == null) {
            return;
        }

        // On reuse, both the target layout and the previous container are emptied, and the root is
        // re-added only if that left it without a parent.
        if (tipBinding == null) {
            tipBinding = DataBindingUtil.inflate(inflater, R.layout.network_tip, layout, true);
        } else {
            if (layout != null){
                layout.removeAllViews();
            }
            if (containerLayout != null) {
                containerLayout.removeAllViews();
            }
            if (tipBinding.getRoot().getParent() == null) {
                layout.addView(tipBinding.getRoot());
            }
        }

        // Stored before branching, because dispatchCurrentAction and the button handlers created
        // below read it later.
        mRequestCode = requestCode;
        tipBinding.groupNetworkTip.setVisibility(View.VISIBLE);
        tipBinding.playErrorTipLl.setVisibility(View.GONE);
        if (mIsFullscreen) {
            tipBinding.networkBack.setVisibility(View.VISIBLE);
        } else {
            tipBinding.networkBack.setVisibility(View.GONE);
        }
        containerLayout = layout;
        // Video adverts skip the mobile prompt and are dispatched on any connection.
        boolean isVideoAdvert = mVideoInfo != null && StyleHelper.isVideoAdvert(mVideoInfo.getStyleType());
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            CommonLog.i(TAG, "checkNetCondition  ! isNetworkAvailable " + onWifiActionAllowed);
            if (onWifiActionAllowed) {
                dispatchCurrentAction();
            } else {
                showNoNetworkTip(shareFrom, colletButtonGone);
            }
        } else if (!isVideoAdvert && !NetworkUtils.isWifiAvailable(mContext)
                && !AppSettings.isMobileNetPlay()) {
            CommonLog.i(TAG, "checkNetCondition  doOnMobileAvailable ");
            showMobileTip(shareFrom, colletButtonGone);
        } else {
            CommonLog.i(TAG, "checkNetCondition  isWifiAvailable " + AppSettings.isMobileNetPlay() + showMobileNetWarning);
            dispatchCurrentAction();
            // This runs after dispatch has already cleared the container, so the size warning is a
            // toast. It uses the video's size text when info is set, otherwise the generic mobile
            // string.
            if (!NetworkUtils.isWifiAvailable(mContext) && NetworkUtils.isMobileAvailable(mContext) && showMobileNetWarning) {
                String mobilePrompTxt = AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.mobile_network_tip2);
                if (null != mVideoInfo) {
                    mobilePrompTxt = VideoFormatUtils.videoSize((int) mVideoInfo.getVideoSizeByte(), mVideoInfo.getVideoSizeByte());
                }
                ToastUtils.showToast(mContext, mobilePrompTxt, false);
            }
        }
        // Rebound here because this path may run without showErrorTip ever having set the back
        // handler.
        tipBinding.networkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipBinding.networkBack.setVisibility(View.GONE);
                activity.onBackPressed();
            }
        });
    }

    /**
     * onTipPrepared is called before the prompt is shown. The size values are bound and then
     * executePendingBindings runs, so the size text is current when it becomes visible.
     */
    private void showMobileTip(int shareFrom, boolean colletButtonGone) {
        if (callback != null) {
            callback.onTipPrepared();
        }
        if (mVideoInfo != null) {
            tipBinding.setSizeByte(mVideoInfo.getVideoSizeByte());
            tipBinding.setSize((int) mVideoInfo.getVideoSizeByte());
            String formId = mPageID;
            // For page id "1000" the stats use the item's own form id instead of the page id.
            if (mPageID.equals("1000")) {
                formId = mVideoInfo.getFormId();
            }
            FeedStatReporter.reportShowContinuePlay(mContext, formId, shareFrom, "", 0,
                    mVideoInfo.getArticleId(), mVideoInfo.getTitle(), mVideoInfo.getFormId(), mVideoInfo.getVideoSize() + "");
        }
        tipBinding.executePendingBindings();
        tipBinding.groupNetworkTip.setVisibility(View.VISIBLE);
        tipBinding.playErrorTipLl.setVisibility(View.GONE);
        tipBinding.sizeText.setVisibility(View.VISIBLE);
        tipBinding.networkTipContinue.setVisibility(View.VISIBLE);
        tipBinding.networkTipCollect.setVisibility(colletButtonGone ? View.GONE : View.VISIBLE);
        // Tapping the prompt re-checks the network. Offline switches to the no-network tip and
        // wifi dispatches. Still on mobile restores the prompt pieces, which cancel may have
        // hidden.
        tipBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showNoNetworkTip(shareFrom, colletButtonGone);
                } else {
                    if (NetworkUtils.isWifiAvailable(mContext)) {
                        dispatchCurrentAction();
                    } else {
                        tipBinding.sizeText.setVisibility(View.VISIBLE);
                        tipBinding.networkTipContinue.setVisibility(View.VISIBLE);
                        tipBinding.networkTipCollect.setVisibility(colletButtonGone ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // Cancel hides the prompt pieces but leaves the tip root in its container, then reports
        // the request as confirmed rather than run.
        tipBinding.networkTipCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipBinding.sizeText.setVisibility(View.GONE);
                tipBinding.networkTipContinue.setVisibility(View.GONE);
                tipBinding.networkTipCollect.setVisibility(View.GONE);

                if (mVideoInfo != null) {
                    String formId = mPageID;
                    if (mPageID.equals("1000")) {
                        formId = mVideoInfo.getFormId();
                    }
                    FeedStatReporter.reportClickCancelPlay(mContext, formId, shareFrom, "", 0,
                            mVideoInfo.getArticleId(), mVideoInfo.getTitle(), mVideoInfo.getVideoSize() + "");
                }
                if (callback != null) {
                    callback.onRequestConfirmed(mRequestCode);
                }
            }
        });
        tipBinding.networkTipContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    CustomToast.makeTextFromResource(mContext, R.string.no_network_unified).show();
                    return;
                }
                if (mVideoInfo != null) {
                    String formId = mPageID;
                    if (mPageID.equals("1000")) {
                        formId = mVideoInfo.getFormId();
                    }
                    FeedStatReporter.reportClickContinuePlay(mContext, formId, shareFrom, "", 0,
                            mVideoInfo.getArticleId(), mVideoInfo.getTitle(), mVideoInfo.getVideoSize() + "");
                }
                // Persisting mobile play makes later checkNetConditionWithOptions calls skip the
                // prompt, since the mobile branch requires the setting to be off.
                AppSettings.setMobileNetPlay(true);
                dispatchAction(mRequestCode);
            }
        });
        // Sets the collect button's text and selected state from the current video before its
        // listener is attached.
        bindFavorite(mVideoInfo);
        tipBinding.networkTipCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no video info the click does nothing. When logged out it only starts login,
                // and the flag is left untouched.
                if (mVideoInfo != null) {
                    if (!LoginManagerDelegate.getInstance().isLoggedIn()) {
                        LoginManagerDelegate.getInstance().ensureLogin();
                        return;
                    }
                    // The toggle happens before the request. Its result observer undoes it on
                    // failure; on success it writes the DB, toasts and posts a collect event that
                    // this presenter also receives.
                    isFavorite = !isFavorite;
                    mVideoInfo.setFavorite(isFavorite);
                    mRelativeViewMode.collect(mVideoInfo, mPageID)
                        .observe(Objects.requireNonNull(activity), aBoolean -> {
                            // Roll back the optimistic toggle when the request failed
                            if (!aBoolean) {
                                isFavorite = !isFavorite;
                                mVideoInfo.setFavorite(isFavorite);
                                return;
                            }
                            mRelativeViewMode.updateCollectDB(isFavorite, mVideoInfo.getArticleId());
                            mVideoInfo.setFavorite(isFavorite);
                            ToastUtils.showToast(mContext, isFavorite
                                            ? R.string.collect_suc : R.string.collected_cancle,
                                    false);
                            LiveDataBus.get().with("collect")
                                    .postValue(new EventKeys.SelectableDoc(isFavorite,
                                            mVideoInfo.getArticleId()));
                        });
                }
            }
        });
        // The guard keeps duplicate observers from stacking up across repeated prompts, which
        // would run each event handler more than once.
        if (!collectObserversRegistered) {
            collectObserversRegistered = true;
            LiveDataBus.get().with("state_collect", FeedsVideoInterestInfo.class)
                    .observe(activity, info -> onCollectStateChanged(info));
            LiveDataBus.get().with("collect", EventKeys.SelectableDoc.class)
                    .observe(activity, selectedDoc -> refreshItemFavStatus(selectedDoc));
        }
    }

    private void onCollectStateChanged(FeedsVideoInterestInfo info) {
        bindFavorite(info);
    }

    /**
     * The passed item becomes mVideoInfo, so a state_collect event rebinds the button to whatever
     * item it carries.
     */
    private void bindFavorite(FeedsVideoInterestInfo item) {
        if (item != null) {
            mVideoInfo = item;
            isFavorite = item.isFavorite();
            tipBinding.networkTipCollect.setText(isFavorite ? R.string.video_collected : R.string.network_tip_collect);
            tipBinding.networkTipCollect.setSelected(isFavorite);
        }
    }

    /**
     * Only an event whose docId matches the current article applies. It updates the flag, reposts
     * state_collect (which reaches bindFavorite) and inserts a history record.
     */
    private void refreshItemFavStatus(EventKeys.SelectableDoc data) {
        if (data != null && mVideoInfo != null && data.docId.equals(mVideoInfo.getArticleId())) {
            isFavorite = data.isSelect;
            mVideoInfo.setFavorite(isFavorite);
            LiveDataBus.get().with("state_collect").postValue(mVideoInfo);
            InsertHelper.getmInstance().insertData(HistoryModeConverter.toHistoryMode(mVideoInfo));
        }
    }

    /**
     * The callback runs while the tip is still attached; the container is cleared only afterwards.
     */
    private void dispatchAction(int requestCode) {
        if (callback != null) {
            callback.onRequestAction(requestCode);
        }
        removeTipView();
    }

    /**
     * Removes every child of the container, not just the tip root. The binding is kept so later
     * shows can re-add it.
     */
    public void removeTipView() {
        if (containerLayout != null) {
            if (tipBinding != null) {
                containerLayout.removeAllViews();
                containerLayout = null;
            }
        }
    }

    private void dispatchCurrentAction() {
        dispatchAction(mRequestCode);
    }

    /**
     * onTipPrepared fires even when no binding exists yet, in which case nothing else happens.
     */
    private void showNoNetworkTip(int shareFrom, boolean colletButtonGone) {
        if (callback != null) {
            callback.onTipPrepared();
        }
        if(tipBinding == null) {
            return;
        }
        tipBinding.groupNetworkTip.setVisibility(View.GONE);
        tipBinding.playErrorTipLl.setVisibility(View.VISIBLE);
        tipBinding.setErrorCode(R.string.no_network_click_setup);
        tipBinding.setErrorCodeNum(0);
        if (userRetried) {
            CustomToast.makeTextFromResource(mContext, R.string.no_network_unified).show();
        }
        tipBinding.networkTipRetry.setVisibility(View.VISIBLE);
        // This replaces the onNoNetworkRetry listener that showErrorTip set on the same button.
        tipBinding.networkTipRetry.setOnClickListener(
                view -> onNoNetworkTipClick(shareFrom, colletButtonGone, view)
        );
    }

    /**
     * Repeats the checkNetConditionWithOptions decision on tap without setting userRetried. Advert
     * or wifi dispatches at once. Mobile dispatches if mobile play is enabled and otherwise shows
     * the prompt. With no network only a toast appears.
     */
    private void onNoNetworkTipClick(int shareFrom, boolean colletButtonGone, View view) {
        boolean isVideoAdvert = mVideoInfo != null &&
                StyleHelper.isVideoAdvert(mVideoInfo.getStyleType());
        if (isVideoAdvert || NetworkUtils.isWifiAvailable(mContext)) {
            dispatchCurrentAction();
        } else {
            if (NetworkUtils.isMobileAvailable(mContext)) {
                if (AppSettings.isMobileNetPlay()) {
                    dispatchAction(mRequestCode);
                } else {
                    showMobileTip(shareFrom, colletButtonGone);
                }
            } else {
                CustomToast.makeTextFromResource(mContext, R.string.no_network_unified).show();
            }
        }
    }

}
