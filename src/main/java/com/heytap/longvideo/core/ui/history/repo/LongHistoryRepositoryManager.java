/*
 * Chooses, for each history operation, between the remote service and the local database,
 * depending on whether HistoryRequestFields reports a non-empty user id. A singleton holds a small
 * cache flag: after a successful remote fetch for a user, that history is written to the database.
 * Later reads for the same user are then served locally until the user changes. Deletes go to the
 * server first and are mirrored locally only on status 200. Saves write locally and post to the
 * server independently, and each local save is followed by a count and, past maxNum rows, a trim.
 */
package com.heytap.longvideo.core.ui.history.repo;

import android.text.TextUtils;

import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.RxSchedulerUtil;
import com.heytap.longvideo.core.ui.history.HistoryRequestFields;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LongHistoryRepositoryManager {
    private String TAG = "LongHistoryRepositoryManager";
    /**
     * volatile together with the double check in getInstance lets later callers read the instance
     * without locking while only one is ever created.
     */
    private static volatile LongHistoryRepositoryManager INSTANCE;
    private LongHistoryRepository mLongHistoryRepository;
    /**
     * Set only after a successful remote fetch has been written locally; read together with userId
     * to decide whether the database can stand in for the server.
     */
    boolean isDbHasNetData = false;
    /**
     * The user the last remote fetch was started for; starts empty so the first logged-in read
     * goes to the network.
     */
    private String userId = "";
    /**
     * Cap on local rows per user; onLocalCounted trims anything above it.
     */
    int maxNum = 50;

    private LongHistoryRepositoryManager() {
        mLongHistoryRepository = new LongHistoryRepository();
    }

    public static LongHistoryRepositoryManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LongHistoryRepositoryManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LongHistoryRepositoryManager();
                }
            }
        }
        return INSTANCE;
    }

    private boolean isDataNetCanFromDb() {
        // Example: after a fetch as user "A" the flag is true and userId is "A"; once the current
        // id becomes "B" this is false and the next read fetches again.
        return isDbHasNetData && userId.equals(HistoryRequestFields.getUserId());
    }

    public Single<ResultData> deleteAll() {
        if (!TextUtils.isEmpty(HistoryRequestFields.getUserId())) {
            // observeOn moves the success and error callbacks onto RxJava's single shared thread,
            // so the database work in them runs off the caller's thread and one task at a time.
            return mLongHistoryRepository.deleteAllVideoHistory()
                    .observeOn(Schedulers.single())
                    .doOnSuccess(this::onDeleteAllSuccess)
                    .doOnError(LongHistoryRepositoryManager::ignoreError)
                    ;
        } else {
            // Without a user id only the local table is cleared and no request is made.
            return mLongHistoryRepository.deleteLocalAll();
        }
    }

    /**
     * Does nothing; doOnError only observes the error, which still reaches the subscriber.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

    private void onDeleteAllSuccess(ResultData resultData) throws Exception {
        LogUtils.d(TAG, "deleteHistories doOnSuccess : " + resultData);
        // Local rows change only when the server confirms with 200, so a rejected delete leaves
        // local history as it was.
        if (resultData.getStatus() == 200) {
            mLongHistoryRepository.deleteUserIdNotNullThenInsert(null);
        }
    }

    public Single<ResultData<List<HistoryDataEntity>>> getHistory() {
        LogUtils.d(TAG, "getHistory");
        if (!TextUtils.isEmpty(HistoryRequestFields.getUserId())) {
            if (isDataNetCanFromDb()) {
                return mLongHistoryRepository.getLocalHistory(HistoryRequestFields.getUserId());
            } else {
                // The flag is cleared and the user recorded before the request, so if the request
                // fails the cache stays invalid for this user and the next call fetches again.
                isDbHasNetData = false;
                userId = HistoryRequestFields.getUserId();
                // map runs before doOnSuccess, so the entities already carry the current user id
                // when cacheNetHistory writes them.
                return mLongHistoryRepository.getVideoHistory()
                        .observeOn(Schedulers.single())
                        .map(this::onHistoryFetched)
                        .doOnSuccess(this::cacheNetHistory)
                        .doOnError(this::onNetHistoryError)
                        ;
            }
        } else {
            // Logged-out history is read with a null user id.
            return mLongHistoryRepository.getLocalHistory(null);
        }
    }

    private void onNetHistoryError(Throwable throwable) throws Exception {
        // A failed fetch makes the same null replace call as a successful delete-all.
        // isDbHasNetData stays false, so the next call tries the network again.
        mLongHistoryRepository.deleteUserIdNotNullThenInsert(null);
    }

    private void cacheNetHistory(ResultData<List<HistoryDataEntity>> resultData) throws Exception {
        // Only a 200 reply with a non-null list marks the cache valid and replaces the stored
        // rows; any other reply leaves the flag false.
        if (resultData.getStatus() == 200 && resultData.getData() != null) {
            isDbHasNetData = true;
            mLongHistoryRepository.deleteUserIdNotNullThenInsert(resultData.getData());
        }
    }

    private ResultData<List<HistoryDataEntity>> onHistoryFetched(ResultData<List<HistoryDataEntity>> listResultData) throws Exception {
        LogUtils.d(TAG, "net getHistory listResultData :" + listResultData);
        if (listResultData.getStatus() == 200 && listResultData.getData() != null) {
            for (int i = 0; i < listResultData.getData().size(); i++) {
                // Stamps the current id on each server entity so the stored rows carry the same id
                // that later local lookups pass in.
                listResultData.getData().get(i).userId = HistoryRequestFields.getUserId();
            }
        }
        return listResultData;
    }

    public Single<HistoryDataEntity> getHistoryInfo(final String sid) {
        if (!TextUtils.isEmpty(HistoryRequestFields.getUserId())) {
            if (isDataNetCanFromDb()) {
                return mLongHistoryRepository.getLocalPlayHistoryInfo(sid, HistoryRequestFields.getUserId());
            } else {
                // With no valid cache the whole list is fetched, which also refills the database,
                // and then searched here for the sid.
                return getHistory().map(resultData -> findInfoInResult(sid, resultData));
            }
        } else {
            // Here the current id is null or empty, because the check above failed.
            return mLongHistoryRepository.getLocalPlayHistoryInfo(sid, HistoryRequestFields.getUserId());
        }
    }

    private HistoryDataEntity findInfoInResult(String sid, ResultData<List<HistoryDataEntity>> resultData) throws Exception {
        // A non-200 reply gives null rather than an error.
        if (resultData.getStatus() == 200) {
            return getInfoFromList(sid, resultData.getData());
        }

        return null;
    }

    public Single<ResultData> deleteList(List<HistoryDataEntity> entityList) {
        LogUtils.d(TAG, "deleteList  : " + entityList);
        if (!TextUtils.isEmpty(HistoryRequestFields.getUserId())) {
            // Same pattern as deleteAll: server first, then local removal of the same entities on
            // a 200 reply.
            return mLongHistoryRepository.batchDeleteVideoHistory(entityList)
                    .observeOn(Schedulers.single())
                    .doOnSuccess(resultData -> onDeleteListSuccess(entityList, resultData))
                    .doOnError(LongHistoryRepositoryManager::ignoreLocalError);
        } else {
            return mLongHistoryRepository.deleteLocalList(entityList);
        }
    }

    private static void ignoreLocalError(Throwable throwable) throws Exception {

    }

    private void onDeleteListSuccess(List<HistoryDataEntity> entityList, ResultData resultData) throws Exception {
        LogUtils.d(TAG, "deleteList doOnSuccess : " + resultData);
        if (resultData.getStatus() == 200) {
            // The local delete is subscribed here and runs during this callback on the single
            // thread; its result is dropped.
            mLongHistoryRepository.deleteLocalList(entityList)
                    .subscribe(LongHistoryRepositoryManager::ignoreResult)
            ;
        }
    }

    private static void ignoreResult(ResultData resultData) throws Exception {

    }

    public void saveHistoryInfo(HistoryDataEntity historyDataEntity) {
        LogUtils.d(TAG, "saveHistoryInfo " + historyDataEntity);
        if (!TextUtils.isEmpty(HistoryRequestFields.getUserId())) {
            // The entity is stamped with the current id before either write, so the local row and
            // the server request name the same user.
            historyDataEntity.userId = HistoryRequestFields.getUserId();
            // The local insert and the server post are started independently; neither waits for
            // the other or depends on its outcome.
            localInsert(historyDataEntity);
            //net
            mLongHistoryRepository.addVideoHistory(historyDataEntity)
                    .compose(RxSchedulerUtil.singleToMain())
                    .subscribe(this::onNetSaveSuccess, this::onNetSaveError);
        } else {
            // Logged-out saves keep whatever userId the entity already had.
            localInsert(historyDataEntity);
        }
    }

    private void localInsert(HistoryDataEntity historyDataEntity) {
        // A successful insert leads on to the count and possible trim for the entity's user.
        mLongHistoryRepository.saveLocalPlayHistory(historyDataEntity)
                .compose(RxSchedulerUtil.observableToMain())
                .subscribe(longs -> onLocalSaved(historyDataEntity, longs), this::onLocalSaveError);
    }

    private void onLocalSaved(HistoryDataEntity historyDataEntity, Long longs) throws Exception {
        LogUtils.d(TAG, "local saveHistoryInfo longs " + longs);
        // Counting uses the id stamped in saveHistoryInfo, so only that user's rows are trimmed.
        deleteOutMax(historyDataEntity.userId);
    }

    private void onLocalSaveError(Throwable throwable) throws Exception {
        LogUtils.e(TAG, "local saveHistoryInfo accept: throwable: " + throwable);
    }

    private void onNetSaveSuccess(ResultData resultData) throws Exception {
        if (resultData != null) {
            LogUtils.d(TAG, "net saveHistoryInfo " + resultData);
        }
    }

    private void onNetSaveError(Throwable throwable) throws Exception {
        LogUtils.e(TAG, "net saveHistoryInfo accept: throwable: " + throwable);
    }

    private void deleteOutMax(final String userId) {
        mLongHistoryRepository.getLocalCount(userId)
                .compose(RxSchedulerUtil.observableToMain())
                .subscribe(aLong -> onLocalCounted(userId, aLong), this::onLocalCountError);
    }

    private void onLocalCountError(Throwable throwable) throws Exception {
        LogUtils.e(TAG, "local getLocalCount accept: throwable: " + throwable);
    }

    private void onLocalCounted(String userId, Long aLong) throws Exception {
        LogUtils.d(TAG, "local getLocalCount longs " + aLong);
        // Example: with 53 rows and maxNum 50 this calls deleteOutMax(50, 3, userId); 50 or fewer
        // rows make no call.
        if (aLong > maxNum) {
            mLongHistoryRepository.deleteOutMax(maxNum, (int) (aLong - maxNum), userId)
                    .compose(RxSchedulerUtil.observableToMain())
                    .subscribe(this::onLocalDeleteLast, this::onLocalDeleteError);
        }
    }

    private void onLocalDeleteLast(Long aLong) throws Exception {
        LogUtils.d(TAG, "local deleteLocalLast  longs: " + aLong);
    }

    private void onLocalDeleteError(Throwable throwable) throws Exception {
        LogUtils.e(TAG, "local deleteLocalLast accept: throwable: " + throwable);
    }


    /**
     * A linear scan returns the first entity whose sid matches and whose userId equals the current
     * id, with TextUtils.equals letting two nulls match; a null list gives null.
     */
    private HistoryDataEntity getInfoFromList(String sid, List<HistoryDataEntity> getHistoryDataEntities) {
        if (getHistoryDataEntities == null) {
            return null;
        }
        for (int i = 0; i < getHistoryDataEntities.size(); i++) {
            HistoryDataEntity historyDataEntity = getHistoryDataEntities.get(i);
            if (historyDataEntity.sid.equals(sid)
                    && TextUtils.equals(historyDataEntity.userId, HistoryRequestFields.getUserId())) {
                return getHistoryDataEntities.get(i);
            }
        }

        return null;
    }

}
