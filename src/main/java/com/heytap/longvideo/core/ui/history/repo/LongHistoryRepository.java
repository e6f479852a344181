/*
 * Turns history operations into RxJava sources, each backed either by the remote history service
 * or by the app database's history DAO. Remote methods build their request fields with
 * HistoryRequestFields and pass them to the Retrofit service. Local methods wrap DAO calls in
 * Single or Observable: some use create lambdas that run the call at subscription, others map a
 * Single the DAO returns. No scheduler is chosen here, so each local call runs on whatever thread
 * subscribes unless the caller adds one. The only state is the API service built once in the
 * constructor.
 */
package com.heytap.longvideo.core.ui.history.repo;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.source.local.db.AppDatabase;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.core.app.VideoMainRetrofitClient;
import com.heytap.longvideo.core.source.retrofit.VideoHistoryApi;
import com.heytap.longvideo.core.ui.history.HistoryRequestFields;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class LongHistoryRepository {

    /**
     * Created once per repository from the shared Retrofit client; all four remote calls go
     * through it.
     */
    VideoHistoryApi mHistoryApiService;

    public LongHistoryRepository() {
        this.mHistoryApiService = VideoMainRetrofitClient.getInstance().create(VideoHistoryApi.class);
    }

    public Single<ResultData> addVideoHistory(HistoryDataEntity historyDataEntity) {
        return this.mHistoryApiService.addVideoHistory(HistoryRequestFields.add(historyDataEntity));
    }

    public Single<ResultData<List<HistoryDataEntity>>> getVideoHistory() {
        return this.mHistoryApiService.getVideoHistory(HistoryRequestFields.get());
    }

    public Single<ResultData> batchDeleteVideoHistory(List<HistoryDataEntity> historyDataEntityList) {
        return this.mHistoryApiService.batchDeleteVideoHistory(HistoryRequestFields.batchDelete(historyDataEntityList));
    }

    public Single<ResultData> deleteAllVideoHistory() {
        return this.mHistoryApiService.deleteAllVideoHistory(HistoryRequestFields.deleteAll());
    }

    public Single<ResultData> deleteLocalAll(){
        // The delete runs only when the Single is subscribed, not when this method is called;
        // status 200 is set by hand so callers can treat the local path like a server reply.
        return Single.create((emitter) -> {
            AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().deleteAll();

            ResultData resultData = new ResultData();
            resultData.setStatus(200);
            emitter.onSuccess(resultData);
        });
    }

    /**
     * The DAO's Single is mapped through wrapResult so local reads have the same ResultData shape
     * as getVideoHistory.
     */
    public Single<ResultData<List<HistoryDataEntity>>> getLocalHistory(String userId) {
        return AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().loadAll(userId)
                .map(LongHistoryRepository::wrapResult);
    }

    private static ResultData wrapResult(List<HistoryDataEntity> historyDataEntities) throws Exception {
        ResultData<List<HistoryDataEntity>> resultData = new ResultData<>();
        // For a null list neither status 200 nor data is set, so callers that check for 200 see no
        // result.
        if(null != historyDataEntities) {
            resultData.setStatus(200);
            resultData.setData(historyDataEntities);
        }

        return resultData;
    }

    public Observable<Long> saveLocalPlayHistory(HistoryDataEntity historyDataEntity){
        // Emits the value the DAO insert returns, boxed as Long, then completes; an exception
        // thrown by the DAO inside create goes to onError.
        return Observable.create((emitter) -> {
            Long longs = AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().insert(historyDataEntity);
            emitter.onNext(new Long(longs));
            emitter.onComplete();
        });
    }

    public Observable<Long> updateLocalPlayHistory(HistoryDataEntity historyDataEntity){
        return Observable.create((emitter) -> {
            // The update returns an int, widened to Long so this matches the other
            // Observable<Long> calls; for example a return of 1 emits 1L.
            int nums = AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().update(historyDataEntity);
            emitter.onNext(new Long(nums));
            emitter.onComplete();
        });
    }

    /**
     * Album id and user id select the rows; firstEntity keeps only the first of them.
     */
    public Single<HistoryDataEntity> getLocalPlayHistoryInfo(String albumId, String userId){
        return AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().loadInfoBySid(albumId, userId)
                .map(LongHistoryRepository::firstEntity);
    }

    public Single<ResultData> deleteLocalList(List<HistoryDataEntity> historyDataEntities) {
        return Single.create((emitter) -> {
            AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().delete(historyDataEntities);
            ResultData resultData = new ResultData();
            resultData.setStatus(200);
            emitter.onSuccess(resultData);
        });
    }

    /**
     * count and size are handed to the DAO unchanged; the manager passes the cap and the number of
     * rows above it.
     */
    public Observable<Long> deleteOutMax(int count, int size, String userId){
        return Observable.create((emitter) -> {
            int nums = AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().deleteOutMax(count, size, userId);
            emitter.onNext(new Long(nums));
            emitter.onComplete();
        });
    }

    /**
     * Returns the first element when there is one, otherwise null; the list itself must not be
     * null.
     */
    private static HistoryDataEntity firstEntity(List<HistoryDataEntity> historyDataEntities) throws Exception {
        HistoryDataEntity historyDataEntity = null;
        if(!historyDataEntities.isEmpty()){
            historyDataEntity = historyDataEntities.get(0);
        }

        return historyDataEntity;
    }

    /**
     * Emits the DAO count for this user id once and completes.
     */
    public Observable<Long> getLocalCount(String userId) {
        return Observable.create((emitter) -> {
            Long longs = AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().getCount(userId);
            emitter.onNext(new Long(longs));
            emitter.onComplete();
        });
    }

    /**
     * Runs the DAO call directly on the caller's thread with no Rx wrapping, so it blocks that
     * thread for the length of the call.
     */
    public void deleteUserIdNotNullThenInsert(List<HistoryDataEntity> historyDataEntityList) {
        AppDatabase.getInstance(BaseApplication.getInstance()).historytbDao().deleteUserIdNotNullThenInsert(historyDataEntityList);
    }
}
