/*
 * End-of-playback panel for a video ad. It shows the brand logo, source name, title, an open or
 * view-detail action, a replay control and, on detail pages for app ads, a download button wired
 * to the market download manager. init(data, isDetailPage) must run before show() or
 * setVisibility(), because those read the stored feed item. Replay, action and download clicks go
 * to the optional CompleteListener. A download click first starts the download through AdActions
 * with the play-end position id.
 */
package com.heytap.mid_kit.common.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.BrowserInstallProgressCustom;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class VideoAdvertCompleteView extends ConstraintLayout {
    private static final String TAG = "VideoAdvertCompleteView";
    private KeepRatioImageView mImageView;
    private TextView mTitle;
    private TextView mDescription;
    private TextView mAction;
    private View mReplay;
    private BrowserInstallProgressCustom mDownLoadBtn;
    /**
     * Set by init(data, ...) and read by initDownloadBtn, clickDownload and setVisibility. Until
     * then it is null.
     */
    private FeedsVideoInterestInfo feedsVideoInterestInfo;
    private boolean isDetailPage;
    private CompleteListener mListener;

    public VideoAdvertCompleteView(Context context) {
        this(context,null);
    }

    public VideoAdvertCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdvertCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The two-argument inflate attaches the layout directly to this view.
        LayoutInflater.from(context).inflate(R.layout.main_tab_video_advert_paly_complete, this);
        mReplay = findViewById(R.id.video_advert_replay);
        mAction = findViewById(R.id.video_advert_action);
        mTitle = findViewById(R.id.video_advert_title);
        mDescription = findViewById(R.id.video_advert_descrip);
        mImageView = findViewById(R.id.video_advert_image);
        mDownLoadBtn = findViewById(R.id.download_button);
        mReplay.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.replay();
            }
        });
        mAction.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.detail();
            }
        });
        // Starts the download handling first, then tells the listener the button's status as read
        // right after that handling.
        mDownLoadBtn.setOnClickListener(v -> {
            clickDownload();
            if (null != mListener){
                mListener.downLoad(mDownLoadBtn.getDownStatus());
            }
        });
    }

    /**
     * Also re-binds a reused view. A missing logo hides the image here, and a later
     * setVisibility(VISIBLE) shows it again only when the logo is non-empty.
     */
    public void init(FeedsVideoInterestInfo data,boolean isDetailPage) {
        feedsVideoInterestInfo = data;
        this.isDetailPage = isDetailPage;
        Log.i(TAG, "title:" + data.getTitle() + " avatart:" + data.getAdBrandLogo());
        if (!TextUtils.isEmpty(data.getAdBrandLogo())) {
            mImageView.setImageURI(data.getAdBrandLogo());
        } else {
            mImageView.setVisibility(View.GONE);
        }
        mTitle.setText(data.getSourceName());
        mDescription.setText(data.getTitle());
        // Light-app ads get the "open" label, and all other ads get "view detail".
        if (data.isLightApp()) {
            mAction.setText(R.string.advert_app_open);
        } else {
            mAction.setText(R.string.advert_view_detail);
        }
        // The action button is hidden on detail pages. Nothing here sets it back to visible.
        if (isDetailPage) {
            mAction.setVisibility(View.GONE);
        }
        initDownloadBtn();
    }

    private void initDownloadBtn() {
        // Only app ads shown on a detail page get the download button. Every other case hides it.
        if (feedsVideoInterestInfo.isApp() && isDetailPage) {
            mDownLoadBtn.setVisibility(View.VISIBLE);
            mDownLoadBtn.setPkgName(feedsVideoInterestInfo.getPkgName());
            // The advert record uses the current daily shown count without incrementing it, two
            // empty strings and the item's URL.
            mDownLoadBtn.setAdvert(AdvertStat.Companion.convertToAdvert(feedsVideoInterestInfo, 0,
                    DailyAdCounter.getAdShownCounter().getCurrentCount(), "",
                    "", feedsVideoInterestInfo.getUrl()));
            String pkgName = feedsVideoInterestInfo.getPkgName();
            ApkDownInfo apkDownInfo = MarketDownloadManager.INSTANCE.queryState(pkgName);
            // If the manager has no record but the package is already installed, a synthetic
            // installed state is added and re-read. This lets the button text reflect the
            // installed app.
            if (apkDownInfo == null && AppInfoUtils.isApkInstalled(AppContextHolder.getInstance().getAppContext(), pkgName)) {
                MarketDownloadManager.INSTANCE.addFakeInstalledState(pkgName);
                apkDownInfo = MarketDownloadManager.INSTANCE.queryState(pkgName);
            }
            mDownLoadBtn.switchHighlightMode();
            DownloadHelper.Companion.updateButtonText(apkDownInfo, mDownLoadBtn);
            // Registers the button with the manager so it receives later download state changes.
            // This happens on every init call that shows the button.
            MarketDownloadManager.INSTANCE.registerListener(mDownLoadBtn);
        } else {
            mDownLoadBtn.setVisibility(View.GONE);
        }
    }

    private void clickDownload() {
        // Mutates the shared feed item so the AdEntity built in downloadAds carries ad code "1"
        // and the play-end download position, not the generic button position.
        feedsVideoInterestInfo.adCode = "1";
        feedsVideoInterestInfo.setAdClickPosId(AdClickType.AD_VIDEO_CLICK_PLAYEND_DOWNLOAD.getPosId());
        AdActions.downloadAds(mDownLoadBtn, feedsVideoInterestInfo, 0);
        // Posts true to the "event_search_tip_popu" channel on the LiveDataBus after each download
        // click.
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
    }

    public void setCompleteListener(CompleteListener mListener) {
        this.mListener = mListener;
    }

    public void hide() {
        setVisibility(GONE);
    }
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        // When the panel becomes visible, it restores a logo hidden earlier, but only if the item
        // has one. This needs feedsVideoInterestInfo to be set, so calling it before init(data)
        // throws.
        if (visibility == VISIBLE) {
            if (!TextUtils.isEmpty(feedsVideoInterestInfo.getAdBrandLogo())) {
                mImageView.setVisibility(VISIBLE);
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public boolean isShown() {
        // Unlike View.isShown, this checks only this view's own parent and visibility, not whether
        // any ancestor is hidden.
        return getParent() != null && getVisibility() == View.VISIBLE;
    }

    /**
     * Every callback has an empty default, so listeners override only the events they need.
     */
    public interface CompleteListener {
        default void replay() {}
        default void detail() {}
        default void downLoad(DownStatus status) {}
    }
}
