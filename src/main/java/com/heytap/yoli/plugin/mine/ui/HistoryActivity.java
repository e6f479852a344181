/*
 * Shows the user's watch history in a list and lets them open an entry, or enter an edit mode to
 * select and delete entries. onCreate wires the data binding, the adapter listener, the view model
 * and the observers; the view model's history LiveData feeds onDataLoad, which fills the adapter.
 * Adapter selection changes come back through onSelectChanged, which keeps the select-all label
 * and the delete button in step. Deleting goes through a confirmation dialog into deleteHistory,
 * which posts on the "history" LiveDataBus channel that this activity also observes to reload. The
 * adapter's select mode and onEditMode's visibility switches are always changed together.
 */
package com.heytap.yoli.plugin.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.HistoryModeConverter;
import com.heytap.mid_kit.common.operator.ChannelTypeChecker;
import com.heytap.mid_kit.common.stat_impl.EnterStatReporter;
import com.heytap.mid_kit.common.utils.ActivityNavigator;
import com.heytap.mid_kit.common.utils.PluginDbProvider;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.plugin.mine.adapter.HistoryAdapter;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMimeHistoryBinding;
import com.heytap.yoli.plugin.mine.viewMode.HistoryViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as through
 * startHistory.
 */
@Route(path = "/mine_yoli/history")
public class HistoryActivity extends AndroidxPluginFragmentActivity implements View.OnClickListener {
    private MineTabActivityMimeHistoryBinding mBinding;
    private HistoryAdapter mHistoryAdapter;
    private HistoryViewMode mViewMode;

    /**
     * Starts the screen with an explicit intent and no extras; nothing read from the intent
     * decides the initial state.
     */
    public static void startHistory(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected boolean edgeSwipe() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.setupImmersive(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.mine_tab_activity_mime_history);
        // 关闭刷新功能
        mBinding.refreshLayout.setEnableRefresh(false);
        // 关闭加载更多功能
        mBinding.refreshLayout.setEnableLoadMore(false);
        // Refresh and load-more are both off, so overscroll drag only gives the list an elastic
        // bounce and pulling never fetches data.
        mBinding.refreshLayout.setEnableOverScrollDrag(true);
        mHistoryAdapter = new HistoryAdapter(this);
        // 历史记录列表
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mHistoryAdapter);

        mBinding.header.title.setText(R.string.mine_tab_mine_watch_history);
        // Each of these method references is the same as passing this, so every header button and
        // the delete text end up in onClick, which tells them apart by view id.
        mBinding.header.editHistory.setOnClickListener(this::onClick);
        mBinding.header.settingReturn.setOnClickListener(this::onClick);
        mBinding.header.cancelHistory.setOnClickListener(this::onClick);
        mBinding.header.selectallHistory.setOnClickListener(this::onClick);
        mBinding.deleteText.setOnClickListener(this::onClick);

        mViewMode = ViewModelProviders.of(this).get(HistoryViewMode.class);
        // The history is loaded here once the database reports it is created, and again
        // unconditionally after the adapter listener is set, so it can load more than once on
        // start-up.
        if (mViewMode.getDatabaseCreated() != null) {
            mViewMode.getDatabaseCreated().observe(this, created -> {
                if (created) {
                    mViewMode.loadHistory();
                }
            });
        }
        mHistoryAdapter.setListener(new HistoryAdapter.HistoryActionListener() {
            @Override
            public void onSelectionChanged() {
                onSelectChanged();
            }

            @Override
            public void onItemClick(View view, HistoryMode historyMode, int position) {
                // Without a network only a toast is shown, and no player is opened.
                if (!NetworkUtils2.isNetworkAvailable(HistoryActivity.this)) {
                    CustomToast.makeTextFromResource(HistoryActivity.this, R.string.no_network_unified).show();
                    return;
                }
                // All three branches below use the same source-page info, which carries the tapped
                // position.
                SourcePageInfo sourcePageInfo = new SourcePageInfo("4002", -1, "-1", position, 0);
                // Pocket entries open the pocket player; entries whose channel fails the
                // hotsoon-or-category check are converted and opened in single-video playback; the
                // rest open the short-video list.
                if (historyMode.getIsPocket()) {
                    ActivityNavigator.openPocketboyFromHistory(HistoryActivity.this, historyMode);
                } else if (!ChannelTypeChecker.isHotsoonOrCategory(historyMode.getChannelId())) {

                    FeedsVideoInterestInfo videoInterestInfo = HistoryModeConverter.toFeedsVideoInterestInfo(historyMode);

                    ActivityNavigator.openPlaybackFromContext(HistoryActivity.this, videoInterestInfo, ComeFromType.COME_FROM_TYPE_HISTORY, false, sourcePageInfo);

                    String pusherId = null;
                    String pusherName = null;
                    // The null check guards both getters below; without a publisher object the
                    // name and id stay null.
                    if (FeedsVideoInterestParser.getPublisherInfoObj(videoInterestInfo) != null) {
                        pusherName = FeedsVideoInterestParser.getPublisherInfoObj(videoInterestInfo).getName();
                        pusherId = FeedsVideoInterestParser.getPublisherInfoObj(videoInterestInfo).getId();
                    }

                    EnterStatReporter.reportEnterItemWithUrl(HistoryActivity.this, "6001", historyMode.getTitle(), historyMode.getArticleId(), "smallVideo", historyMode.getSource(), position, historyMode.getCategory(), historyMode.getShareUrl(), historyMode.getUrl());

                } else {
                    // Each tap creates a new LiveData for the helper to fill, and its observer is
                    // bound to this activity's lifecycle.
                    MutableLiveData<ArrayList<FeedsVideoInterestInfo>> liveData = new MutableLiveData<>();
                    InsertHelper.getInstance().loadHistorySmallVideos(liveData);
                    liveData.observe(HistoryActivity.this, feedsVideoInterestInfos -> openShortVideoList(historyMode, sourcePageInfo, position, feedsVideoInterestInfos));
                }
            }

            // Finds the tapped entry by a linear search on article id; if no article id matches,
            // the index ends up equal to the list size (a list of three without a match gives
            // index 3). A null list returns without opening anything.
            private void openShortVideoList(HistoryMode historyMode, SourcePageInfo sourcePageInfo, int position, ArrayList<FeedsVideoInterestInfo> feedsVideoInterestInfos) {
                int index = 0;
                if (feedsVideoInterestInfos == null) {
                    return;
                }
                for (FeedsVideoInterestInfo feedsVideoInterestInfo : feedsVideoInterestInfos) {
                    if (feedsVideoInterestInfo.getArticleId().equals(historyMode.getArticleId())) {
                        break;
                    }
                    index++;
                }
                if (feedsVideoInterestInfos != null) {
                    ActivityNavigator.openVideoList(HistoryActivity.this, feedsVideoInterestInfos, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH, index, sourcePageInfo);
                    // 短视频点击历史记录数据
                    EnterStatReporter.reportEnterItemWithUrl(HistoryActivity.this, "4002", historyMode.getTitle(), historyMode.getArticleId(), "shortVideo", historyMode.getSource(), position, historyMode.getCategory(), historyMode.getShareUrl(), historyMode.getUrl());

                }
            }
        });
        mViewMode.loadHistory();

        mViewMode.getHistoryList().observe(this, HistoryActivity.this::onDataLoad);
        LiveDataBus.get().with("history").observe(this, o -> mViewMode.loadHistory());

        onSelectChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The label reads "unselect all" only when at least one item is selected and all items are; in
     * every other case it reads "select all". The delete button is enabled exactly when the
     * selected count is above zero.
     */
    private void onSelectChanged() {
        if (mHistoryAdapter.getSelectedCount() > 0) {
            if (mHistoryAdapter.isAllSelected()) {
                mBinding.header.selectallHistory.setText(R.string.mine_tab_history_unselectall);
            } else {
                mBinding.header.selectallHistory.setText(R.string.history_selectall);
            }
            mBinding.deleteText.setEnabled(true);
        } else {
            mBinding.deleteText.setEnabled(false);
            mBinding.header.selectallHistory.setText(R.string.history_selectall);
        }
    }

    /**
     * deleteBar is shown when the list is null or empty and hidden otherwise; the list is passed
     * to the adapter either way, null included.
     */
    private void onDataLoad(List<HistoryMode> list) {
        if (list == null || list.size() == 0) {
            mBinding.deleteBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.deleteBar.setVisibility(View.GONE);
        }
        mHistoryAdapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Edit puts the adapter in select mode 0 and shows the edit header; cancel returns it to
        // mode 1, hides the edit views and refreshes the labels.
        if (id == R.id.edit_history) {
            mHistoryAdapter.setSelectMode(0);
            onEditMode(true);
        } else if (id == R.id.cancel_history) {
            mHistoryAdapter.setSelectMode(1);
            onEditMode(false);
            onSelectChanged();
        } else if (id == R.id.selectall_history) {
            // The button toggles: if everything is already selected it clears the selection,
            // otherwise it selects all.
            if (mHistoryAdapter.isAllSelected()) {
                mHistoryAdapter.selectAll(false);
            } else {
                mHistoryAdapter.selectAll(true);
            }
            onSelectChanged();
        } else if (id == R.id.setting_return) {
            finish();
        } else if (id == R.id.historyDel || id == mBinding.deleteText.getId()) {
            createDelHisWordsDialog(mHistoryAdapter.isAllSelected() ? R.string.mine_tab_delete_all : R.string.mine_tab_delete_selected_video);
        }
    }

    /**
     * Removes the selected items from the adapter and hands the removed list to the view model's
     * insertHistory. It then posts on the "history" bus, which makes this activity call
     * loadHistory again. Finally it leaves edit mode.
     */
    private void deleteHistory() {
        List<HistoryMode> historyModeList = mHistoryAdapter.deleteSelected();
        mViewMode.insertHistory(historyModeList);
        onSelectChanged();
        // postValue delivers on the main thread later, so the reload runs after this method
        // returns.
        LiveDataBus.get().with("history").postValue(new Object());
        mHistoryAdapter.setSelectMode(1);
        onEditMode(false);
        onSelectChanged();
        // The mode was set to 1 just above, so in effect this shows deleteBar whenever the delete
        // left the adapter empty.
        if (mHistoryAdapter.getSelectMode() == 1 && mHistoryAdapter.getItemCount() == 0) {
            mBinding.deleteBar.setVisibility(View.VISIBLE);
        }
        // Reports one event per deleted entry, using its index in the deleted list as the
        // position. The feed type is "smallVideo" for hotsoon-or-category channels and
        // "shortVideo" otherwise.
        for (int i = 0; i < historyModeList.size(); i++) {
            HistoryMode historyMode = historyModeList.get(i);
            String feedsType = "shortVideo";
            if (ChannelTypeChecker.isHotsoonOrCategory(historyMode.getChannelId())) {
                feedsType = "smallVideo";
            }
            EnterStatReporter.reportEnterArticle(HistoryActivity.this, "4002", historyMode.getTitle(), historyMode.getArticleId(), feedsType, historyMode.getSource(), i);
        }
    }

    private void createDelHisWordsDialog(int stringId) {
        // Only the neutral button deletes; the negative button just dismisses the dialog with no
        // action.
        AlertDialog alertDialog = new AlertDialog.Builder(HistoryActivity.this)
                .setDeleteDialogOption(2)
                .setNeutralButton(stringId, (dialog, which) -> deleteHistory())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create();
        alertDialog.show();
        // Styling is applied after show(), once the dialog's buttons exist.
        PrivacyViewHelper.styleNeutralButton(alertDialog);
    }


    /**
     * The edit button and the normal-mode header are always the inverse of the cancel, select-all,
     * edit-mode, delete and container views.
     */
    private void onEditMode(boolean show) {
        mBinding.header.editHistory.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.header.cancelHistory.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.header.selectallHistory.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.header.editModeView.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.header.normalModeView.setVisibility(show ? View.GONE : View.VISIBLE);

        mBinding.deleteText.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.container.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onDestroy() {
        // Detaches this activity from the "history" bus channel and from the history database's
        // created flag before the base class is destroyed.
        LiveDataBus.get().remove("history", this, null);
        PluginDbProvider.getInstance().getHistoryDB().getDatabaseCreated().removeObservers(this);
        super.onDestroy();
    }
}
