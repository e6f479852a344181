/*
 * Shows an ad item in the small-video detail page on top of SmallVideoView. It inflates its own
 * layout, fills in the source name, the title with a trailing ad label, and the brand logo, and
 * sends clicks on five child views to one OnAdViewClickListener. Exactly one of the download
 * button and the view-detail link is visible after either show method. The cover shown by the
 * parent view when the player detaches is suppressed.
 */
package com.heytap.yoli.small.detail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.utils.IconTextSpan;
import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class SmallVideoAdView extends SmallVideoView {
    private static final String TAG = "SmallVideoAdView";

    private TextView titleView;
    private ScaleSimpleDraweeView avatarView;
    private TextView nameView;
    private BrowserInstallLoadProgress downloadButton;
    private TextView viewDetailView;

    private OnAdViewClickListener listener;

    public void setOnAdViewClickListener(OnAdViewClickListener listener) {
        this.listener = listener;
    }

    public SmallVideoAdView(Context context) {
        super(context);
    }

    public SmallVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmallVideoAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onInitView(Context context) {
        // Because a non-null root is given, inflate attaches the layout to this view and returns
        // this view, so the lookups below search this view's own children.
        defineVideoView = LayoutInflater.from(context).inflate(R.layout.layout_small_video_detail_ad_define, this);
        titleView = defineVideoView.findViewById(R.id.title);
        avatarView = defineVideoView.findViewById(R.id.avatar);
        nameView = defineVideoView.findViewById(R.id.name);
        downloadButton = defineVideoView.findViewById(R.id.download_button);
        viewDetailView = defineVideoView.findViewById(R.id.view_detail);
    }

    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 player2) {
        // 广告页不显示封面
    }

    @Override
    protected void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        super.onVideoSizeChange(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        CommonLog.i(TAG, "===>>>onVideoSizeChange:width=%d, height=%d,unappliedRotationDegrees=%d, pixelWidthHeightRatio=%f",
                width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void setPlayable(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        super.setPlayable(feedsVideoInterestInfo);
        // Set before the null check, so the repeat mode applies even when no info is given.
        setRepeatMode(1);

        if (feedsVideoInterestInfo == null) {
            return;
        }

        // setup data and view
        nameView.setText(feedsVideoInterestInfo.getSourceName());
        String label = getResources().getString(R.string.advert_label);
        setSpanTextWithEndLabel(titleView, feedsVideoInterestInfo.getTitle(), label);
        avatarView.setVisibility(VISIBLE);
        String logo = feedsVideoInterestInfo.getAdBrandLogo();
        // A null or empty logo hides the avatar and clears its image, so a logo bound earlier to
        // this view does not stay visible.
        if (!TextUtils.isEmpty(logo)) {
            avatarView.setVisibility(VISIBLE);
            avatarView.setImageURI(logo);
        } else {
            avatarView.setVisibility(GONE);
            avatarView.setImageURI("");
        }

        // Listeners are bound again on each bind; each lambda reads listener when clicked, so a
        // listener set later still receives clicks.
        bindAdViewListener();
    }

    /**
     * 在文本后添加标签
     *
     * @param view    待显示标签的文本view
     * @param content 待显示的文本
     * @param label   文本后的标签
     */
    public static void setSpanTextWithEndLabel(TextView view, String content, String label) {
        // A null or empty label gives plain text; otherwise content must be non-null, since its
        // length is used.
        if (TextUtils.isEmpty(label)) {
            view.setText(content);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(content);
            // The single space at index content.length() is the character the IconTextSpan draws
            // over: for content "Sale" (length 4) the span covers [4,5).
            stringBuilder.append(" ");
            IconTextSpan span = new IconTextSpan(view.getContext(), R.color.main_tab_small_list_advert_label_bg, label);
            span.setTextSize(11.0F);
            span.setLeftMarginDpValue(6.0F);
            stringBuilder.setSpan(span, content.length(), content.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(stringBuilder);
        }
    }

    public BrowserInstallLoadProgress getDownloadButton() {
        return downloadButton;
    }

    public TextView getViewDetailView() {
        return viewDetailView;
    }

    public void showDownloadInstallUI() {
        // Null checks keep this harmless if called before onInitView has found the views.
        if (downloadButton != null) {
            downloadButton.setVisibility(VISIBLE);
        }
        if (viewDetailView != null) {
            viewDetailView.setVisibility(GONE);
        }
    }

    public void showViewDetailUI() {
        if (viewDetailView != null) {
            viewDetailView.setVisibility(VISIBLE);
        }
        if (downloadButton != null) {
            downloadButton.setVisibility(GONE);
        }
    }

    private void bindAdViewListener() {
        // Each click is dropped when no listener is set.
        avatarView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onAvatarViewClick(view);
            }
        });

        nameView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onNameViewClick(view);
            }
        });

        titleView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onTitileViewClick(view);
            }
        });

        downloadButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onDownloadInstallViewClick(view);
            }
        });

        viewDetailView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onDetailViewClick(view);
            }
        });
    }

    public interface OnAdViewClickListener {
        void onAvatarViewClick(View view);

        void onNameViewClick(View view);

        void onTitileViewClick(View view);

        void onDownloadInstallViewClick(View view);

        void onDetailViewClick(View view);
    }

}
