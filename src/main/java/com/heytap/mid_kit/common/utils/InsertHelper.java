/*
 * Lazily created singleton that reads and writes watch-history and like records through DAOs from
 * DaoProvider, running database work on the disk I/O executor. The history read loads small-video
 * records from the last month, converts them and posts them to a LiveData from the main thread.
 * The history write skips ad items, prunes month-old rows, retries after a full-database error
 * when enough storage is free, and signals the "history" bus channel. Like inserts and deletes are
 * queued on the same executor and nothing waits for them.
 */
package com.heytap.mid_kit.common.utils;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteFullException;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.api.IHistoryDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILikeDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.utils.StorageUtils1;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InsertHelper {

    private final String TAG = "InsertHelperInstance";
    /**
     * Volatile so that the double-checked lock in getmInstance hands other threads a fully built
     * instance.
     */
    private static volatile InsertHelper instance;
    private IHistoryDB historyDao;
    private ILikeDB likeDao;

    public static InsertHelper getmInstance() {
        if (instance == null) {
            synchronized (InsertHelper.class) {
                if (instance == null) {
                    instance = new InsertHelper();
                }
            }
        }
        return instance;
    }

    private InsertHelper() {
        historyDao = DaoProvider.getInstance().historyDao();
        likeDao = DaoProvider.getInstance().likeDao();
    }

    @SuppressLint("CheckResult")
    public void getHistorySmallVideos(MutableLiveData<ArrayList<FeedsVideoInterestInfo>> mResult) {
        // The cutoff is the same day one calendar month back, at the current time of day; January
        // wraps to December of the previous year. Because Calendar is lenient by default, 31 March
        // becomes 31 February, which rolls into early March.
        Date beginDate = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar limit = Calendar.getInstance();
        if (month == 0) {
            limit.set(year - 1, 11, date);
        } else {
            limit.set(year, month - 1, date);
        }

        // Queries history newer than the cutoff for the two given source strings, converts each
        // record on the I/O scheduler and gathers them into one list.
        historyDao.getAllSmallVideo(limit.getTimeInMillis(), "hotsoon_video", "hotsoon_video_detail_draw").subscribeOn(AppExecutors.DISK_IO())
                .flatMapObservable(Observable::fromIterable).map(FeedsHistoryConverter::convertHistoryMode).toList()
                .map(new Function<List<FeedsVideoInterestInfo>, ArrayList<FeedsVideoInterestInfo>>() {
                    @Override
                    public ArrayList<FeedsVideoInterestInfo> apply(List<FeedsVideoInterestInfo> feedsVideoInterestInfos) {
                        // The LiveData holds an ArrayList, so a list of another type is copied
                        // into one.
                        return feedsVideoInterestInfos instanceof ArrayList ? (ArrayList) feedsVideoInterestInfos : new ArrayList(feedsVideoInterestInfos);
                    }
                }).observeOn(Schedulers.from(AppExecutors.mainThread())).subscribe(mResult::postValue, throwable -> {
            CommonLog.i(TAG, "getHistorySmallVideos onError");
        });
    }

    public void insertData(HistoryMode historyMode) {
        // Ad style types are never written to history.
        if (StyleHelper.isAdStyleType(historyMode.getStyleType())) {
            CommonLog.i(TAG, "insertHistoryData.ignore for title=%s,styleType=%d", historyMode.getTitle(), historyMode.getStyleType());
            return;
        }
        CommonLog.i(TAG, "insert History " + historyMode.getTitle());
        AppExecutors.diskIO().execute(() -> {
            try {
                historyDao.updateHistory(historyMode);
                // Every successful write also deletes rows older than a month.
                historyDao.deleteOneMonthAgo();
            } catch (SQLiteFullException e) {
                CommonLog.i(TAG, "" + e.toString());
                historyDao.deleteOneMonthAgo();
                // After pruning, the write is retried only when more than 1 MiB of internal
                // storage is free; otherwise a storage-full toast is shown.
                if (StorageUtils1.getAvailableInternalMemorySize() > 1024 * 1024) {
                    historyDao.updateHistory(historyMode);
                } else {
                    ToastCompat2.makeText(AppContextHolder.getInstance().getAppContext(), R.string.storage_full).show();
                }
            }
        });
        // Posted as soon as the write is queued, not when it completes.
        LiveDataBus.get().with("history").postValue(new Object());
    }

    public void insertLikeData(LikeMode likeMode) {
        AppExecutors.diskIO().execute(() -> likeDao.insertLikes(likeMode));
    }

    public void delLike(LikeMode likeMode) {
        // deleteLike takes a list, so the single record is wrapped in one.
        List<LikeMode> likeModes = new ArrayList<LikeMode>() {{
            add(likeMode);
        }};
        AppExecutors.diskIO().execute(() -> {
            likeDao.deleteLike(likeModes);
        });

    }
}
