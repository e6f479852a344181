/*
 * Holds the user's balance as LiveData for the pay UI. requestBalance fetches it through
 * BalanceRepository and applies SingleSchedulers.ioMain. It posts the amount when
 * BalanceHelper.isSignatureValid accepts the data, and posts 0 when it does not or when the
 * request errors.
 */
package com.heytap.yolilivetab.pay.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.pb.PbGetBalance
import com.heytap.yolilivetab.pay.balance.BalanceRepository

class PayViewModel(application: Application) : AndroidViewModel(application){

    private val balanceRepository: BalanceRepository = BalanceRepository()

    private val balance: MutableLiveData<Long> = MutableLiveData()

    /**
     * Returns the same instance that requestBalance fills, so observers may attach through either
     * one.
     */
    fun getMBalance():MutableLiveData<Long>{
        return balance
    }

    /**
     * Returns right away. The value arrives later through postValue, and each call starts a new
     * request.
     */
    fun requestBalance(): MutableLiveData<Long>{
        balanceRepository.getBalance(BalanceHelper.buildQueryParam() as Map<String, Any>)
            .compose(SingleSchedulers.ioMain<BaseResult<PbGetBalance.UserAssetAmount>>())
            .subscribe({ result ->
                if (BalanceHelper.isSignatureValid(result.second?.data)){
                    // Posts null if the data or its amount is missing.
                    getMBalance().postValue(result.second?.data?.amount?.toLong())
                    return@subscribe
                } else {
                    // A check failure and a network error both show as 0, so observers cannot tell
                    // them from a real zero balance.
                    getMBalance().postValue(0)
                    return@subscribe
                }
            }, { throwable ->
                getMBalance().postValue(0)
            })
        return balance
    }
}
