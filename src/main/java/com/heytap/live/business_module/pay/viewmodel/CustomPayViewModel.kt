/*
 * Loads the preset recharge amounts from PayServiceClient and publishes them as strings in
 * chargeAmounts. postValue is used, so the subscriber callbacks can deliver from a background
 * thread.
 */
package com.heytap.live.business_module.pay.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.live.business_module.pay.repository.PayServiceClient

/**
 * 自定义充值ViewModel View-Model
 */
class CustomPayViewModel(application: Application) : AndroidViewModel(application) {
    private var repository: PayServiceClient? = PayServiceClient()
    var chargeAmounts = MutableLiveData<List<String>>()

    fun loadChargeAmounts() {
        repository?.fetchRechargeMoney()?.subscribe(
                { result ->
                    val d = result.second?.data
                    // Nothing is posted when the response has no data or an empty charge list, so
                    // observers keep the previous value; only a failed request posts an empty
                    // list.
                    if (d != null) {
                        if (!d.chargeList.isEmpty()) {
                            val list = mutableListOf<String>()
                            d.chargeList.forEach {
                                list.add(it.amount.toString())
                            }
                            chargeAmounts.postValue(list)
                        }
                    }
                },
                {
                    chargeAmounts.postValue(mutableListOf())
                }
        )
    }

}
