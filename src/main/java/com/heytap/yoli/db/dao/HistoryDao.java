/*
 * Room data-access class for the history_mode table, which stores video history as HistoryMode
 * rows. Reads return rows newest-first by date, either as blocking lists or as RxJava Singles, and
 * can filter by user id, by a date cutoff or by a pair of channel ids. updateHistory replaces any
 * rows that share the new row's video id. deleteOneMonthAgo removes rows older than the same
 * calendar day of the previous month, on a background scheduler.
 */
package com.heytap.yoli.db.dao;

import android.annotation.SuppressLint;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Dao
public abstract class HistoryDao {
    /**
     * Log tag shared by updateHistory and printError.
     */
    private final String TAG = HistoryDao.class.getSimpleName();
    @Insert
    public abstract void insertHistory(HistoryMode mode);

    @Query("Select * FROM history_mode WHERE video_id = :vid")
    public abstract List<HistoryMode> getHistoryByID(String vid);

    @Transaction
    public void updateHistory(HistoryMode mode) {
        if (mode == null) {
            return;
        }
        List<HistoryMode> list = getHistoryByID(mode.getVideoId());
        if (list != null && list.size() > 0) {
            CommonLog.i(TAG, "updateHistory update");
            // Every existing row for this video id is removed first, so after the insert the video
            // has a single row that holds the new mode's fields.
            deleteHistory(list);
            insertHistory(mode);
        } else {
            insertHistory(mode);
            CommonLog.i(TAG, "updateHistory insert");
        }
    }

    @Delete
    public abstract void deleteHistory(List<HistoryMode> modes);

    @Query("Select * FROM history_mode ORDER BY date DESC")
    public abstract Single<List<HistoryMode>> getAllHistory();

    @Query("Select * FROM history_mode WHERE date >= :after ORDER BY date DESC")
    public abstract Single<List<HistoryMode>> getAllHistoryOneMonth(long after);

    @Query("Select * FROM history_mode WHERE uid = :uid ORDER BY date DESC")
    public abstract Single<List<HistoryMode>> getAllHistory(int uid);

    @Query("Select * FROM history_mode WHERE  date >= :after AND (channel_id = :chanelID OR channel_id = :channel)   ORDER BY date DESC")
    public abstract Single<List<HistoryMode>> getAllSmallVideo(long after, String chanelID, String channel);


    /**
     * The strict less-than complements the >= in getAllHistoryOneMonth, so the same cutoff splits
     * the table into two sets that do not overlap.
     */
    @Query("Select * FROM history_mode WHERE date < :after ORDER BY date DESC")
    public abstract Single<List<HistoryMode>> getAllHistoryOneMonthAgo(long after);
    /**
     * Deletes in a single statement with the same strict cutoff as getAllHistoryOneMonthAgo,
     * without loading the rows first.
     */
    @Query("Delete FROM history_mode WHERE date < :after")
    public abstract void deleteHistoryBefor(long after);

    /**
     * Asynchronously deletes all history entries older than the same day of the previous month.
     */
    @Transaction
    @SuppressLint("CheckResult")
    public void deleteOneMonthAgo() {
        Date now = new Date(System.currentTimeMillis());
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(now);
        int year = calendarNow.get(Calendar.YEAR);
        int month = calendarNow.get(Calendar.MONTH);
        int day = calendarNow.get(Calendar.DAY_OF_MONTH);
        // The cutoff puts today's day of month into the previous month, and January wraps to
        // December of the prior year; set changes only year, month and day, so the current time of
        // day is kept. Example: on 15 March the cutoff is 15 February. On 31 March the lenient
        // Calendar normalizes 31 February to 3 March, or to 2 March in a leap year.
        Calendar calendarMonthAgo = Calendar.getInstance();
        if (month == 0) {
            calendarMonthAgo.set(year - 1, 11, day);
        } else {
            calendarMonthAgo.set(year, month - 1, day);
        }
        // The old rows are fetched and then deleted inside map, on the AppExecutors.DISK_IO()
        // scheduler rather than the calling thread; the empty subscribe handlers absorb the
        // result, and they absorb any error after doOnError has logged it.
        getAllHistoryOneMonthAgo(calendarMonthAgo.getTimeInMillis())
                .subscribeOn(AppExecutors.DISK_IO())
                .map(historyModes -> {
                    deleteHistory(historyModes);
                    return historyModes;
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        printError(throwable);
                    }
                })
                .subscribe(historyModes -> { }, throwable -> { });
    }

    private void printError(Throwable throwable) {
        CommonLog.e(TAG, "", throwable);
    }
}
