/*
 * Declares one log operation that takes a LogArg and hands back its outcome through a
 * MutableLiveData and any failure through a Consumer.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api;

import androidx.lifecycle.MutableLiveData;

import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg;

import io.reactivex.functions.Consumer;

public interface ILogReport {
  //Log report interface
  void log(LogArg arg, MutableLiveData<BaseResult<Boolean>> result, Consumer<Throwable> error);
}
