/*
 * Reads and deletes watch history through the IHistoryDB that DaoProvider returns, fetched again
 * on every call. Queries come back as Singles subscribed on the disk I/O scheduler. doOnError logs
 * each failure through printError and still passes the error downstream. delete runs on the disk
 * executor without any completion signal. When the DAO is unavailable, the query methods return
 * null and delete does nothing, so callers must check for null.
 */
package com.heytap.yoli.plugin.mine.mode;

import androidx.lifecycle.LiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.api.IHistoryDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryRepository {
    private static final int PAGE_SIZE = 20;
    private final String TAG = "HistoryRepository";

    public Single<List<HistoryMode>> getDatas() {
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The Calendar field numbers 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);
        Calendar before = Calendar.getInstance();
        // Month 0 wraps to month 11 of the year before. Calendar is lenient, so a day the earlier
        // month lacks rolls forward: day 31 set on month 1 lands early in month 2. The cutoff
        // keeps the current time of day.
        if (month == 0) {
            before.set(year - 1, 11, day);
        } else {
            before.set(year, month - 1, day);
        }
        IHistoryDB historyDao = DaoProvider.getInstance().historyDao();
        if (historyDao != null) {
            // The cutoff in epoch milliseconds limits the query to roughly the last month of
            // history.
            return historyDao.getAllHistoryOneMonth(before.getTimeInMillis()).subscribeOn(AppExecutors.DISK_IO()).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) {
                    HistoryRepository.this.printError(t);
                }
            });
        }
        // A null is returned rather than an empty Single when no DAO is available.
        return null;
    }

    public Single<List<HistoryMode>> getDatas(int pageSize) {
        IHistoryDB historyDao = DaoProvider.getInstance().historyDao();
        if (historyDao != null) {
            // pageSize goes straight to the DAO as its limit.
            return historyDao.getAllHistory(pageSize).subscribeOn(AppExecutors.DISK_IO()).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) {
                    HistoryRepository.this.printError(t);
                }
            });
        }
        return null;
    }

    public void delete(final List<HistoryMode> Ids) {
        final IHistoryDB historyDao = DaoProvider.getInstance().historyDao();
        if (historyDao != null) {
            // The deletion is asynchronous, so a query issued right after this call may still see
            // the deleted rows.
            AppExecutors.diskIO().execute(new Runnable() {
                public void run() {
                    historyDao.deleteHistory(Ids);
                }
            });
        }
    }

    private void printError(Throwable t) {
        CommonLog.e("HistoryRepository", "", t);
    }

    public LiveData<Boolean> getDatabaseCreated() {
        IHistoryDB historyDao = DaoProvider.getInstance().historyDao();
        if (historyDao != null) {
            // The DAO's LiveData is passed through as is; null is returned when the DAO is
            // missing.
            return historyDao.getDatabaseCreated();
        }
        return null;
    }
}
