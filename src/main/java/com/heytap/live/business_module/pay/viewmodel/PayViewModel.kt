/*
 * Loads the asset journal for a timeline as a raw string and exposes it through LiveData. The
 * second constructor lets tests inject a PayServiceClient; the first creates its own.
 */
package com.heytap.live.business_module.pay.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.pay.repository.PayServiceClient
import io.reactivex.functions.Consumer

class PayViewModel : AndroidViewModel {
    val payResult: MutableLiveData<String> = MutableLiveData<String>()
    val assetJournal:MutableLiveData<String> = MutableLiveData<String>()
    private val repository: PayServiceClient

    constructor(application: Application) : super(application) {
        repository = PayServiceClient()
    }

    @VisibleForTesting
    constructor(application: Application, mPayRepo: PayServiceClient) : super(application) {
        this.repository = mPayRepo
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is not kept, and nothing
     * here disposes it when the ViewModel is cleared.
     */
    @SuppressLint("CheckResult")
    fun loadAssetJournal(timeLine: String) {

        val param = PayParams.buildTimelineParams(timeLine, true)
        // Parameters are built with json set; on failure assetJournal keeps its value and
        // payResult receives null instead.
        repository.getAssetJournalStr(param).compose(SingleSchedulers.ioMain())
            .subscribe(
                Consumer<String> { result ->
                    assetJournal.postValue(result)
                },
                Consumer<Throwable> { payResult.postValue(null) }
            )
    }
}
