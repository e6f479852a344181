/*
 * Shows an overlay inside a caller-supplied FrameLayout that decides whether video playback may go
 * on under the current network state. It can let playback continue at once, ask the user to
 * confirm playing over mobile data, or show a no-network or player-error panel with a retry
 * button. checkNetCondition picks the branch from connectivity, an ad flag and the saved
 * mobile-play choice, while showError goes straight to the error panel. Results reach the caller
 * through NetAbnormalListener: onContinueDeal when playback may proceed, onCancel when the user
 * declines, and onNetAbNormalViewAdd when a tip is put on screen. A single NetworkTipBinding is
 * inflated on first use and then moved between containers. LiveDataBus events, observed with the
 * activity as lifecycle owner, dismiss the prompt, toggle the fullscreen back button and keep the
 * collect button's favorite state in sync.
 */
package com.heytap.mid_kit.common.netabnormal;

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
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.utils.NetworkUtils;

import java.util.Objects;

public class NetAbnormalView {
    public static final String TAG = "a";
    public static final int TIP_TYPE_1 = 1;
    public static final int TIP_TYPE_2 = 2;
    public static final int TIP_TYPE_3 = 3;
    public static final int TIP_TYPE_4 = 4;
    public static final int TIP_TYPE_5 = 5;
    public static final int TIP_TYPE_6 = 6;

    private Context mContext;
    private LayoutInflater inflater;
    private NetworkTipBinding binding;
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * Set when a retry button is pressed. While it is true, a later error or no-network panel also
     * shows a toast, so a failed retry is announced. setVideoInfo, cancelNetAb and the first
     * inflation in showError reset it.
     */
    private boolean retryClicked;
    @Nullable
    private FeedsVideoInterestInfo mVideoInfo;
    /**
     * May be null. Every call on it is null-checked, so the view also works without a caller
     * callback.
     */
    private NetAbnormalListener listener;
    /**
     * The request code from the latest checkNetCondition call, handed back in onContinueDeal and
     * onCancel.
     */
    private int mRequestCode;
    /**
     * Compared with "1000" whenever video info is set, so it must not be null on those paths.
     */
    private String mPageID;
    private RelativeViewMode mRelativeViewMode;
    /**
     * Local copy of the current video's favorite flag. It is flipped before the collect request
     * and flipped back if the request fails.
     */
    private boolean isFavorite;
    /**
     * Kept up to date by the orientation event. Each panel reads it when shown to decide whether
     * the back button is visible.
     */
    private boolean mIsFullscreen;
    /**
     * Guards the two collect observers so that each instance registers them once.
     */
    private boolean mCollectObserversAdded;

    /**
     * Records the state so the next panel uses it, and also updates the back button now if the
     * layout already exists.
     */
    private void setBackbtnState(Boolean isFullscreen) {
        mIsFullscreen = isFullscreen;
        if (binding != null && binding.networkBack != null) {
            binding.networkBack.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        }
    }

    public interface NetAbnormalListener {
        void onContinueDeal(int requestCode);

        void onNetAbNormalViewAdd();

        void onCancel(int requestCode);
    }

    /**
     * Both bus observers are bound to the activity's lifecycle, so they go away when it is
     * destroyed. Each new instance on the same activity adds its own pair.
     */
    public NetAbnormalView(FragmentActivity context, NetAbnormalListener listener, String pageId) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.listener = listener;
        this.mPageID = pageId;
        this.activity = context;
        retryClicked = false;
        mIsFullscreen = false;
        // The view model is scoped to the activity, so this instance shares it with other users of
        // the same activity.
        mRelativeViewMode = ViewModelProviders
                .of(context).get(RelativeViewMode.class);
        // Any value posted to this event hides the mobile-data prompt rows and reports onCancel.
        // The posted integer is ignored.
        LiveDataBus.get().with("event_netab_state_updata_item", Integer.class)
                .observe(context, updataItem -> cancelNetAb());

        LiveDataBus.get().with("on_orientation_netabnormal_screen_state", Boolean.class)
                .observe(context, isFullscreen -> setBackbtnState(isFullscreen));
    }

    /**
     * Does nothing before the first inflation, and in that case the listener is not told either.
     */
    private void cancelNetAb() {
        if (binding != null) {
            binding.sizeText.setVisibility(View.GONE);
            binding.networkTipContinue.setVisibility(View.GONE);
            binding.networkTipCollect.setVisibility(View.GONE);
            if (listener != null) {
                listener.onCancel(mRequestCode);
            }
            retryClicked = false;
        }
    }

    /**
     * Clearing retryClicked keeps a retry on the previous video from causing a toast for this one.
     */
    public void setVideoInfo(FeedsVideoInterestInfo videoInfo) {
        this.mVideoInfo = videoInfo;
        retryClicked = false;
    }

    /**
     * containers must not be null, because it is dereferenced when the binding is reused.
     */
    public void showError(FrameLayout containers, int errorCode) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.network_tip, containers, true);
            retryClicked = false;
        } else {
            // The previous container is emptied first. Removing and re-adding the root then makes
            // it the last, topmost child of containers. removeView is a no-op when the root is not
            // a child.
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
            containers.removeView(binding.getRoot());
            containers.addView(binding.getRoot());
        }

        binding.groupNetworkTip.setVisibility(View.GONE);
        binding.playErrorTipLl.setVisibility(View.VISIBLE);
        if (mIsFullscreen) {
            binding.networkBack.setVisibility(View.VISIBLE);
        } else {
            binding.networkBack.setVisibility(View.GONE);
        }
        this.container = containers;
        // this error code shows its tip without a retry button
        if (errorCode == 8488) {
            binding.setErrorCode(R.string.error_player_tip_obtained);
            binding.setErrorCodeNum(0);
            binding.networkTipRetry.setVisibility(View.GONE);
        } else {
            binding.networkTipRetry.setVisibility(View.VISIBLE);
            // Without connectivity the message tells the user to check the network; with
            // connectivity it blames the service. Both messages show the numeric code.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                binding.setErrorCode(R.string.error_player_tip);
                binding.setErrorCodeNum(errorCode);
            } else {
                binding.setErrorCode(R.string.error_player_tip_service);
                binding.setErrorCodeNum(errorCode);
            }
            if (retryClicked) {
                ToastCompat2.makeText(mContext,
                        R.string.request_fail_retry).show();
            }
            // Only this branch notifies the listener. The no-retry error above does not call
            // onNetAbNormalViewAdd.
            if (null != listener) {
                listener.onNetAbNormalViewAdd();
            }
        }

        // A click listener makes the overlay clickable, so taps are consumed here instead of
        // reaching views beneath it. The handler only logs.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonLog.i(TAG, "on video retain click");
            }
        });

        // This retry passes the fixed request code 4 to onContinueDeal, not mRequestCode.
        binding.networkTipRetry.setOnClickListener(view -> {
            retryClicked = true;
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastCompat2.makeText(mContext,
                        R.string.no_network_unified).show();
            } else {
                hideNetAbnormalViewAndContinue(4);
            }
        });

        // Hides itself and then hands back navigation to the activity.
        binding.networkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.networkBack.setVisibility(View.GONE);
                activity.onBackPressed();
            }
        });

    }

    /**
     * Same as the full overload with isContinuePlay set to false, which keeps the collect button
     * visible in the prompt.
     */
    public void checkNetCondition(FrameLayout containers, int requestCode, boolean canIgnoreWifiAvailableCheck, boolean showMobileFlowToast, int position) {
        checkNetCondition(containers, requestCode, canIgnoreWifiAvailableCheck, showMobileFlowToast, false, position);
    }

    /**
     * Example: network up, not on Wi-Fi, not an ad, no saved mobile choice, so doOnMobileAvailable
     * shows the confirm prompt. With the saved choice set, playback continues at once and, if
     * showMobileFlowToast is true, a size toast is shown.
     */
    public void checkNetCondition(FrameLayout containers, int requestCode, boolean canIgnoreWifiAvailableCheck, boolean showMobileFlowToast, boolean isContinuePlay, int position) {
        CommonLog.i(TAG, "enter checkNetCondition ");
        // Returns without telling the listener, so the caller gets no callback for a null
        // container.
        if (containers == null) {
            return;
        }

        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.network_tip, containers, true);
        } else {
            // Every child of containers is removed, not only the overlay. The root is re-added
            // only if it is detached, which removeAllViews on its old parent ensures.
            if (containers != null) {
                containers.removeAllViews();
            }
            if (container != null) {
                container.removeAllViews();
            }
            if (binding.getRoot().getParent() == null) {
                containers.addView(binding.getRoot());
            }
        }

        // Stored before branching, because every continue and cancel path below reports
        // mRequestCode.
        this.mRequestCode = requestCode;
        binding.groupNetworkTip.setVisibility(View.VISIBLE);
        binding.playErrorTipLl.setVisibility(View.GONE);
        if (mIsFullscreen) {
            binding.networkBack.setVisibility(View.VISIBLE);
        } else {
            binding.networkBack.setVisibility(View.GONE);
        }
        this.container = containers;
        // Video ads skip the mobile-data prompt and are treated like Wi-Fi.
        boolean isAd = mVideoInfo != null && StyleHelper.isVideoAdvert(mVideoInfo.getStyleType());
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (isAd || NetworkUtils.isWifiAvailable(mContext) || AppPrefs.getMoblePlayChoice()) {
                CommonLog.i(TAG, "checkNetCondition  isWifiAvailable " + AppPrefs.getMoblePlayChoice() + showMobileFlowToast);
                // Calls onContinueDeal and removes the overlay, even when the connection is mobile
                // data that was allowed.
                doOnWifiAvailable();
                if (!NetworkUtils.isWifiAvailable(mContext) && NetworkUtils.isMobileAvailable(mContext)) {
                    if (showMobileFlowToast) {
                        int size = 0;
                        long videoSizeMb = 0;
                        // Default text used when there is no video info. With video info, the byte
                        // size (as both an int cast and a long) is formatted into the message
                        // instead.
                        String mobile = AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.mobile_network_tip2);
                        if (mVideoInfo != null) {
                            videoSizeMb = mVideoInfo.getVideoSizeByte();
                            size = (int) mVideoInfo.getVideoSizeByte();
                            mobile = VideoFormatUtils.videoSize(size, videoSizeMb);
                        }
                        ToastUtils.showToast(mContext, mobile, false);
                    }
                }
            } else {
                CommonLog.i(TAG, "checkNetCondition  doOnMobileAvailable ");
                doOnMobileAvailable(position, isContinuePlay);
            }
        } else {
            CommonLog.i(TAG, "checkNetCondition  ! isNetworkAvailable " + canIgnoreWifiAvailableCheck);
            // Lets the caller continue even while offline instead of showing the no-network panel.
            if (canIgnoreWifiAvailableCheck) {
                doOnWifiAvailable();
            } else {
                doOnNetNotAvailable(position, isContinuePlay);
            }
        }

        // Re-set on every call because each call may use a different container and state.
        binding.networkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.networkBack.setVisibility(View.GONE);
                activity.onBackPressed();
            }
        });

    }

    /**
     * Each call replaces the button listeners. The first call also adds a pair of LiveDataBus
     * observers, which stay until the activity is destroyed.
     */
    private void doOnMobileAvailable(int position, boolean isContinuePlay) {
        if (null != listener) {
            listener.onNetAbNormalViewAdd();
        }
        if (mVideoInfo != null) {
            binding.setSize((int) mVideoInfo.getVideoSizeByte());
            binding.setSizeByte(mVideoInfo.getVideoSizeByte());
            // page "1000" reports the video's own form id instead of the page id
            String pageId = mPageID;
            if (pageId.equals("1000")) {
                pageId = mVideoInfo.getFormId();
            }
            FeedStatReporter.reportShowContinuePlay(mContext, pageId, position, "", 0, mVideoInfo.getArticleId(), mVideoInfo.getTitle(), mVideoInfo.getFormId(), "" + mVideoInfo.getVideoSize());
        }
        // Applies the size values to the views at once, before the prompt rows are made visible.
        binding.executePendingBindings();
        binding.groupNetworkTip.setVisibility(View.VISIBLE);
        binding.playErrorTipLl.setVisibility(View.GONE);
        binding.sizeText.setVisibility(View.VISIBLE);
        binding.networkTipContinue.setVisibility(View.VISIBLE);
        // When continuing play, the collect button is hidden, both here and in the tap handler
        // below.
        binding.networkTipCollect.setVisibility(isContinuePlay ? View.GONE : View.VISIBLE);
        // A tap on the overlay re-checks the network. Offline switches to the no-network panel and
        // Wi-Fi continues at once. On mobile data it brings back the prompt rows that cancel hid.
        binding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            doOnNetNotAvailable(position, isContinuePlay);
                        } else {
                            if (NetworkUtils
                                    .isWifiAvailable(mContext)) {
                                doOnWifiAvailable();
                            } else {
                                binding.sizeText.setVisibility(View.VISIBLE);
                                binding.networkTipContinue.setVisibility(View.VISIBLE);
                                binding.networkTipCollect.setVisibility(isContinuePlay ? View.GONE : View.VISIBLE);
                            }
                        }
                    }
                });

        // Hides only the prompt rows. The overlay stays in its container until something clears
        // it.
        binding.networkTipCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sizeText.setVisibility(View.GONE);
                binding.networkTipContinue.setVisibility(View.GONE);
                binding.networkTipCollect.setVisibility(View.GONE);
                if (mVideoInfo != null) {
                    String pageId = mPageID;
                    if (pageId.equals("1000")) {
                        pageId = mVideoInfo.getFormId();
                    }
                    FeedStatReporter.reportClickCancelPlay(mContext, pageId, position, "", 0, mVideoInfo.getArticleId(), mVideoInfo.getTitle(), "" + mVideoInfo.getVideoSize());
                }
                if (listener != null) {
                    listener.onCancel(mRequestCode);
                }
            }
        });

        // Saving the mobile-play choice makes later checkNetCondition calls on mobile data
        // continue without the prompt. When offline, the tap only shows a toast.
        binding.networkTipContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (mVideoInfo != null) {
                        String pageId = mPageID;
                        if (pageId.equals("1000")) {
                            pageId = mVideoInfo.getFormId();
                        }
                        FeedStatReporter.reportClickContinuePlay(mContext, pageId, position, "", 0, mVideoInfo.getArticleId(), mVideoInfo.getTitle(), "" + mVideoInfo.getVideoSize());
                    }
                    AppPrefs.putMoblePlayChoice(true);
                    hideNetAbnormalViewAndContinue(mRequestCode);
                } else {
                    ToastCompat2.makeText(mContext, R.string.no_network_unified).show();
                }
            }
        });
        // Syncs the collect button's text and selected state with the current video before the
        // handlers run.
        setTipCollect(mVideoInfo);
        binding.networkTipCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoInfo != null) {
                    // A user who is not logged in is sent to login, and the favorite state stays
                    // unchanged.
                    if (!LoginManager.getInstance().isLocalLogin()) {
                        LoginManager.getInstance().loginLocalAndServer();
                        return;
                    }
                    isFavorite = !isFavorite;
                    mVideoInfo.setFavorite(isFavorite);
                    // Each click subscribes to a new LiveData from collect, bound to the
                    // activity's lifecycle.
                    mRelativeViewMode.collect(mVideoInfo, mPageID).observe(Objects.requireNonNull(activity), data -> {
                        if (!data) {
                            // the request failed, so revert the optimistic toggle
                            isFavorite = !isFavorite;
                            mVideoInfo.setFavorite(isFavorite);
                            return;
                        }
                        // On success the state is stored, a toast is shown and a "collect" event
                        // is posted. refreshItemFavStatus on every instance listening receives
                        // that event.
                        mRelativeViewMode.updateCollectDB(isFavorite, mVideoInfo.getArticleId());
                        mVideoInfo.setFavorite(isFavorite);
                        ToastUtils.showToast(mContext,
                                isFavorite ? R.string.collect_suc :
                                        R.string.collected_cancle, false);
                        LiveDataBus.get().with("collect").postValue(new EventKeys.SelectableDoc(isFavorite, mVideoInfo.getArticleId()));
                    });
                }
            }
        });

        if (mCollectObserversAdded) {
            return;
        }
        mCollectObserversAdded = true;
        LiveDataBus.get().with("state_collect", FeedsVideoInterestInfo.class)
                .observe(activity, data -> setTipCollect(data));

        LiveDataBus.get().with("collect", EventKeys.SelectableDoc.class)
                .observe(activity, data -> refreshItemFavStatus(data));
    }

    /**
     * Replaces mVideoInfo with the posted object and ignores null. It runs only after inflation,
     * so binding exists here.
     */
    private void setTipCollect(FeedsVideoInterestInfo data) {
        if (data != null) {
            mVideoInfo = data;
            isFavorite = data.isFavorite();
            binding.networkTipCollect.setText(isFavorite ? R.string.video_collected : R.string.network_tip_collect);
            binding.networkTipCollect.setSelected(isFavorite);
        }
    }

    /**
     * Example: an event with isSelect true and docId "X", while the current article is "X", sets
     * isFavorite to true. Re-posting to "state_collect" then makes setTipCollect show the
     * collected label. Events for other articles are ignored.
     */
    private void refreshItemFavStatus(EventKeys.SelectableDoc item) {
        if (item == null || mVideoInfo == null) {
            return;
        }
        if (item.docId.equals(mVideoInfo.getArticleId())) {
            isFavorite = item.isSelect;
            mVideoInfo.setFavorite(isFavorite);
            LiveDataBus.get().with("state_collect").postValue(mVideoInfo);
            // Also writes the updated video into the history store.
            InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(mVideoInfo));
        }
    }

    /**
     * The listener is told before the overlay is removed.
     */
    private void hideNetAbnormalViewAndContinue(int requestCode) {
        if (listener != null) {
            listener.onContinueDeal(requestCode);
        }
        clearNetAbnormalView();
    }

    /**
     * Empties the whole container and forgets it, while keeping the binding for reuse. It does
     * nothing when no overlay is shown.
     */
    public void clearNetAbnormalView() {
        if (container != null && binding != null) {
            container.removeAllViews();
            this.container = null;
        }
    }

    /**
     * Despite its name, this is the single path for every immediate continue, including ads, the
     * saved mobile choice and ignored offline checks.
     */
    private void doOnWifiAvailable() {
        hideNetAbnormalViewAndContinue(mRequestCode);
    }

    /**
     * The listener is notified even when there is no layout yet to show the panel in.
     */
    private void doOnNetNotAvailable(int position, boolean isContinuePlay) {
        if (null != listener) {
            listener.onNetAbNormalViewAdd();
        }
        if (binding == null) {
            return;
        }
        binding.groupNetworkTip.setVisibility(View.GONE);
        binding.playErrorTipLl.setVisibility(View.VISIBLE);

        // An error number of 0 goes with the no-network message.
        binding.setErrorCode(R.string.no_network_click_setup);
        binding.setErrorCodeNum(0);
        if (retryClicked) {
            ToastCompat2.makeText(mContext,
                    R.string.no_network_unified).show();
        }
        binding.networkTipRetry.setVisibility(View.VISIBLE);
        // The retry handler re-runs the decision but ignores canIgnoreWifiAvailableCheck. Ads and
        // Wi-Fi continue, and mobile data with a saved choice continues. Mobile data without a
        // saved choice shows the prompt, and anything else shows a toast.
        binding.networkTipRetry.setOnClickListener(view -> {
            boolean isAd = mVideoInfo != null && StyleHelper.isVideoAdvert(mVideoInfo.getStyleType());
            if (isAd || NetworkUtils.isWifiAvailable(mContext)) {
                doOnWifiAvailable();
                return;
            }
            if (NetworkUtils.isMobileAvailable(mContext)) {
                if (AppPrefs.getMoblePlayChoice()) {
                    hideNetAbnormalViewAndContinue(mRequestCode);
                } else {
                    doOnMobileAvailable(position, isContinuePlay);
                }
            } else {
                ToastCompat2.makeText(mContext,
                        R.string.no_network_unified).show();
            }
        });
    }
}
