/*
 * Reads an optional JSON environment file from external storage on an IO thread and applies its
 * codes to the app's environment settings. startCheck disposes any earlier check, subscribes to
 * getEnvSettingInfoForSDcard, and passes each parsed EnvSettingInfo to save. In save, each field's
 * value 1 or 2 picks a product or a test setting, and null or any other value leaves that setting
 * unchanged. The yysdk field deletes or writes a config file in the same yysdk directory.
 */
package com.yy.mobile.ui.utils

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.yy.mobile.ui.setting.EnvSettingActivity
import com.yy.mobile.uniondif.LiveKitAppidManager
import com.yy.mobile.util.FileUtils2
import com.garvato.core.BaseEnv
import com.garvato.core.Env
import com.garvato.core.EnvUriSetting
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 读取sd卡 设置环境
 */
class EnvManager {
    /**
     * Holds the running check so that startCheck can cancel it before starting another. It stays
     * null until the first call.
     */
    var disposable: Disposable? = null
    private fun getSDPath(): String? {
        // Gives null unless external storage is mounted, and callers test for that with
        // TextUtils.isEmpty.
        val exist = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        val sdDir = if (exist) Environment.getExternalStorageDirectory() else null
        return sdDir?.toString()
    }

    private fun getEnvSettingInfoForSDcard(): Observable<EnvSettingInfo> {
        // Emits at most one EnvSettingInfo. It emits nothing when storage, the file or its content
        // is missing or empty.
        val observable = io.reactivex.Observable.create(ObservableOnSubscribe<EnvSettingInfo> { emitter ->
            try {
                val sdPath = getSDPath()
                if (!TextUtils.isEmpty(sdPath)) {
                    val filePath = "$sdPath/$yysdkDirName/$envSettingFileName"
                    val file = File(filePath)
                    if (file.exists()) {
                        val readBytes = FileUtils2.readBytes(file)
                        if (readBytes != null && readBytes.isNotEmpty()) {
                            // Decodes the bytes as UTF-8 JSON. Keys that are absent leave their
                            // fields null, and save then skips those fields.
                            val envSettingInfos = Gson().fromJson<EnvSettingInfo>(readBytes.toString(Charsets.UTF_8), EnvSettingInfo::class.java)
                            emitter.onNext(envSettingInfos)
                        }
                    }
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
            // This also runs after onError. The emitter of Observable.create ignores it then, so
            // the subscriber sees either an error or a completion, never both.
            emitter.onComplete()
        })
        return observable
    }


    fun startCheck() {
        disposable?.dispose()
        // No observeOn is applied, so every callback, save included, runs on an IO scheduler
        // thread.
        disposable = getEnvSettingInfoForSDcard()
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<EnvSettingInfo> { rsp ->
                Log.e("EnvManager", "rsp ${Gson().toJson(rsp)}")
                save(rsp)
            }, Consumer<Throwable> { e ->
                Log.e("EnvManager", "getEnvSettingInfoForSDcard error", e)
            }, Action {
                Log.i("EnvManager", "getEnvSettingInfoForSDcard over")
            })
    }

    class EnvSettingInfo {
        @SerializedName("uri")
        var uri: Int? = null

        @SerializedName("svc")
        var svc: Int? = null

        @SerializedName("yysdk")
        var yysdk: Int? = null

        @SerializedName("appid")
        var appid: Int? = null

        @SerializedName("hiido")
        var hiido: Int? = null
    }

    private fun save(info: EnvSettingInfo) {
        if (info.uri == 1) {
            Env.instance().setUriSetting(EnvUriSetting.Product)
        } else if (info.uri == 2) {
            Env.instance().setUriSetting(EnvUriSetting.Test)
        }
        if (info.svc == 1) {
            Env.instance().saveSvcSetting(BaseEnv.SvcSetting.Product, BaseEnv.SvcFlavorSetting.VIVO)
        } else if (info.svc == 2) {
            Env.instance().saveSvcSetting(BaseEnv.SvcSetting.Test, BaseEnv.SvcFlavorSetting.VIVO)
        }
        if (info.yysdk == 1) {
            delYYSDKEnt()
        } else if (info.yysdk == 2) {
            // The test config text comes from EnvSettingActivity, not from the JSON file.
            val strYYsdkTest = EnvSettingActivity.mYYsdkTestString
            saveYYSDKEnt(strYYsdkTest)
        }
        if (info.appid == 1) {
            LiveKitAppidManager.curChannel = LiveKitAppidManager.CHANNEL.VIVOPRODUCT
        } else if (info.appid == 2) {
            LiveKitAppidManager.curChannel = LiveKitAppidManager.CHANNEL.VIVOTEST
        }

        // Unlike the other fields, the code itself (1 or 2) is passed on as the Hiido setting.
        if (info.hiido == 1) {
            Env.instance().setHiidoEnvSetting(1)
        } else if (info.hiido == 2) {
            Env.instance().setHiidoEnvSetting(2)
        }
    }

    private fun saveYYSDKEnt(s: String) {
        if (!TextUtils.isEmpty(s)) {
            val sdPath = getSDPath()
            //放在yy的字段
            val isEntExist = FileUtils2.isFileExist("$sdPath/$yysdkDirName/${EnvSettingActivity.mYYSdkConfigPath}")
            // Writes only when no config file exists yet, so an existing file is kept even if its
            // content differs. An empty string writes nothing.
            if (!TextUtils.isEmpty(sdPath) && !isEntExist) {
                val cfgPath = "$sdPath/$yysdkDirName"
                FileUtils2.writeBytes(cfgPath, EnvSettingActivity.mYYSdkConfigPath, s.toByteArray(Charsets.UTF_8))
            }
        }
    }

    private fun delYYSDKEnt() {
        val sdPath = getSDPath()
        //判断是否有此配置文件，有就删除
        if (!TextUtils.isEmpty(sdPath) && FileUtils2.isFileExist("$sdPath/$yysdkDirName/${EnvSettingActivity.mYYSdkConfigPath}")) {
            FileUtils2.deleteFile("$sdPath/$yysdkDirName", EnvSettingActivity.mYYSdkConfigPath)
        }
    }

    companion object {
        /**
         * With these names the file read is <sd path>/yysdk/vivo_evn_setting.json.
         */
        const val envSettingFileName = "vivo_evn_setting.json"
        const val yysdkDirName = "yysdk"
    }
}
