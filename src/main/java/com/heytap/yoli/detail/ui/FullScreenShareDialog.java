/*
 * Bottom, full-width share sheet shown from fullscreen playback that sends a video item to WeChat,
 * WeChat Moments or Weibo, copies its link, or opens the system share sheet. Arguments read in
 * onCreate supply the item and choose between the old single-panel layout and a new two-page
 * ViewPager layout. Both layouts reuse the same view ids, so one click handler serves either
 * style. The Weibo handler is registered on a background executor, and the flag it sets on
 * completion gates the Weibo button. Window focus flags and the navigation bar are toggled across
 * onViewCreated, onStart and onDismiss so that the old style keeps the immersive screen hidden.
 */
package com.heytap.yoli.detail.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.live.WeiboInitializer;
import com.heytap.mid_kit.common.share.ShareHelper;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FullScreenShareDialog extends DialogFragment implements View.OnClickListener {


    private static final String TAG = "FullScreenShareDialog";
    /**
     * Created in onCreate and registered off the main thread; only the Weibo share path uses it.
     */
    private WbShareHandler shareHandler;
    /**
     * Keys callers put into the arguments bundle; the item itself and the style switch use the
     * literal keys "FeedsVideoInterestInfo" and "is_new_style_share".
     */
    public static final String COME_FROM_KEY = "come_from";
    public static final String LAUNCHER_BY_PUSH = "launcher_by_push";
    public static final String PAGEID = "pageid";

    /**
     * Values for COME_FROM_KEY, which getShareSoure maps to a source label.
     */
    public static final int COME_FROM_DETAIL_FULLSCREEN = 1;
    public static final int COME_FROM_ALBUM_FULLSCREEN = 2;
    public static final int COME_FROM_TOPIC_FULLSCREEN = 3;

    private FeedsVideoInterestInfo info;
    /**
     * Stays -1 when no origin was given, which getShareSoure treats like the detail origin.
     */
    private int comFromId = -1;

    private boolean isLauncherByPush = false;
    /**
     * Replaced by getString in onCreate, which yields null when the PAGEID key is absent.
     */
    private String mPageid = "";
    /**
     * Copied instead of the item's share URL when that URL is null or empty.
     */
    private static final String DEFAULT_COPY_LINK_URL = "https://www.video-share.example/";

    /**
     * Written by the background registration task and read on the main thread in onClick; volatile
     * makes the true value visible across threads.
     */
    private volatile boolean isWeiboRegistered = false;

    private boolean isNewStyle = false;
    // viewpager indicator images
    private List<ImageView> indicatorImages;

    public FullScreenShareDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built in onCreateDialog, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenBottomDialog);
        if (getArguments() != null) {
            info = (FeedsVideoInterestInfo) getArguments().get("FeedsVideoInterestInfo");
            comFromId = getArguments().getInt(COME_FROM_KEY);
            isLauncherByPush = getArguments().getBoolean(LAUNCHER_BY_PUSH);
            isNewStyle = getArguments().getBoolean("is_new_style_share");
            mPageid = getArguments().getString(PAGEID);
        } else {
            dismissAllowingStateLoss();
        }
        shareHandler = new ShareHandler(getActivity());

        // Registration runs off the main thread; until it finishes, isWeiboRegistered is false and
        // a tap on the Weibo button does nothing.
        AppExecutors.computation().execute(new NamedTask("init_weibo_sdk") {
            @Override
            @SuppressWarnings("ResultOfMethodCallIgnored")
            protected void execute() {
                // 初始化微博的分享sdk
                WeiboInitializer.initWeibo(AppContextHolder.getInstance().getAppContext());
                // 注册到微博
                shareHandler.registerApp();
                // Set only after registerApp returns, so a Weibo share is only started once
                // registerApp has returned.
                isWeiboRegistered = true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (!isNewStyle) {
            // Using the same ids in both layouts lets onClick's single switch handle either style.
            view = inflater.inflate(R.layout.fullscreen_share_dialog, container, false);
            view.findViewById(R.id.wechat_friend).setOnClickListener(this);
            view.findViewById(R.id.wechat_friend_circle).setOnClickListener(this);
            view.findViewById(R.id.share_sina).setOnClickListener(this);
            view.findViewById(R.id.copy_link).setOnClickListener(this);
            view.findViewById(R.id.more).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.fullscreen_new_style_share_dialog, container, false);

            // init viewpager
            List<View> viewList = new ArrayList<>();
            // Both pages are inflated once without a parent and kept for the adapter's lifetime;
            // page 1 holds the four direct targets and page 2 holds "more".
            View pageView1 = View.inflate(getContext(), R.layout.fullscreen_new_style_share_dialog_page_1, null);
            View pageView2 = View.inflate(getContext(), R.layout.fullscreen_new_style_share_dialog_page_2, null);
            viewList.add(pageView1);
            viewList.add(pageView2);

            // init viewpager indicator
            ViewPager transmitViewPager = view.findViewById(R.id.transimit_viewpager);
            LinearLayout indicatorLayout = view.findViewById(R.id.transimit_indicator);
            transmitViewPager.setAdapter(new ShareViewPagerAdapter(viewList));
            // Created once and reused; createIndicator clears it, so a recreated view does not
            // pile up stale dots.
            if (indicatorImages == null) {
                indicatorImages = new ArrayList<>();
            }
            createIndicator(transmitViewPager, indicatorLayout);
            pageView1.findViewById(R.id.wechat_friend).setOnClickListener(this);
            pageView1.findViewById(R.id.wechat_friend_circle).setOnClickListener(this);
            pageView1.findViewById(R.id.share_sina).setOnClickListener(this);
            pageView1.findViewById(R.id.copy_link).setOnClickListener(this);
            pageView2.findViewById(R.id.more).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The window starts unfocusable. For the old style, the show listener clears the
                // flag and hides the navigation bar once the dialog is visible; the new style
                // leaves the flag for onStart to clear.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(dialog -> {
                    if (isNewStyle) {
                        return;
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    ScreenUtils.hideSystemNavigationBar(window);
                });
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = Objects.requireNonNull(getDialog().getWindow());
        // Set on the live window attributes so the enter and exit animation uses this style.
        window.getAttributes().windowAnimations = R.style.ShareDialogAnimation;
    }

    private String getShareSoure(){
        // Example: comFromId 2 gives "albumFullscreenButton", while the default -1 or any unknown
        // value falls back to "detailFullscreenButton".
        if (comFromId == COME_FROM_DETAIL_FULLSCREEN){
            return "detailFullscreenButton";
        } else if (comFromId == COME_FROM_ALBUM_FULLSCREEN){
            return "albumFullscreenButton";
        } else if (comFromId == COME_FROM_TOPIC_FULLSCREEN){
            return "TopicFullscreenButton";
        } else {
            return "detailFullscreenButton";
        }
    }


    private boolean isSmallVideo() {
        // Requires info to be non-null.
        return StyleHelper.Companion.isSmallVideo(info.getStyleType());
    }


    @Override
    public void onStart() {
        if (getDialog().isShowing()) {
            getDialog().dismiss();
        }

        super.onStart();
        Window window = getDialog().getWindow();
        // 设置宽度为屏宽, 靠近屏幕底部。
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // Makes the window focusable again so it can take key input such as Back, including for
        // the new style, whose show listener leaves the flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the hidden navigation bar on the host activity only for the old style; the new
        // style's show listener returns before hiding it.
        if (getActivity() != null) {
            if (isNewStyle) {
                return;
            }
            ScreenUtils.hideSystemNavigationBar(getActivity());
            CommonLog.d(TAG, "onDismiss hideSystemNavigationBar");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        CommonLog.d(TAG, "onCancel");
        // Fires only on cancel, such as Back or a touch outside; close() dismisses without
        // cancelling, so a tap on a share target posts nothing. Observers receive the page id.
        LiveDataBus.get().with("event_transmitdialog_dismiss", String.class).postValue(mPageid);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Commits the add transaction at once, so the fragment and its dialog exist when show
        // returns.
        manager.executePendingTransactions();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void close() {
        // isAdded guards against dismissing a detached fragment, and allowing state loss avoids a
        // failure when this is called after the host has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every share path reads info, so all taps are ignored while it is null.
        if (info == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.share_sina:
                // Taps made before background registration completes are dropped without closing
                // the sheet.
                if (isWeiboRegistered) {
                    ShareHelper.ShareWeibo(shareHandler, info, getContext(), mPageid, getActivity());
                    FeedStatReporter.clickShareBtn(getContext(), mPageid, -1, "-1", 0, info, "detailButton", "landscape", "Weibo");
                    close();
                }
                break;
            case R.id.wechat_friend:
                ShareHelper.ShareWeChatFriend(info, mPageid, getActivity());
                FeedStatReporter.clickShareBtn(getContext(), mPageid, -1, "-1", 0, info, "detailButton", "landscape", "WeChat");
                close();
                break;
            case R.id.wechat_friend_circle:
                ShareHelper.ShareWechatFriendCircle(info, mPageid, getActivity());
                FeedStatReporter.clickShareBtn(getContext(), mPageid, -1, "-1", 0, info, "detailButton", "landscape", "WeChatFriends");
                close();
                break;
            case R.id.copy_link:
                // TextUtils.isEmpty covers both null and "" before falling back to the default
                // URL.
                String url = info.getShareUrl();
                if (TextUtils.isEmpty(url)) {
                    url = DEFAULT_COPY_LINK_URL;
                }
                ScreenUtils.sendToClipboard(getContext(), url, R.string.copy_finish);
                FeedStatReporter.clickShareBtn(getContext(), mPageid, -1, "-1", 0, info, "detailButton", "landscape", "Link");
                RealTimeLogReport.reportShareDoc(ShareEnum.COPY_LINK,
                        mPageid,
                        info.getArticleId(),
                        info.getTransparent(),
                        info.getSource(),
                        info.getIssuedReason(),
                        info.getFormId());
                close();
                break;
            case R.id.more:
                String shareTitle = info.getTitle();
                // The URL goes to the system share sheet as is, without the fallback that
                // copy_link applies.
                String shareUrl = info.getShareUrl();
                ScreenUtils.sharePage(getActivity(), shareTitle, shareUrl);
                FeedStatReporter.clickShareBtn(getContext(), mPageid, -1, "-1", 0, info, "detailButton", "landscape", "More");
                close();
                break;
            case R.id.cancel:
                close();
                break;
        }
    }

    private void createIndicator(ViewPager viewPager, LinearLayout indicatorContainer){
        // If either view is missing, the method does nothing and leaves indicatorImages untouched.
        if (viewPager == null){
            return;
        }

        if (indicatorContainer == null){
            return;
        }
        // Clearing both the list and the container keeps the dots and the list entries one-to-one.
        indicatorImages.clear();
        indicatorContainer.removeAllViews();
        // Matches the two pages built in onCreateView; adding a page there needs a dot added here.
        int indicatorCount = 2;
        for (int i = 0; i < indicatorCount; i++){
            ImageView indicator = new ImageView(indicatorContainer.getContext());
            indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each dot is 6 dp square with 3 dp on each side, so neighbouring dots sit 6 dp apart.
            int indicatorSize = DisplayUtils2.dp2px(indicatorContainer.getContext(), 6.0F);
            int indicatorMar = DisplayUtils2.dp2px(indicatorContainer.getContext(), 3.0F);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.leftMargin = indicatorMar;
            layoutParams.rightMargin = indicatorMar;
            // The ViewPager opens on page 0, so the first dot starts selected.
            if (i == 0){
                indicator.setImageResource(R.drawable.share_component_indicator_selected);
            } else {
                indicator.setImageResource(R.drawable.share_component_indicator_unselected);
            }
            indicatorImages.add(indicator);
            indicatorContainer.addView(indicator, layoutParams);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every dot so that only the one at position shows as selected; for
                // example, position 1 gives unselected, then selected.
                for (int i = 0; i < indicatorImages.size(); i++) {
                    ImageView indicatorImage = indicatorImages.get(i);
                    if (position == i) {
                        indicatorImage.setImageResource(R.drawable.share_component_indicator_selected);
                    } else {
                        indicatorImage.setImageResource(R.drawable.share_component_indicator_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the pre-inflated page views, with each view acting as its own page key.
     */
    class ShareViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ShareViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The identity check works because instantiateItem returns the view object itself as
            // the key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instances are re-added each time; destroyItem removes them from the
            // container but keeps them in the list.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }
}
