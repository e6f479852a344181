/*
 * Shows the watch-history list and lets the user open a video from it or select and delete
 * entries. onCreate wires the title-bar and delete buttons to onClick. It asks HistoryViewMode to
 * load history at three points: when the database reports ready, once at startup, and whenever a
 * "history" event arrives on LiveDataBus. Each list the view model emits goes through showHistory
 * into HistoryAdapter. Adapter selection changes call refreshButtons, which keeps the select-all
 * label and the delete button's enabled state in step. deleteSelected passes the selected items to
 * the view model and posts that same "history" event, so the list reloads after a delete.
 */
package com.coloros.yoli.mine.ui;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import color.support.v7.app.AlertDialog;

import com.heytap.mid_kit.common.LiveDataBus;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter3;
import com.coloros.yoli.databinding.MimeHistoryBinding;
import com.coloros.yoli.db.AppDatabase;
import com.coloros.yoli.detail.ComeFromType;
import com.coloros.yoli.detail.DetailInfoFactory;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.mine.MineDataManager;
import com.coloros.yoli.mine.adapter.HistoryAdapter;
import com.coloros.yoli.mine.entity.HistoryItem;
import com.coloros.yoli.mine.viewMode.HistoryViewMode;
import com.coloros.yoli.network.VideoApi;
import com.coloros.yoli.small.detail.ui.SmallVideoDetailTool;
import com.coloros.yoli.utils.NetworkUtils2;
import com.coloros.yoli.utils.StatusBarUtils;
import com.coloros.yoli.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the list data, the selection and the edit mode; every button state on this screen is
     * read back from it.
     */
    private HistoryAdapter adapter;
    private MimeHistoryBinding binding;
    private HistoryViewMode historyViewModel;

    /**
     * Uses a plain intent with no extras, so callers need only a Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mime_history);

        adapter = new HistoryAdapter(HistoryActivity.this);
        binding.historyList.setAdapter(adapter);

        binding.setTitleRes(R.string.mine_watch_history);
        binding.titleBar.editButton.setOnClickListener(this);
        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.cancelButton.setOnClickListener(this);
        binding.titleBar.selectAllButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        // Obtained through ViewModelProviders, so the same instance is returned for this activity
        // across configuration changes.
        historyViewModel = ViewModelProviders.of(this)
                .get(HistoryViewMode.class);
        // History is loaded only when a true value arrives; a false value does nothing and the
        // observer waits for the next emission.
        AppDatabase.getInstance().getDatabaseReady().observe(
                this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean databaseReady) {
                        if (databaseReady) {
                            historyViewModel.loadHistory();
                        }
                    }
                });
        adapter.setOnHistoryItemClickListener(new HistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(View view, final HistoryItem item) {
                // Runs before either branch, so with no network no detail screen opens and no
                // event is reported.
                if (!NetworkUtils2.isNetworkAvailable(HistoryActivity.this)) {
                    ToastUtils.makeToast(HistoryActivity.this, R.string.search_app_download_no_network).show();
                    return;
                }
                // Items from the "hotsoon_video" channel open in the small-video detail pager with
                // a whole list from MineDataManager; every other item opens the regular detail
                // screen by itself.
                if ("hotsoon_video".equals(item.getChannelId())) {
                    // A new LiveData is created on each click and observed under this activity's
                    // lifecycle, so its observer stops when the activity is destroyed.
                    MutableLiveData<ArrayList<FeedsVideoInterestInfo>> liveData = new MutableLiveData<>();
                    MineDataManager.getInstance().loadVideos(liveData);
                    liveData.observe(HistoryActivity.this, new Observer<ArrayList<FeedsVideoInterestInfo>>() {
                        @Override
                        public void onChanged(ArrayList<FeedsVideoInterestInfo> videos) {
                            if (null == videos) {
                                return;
                            }
                            // Position of the clicked item; equals the list size when it is not found
                            int position = 0;
                            // Matches by article id; for example, if the clicked item's id belongs
                            // to the third video, the loop breaks with position 2.
                            for (FeedsVideoInterestInfo video : videos) {
                                if (video.getArticleId().equals(item.getArticleId())) {
                                    break;
                                }
                                position++;
                            }
                            if (null != videos) {
                                SmallVideoDetailTool.startDetail(HistoryActivity.this, videos,
                                        SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SH, position);
                            }
                        }
                    });
                } else {
                    // The history entry is converted once, so the detail opener, the event report
                    // and the API report all use the same FeedsVideoInterestInfo.
                    FeedsVideoInterestInfo videoInfo = HistoryItem.toVideoInfo(item);
                    DetailInfoFactory.openDetail(HistoryActivity.this, videoInfo,
                            ComeFromType.COME_FROM_TYPE_HISTORY, false);
                    // Tags the click with the "videoHistory" source and a portrait orientation.
                    EventReporter3.reportVideoEvent(HistoryActivity.this, "shortVideo", videoInfo.getArticleId(), videoInfo.getFormId(), videoInfo.getTitle(), "", "", "videoHistory", 0, "click", "portrait");
                    VideoApi.getInstance().report(videoInfo, "detail");
                }
            }

            @Override
            public void onSelectionChanged() {
                // Any change in the adapter's selection updates the select-all label and the
                // delete button at once.
                refreshButtons();
            }
        });
        // Called directly as well as on the database-ready signal; each loaded result reaches the
        // adapter through the observer below.
        historyViewModel.loadHistory();
        historyViewModel.getHistoryList().observe(this, new Observer<List<HistoryItem>>() {
            @Override
            public void onChanged(List<HistoryItem> historyItems) {
                showHistory(historyItems);
            }
        });
        // The payload is ignored: any value posted under "history", including the one posted by
        // deleteSelected, triggers a reload.
        LiveDataBus.get().with("history").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                historyViewModel.loadHistory();
            }
        });

        // Sets the starting button state from whatever selection the adapter reports.
        refreshButtons();
    }

    /**
     * The delete button is enabled only while at least one item is selected. The label reads
     * "unselect all" only when every item is selected; for example, with 2 of 5 selected it reads
     * "select all" and delete is enabled.
     */
    private void refreshButtons() {
        if (adapter.getSelectedCount() > 0) {
            if (adapter.isAllSelected()) {
                binding.titleBar.selectAllButton.setText(R.string.history_unselectall);
            } else {
                binding.titleBar.selectAllButton.setText(R.string.history_selectall);
            }
            binding.deleteButton.setEnabled(true);
        } else {
            binding.deleteButton.setEnabled(false);
            binding.titleBar.selectAllButton.setText(R.string.history_selectall);
        }
    }

    private void showHistory(List<HistoryItem> result) {
        // A null and an empty result both show the empty view; the result is passed to the adapter
        // in either case.
        if (result == null || result.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        adapter.setData(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_history:
                // Mode 0 goes with entering edit mode and mode 1 with leaving it; setEditMode
                // swaps the title-bar buttons to match.
                adapter.setMode(0);
                setEditMode(true);
                break;
            case R.id.cancel_history:
                adapter.setMode(1);
                setEditMode(false);
                refreshButtons();
                break;
            case R.id.selectall_history:
                // Works as a toggle. A partial selection counts as not all selected, so it is
                // filled up to all rather than cleared.
                if (adapter.isAllSelected()) {
                    adapter.selectAll(false);
                } else {
                    adapter.selectAll(true);
                }
                refreshButtons();
                break;
            case R.id.history_del:
                // Only deleting the whole list asks for confirmation first; a partial selection is
                // deleted at once.
                if (adapter.isAllSelected()) {
                    createDeleteDialog().show();
                } else {
                    deleteSelected();
                }
                break;
            case R.id.setting_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void deleteSelected() {
        // The selected items are read before the mode changes below, which clear the edit state
        // the selection belongs to.
        List<HistoryItem> items = adapter.getSelectedItems();
        historyViewModel.saveHistory(items);
        refreshButtons();
        // Reaches this activity's own "history" observer, which reloads the list from the view
        // model.
        LiveDataBus.get().with("history").postValue(new Object());

        // After a delete the screen always returns to normal mode, whatever remains selected.
        adapter.setMode(1);
        setEditMode(false);
        refreshButtons();
        // Shows the empty view at once when the adapter already has no items; the reload posted
        // above updates it again through showHistory.
        if (adapter.getEditMode() == 1) {
            if (adapter.getItemCount() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The delete-all button runs the same deleteSelected as the delete button; the cancel listener
     * is empty.
     */
    private Dialog createDeleteDialog() {
        return new AlertDialog.Builder(this)
                .setDeleteDialogOption(2)
                .setNeutralButton(R.string.delete_all, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
    }

    /**
     * Edit mode shows cancel, select-all, the divider and delete, and hides edit and back; leaving
     * edit mode reverses each of these.
     */
    private void setEditMode(boolean isEdit) {
        binding.titleBar.editButton.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.titleBar.cancelButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.titleBar.selectAllButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.titleBar.editDivider.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.titleBar.backButton.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.deleteButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }
}
