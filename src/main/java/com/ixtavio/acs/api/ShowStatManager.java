/*
 * Counts ad shows in stored summary rows. recordShow hands each show event to the shared thread
 * pool, where updateShowSummary adds one to the plan summary (type 1, keyed by planId) and to the
 * ad summary (type 0, keyed by adId), inserting a row with count 1 when none exists. A single
 * process-wide instance, built from the application context, serializes these read-modify-write
 * updates.
 */
package com.ixtavio.acs.api;

import android.content.Context;

import com.ixtavio.acs.common.engine.ThreadPoolEngine;
import com.ixtavio.acs.database.AdDao;
import com.ixtavio.acs.entity.AdStatEntity;
import com.ixtavio.acs.entity.ShowSummaryEntity;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;

public final class ShowStatManager {
    private static final String TAG = "c";
    /**
     * Monitor used only while creating the singleton.
     */
    private static final byte[] LOCK = new byte[]{};
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ShowStatManager instance = null;
    private Context context;

    private ShowStatManager(Context context) {
        // Keeping the application context means the long-lived singleton does not hold on to the
        // caller's own context.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored once the instance
     * exists.
     */
    public static ShowStatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ShowStatManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so that pool threads handling shows at the same time do not both read count N
     * and both write N+1. The two summaries are updated one after the other: a plan row with count
     * 4 becomes 5, and an ad with no row gets a new one with count 1. A failed update or insert is
     * only logged.
     */
    private synchronized void updateShowSummary(AdStatEntity adStatEntity) {
        long startTime = AdUtils.currentTimeMillis();
        AcsLog.debug(TAG, "updateShowSummaryData startTime=" + startTime);
        if (adStatEntity != null) {
            // type 1: plan summary
            ShowSummaryEntity showSummaryEntity1 = AdDao.queryShowSummaryByIdAndType(context, adStatEntity.planId, 1);
            if (showSummaryEntity1 != null) {
                AcsLog.debug(TAG, "plan showSummaryEntity exists=" + showSummaryEntity1);
                showSummaryEntity1.setCount(1 + showSummaryEntity1.getCount());
                if (AdDao.updateShowSummary(context, showSummaryEntity1)) {
                    AcsLog.debug(TAG, "updateShowSummary success=" + showSummaryEntity1);
                } else {
                    AcsLog.debug(TAG, "updateShowSummary fail=" + showSummaryEntity1);
                }
            } else {
                AcsLog.debug(TAG, "plan showSummaryEntity1 not exists,insert one.");
                showSummaryEntity1 = new ShowSummaryEntity();
                showSummaryEntity1.setMarkId(adStatEntity.planId);
                showSummaryEntity1.setType(1);
                showSummaryEntity1.setCount(1L);
                showSummaryEntity1.setCreateTime(AdUtils.currentTimeMillis());
                // The new row's expiration comes from the event: the plan's expiration for type 1
                // and the ad's for type 0.
                showSummaryEntity1.setExpirationTime(adStatEntity.planExpirationTime);
                if (AdDao.insertShowSummary(context, showSummaryEntity1)) {
                    AcsLog.debug(TAG, "insertShowSummary success=" + showSummaryEntity1);
                } else {
                    AcsLog.debug(TAG, "insertShowSummary fail=" + showSummaryEntity1);
                }
            }
            // type 0: ad summary
            ShowSummaryEntity showSummaryEntity2 = AdDao.queryShowSummaryByIdAndType(context, adStatEntity.adId, 0);
            if (showSummaryEntity2 != null) {
                AcsLog.debug(TAG, "ad showSummaryEntity exists=" + showSummaryEntity2);
                showSummaryEntity2.setCount(1 + showSummaryEntity2.getCount());
                if (AdDao.updateShowSummary(context, showSummaryEntity2)) {
                    AcsLog.debug(TAG, "updateShowSummary success=" + showSummaryEntity2);
                } else {
                    AcsLog.debug(TAG, "updateShowSummary fail=" + showSummaryEntity2);
                }
            } else {
                AcsLog.debug(TAG, "ad showSummaryEntity2 not exists insert one.");
                showSummaryEntity2 = new ShowSummaryEntity();
                showSummaryEntity2.setMarkId(adStatEntity.adId);
                showSummaryEntity2.setType(0);
                showSummaryEntity2.setCount(1L);
                showSummaryEntity2.setCreateTime(AdUtils.currentTimeMillis());
                showSummaryEntity2.setExpirationTime(adStatEntity.adExpirationTime);
                if (AdDao.insertShowSummary(context, showSummaryEntity2)) {
                    AcsLog.debug(TAG, "insertShowSummary success=" + showSummaryEntity2);
                } else {
                    AcsLog.debug(TAG, "insertShowSummary fail=" + showSummaryEntity2);
                }
            }
        }
        long endTime = AdUtils.currentTimeMillis();
        AcsLog.debug(TAG, "updateShowSummaryData endTime=" + endTime);
        AcsLog.debug(TAG, "updateShowSummaryData period=" + (endTime - startTime));
    }

    /**
     * Returns at once while the counting runs later on ThreadPoolEngine, so callers cannot tell
     * whether it succeeded. A null event, or one with a planId of 0, records nothing for either
     * the plan or the ad.
     */
    public void recordShow(final AdStatEntity showStatEntity) {
        if (showStatEntity != null) {
            AcsLog.debug(TAG, "onShowEvent=" + showStatEntity);
            if (0L != showStatEntity.planId) {
                ThreadPoolEngine.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        // Any exception, including a database failure, is caught and logged, so it
                        // does not escape into the pool thread.
                        try {
                            updateShowSummary(showStatEntity);
                        } catch (Exception e) {
                            AcsLog.debug(TAG, "", e);
                        }
                    }
                });
            }
        }
    }
}
