/*
 * Runs the video detail page: a player at the top, a list bound to the view model's items, and
 * bottom dialogs for episodes, trailers and the summary. initParam reads a start position and
 * episode id from the intent. initData then wires the player, list and listeners and calls
 * findHistory. findHistory either asks the view model for stored history, which comes back through
 * historyLiveData into applyHistoryEntity, or goes straight to loadData. View model events open
 * dialogs, start playback or navigate. Player callbacks save watch history, guarded by
 * mIsUpdatePlayProgress. doDestroy runs once, from onPause when finishing or from onDestroy.
 */
package com.heytap.longvideo.core.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.base.BaseActivity;
import com.heytap.longvideo.common.base.AppManagerHolder;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.theme.AppThemeManager;
import com.heytap.longvideo.common.entity.ReportLastContentEntity;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.ReportDataProvider;
import com.heytap.longvideo.common.report.PageReportable;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.DensityUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.PreferenceUtils;
import com.heytap.longvideo.common.utils.ScreenUtils;
import com.heytap.longvideo.common.utils.StatusBarUtils;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.common.utils.StringUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.AppViewModelFactory;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.databinding.AppActivityDetailBinding;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.entity.TrailersBean;
import com.heytap.longvideo.core.entity.VideoDetailBean;
import com.heytap.longvideo.core.ui.detail.adapter.FlowersAdapter;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;
import com.heytap.longvideo.core.ui.detail.e.RoleType;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;
import com.heytap.longvideo.core.ui.detail.viewmodel.DetailViewModel;
import com.heytap.longvideo.core.ui.widget.ExpandableTextView;
import com.heytap.longvideo.core.ui.widget.BottomDialog;
import com.heytap.longvideo.core.video.OrientationHelper;
import com.heytap.longvideo.core.video.VideoPlayEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 详情页
 */
public class DetailActivity extends BaseActivity<AppActivityDetailBinding, DetailViewModel> implements
        PageReportable {

    /**
     * Key used both in getStatMap and in the data map passed to the next page when a suggested
     * item is opened.
     */
    public static final String RELATED_VIDEO_ID = "relatedVideoID";
    private static final String TAG = "DetailActivity";
    /**
     * 历史播放位置的毫秒数，小于零表示无历史位置
     */
    private long mHistoryPosMillisecond = -1;
    /**
     * Episode id that the history position belongs to. loadData hands it to the view model, and
     * onPlayVideoChanged drops the position when a different episode starts.
     */
    private String mHistoryEid;
    /**
     * True from the player's start event until its end or source-change event; while true,
     * doDestroy and those callbacks write one more history entry.
     */
    private boolean mIsUpdatePlayProgress = false;
    /**
     * onPause (when finishing) and onDestroy both call doDestroy; this flag makes the second call
     * return at once.
     */
    private boolean mIsDestroyed = false;

    /**
     * showEpisodePop and showFlowersPop both assign episodePop, so it holds whichever of the two
     * dialogs was opened last; closeCommonDialog dismisses and clears both fields.
     */
    private BottomDialog summaryPop;
    private BottomDialog episodePop;

    /**
     * Copy of linkValue taken in initData and again in onNewIntent; used in every report call and
     * in getStatMap.
     */
    private String mRelatedVideoID;
    private String lastPageId;

    /**
     * Latest episode data from episodeDataEvent. While null, the episode dialog does not open and
     * the summary dialog opens without text or cast.
     */
    private DetailEpisodeBean mDetailEpisodeBean;

    /**
     * Created in initData, disabled, and handed to the player; doDestroy releases its listener.
     */
    private OrientationHelper mOrientationUtils;

    /**
     * Taken from the episode metadata each time playback changes, then written into saved history
     * entries by saveVideoHistoryInfo.
     */
    private String mTitle;
    private String mProgramInfo;

    /**
     * Observer for historyLiveData. A stored position is used only when it is positive and the
     * entry is not complete; e.g. second = 125 gives 125000 ms for the player. loadData runs in
     * every case, so the page loads even with no history.
     */
    private void applyHistoryEntity(HistoryDataEntity entity) {
        if (entity != null && entity.second > 0 && !entity.isComplete()) {
            mHistoryPosMillisecond = entity.second * 1000L;
            mHistoryEid = entity.eid;
            binding.player.setHistoryTimeMillis(mHistoryPosMillisecond);
        }
        loadData();
    }

    /**
     * The id travels in the "linkValue" extra; FLAG_ACTIVITY_NEW_TASK lets a context that is not
     * an activity start the page.
     */
    public static void actionStart(@NonNull Context context, @NonNull String relatedVideoID) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("linkValue", relatedVideoID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reacts to the view model's episodeButtonEvent, registered in initViewObservable.
     */
    private void onEpisodeButtonClick(Void event) {
        showEpisodePop();
    }

    private void onFlowersButtonClick(Void event) {
        showFlowersPop();
    }

    /**
     * lastUIMode is inherited. The check only acts on API 26+ and only when the configuration's
     * night bits are explicitly YES or NO, so an undefined mode is ignored. It stores the new mode
     * and reapplies the theme 300 ms later on the root view's queue.
     */
    private void checkUIModeChange() {
        boolean newUIMode = AppThemeManager.isSystemNightMode(this);
        if (newUIMode != lastUIMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int ui = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (ui == Configuration.UI_MODE_NIGHT_YES || ui == Configuration.UI_MODE_NIGHT_NO) {
                lastUIMode = newUIMode;
                binding.getRoot().postDelayed(this::applyNightModeTheme, 300);
            }
        }
    }

    /**
     * Each dialog is dismissed and its field nulled, so onPause and onResume do not touch a dialog
     * that is already gone.
     */
    private void closeCommonDialog() {
        if (episodePop != null) {
            episodePop.dismiss();
            episodePop = null;
        }
        if (summaryPop != null) {
            summaryPop.dismiss();
            summaryPop = null;
        }
    }

    private void onFinishEvent(Void event) {
        finish();
    }

    /**
     * Order matters: dialogs close first. History is saved while the player can still report its
     * position, then the end event is reported, and only after that is the player destroyed and
     * the orientation listener released.
     */
    private void doDestroy() {
        LogUtils.v(TAG, "VideoPlayer-Detail doDestroy : " + this + "," + mIsDestroyed);
        if (mIsDestroyed) {
            return;
        }
        mIsDestroyed = true;
        closeCommonDialog();
        if (mIsUpdatePlayProgress) {
            saveVideoHistoryInfo();
        }
        binding.player.ReportVideoPlayingEndEvent(2);
        binding.player.onDestroy();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    /**
     * A negative position means the intent gave none, so stored history is requested for
     * linkValue. The answer arrives in applyHistoryEntity, which calls loadData. Otherwise the
     * intent's position is kept and data loads at once.
     */
    private void findHistory() {
        if (mHistoryPosMillisecond < 0) {
            viewModel.getHistoryInfo(linkValue);
        } else {
            loadData();
        }
    }

    /**
     * build the history entry of the playing video, null when nothing is to be saved
     *
     * @param detailItem detail item
     * @param currentPos current position
     * @param totalPos   total position
     */
    private HistoryDataEntity getHistoryInfo(final VideoDetailBean detailItem,
            final long currentPos,
            final long totalPos, final String title, final String programInfo) {
        // The sid, eid, episode, type and episode title come from the item's metadata; a null
        // detailItem throws here, which saveVideoHistoryInfo catches.
        HistoryDataEntity entity = new HistoryDataEntity();
        entity.sid = detailItem.getMetadata().getParentSid();
        entity.eid = detailItem.getMetadata().getEid();
        entity.episode = detailItem.getMetadata().getEpisode();
        entity.contentType = detailItem.getMetadata().getContentType();
        entity.episodeTitle = detailItem.getMetadata().getEpisodeTitle();
        // get vid, icon and source from the first video
        List<VideoDetailBean.VideosBean> videoList = detailItem.getVideos();
        // Only the first video supplies vid, icon, source and a fallback content type; with an
        // empty video list these stay unset.
        if (!CollectionUtils.isEmpty(videoList)) {
            VideoDetailBean.VideosBean videoListBean = videoList.get(0);
            VideoDetailBean.VideosBean.MetadataBeanX metadataBean = videoListBean.getMetadata();
            if (metadataBean != null) {
                entity.vid = metadataBean.getVid();
                entity.horizontalIcon = metadataBean.getHorizontalIcon();
                if (TextUtils.isEmpty(entity.contentType)) {
                    // contentType 可能为空，再次从 videos metadata中获取
                    entity.contentType = metadataBean.getContentType();
                }
            }
            VideoDetailBean.VideosBean.MediaFileBean mediaFile = videoListBean.getMediaFile();
            if (mediaFile != null) {
                entity.cpSource = mediaFile.getSource();
            }
        }
        // Milliseconds become whole seconds by integer division; e.g. 125900 ms is stored as 125
        // and a 2700000 ms total as 2700.
        entity.second = (int) (currentPos / 1000);
        entity.duration = (int) (totalPos / 1000);
        // The null return makes saveVideoHistoryInfo skip saving for this feature type.
        if (detailItem.getMetadata().getFeatureType() == 2) {
            // featureType 2：不保存历史
            entity.title = detailItem.getMetadata().getTitle();
            entity.programInfo = "";
            return null;
        } else {
            entity.title = title;
            entity.programInfo = programInfo;
            // Stamps the save time so entries carry when they were last written.
            entity.historyTime = System.currentTimeMillis();
        }
        return entity;
    }

    /**
     * Runs from initParam and again from onNewIntent, so each intent sets the start position from
     * scratch. "90" gives 90000 ms; an empty value or one with any non-digit, such as "1.5", gives
     * -1. The "aarPageId" value also becomes the page id of the app-wide last-content report
     * entity, when one exists.
     */
    private void initSchemeParam() {
        final String videoPlayTime = getIntentParameter("videoPlayTime");
        if (!TextUtils.isEmpty(videoPlayTime) && TextUtils.isDigitsOnly(videoPlayTime)) {
            mHistoryPosMillisecond = Long.parseLong(videoPlayTime) * 1000;
        } else {
            mHistoryPosMillisecond = -1;
        }
        mHistoryEid = getIntentParameter("videoEid");
        lastPageId = getIntentParameter("aarPageId");
        ReportLastContentEntity lastEntity = AppManagerHolder.getAppManager()
                .currentReportLastContentEntity();
        if (lastEntity != null) {
            lastEntity.pageId = lastPageId;
        }
    }

    /**
     * The setters run before getTagIcon, the same call onReload uses to retry loading. linkValue
     * serves as the sid.
     */
    private void loadData() {
        viewModel.setHistoryEid(mHistoryEid);
        viewModel.setSid(linkValue);
        viewModel.setRelatedVideoID(mRelatedVideoID);
        viewModel.getTagIcon();
    }

    @Override
    protected Object getLoadSirTarget() {
        // Loading, error and no-network states are shown over the player area; onLoading,
        // onLoadingError and onNoNetwork switch the player's own views.
        return binding.layoutPlayer;
    }

    /**
     * save the information of playing video
     */
    private void saveVideoHistoryInfo() {
        // Reads the current item, position and total time from the player. Any exception, such as
        // a null item, is printed and swallowed, so saving from lifecycle and player callbacks
        // never throws.
        try {
            HistoryDataEntity entity = getHistoryInfo(binding.player.getVideoDetailItem(),
                    binding.player.getVideoCurrentPosition(),
                    binding.player.getVideoTotalTime(), mTitle, mProgramInfo);
            if (entity != null) {
                viewModel.saveHistoryInfo(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height is the longer screen side minus the player height, half the first list row, the
     * status bar, the navigation bar (only if visible) and 38 dp. E.g. 2400 − 680 − 100 − 80 − 0 −
     * 114 (38 dp at density 3) = 1426 px. Using the longer side gives the portrait height even in
     * landscape.
     */
    private void setPopHeight(View rootView) {
        if (rootView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        int nav = 0;
        int navBarHeight = nav;

        int itemHeight = 0;

        try {
            // With an empty list getChildAt(0) returns null and the call throws; the catch then
            // uses 67 dp instead of half a row.
            itemHeight = binding.recyclerView.getChildAt(0).getMeasuredHeight() / 2;
        } catch (Exception e) {
            e.printStackTrace();
            itemHeight = DensityUtils.dp2px(67);
        }

        navBarHeight = StatusBarUtils.isNavBarVisible(this) ? StatusBarUtils.getNavBarHeight() : nav;

        layoutParams.height = Math.max(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth())
                - binding.player.getMeasuredHeight()
                - itemHeight
                - StatusBarUtils.getStatusBarHeight()
                - navBarHeight;

        layoutParams.height -= DensityUtils.dp2px(38);

        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Window status is reported as 0. The skip switch is 0 when the "skip_video_head_and_tail"
     * preference is on, which is its default, and 1 when it is off.
     */
    private void setReportEventData() {
        DataReportUtils.getInstance(this).setWindowStatus(0);
        if (PreferenceUtils.getInstance().getBoolean("skip_video_head_and_tail", true)) {
            DataReportUtils.getInstance(this).setSkipSwitch(0);
        } else {
            DataReportUtils.getInstance(this).setSkipSwitch(1);
        }
    }

    /**
     * Black status bar. On API 23+ the light-status-bar flag is cleared, so the bar's icons are
     * drawn light against the black.
     */
    private void setSystemUIVis() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        window.setStatusBarColor(Color.BLACK);
        int vis = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * Builds a new dialog on every call and stores it in episodePop, replacing any earlier
     * reference.
     */
    private void showEpisodePop() {
        if (mDetailEpisodeBean == null) {
            return;
        }

        episodePop = new BottomDialog(this, R.layout.app_layout_episode_pop);
        episodePop.setDefDismissBtn(R.id.iv_pop_close);
        RecyclerView rvPositive = (RecyclerView) episodePop.findView(R.id.rv_positive);
        View viewTop = episodePop.findView(R.id.view_top);
        rvPositive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // The top divider hides while the first item is fully visible, that is, while the
                // list is at its start.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    viewTop.setVisibility(View.GONE);
                } else {
                    viewTop.setVisibility(View.VISIBLE);
                }
            }
        });
        setPopHeight(episodePop.findView(R.id.layout_root));
        DetailEpisodeBean.MetadataBean metadataBean = mDetailEpisodeBean.getMetadata();
        List<DetailEpisodeBean.EpisodesBean> list = mDetailEpisodeBean.getEpisodes();
        if (list == null) {
            list = new ArrayList<>();
        }
        PositiveAdapter adapter = new PositiveAdapter(list, metadataBean);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Positions at or past numValidEpisode are ignored; e.g. with 10 valid episodes only
            // positions 0 to 9 react. Without metadata every position reacts.
            if (metadataBean != null && position >= metadataBean.getNumValidEpisode()) {
                // 超过最大可播集数，不处理点击事件
                return;
            }
            // Source code 3 marks a choice made from a dialog. The player's own episode picker
            // passes 0, and auto-advance passes 2.
            viewModel.clickEpisodePosition(position, true, 3);
            if (episodePop != null) {
                episodePop.dismiss();
            }
        });
        String styleType = metadataBean == null ? null : metadataBean.getNumEpisodeStyle();
        // NUMBER style uses a five-column grid, and THUMBNAIL uses a vertical list. For any other
        // style no layout manager or spacing is set here.
        if (ListItemType.getType(styleType) == ListItemType.NUMBER.ordinal()) {
            rvPositive.setLayoutManager(new GridLayoutManager(this, 5));
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DisplayUtils2.dip2px(this, 8), 3, 5,
                    DisplayUtils2.dip2px(this, 24));
            rvPositive.addItemDecoration(spaceItemDecoration);
        }
        if (ListItemType.getType(styleType) == ListItemType.THUMBNAIL.ordinal()) {
            rvPositive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DisplayUtils2.dip2px(this, 12),
                    2, 0, DisplayUtils2.dip2px(this, 24));
            rvPositive.addItemDecoration(spaceItemDecoration);
        }
        rvPositive.setAdapter(adapter);
        episodePop.show();

        // After showing, jumps to the first checked episode; if none is checked the list stays at
        // the top.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                rvPositive.scrollToPosition(i);
                break;
            }
        }

        DetailReporter.reportData(getApplicationContext(), mRelatedVideoID, -1,
                binding.player.getVideoDetailItem(), "2702009");
    }

    private void showFlowersPop() {
        if (viewModel.trailers == null) {
            return;
        }

        // The trailer dialog reuses the episode layout and the episodePop field, only retitled.
        episodePop = new BottomDialog(this, R.layout.app_layout_episode_pop);
        TextView tvTitle = (TextView) episodePop.findView(R.id.tv_positive);
        tvTitle.setText(R.string.detail_flowers);

        RecyclerView rvPositive = (RecyclerView) episodePop.findView(R.id.rv_positive);

        final List<ReportDataProvider> reportDataProviders = new ArrayList<>();
        // A copy of the trailers, so the report providers and the adapter index the same fixed
        // list even if viewModel.trailers changes later.
        final List<TrailersBean.Trailer> trailers = new ArrayList<>(viewModel.trailers);
        for (int i = 0; i < trailers.size(); i++) {
            final int position = i;
            // One provider per trailer for exposure reports. Positions are 1-based, so the trailer
            // at index 0 reports position 1.
            reportDataProviders.add(new ReportDataProvider() {
                @Override
                public HashMap getCommonData() {
                    HashMap hashMap = new HashMap();
                    // The bounds check keeps getCommonData from throwing; an out-of-range position
                    // yields an empty map.
                    if (position >= 0 && position < trailers.size()) {
                        hashMap.put("vedeoType", "1");
                        TrailersBean.Trailer trailer = trailers.get(position);
                        if (trailer != null) {
                            hashMap.put("shortTitle", trailer.getTitle());
                            hashMap.put("shortVideoID", trailer.getLinkValue());
                            hashMap.put("relatedVideoID", mRelatedVideoID);
                            hashMap.put("pageID", "100004");
                        }
                    }
                    return hashMap;
                }

                @Override
                public int getPosition() {
                    return position + 1;
                }

                @Override
                public String getModuleId() {
                    return "flowers_pop";
                }

                @Override
                public int getModulePos() {
                    return 0;
                }

                @Override
                public String getModuleType() {
                    return "related-shortvideo";
                }
            });
        }
        // Exposure timing is resumed after show() and paused when the close button or an item is
        // tapped.
        RvShowTimeScrollListener rvShowTimeScrollListener = new RvShowTimeScrollListener(reportDataProviders, "片花Pop");
        rvPositive.addOnScrollListener(rvShowTimeScrollListener);

        View viewTop = episodePop.findView(R.id.view_top);
        rvPositive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    viewTop.setVisibility(View.GONE);
                } else {
                    viewTop.setVisibility(View.VISIBLE);
                }
            }
        });

        episodePop.setViewClickListener(R.id.iv_pop_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (episodePop != null) {
                    episodePop.dismiss();
                }
                rvShowTimeScrollListener.setPause();
            }
        });
        setPopHeight(episodePop.findView(R.id.layout_root));

        FlowersAdapter adapter = new FlowersAdapter(trailers);
        adapter.setOnItemClickListener((position) -> {
            viewModel.clickFlowersPosition(position, true, 3);
            if (episodePop != null) {
                episodePop.dismiss();
            }

            rvShowTimeScrollListener.setPause();
        });
        rvPositive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The first item gets 14 dp on top, the last gets 12 dp on top and 24 dp below, and the
        // rest get 12 dp on top. A single trailer takes the first branch and gets no bottom space.
        rvPositive.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int topSpace = DisplayUtils2.dip2px(DetailActivity.this, 14);
                int normalTopSpace = DisplayUtils2.dip2px(DetailActivity.this, 12);
                int bottomSpace = DisplayUtils2.dip2px(DetailActivity.this, 24);

                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = topSpace;
                    outRect.bottom = 0;
                } else if (pos == state.getItemCount() - 1) {
                    outRect.top = normalTopSpace;
                    outRect.bottom = bottomSpace;
                } else {
                    outRect.top = normalTopSpace;
                    outRect.bottom = 0;
                }
            }
        });
        rvPositive.setAdapter(adapter);
        episodePop.show();
        rvShowTimeScrollListener.setResume();

        // Scrolls to the first selected trailer, if any, after the dialog is shown.
        for (int i = 0; i < trailers.size(); i++) {
            if (trailers.get(i).isSelected) {
                rvPositive.scrollToPosition(i);
                break;
            }
        }

        DetailReporter.reportData(getApplicationContext(), mRelatedVideoID, -1,
                binding.player.getVideoDetailItem(), "2702013");
    }

    /**
     * When the text is still collapsed and there is no cast to show, a simulated click expands it
     * so the summary uses the free space.
     */
    private static void autoExpandSummary(ExpandableTextView expandableTextView, final List list) {
        if (expandableTextView.isCollapsed() && list.isEmpty()) {
            expandableTextView.onClick(expandableTextView);
        }
    }

    /**
     * 简介弹窗：简介、标题、类型/地区/年份、演职人员
     */
    private void showSummaryPop() {
        // The same list backs the adapter and the decoration's last-item check, so both see one
        // size.
        final List<DetailEpisodeBean.PersonsBean> items = new ArrayList<>();
        summaryPop = new BottomDialog(this, R.layout.app_layout_summary_pop);
        summaryPop.setDefDismissBtn(R.id.iv_pop_close);

        final ExpandableTextView expandableTextView = (ExpandableTextView) summaryPop.findView(R.id.expand_text);
        final RecyclerView recyclerView = (RecyclerView) summaryPop.findView(R.id.rv_summary_actor);

        TextView tvTitle = (TextView) summaryPop.findView(R.id.tv_title);
        TextView tvSubTitle = (TextView) summaryPop.findView(R.id.tv_sub_title);
        NestedScrollView nestedScrollView = (NestedScrollView) summaryPop.findView(R.id.layout_scroll);
        View viewTop = summaryPop.findView(R.id.view_top);

        View rootView = summaryPop.findView(R.id.layout_root);

        recyclerView.setFocusable(false);

        if (mDetailEpisodeBean != null) {
            DetailEpisodeBean.MetadataBean metadataBean = mDetailEpisodeBean.getMetadata();
            if (metadataBean != null) {
                // Literal backslash sequences in the text become real newlines. "\r\n" is replaced
                // before "\n"; in the reverse order "a\r\nb" would keep a stray "\r".
                expandableTextView.setText(metadataBean.getInformation().replace("\\r\\n", "\n").replace("\\n", "\n"));
                tvTitle.setText(metadataBean.getTitle());
                // Joins content type, area and year with fillDot; the year is turned into text
                // with String.valueOf.
                String text = StringUtils
                        .fillDot(metadataBean.getContentTypeName(), metadataBean.getArea(),
                                String.valueOf(metadataBean.getYear()));
                tvSubTitle.setText(text);
            }

            if (mDetailEpisodeBean.getPersons() != null) {
                items.addAll(mDetailEpisodeBean.getPersons());
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int dividerPixel = DisplayUtils2.dip2px(DetailActivity.this, 3);
                    int leftPixel = DisplayUtils2.dip2px(DetailActivity.this, 24);

                    // Gives 24 dp outside the first and last cards and 3 dp on each inner side, so
                    // neighbours sit 6 dp apart. A single person takes the first branch.
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos == 0) {
                        outRect.left = leftPixel;
                        outRect.right = dividerPixel;
                    } else if (pos == items.size() - 1) {
                        outRect.left = dividerPixel;
                        outRect.right = leftPixel;
                    } else {
                        outRect.left = dividerPixel;
                        outRect.right = dividerPixel;
                    }
                }
            });
            BaseQuickAdapter adapter = new BaseQuickAdapter<DetailEpisodeBean.PersonsBean, BaseViewHolder>(
                    R.layout.app_list_item_summary, items) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, DetailEpisodeBean.PersonsBean item) {
                    SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_actor_img);
                    simpleDraweeView.setImageURI(item.getHeadImg());
                    helper.setText(R.id.tv_name, item.getPersonName());
                    String roleName;
                    // A role name is shown through the play_as string. Without one, RoleType
                    // supplies a name from the role type.
                    if (!TextUtils.isEmpty(item.getRoleName())) {
                        roleName = DetailActivity.this.getString(R.string.play_as,
                                item.getRoleName());
                    } else {
                        roleName = RoleType.getName(item.getRoleType());
                    }
                    helper.setText(R.id.tv_act_name, roleName);
                }
            };
            recyclerView.setAdapter(adapter);
        }

        summaryPop.show();
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY,
                oldScrollX, oldScrollY) -> updateTopViewVisibility(viewTop, v,scrollX,scrollY,oldScrollX,oldScrollY));

        setPopHeight(rootView);
        // Posted to the text view's queue so the collapse check runs after show() has been
        // handled, not inside this call.
        expandableTextView.post(() -> autoExpandSummary(expandableTextView, items));

        DetailReporter.reportData(getApplicationContext(), mRelatedVideoID, -1,
                binding.player.getVideoDetailItem(), "2702007");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.app_activity_detail;
    }

    @Override
    public int initVariableId() {
        return com.heytap.longvideo.core.BR.viewModel;
    }

    @Override
    public DetailViewModel initViewModel() {
        // The view model comes from the app's factory and is scoped to this activity.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(
                getApplication())).get(DetailViewModel.class);
    }

    @Override
    protected boolean isShowBackIcon() {
        return false;
    }

    @Override
    public void initParam() {
        initSchemeParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Taken after super.initData(), so linkValue is already available.
        mRelatedVideoID = linkValue;
        setSystemUIVis();
        binding.player.setPageId(getStatPageId());
        // Gives the player the intent's start position, or -1. applyHistoryEntity may later
        // replace it with the stored one.
        binding.player.setHistoryTimeMillis(mHistoryPosMillisecond);
        // Span size depends on each item's ListItemType, and any type not listed gets 360.
        // getItemType must return a ListItemType, or the cast throws.
        binding.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = viewModel.items.get(position).getItemType();
                switch ((ListItemType) item) {
                    case RV_TYPE_VERTICAL_3N:
                        return 106;
                    case RV_TYPE_HORIZONTAL_2N:
                        return 180;
                    case EMPTY_W6:
                        return 6;
                    case EMPTY_W15:
                        return 15;
                    default:
                        return 360;
                }
            }
        });

        // Tracks how long each item of viewModel.items stays on screen.
        binding.recyclerView.addOnScrollListener(new RvShowTimeScrollListener(viewModel.items, "详情页"));

        // Only ContentItemViewModel items get offsets, taken from their own margins. The bounds
        // check skips views whose adapter position is -1 or beyond the list.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos >= 0 && pos < viewModel.items.size()) {
                    BaseViewModel2 viewModel2 = viewModel.items.get(pos);
                    if (viewModel2 instanceof ContentItemViewModel) {
                        ContentItemViewModel itemViewModel = (ContentItemViewModel) viewModel2;
                        outRect.set(itemViewModel.marginLeftPx, 0, itemViewModel.marginRightPx,
                                itemViewModel.marginBottomPx);
                    }
                }
            }
        });
        binding.player.setVideoPlayEventListener(new VideoPlayEventListener() {
            @Override
            public void playingNextVideo(int position) {
                // Auto-advance goes through the same selection path as a tap, with source code 2.
                viewModel.clickPositionChose(position, true, 2);
            }

            @Override
            public void videoPlayEndEvent() {
                if (mIsUpdatePlayProgress) {
                    saveVideoHistoryInfo();
                    mIsUpdatePlayProgress = false;
                }
            }

            @Override
            public void videoStartPlayingEvent() {
                // Start writes an entry and sets the flag. End writes one more and clears it. A
                // source change writes only when the flag is set and an old item exists, then
                // clears it.
                saveVideoHistoryInfo();
                mIsUpdatePlayProgress = true;
            }

            @Override
            public void videoPlayingAfterTenSecondEvent() {
            }

            @Override
            public void videoPlayingSourceChangeEvent(VideoDetailBean oldVideoDetailBean,
                    VideoDetailBean newVideoDetailBean) {
                if (mIsUpdatePlayProgress && oldVideoDetailBean != null) {
                    saveVideoHistoryInfo();
                }
                mIsUpdatePlayProgress = false;
            }
        });
        // Delivers the result of the history query started by findHistory.
        viewModel.historyLiveData.observe(DetailActivity.this,
                historyDataEntity -> DetailActivity.this.applyHistoryEntity(historyDataEntity));

        viewModel.pageId = getPageId();

        // Episode picks inside the player reach the view model with source code 0.
        binding.player.setEpisodePositionClickListener(episodePosition -> onEpisodePositionChosen(episodePosition));
        // set event report data

        setReportEventData();
        // Runs after the history observer and player listener are registered, so the lookup result
        // and the first playback events are handled.
        findHistory();
        // The orientation helper starts disabled before being handed to the player.
        mOrientationUtils = new OrientationHelper(this, binding.player);
        mOrientationUtils.setEnable(false);
        binding.player.setOrientationUtils(mOrientationUtils);
    }

    private void onEpisodePositionChosen(int episodePosition) {
        viewModel.clickPositionChose(episodePosition, true, 0);
    }

    @Override
    public void initViewObservable() {
        // Each view model event maps to one handler; all are tied to this activity's lifecycle.
        viewModel.viewEvents.summaryButtonEvent.observe(DetailActivity.this, this::onSummaryButtonClick);
        viewModel.viewEvents.episodeButtonEvent.observe(DetailActivity.this, this::onEpisodeButtonClick);
        viewModel.viewEvents.flowersButtonEvent.observe(DetailActivity.this, this::onFlowersButtonClick);
        viewModel.viewEvents.finishEvent.observe(DetailActivity.this, this::onFinishEvent);
        viewModel.viewEvents.playVideoEvent.observe(DetailActivity.this, this::onPlayVideoChanged);
        viewModel.viewEvents.suggestContentEvent.observe(DetailActivity.this, this::onSuggestContentClick);
        viewModel.viewEvents.episodeDataEvent.observe(DetailActivity.this, this::applyEpisodeData);
    }

    private void onSummaryButtonClick(Void event) {
        showSummaryPop();
    }

    /**
     * Skipped while finishing. If the new episode is not the history episode, the position becomes
     * -1 so the player does not get another episode's resume point. The title and program info are
     * captured here for later history saves.
     */
    private void onPlayVideoChanged(Pair<VideoDetailBean, Integer> pair) {
        if (isFinishing()) {
            LogUtils.i(TAG, "abandon play video when activity is finishing");
            return;
        }
        VideoDetailBean videoDetailBean = pair.first;
        if (!videoDetailBean.getMetadata().getEid().equals(mHistoryEid)) {
            mHistoryPosMillisecond = -1;
            binding.player.setHistoryTimeMillis(mHistoryPosMillisecond);
        }
        binding.player.requestFocus();
        binding.player.setVideoPlay(videoDetailBean);
        if (mDetailEpisodeBean != null && mDetailEpisodeBean.getMetadata() != null) {
            mTitle = mDetailEpisodeBean.getMetadata().getTitle();
            mProgramInfo = mDetailEpisodeBean.getMetadata().getProgramInfo();
        }
        // pair.second is passed as the position argument of the report.
        DetailReporter.reportData(getApplicationContext(), mRelatedVideoID, pair.second,
                videoDetailBean, "2702008");
    }

    private void applyEpisodeData(DetailEpisodeBean bean) {
        // The player gets the data before the field changes; the dialogs read the field when they
        // are opened.
        binding.player.setEpisodeData(bean);
        mDetailEpisodeBean = bean;
    }

    /**
     * Sets player state 1, then builds two maps. dataMap carries the current first video's vid and
     * the item's parentSid to the next page. reportMap collects module and position fields, the
     * item's common data and the page id for the click report. Any exception, such as in
     * navigation, is printed and the tap does nothing more.
     */
    private void onSuggestContentClick(ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean entity) {
        binding.player.setVideoPlayerState(1);
        ArrayMap<String, String> dataMap = new ArrayMap<>();
        ArrayMap<String, String> reportMap = new ArrayMap<>();
        try {
            VideoDetailBean videoDetail = binding.player.getVideoDetailItem();
            if (videoDetail != null && videoDetail.getVideos() != null && !videoDetail.getVideos().isEmpty()) {
                VideoDetailBean.VideosBean videosBean = videoDetail.getVideos().get(0);
                // vid
                if (videosBean != null && videosBean.getMetadata() != null) {
                    dataMap.put(RELATED_VIDEO_ID, videosBean.getMetadata().getVid());
                    reportMap.put("videoID", videosBean.getMetadata().getVid());
                }
            }

            dataMap.put("parentSid", entity.parentSid);
            reportMap.put("moduleType", "suggest-video");
            reportMap.put("linkType", "0");
            reportMap.put("modulePos", String.valueOf(entity.modulePosition));
            reportMap.put("moduleType", String.valueOf(entity.moduleType));
            reportMap.put("moduleID", entity.elementCode);
            reportMap.put("position", String.valueOf(entity.contentPosition));
            CollectionUtils.hashMapAddToArrayMap(reportMap, entity.contentCommonData);
            reportMap.put("pageID", getPageId());
            DataReportUtils.getInstance(viewModel.getApplication()).reportContentClick(reportMap);
            PageNavigationUtils
                    .startTargetPageByType(this, entity.getLinkType(), entity.getLinkValue(), entity.getTitle(),
                            dataMap, reportMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        closeCommonDialog();
        if (binding.player.isInitVideoStart() || binding.player.isFullScreenMode()) {
            binding.player.onVideoConfigurationChanged(newConfig);
        }

        checkUIModeChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "VideoPlayer - Detail onCreate DetailActivity:  " + this);
    }

    /**
     * Only the vertical offset is used: the divider hides at the top of the scroll and shows once
     * scrolled.
     */
    private static void updateTopViewVisibility(final View targetView, NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        if(y == 0) {
            targetView.setVisibility(View.GONE);
        } else {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.v(TAG, "onDestroy DetailActivity:" + this);
        super.onDestroy();
        doDestroy();
    }

    @Override
    protected void onLoading() {
        binding.player.showVideoLoadingView();
    }

    @Override
    protected void onLoadingError(String errorMessage) {
        binding.player.showVideoPlayingView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        super.getCommonIntentParams();
        // 1，参数初始化
        initSchemeParam();
        // mRelatedVideoID is updated from the new intent only below, so at this point it still
        // holds the video shown before this intent.
        lastPageId = String.format("100004#%s", mRelatedVideoID);
        ReportLastContentEntity lastEntity = AppManagerHolder.getAppManager()
                .currentReportLastContentEntity();
        if (lastEntity != null) {
            lastEntity.pageId = lastPageId;
        }
        mRelatedVideoID = linkValue;
        // The page id is refreshed on the player only when view model, binding and player all
        // exist.
        if (viewModel != null && binding != null && binding.player != null) {
            binding.player.setPageId(getStatPageId());
        }
        // 2，重置参数
        if (summaryPop != null) {
            summaryPop.dismiss();
        }
        summaryPop = null;

        // 3，执行第二次初始化操作
        findHistory();
    }

    @Override
    protected void onNoNetwork() {
        binding.player.showVideoNoNetworkView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.player.onPause();

        if (summaryPop != null) {
            summaryPop.setWindowAnimations(0);
        }

        if (episodePop != null) {
            episodePop.setWindowAnimations(0);
        }
        boolean isFinish = isFinishing();
        LogUtils.v(TAG, "VideoPlayer-Detail to onPause: " + this + "\t" + isFinish);
        if (isFinish) {
            doDestroy();
        }
    }

    @Override
    protected void onReload() {
        viewModel.getTagIcon();
    }

    @Override
    public void onResume() {
        // After the view model refreshes the episode list state, the whole list is redrawn so the
        // changes appear.
        super.onResume();
        binding.player.onResume();
        viewModel.refreshPositiveListState();
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (summaryPop != null) {
            summaryPop.setWindowAnimations(R.style.bottomDialogAnim);
        }

        if (episodePop != null) {
            episodePop.setWindowAnimations(R.style.bottomDialogAnim);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            binding.player.restoreFullScreenStatus();
        }
    }

    @Override
    protected boolean isReloadWhenNetworkChanged() {
        return viewModel.items.isEmpty() || binding.layoutPlayer.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        if (binding.player.isFullScreenMode()) {
            binding.player.cancelFullScreen();
        } else {
            finish();
        }
    }

    @Override
    public String getStatPageId() {
        return binding.player.isFullScreenMode() ? "100005" : "100004";
    }

    @Override
    public String getPageId() {
        return getStatPageId();
    }

    @Override
    public HashMap getStatMap() {
        HashMap map = super.getStatMap();
        map.put(RELATED_VIDEO_ID, mRelatedVideoID);
        return map;
    }

    private void applyNightModeTheme() {
        // Runs 300 ms after checkUIModeChange sees a change. The background takes the current
        // theme's color, and any failure is logged while the page stays as it was.
        try {
            binding.getRoot().setBackgroundColor(getResources().getColor(R.color.app_normal_bg));
            // 重置列表适配器后重新加载数据
            binding.recyclerView.setAdapter(new BindingRecyclerViewAdapter());
            viewModel.refresh();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "暗色模式切换异常！");
        }
    }
}
