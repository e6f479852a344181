/*
 * A filter screen: the view model reports how many option groups exist, and each group is inflated
 * as a horizontal chip row above a grid of results that supports pull-to-refresh and load-more. On
 * a fresh start, building the rows posts a scroll notification and runs a search. After a restore,
 * those steps and the initial category load are skipped, and the saved grid position is handed
 * back to the view model instead. View-model events close refresh and load-more and switch
 * load-more on or off. A refresh error is shown as a banner that grows, holds and shrinks before
 * the refresh is closed.
 */
package com.heytap.longvideo.core.ui.category;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.BaseActivity;
import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.report.RvShowTimeScrollListener;
import com.heytap.longvideo.common.report.PageReportable;
import com.heytap.longvideo.common.utils.DensityUtils;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.AppViewModelFactory;
import com.heytap.longvideo.core.databinding.AppActivityCategoryBinding;
import com.heytap.longvideo.core.databinding.AppCategoryOptionGroupBinding;
import com.heytap.longvideo.core.entity.CategoryOptionEntity;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;
import com.heytap.longvideo.core.ui.widget.BallPulseHeader;
import com.heytap.longvideo.core.ui.widget.RefreshFinishListenerOwner;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.HashMap;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 筛选集合页
 */
public class CategoryActivity extends BaseActivity<AppActivityCategoryBinding, CategoryViewModel>
        implements PageReportable {

    private static final String TAG = "CategoryActivity";

    /**
     * Set in onCreate before super.onCreate, so it is already in place when initData and the
     * option-row builder read it.
     */
    private boolean mIsRestart = false;
    /**
     * First visible grid position read back from the "ScrollPosition" key on restore; stays 0 on a
     * fresh start.
     */
    private int mScrollPosition = 0;

    private void notifyOptionScroll() {
        viewModel.notifyOptionScrollPosition();
    }

    /**
     * A true event means there is no more data, so load-more is turned off; false turns it back
     * on.
     */
    private void updateLoadMoreEnabled(Boolean uEvent) {
        binding.refreshLayout.setEnableLoadMore(!uEvent);
    }

    private void setCategoryOptionData(int groupCount) {
        // Rows are rebuilt from scratch on each optionCount emission, so clearing first keeps rows
        // from stacking. A count of 0 just leaves the area empty, while row i reads optionNodes
        // and optionLists at index i, so both need at least groupCount entries.
        binding.layoutCategory.removeAllViews();
        for (int i = 0; i < groupCount; i++) {
            AppCategoryOptionGroupBinding optionGroupBinding = DataBindingUtil
                    .inflate(getLayoutInflater(), R.layout.app_category_option_group, binding.layoutCategory, false);
            View viewLeft = optionGroupBinding.viewLeft;
            View viewRight = optionGroupBinding.viewRight;
            // Shows or hides the edge views by which end of the chip row is fully on screen. For
            // example, with 10 chips and chip 0 fully visible, left is hidden and right shown;
            // scrolled until chip 9 is fully visible, left is shown and right hidden. When both
            // ends fit, the first branch wins and right stays visible.
            optionGroupBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager == null) {
                        return;
                    }
                    // Both calls return NO_POSITION (-1) when no chip is fully visible, which
                    // falls through to the last branch and shows both edges.
                    int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (firstItemPosition == 0) {
                        viewLeft.setVisibility(View.GONE);
                        viewRight.setVisibility(View.VISIBLE);
                    } else if (lastItemPosition == linearLayoutManager.getItemCount() - 1) {
                        viewLeft.setVisibility(View.VISIBLE);
                        viewRight.setVisibility(View.GONE);
                    } else {
                        viewLeft.setVisibility(View.VISIBLE);
                        viewRight.setVisibility(View.VISIBLE);
                    }

                }
            });
            CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX groupNode = viewModel.optionNodes.get(i);

            // Chip 0 gets no offset. With two or fewer chips, chip 1 gets 8dp on its left only.
            // With more chips, each middle chip gets 8dp on both sides and the last gets none. For
            // 4 chips the gaps come out as 8, 16 and 8dp.
            optionGroupBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                int itemSpacing = DensityUtils.dp2px(8.0f);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    if (itemPosition == 0) {
                        return;
                    }
                    if (groupNode.getChildren().size() <= 2) {
                        outRect.set(itemSpacing, 0, 0, 0);
                    } else if (itemPosition != groupNode.getChildren().size() - 1) {
                        outRect.set(itemSpacing, 0, itemSpacing, 0);
                    }
                }
            });

            optionGroupBinding.setGroupName(groupNode.getName());
            // Chips bind to the view model's own list for this group, and groupPosition tells a
            // chip which row it belongs to.
            optionGroupBinding.setChildObservableList(viewModel.optionLists.get(i));
            optionGroupBinding.setGroupPosition(i);
            optionGroupBinding.setViewModel(viewModel);
            optionGroupBinding.setAdapter(new BindingRecyclerViewAdapter<>());

            binding.layoutCategory.addView(optionGroupBinding.getRoot());
        }

        // Only a fresh start triggers the scroll notification and research(). After a restore both
        // are skipped.
        if (!mIsRestart) {
            // Posting defers the notification until after the current pass, once the rows just
            // added are attached to the layout.
            binding.layoutCategory.post(this::notifyOptionScroll);
            viewModel.research();
        }
    }

    @Override
    protected Object getLoadSirTarget() {
        return binding.refreshLayout;
    }

    @Override
    protected boolean isReloadWhenNetworkChanged() {
        // A network change reloads only when no result items are held or the refresh layout is not
        // showing.
        return viewModel.items.isEmpty() || binding.refreshLayout.getVisibility() != View.VISIBLE;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the first item that is even partly visible. On an empty grid this is NO_POSITION
        // (-1), and that value is what gets restored.
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            outState.putInt("ScrollPosition", layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restart flag and position must be known before super.onCreate runs, so anything that
        // call sets off sees them.
        if (savedInstanceState != null) {
            mIsRestart = true;
            mScrollPosition = savedInstanceState.getInt("ScrollPosition", 0);
        } else {
            mIsRestart = false;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageId() {
        // Joins the fixed prefix with linkValue, e.g. a linkValue of "tv" gives "100003#tv".
        return String.format("100003#%s", linkValue);
    }

    @Override
    public String getStatPageId() {
        return "100003";
    }

    @Override
    public HashMap getStatMap() {
        // Adds the page class to the base stats map rather than building a new one.
        HashMap statMap = super.getStatMap();
        statMap.put("pageClassID", linkValue);
        return statMap;
    }

    protected ArrayMap<String, String> getSchemeParamMap() {
        // Default filter values come from five intent parameters and are stored as returned,
        // including whatever getIntentParameter gives for absent ones.
        ArrayMap<String, String> defOptionMap = new ArrayMap<>();
        String contentType = getIntentParameter("contentType");
        String tag = getIntentParameter("tag");
        String area = getIntentParameter("area");
        String year = getIntentParameter("year");
        String sort = getIntentParameter("sort");
        defOptionMap.put("contentType", contentType);
        defOptionMap.put("tag", tag);
        defOptionMap.put("area", area);
        defOptionMap.put("year", year);
        defOptionMap.put("sort", sort);
        return defOptionMap;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.app_activity_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to the "contentType" extra when no link value was supplied.
        if (TextUtils.isEmpty(linkValue)) {
            linkValue = getIntent().getStringExtra("contentType");
        }

        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        // The no-more-data footer takes 3 spans, and every other item takes 1.
        binding.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                BaseViewModel2 item = viewModel.items.get(i);
                return ListItemType.NO_MORE_DATA.equals(item.getItemType()) ? 3 : 1;
            }
        });
        // Reports item exposure over the same items list the adapter shows.
        binding.recyclerView.addOnScrollListener(new RvShowTimeScrollListener(viewModel.items, "\u7b5b\u9009\u9875"));
        // The divider line hides while item 0 is fully visible at the top and shows once it is
        // not. NO_POSITION leaves the line as it was.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }
                int position = manager.findFirstCompletelyVisibleItemPosition();
                if (position == 0) {
                    viewModel.viewLineVisibility.set(View.GONE);
                } else if (position != RecyclerView.NO_POSITION) {
                    viewModel.viewLineVisibility.set(View.VISIBLE);
                }
            }
        });
        // Adds an 11dp top margin to the first three adapter positions only.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition < 3) {
                    outRect.set(0, DensityUtils.dp2px(11.0f), 0, 0);
                }
            }
        });

        // Registered before the empty-link return, so option rows can still be built when the
        // screen shows its empty state.
        viewModel.optionCount.observe(this, (optionCount) -> {
            setCategoryOptionData(optionCount);
        });
        binding.titleBar.setTitle(channelTitle);

        // With no link value even after the fallback, the empty state is shown and nothing loads.
        // The refresh header, its error observer and its refresh listener are never set up.
        if (TextUtils.isEmpty(linkValue)) {
            viewModel.showLoadEmpty();
            return;
        }

        // Copied before loading so the view model has the page id when it starts.
        viewModel.pageId = getPageId();
        viewModel.setDefOptionMap(getSchemeParamMap());

        // A fresh start loads the category. A restore instead hands the saved position to the view
        // model and recomputes whether load-more is allowed from isCompleted.
        if (!mIsRestart) {
            viewModel.loadCategoryData(linkValue);
        } else {
            viewModel.scrollToPosition.set(mScrollPosition);
            binding.refreshLayout.setEnableLoadMore(!viewModel.isCompleted());
        }

        setRefreshHeader(binding.refreshLayout);
    }

    @Override
    protected void onReload() {
        // A reload from the load-status view re-runs the current search.
        viewModel.search();
    }

    @Override
    public void initViewObservable() {
        // Load-more completion, refresh completion and no-more-data events each map to one helper
        // below.
        viewModel.events.finishLoadMoreEvent.observe(this, (UEvent) -> onLoadMoreComplete(UEvent));
        viewModel.events.finishRefreshEvent.observe(this, (success) -> onRefreshComplete(success));
        viewModel.events.noMoreDataEvent.observe(this, (isCompleted) -> updateLoadMoreEnabled(isCompleted));
    }

    @Override
    public CategoryViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(CategoryViewModel.class);
    }

    /**
     * Sets up a drag rate of 1, a 200ms rebound and a ball header of 2.5dp radius and 52dp height.
     * It also wires the error banner and the refresh callback.
     */
    protected void setRefreshHeader(RefreshLayout refreshLayout) {
        int refreshHeaderColor = getResources().getColor(R.color.main_tab_channel_text_highlight);
        refreshLayout.setDragRate(1.f);
        refreshLayout.setReboundInterpolator(new AccelerateDecelerateInterpolator());
        refreshLayout.setReboundDuration(200);
        BallPulseHeader header = new BallPulseHeader(this).setNormalColor(refreshHeaderColor).setAnimatingColor(refreshHeaderColor);
        header.setRadiusWidth(DisplayUtils2.dip2px(this, 2.5f));
        refreshLayout.setRefreshHeader(header, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(this, 52.0f));

        //监听下拉刷新异常消息
        viewModel.getUC().getRefreshErrorMsg().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty messages are ignored. For any other message, the header is hidden until
                // the next refresh begins preparing, and the banner text is set and shown.
                if (!TextUtils.isEmpty(s)) {
                    BallPulseHeader refreshHeader = (BallPulseHeader) refreshLayout.getRefreshHeader();
                    if (refreshHeader != null) {
                        refreshHeader.setVisibility(false);
                    }
                    refreshHeader.addRefreshFinishListener(new RefreshFinishListenerOwner.RefreshFinishListener() {
                        @Override
                        public void onPrepareRefresh(RefreshHeader preparingHeader) {
                            refreshHeader.setVisibility(true);
                        }

                        @Override
                        public void onRefreshFinish(RefreshHeader finishedHeader) {
                        }
                    });
                    TextView refreshMsgView = binding.getRoot().findViewById(R.id.refresh_msg);
                    LinearLayout refreshMsgLayout = binding.getRoot().findViewById(R.id.layout_refresh_msg);
                    refreshMsgView.setText(s);
                    refreshMsgView.setVisibility(View.VISIBLE);
                    refreshMsgLayout.setVisibility(View.VISIBLE);
                    // Pivot at the top so the banner grows down from its top edge and shrinks back
                    // up.
                    refreshMsgLayout.setPivotY(0);

                    // Plays in sequence: scale 0→1 over 300ms, a 600ms hold, then scale 1→0 over
                    // 200ms, 1100ms in all.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(refreshMsgLayout, "scaleY", new float[]{0, 1});
                    animator2.setDuration(300);
                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                    animator2.setInterpolator(interpolator);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(refreshMsgLayout, "scaleY", new float[]{1, 0});
                    animator3.setDuration(200);
                    animator3.setInterpolator(interpolator);
                    // Translating from 0 to 0 moves nothing; this animator only fills the 600ms
                    // hold between growing and shrinking.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(refreshMsgLayout, "translationY", new float[]{0, 0});
                    animator1.setDuration(600);
                    animatorSet.play(animator2).before(animator1);
                    animatorSet.play(animator1).before(animator3);
                    animator3.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The refresh is closed when the shrink begins, not when the error
                            // arrives, so the header stays in place while the banner is readable.
                            binding.refreshLayout.finishRefresh();
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Hidden once fully shrunk so the collapsed banner stays out of the
                            // layout.
                            refreshMsgLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animatorSet.start();
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The start time is stamped before refreshData so it covers the whole request.
                viewModel.requestStartTime = System.currentTimeMillis();
                viewModel.refreshData();
            }
        });

    }

    private void onRefreshComplete(Boolean isComplete) {
        // Closes the refresh whatever value the event carries.
        binding.refreshLayout.finishRefresh();
    }

    private void onLoadMoreComplete(Object uEvent) {
        // Load-more is closed after a 750ms delay rather than at once.
        binding.refreshLayout.finishLoadMore(750);
    }
}
