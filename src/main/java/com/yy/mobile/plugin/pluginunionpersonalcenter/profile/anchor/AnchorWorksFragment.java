/*
 * Shows an anchor's works in a two-column staggered RecyclerView that loads more on demand, and
 * hands that list to a scrolling host through getScrollableView. onViewCreated binds the event
 * binder, builds the adapter and load-more listener, resets mIsLastPage and requests the first
 * page. onGetAnchorWorks appends filtered pages until endflag is 1. onGetNoData and onResume show
 * the empty background. Works and no-data events are ignored unless their anchor id equals
 * anchorUid, and onDestroyView unbinds.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.plugin.main.events.ProgramIdHolder;
import com.yy.mobile.plugin.main.events.AnchorWorksResult;
import com.yy.mobile.plugin.main.events.AnchorNoDataEvent;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.OnVisibleChangeFragment;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.scrollable.ScrollableHost;
import com.garvato.core.profile.AnchorWorksCore;
import com.garvato.core.profile.EmptyProfile;
import com.garvato.core.profile.ReplayWorksInfo;
import com.garvato.core.profile.WorksInfo;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AnchorWorksFragment extends OnVisibleChangeFragment implements ScrollableHost {
    private static final String TAG = "AnchorWorksFragment";
    /**
     * newInstance writes the uid under this key, and the Autowired field below reads it.
     */
    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";

    @Autowired(name = BUNDLE_ANCHOR_UID)
    long anchorUid = 0;
    /**
     * Passed to the AnchorWorksAdapter constructor.
     */
    @Autowired(name = "IsShopPagerPopupComponent") // 是否作为 个人主页-卖货 的蒙层展示
    boolean isShopPagerPopupComponent = false;

    RecyclerView mRecyclerView;
    RelativeLayout mAnchorworksBg;

    SmartRefreshLayout mRefreshLayout;
    private AnchorWorksAdapter mAdapter;
    private EventBinder mAnchorWorksFragmentSniperEventBinder;

    /**
     * Reset to false in each onViewCreated. While it is true, onGetAnchorWorks ignores every page.
     */
    private boolean mIsLastPage = false;//是否为最后一个page

    /**
     * Stores the uid in the arguments bundle under BUNDLE_ANCHOR_UID.
     */
    public static AnchorWorksFragment newInstance(long anchorUid) {
        AnchorWorksFragment fragment = new AnchorWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.anchorworksList);
        mAnchorworksBg = view.findViewById(R.id.anchorworks_bg);
        mRefreshLayout = view.findViewById(R.id.anchorworksRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        //adapter 数据为空时显示空页面
        if (mAdapter != null && mAdapter.getData().size() <= 0) {
            // Uses the fragment's own anchorUid so the id check in showNoData passes. mAdapter is
            // null when initRefreshLayout found no activity.
            showNoData(anchorUid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "onPause");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setParentFragmentVisible(true);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        final View contentView = android.view.View.inflate(getContext(), R.layout.fragment_anchorworks_stagger_list, null);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The binder is bound before the first request so the works handlers are subscribed when
        // its results come back.
        if (mAnchorWorksFragmentSniperEventBinder == null) {
            mAnchorWorksFragmentSniperEventBinder = new AnchorWorksFragment$$EventBinder();
        }
        mAnchorWorksFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
        // Resetting here lets a recreated view accept pages again after an earlier last page.
        mIsLastPage = false;
        // Results arrive as AnchorWorksResult or AnchorNoDataEvent on the plugin bus, not as a
        // return value.
        CoreManager.getCore(AnchorWorksCore.class).requestAnchorWorks(anchorUid);
    }

    /**
     * The adapter, listener and layout are set up only when an activity is attached. Pull-down
     * refresh is turned off, and only load-more is used.
     */
    private void initRefreshLayout() {
        MLog.info(TAG, "initRefreshLayout");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mAdapter = new AnchorWorksAdapter(activity, anchorUid, false, isShopPagerPopupComponent);
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    CoreManager.getCore(AnchorWorksCore.class).requestAnchorWorksNextPage(anchorUid);
                }
            });

            mRecyclerView.setAdapter(mAdapter);
            // Two vertical columns; SpacingItemDecoration relies on span indices 0 and 1.
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL
            ));

            mRecyclerView.addItemDecoration(new SpacingItemDecoration(activity));
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1)
    public void onGetAnchorWorks(AnchorWorksResult anchorWorksInfos) {
        MLog.info(TAG, "onGetAnchorWorks mIsLastPage:" + mIsLastPage);
        long anchorId = anchorWorksInfos.getAnchorId();
        // Results are skipped once the last page has been reached, and whenever they belong to
        // another anchor.
        if (!mIsLastPage && anchorId == anchorUid) {
            List<WorksInfo> anthworks = anchorWorksInfos.getWorks();
            Iterator<WorksInfo> it = anthworks.iterator();
            while (it.hasNext()) {
                WorksInfo info = it.next();
                if (info instanceof ReplayWorksInfo) {
                    ReplayWorksInfo rwInfo = (ReplayWorksInfo) info;
                    // storeReason is parsed as decimal text, and replays with bit 0x100 or 0x400
                    // set are dropped. For example, "260" is 0x104 and is dropped, "1024" is 0x400
                    // and is dropped, and "4" is kept.
                    if (rwInfo.storeReason != null) {
                        Integer storeReason = Integer.valueOf(rwInfo.storeReason);
                        if (rwInfo.storeReason != null && (storeReason & 0x100) == 0x100) {
                            it.remove();
                        } else if (rwInfo.storeReason != null && (storeReason & 0x400) == 0x400) {
                            it.remove();
                        }
                    }
                }
            }
            // Load-more is closed even when filtering removed every item.
            mRefreshLayout.finishLoadmore();
            int endFlag = anchorWorksInfos.getEndflag();
            MLog.info(TAG, "onGetAnchorWorks endFlag:" + endFlag);
            MLog.error(TAG, "works的值为：" + anthworks.size());
            // If filtering empties the page, nothing is added and mIsLastPage stays as it was,
            // even when endFlag is 1.
            if (anthworks.size() > 0) {
                mAnchorworksBg.setVisibility(View.GONE);
                // Only endFlag 1 marks the last page; any other value keeps load-more enabled.
                mIsLastPage = endFlag == 1 ? true : false;
                mRefreshLayout.setEnableLoadmore(!mIsLastPage);
                mAdapter.addData(anthworks);

                if (mIsLastPage) {
                    //末页追加一个占位项
                    mAdapter.addData(EmptyProfile.INSTANCE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1)
    public void onGetNoData(AnchorNoDataEvent anchorNoDataEvent) {
        // The event's anchor id is passed on, so showNoData ignores events for other anchors.
        showNoData(anchorNoDataEvent.getAnchorId());
    }

    /**
     * For the matching anchor, shows the background, turns off load-more and clears the adapter.
     * mIsLastPage is left unchanged.
     */
    public void showNoData(long anchorId) {
        if (anchorId == anchorUid) {
            mAnchorworksBg.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadmore(false);
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first item whose worksType is "0", that is a ReplayWorksInfo, and whose liveId
     * equals the program id. Unlike onGetNoData, it never shows the empty background when the list
     * becomes empty.
     */
    @BusEvent(sync = true)
    public void onDeleteMobileLiveReplaySuccess(ProgramIdHolder info) {
        String progamId = info.getProgamId();
        if (progamId != null && !progamId.isEmpty() && mAdapter != null) {
            Iterator<WorksInfo> it = mAdapter.getData().iterator();
            while (it.hasNext()) {
                WorksInfo delBean = it.next();
                if (delBean.worksType.equals("0") && delBean instanceof ReplayWorksInfo) {
                    ReplayWorksInfo replayWorksInfo = (ReplayWorksInfo) delBean;
                    if (progamId.equals(replayWorksInfo.liveId)) {
                        it.remove();
                        break;
                    }
                }
            }
            // The adapter is notified even when nothing matched.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollableView() {
        // The scrolling host gets the RecyclerView so it can coordinate scrolling with it.
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, pairs with binding in onViewCreated, so each view
        // binds once.
        if (mAnchorWorksFragmentSniperEventBinder != null) {
            mAnchorWorksFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
    }

    // 添加item间距
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfSpacing;
        private final int spacing;

        private SpacingItemDecoration(@NonNull Context context) {
            // 3 dp is converted to pixels, and the half uses integer division, so an odd spacing
            // loses one pixel in the half.
            this.spacing = DisplayUtils2.dip2px(context, 3);
            this.halfSpacing = spacing / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With 9 px spacing, the left column gets left 9, right 4, bottom 9 and no top. The
            // right column gets left 4, right 9, bottom 9.
            final int position = parent.getChildAdapterPosition(view);
            //左列：左边整间距，右边半间距；右列相反
            final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // The span index, not the adapter position, picks the column, so items keep the right
            // margins however the staggered layout places them.
            if (spanIndex % 2 == 0) {
                outRect.set(spacing, 0, halfSpacing, spacing);
            } else {
                outRect.set(halfSpacing, 0, spacing, spacing);
            }
        }
    }

}
