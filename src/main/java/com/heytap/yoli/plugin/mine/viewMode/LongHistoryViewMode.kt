/*
 * Loads and deletes local history through a shared repository singleton, with each Rx Single
 * delivering its result on the main thread. Results reach observers only through three LiveData
 * fields: the history list, the load error, and the delete result. Both delete methods post to the
 * same historyDeleteResult. A repository error there becomes a ResultData with status -999, so
 * observers get success and failure on one stream.
 */
package com.heytap.yoli.plugin.mine.viewMode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.longvideo.common.entity.ResultData
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity
import com.heytap.longvideo.common.utils.RxSchedulerUtil
import com.heytap.longvideo.core.ui.history.repo.LongHistoryRepositoryManager
import io.reactivex.functions.Consumer

/**
 *@Description:本地历史viewMode
 */
class LongHistoryViewMode(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "LongHistoryViewMode"
    }

    /**
     * 历史 对外变更
     */
    val historyDatas = MutableLiveData<List<HistoryDataEntity>>()

    /**
     * 历史  异常情况
     */
    val historyThrowableData = MutableLiveData<Throwable>()

    /**
     * 历史  删除结果
     */
    val historyDeleteResult = MutableLiveData<ResultData<*>>()

    /**
     * 历本地史仓库
     */
    val mLongHistoryRepository = LongHistoryRepositoryManager.getInstance()


    /**
     * Posts data only when the status is 200; any other status posts nothing, and no error is sent
     * either.
     */
    fun getData() {
        mLongHistoryRepository
            .getHistory()
            .compose(RxSchedulerUtil.singleToMain())
            .subscribe({ historyResult ->
                if (historyResult.status == 200) {
                    historyDatas.postValue(historyResult.data)
                }
            }, Consumer { throwable ->
                historyThrowableData.postValue(throwable)
                CommonLog.e(TAG, "loadHistoryInfo throwable:$throwable")
            })
    }


    /**
     * Observers cannot tell a deleteList result from a deleteAll result, because both arrive on
     * historyDeleteResult.
     */
    fun deleteList(list: List<HistoryDataEntity>) {
        mLongHistoryRepository.deleteList(list)
            .compose(RxSchedulerUtil.singleToMain())
            .subscribe({
                historyDeleteResult.postValue(it)
            }, Consumer {
                val result = ResultData<Any>()
                // −999 marks a thrown error, as opposed to a status returned by the repository.
                result.status = -999
                historyDeleteResult.postValue(result)
                CommonLog.e(TAG, "deleteAll throwable:$it")
            })
    }

    fun deleteAll() {
        mLongHistoryRepository.deleteAll()
            .compose(RxSchedulerUtil.singleToMain())
            .subscribe({
                historyDeleteResult.postValue(it)
            }, Consumer {
                val result = ResultData<Any>()
                result.status = -999
                historyDeleteResult.postValue(result)
                CommonLog.e(TAG, "deleteAll throwable:$it")
            })
    }

}
