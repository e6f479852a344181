/*
 * Fetches the award activity's config and play-credit records from the credits API, and submits
 * locally collected play records to earn credits. Config and record requests send only the user
 * token as "source". Adding credits sends the local records encrypted, with an MD5 signature whose
 * timestamp comes from the server time synced when config is fetched. Network calls are subscribed
 * on the networkIO executor and observed on the main thread. The remaining public methods delegate
 * to AwardLocalStore.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.CipherUtil;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.UserInfo2;
import com.heytap.mid_kit.common.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.awards.model.CreditResult;
import com.heytap.mid_kit.common.awards.model.PlayCreditsRecord;
import com.heytap.mid_kit.common.network.ApiVersion;
import com.heytap.mid_kit.common.network.api.ActivityCreditsApi;
import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;
import com.heytap.mid_kit.common.network.pb.PbAwardsRecord;
import com.heytap.mid_kit.common.preferences.AwardLocalStore;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AwardsRepo {
     private static final String TAG = "AwardsRepo";

    private static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";


    private AwardLocalStore localStore;

    private LoginManagerDelegate accountManager = LoginManagerDelegate.getInstance();
     private ActivityCreditsApi awardsService;

    public AwardsRepo(Context context) {
        localStore = AwardLocalStore.getInstance(context);
        awardsService = YoliDomains.getMainDomains().service(ActivityCreditsApi.class);
    }

    @SuppressLint("CheckResult")
    public Single<AwardActivityConfig> fetchAwardConfig() {
        return awardsService.requestActivityConfig(buildBaseParams())
                .map(this::handleConfigResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .onErrorReturn(this::onConfigError);
    }

    /**
     * On ret 0, the response is converted, server time is synced from its current time, and the
     * config is cached locally. A null result or a non-zero ret returns the previously saved
     * config instead.
     */
    private AwardActivityConfig handleConfigResult(BaseResult<PbAwardsConfig.ActivityConfig> result) throws Exception {
        if(result != null && result.first.ret == 0) {
            AwardActivityConfig config = new AwardActivityConfig();
            config.readFromPb(result.second);
            TimeSyncAndDateChecker.getInstance().syncSeconds(config.getCurTime());
            localStore.saveConfig(config);
            if(null != config.getConfig().getShortVideoCredits()) {
                CommonLog.d(TAG, "requestAwardsConfigFromNet " + config.getConfig().getShortVideoCredits().size());
            }
            return config;
        } else {
            CommonLog.d(TAG, "requestAwardsConfigFromNet failed");
            return localStore.readConfig();
        }
    }

    private AwardActivityConfig onConfigError(Throwable throwable) throws Exception {
        if(throwable != null) {
            CommonLog.e(TAG, throwable, "");
        }
        AwardActivityConfig config = localStore.readConfig();
        CommonLog.d(TAG, "requestAwardsConfigFromNet failed");
        return config;
    }

     /**
      * Unlike the config fetch, there is no local fallback here. onRecordError only logs and
      * re-emits the same error, so the subscriber sees the failure.
      */
     public Single<PlayCreditsRecord> fetchPlayRecord() {
         return awardsService.requestPlayCreditsRecord(buildBaseParams())
                 .map(this::handleRecordResult)
                 .onErrorResumeNext(AwardsRepo::onRecordError)
                 .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                 .observeOn(Schedulers.from(AppExecutors.mainThread()));
     }

     /**
      * Starts from the record stored for the current uid, or a new one if nothing is stored, and
      * applies the server response on top of it. A non-zero ret is turned into an
      * IllegalStateException that fails the stream.
      */
     private PlayCreditsRecord handleRecordResult(BaseResult<PbAwardsRecord.ActivityCreditsRecord> result) throws Exception {
         if(result.first.ret == 0) {
             PlayCreditsRecord records = localStore.readRecord(getUid());
             if(records == null) {
                 records = new PlayCreditsRecord();
             }
             records.readFromPb(result.second);
             CommonLog.d(TAG, "requestAwardsRecordFromNet net records " + records.getRecords().size());
             CommonLog.d(TAG, "requestAwardsRecordFromNet net local  " + records.getLocalRecords().size());
             return records;
         } else {
             CommonLog.d(TAG, "requestAwardsRecordFromNet failed");
             throw new IllegalStateException("requestAwardsRecordFromNet failed");
         }
     }

     private static Single<PlayCreditsRecord> onRecordError(Throwable throwable) throws Exception {
         if(throwable != null) {
             CommonLog.e(TAG, throwable, "");
         }
         return Single.error(throwable);
     }

     /**
      * The parameters are built inside Single.create, subscribed on networkIO, so encryption and
      * hashing run off the caller's thread before flatMap issues the request.
      */
     public Single<Pair<PlayCreditsRecord, CreditResult>> addCredits(AwardActivityConfig config, PlayCreditsRecord record) {
         return Single.<HashMap<String, String>>create(emitter -> emitSignedParams(config, record, emitter))
                 .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                 .flatMap(params -> requestAddCredits(record, params));
     }

     private void emitSignedParams(AwardActivityConfig config, PlayCreditsRecord record, SingleEmitter emitter) throws Exception {
         HashMap<String, String> params = buildAddCreditsParams(config, record);
         emitter.onSuccess(params);
     }

     /**
      * Always emits a Pair of the same record and a CreditResult. Request errors become a failure
      * result instead of a stream error.
      */
     private SingleSource requestAddCredits(PlayCreditsRecord record, HashMap<String, String> params) throws Exception {
         return awardsService.addCredits(params)
                 .map(res -> toAddCreditsPair(record, res))
                 .onErrorReturn(t -> toAddCreditsError(record, t))
                 .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                 .observeOn(Schedulers.from(AppExecutors.mainThread()));
     }

     /**
      * Success needs ret 0, a non-null body and a server credit count of at least 0. The credit
      * value reported comes from record.onGetCredits(), not from the server's number. On failure,
      * the server's ret is carried as the third CreditResult argument.
      */
     private static Pair toAddCreditsPair(PlayCreditsRecord record, BaseResult<PbAwardsConfig.AddCreditsResult> res) throws Exception {
         if(res != null && res.first.ret == 0 && res.second != null && res.second.getCredits() >= 0) {
             int credit = record.onGetCredits();
             CommonLog.d(TAG, "addCredits return success " + credit);
             return new Pair(record, new CreditResult(true, credit, 0));
         } else {
             CommonLog.d(TAG, "addCredits return failed " + res.first.ret);
             return new Pair(record, new CreditResult(false, 0, res.first.ret));
         }
     }

     /**
      * -1 marks a transport or parsing failure, as opposed to a server ret code.
      */
     private static Pair toAddCreditsError(PlayCreditsRecord record, Throwable t) throws Exception {
         if(t != null) {
             CommonLog.e(TAG, t, "");
         }
         return new Pair(record, new CreditResult(false, 0, -1));
     }

    /**
     * Fire-and-forget: saveRecordSync runs on networkIO and the caller gets no completion or error
     * signal.
     */
    public void saveRecord(PlayCreditsRecord record, String uid) {
        Single.create(emitter -> saveRecordSync(record, uid, emitter))
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .subscribe();
    }

    private void saveRecordSync(PlayCreditsRecord record, String uid, SingleEmitter emitter) throws Exception {
        localStore.saveRecord(record, uid);
    }

     /**
      * The only parameter sent is "source", set to the user token or "" when there is none.
      */
     Map<String, String> buildBaseParams() {
         Map<String, String> map = new HashMap<>();
         String token = accountManager.getUserToken();
         map.put("source", optString(token));
         return map;
    }

     /**
      * The timestamp is the server-synced seconds value that handleConfigResult sets. key and
      * apiVersion appear only inside the signature and are not sent as parameters.
      */
     HashMap<String, String> buildAddCreditsParams(AwardActivityConfig config, PlayCreditsRecord record) {
         HashMap<String, String> paramMap = new HashMap<>();
         long timestampVal = TimeSyncAndDateChecker.getInstance().getServerSeconds();
         String timestamp = String.valueOf(timestampVal);
         String key = optString(accountManager.getUserKey());
         String session = optString(accountManager.getSession());
         String apiVersion = optString(ApiVersion.getVersion());
         String source = optString(accountManager.getUserToken());
         String type = "play";
         try {
             // local records are sent encrypted, signed with an MD5 over the request fields
             String recordsStr = JSON.toJSONString(record.getLocalRecords());
             String encryptRecords = CipherUtil.encrypt(recordsStr, ENCRYPT_KEY);
             paramMap.put("data", encryptRecords);
             // For example, with data "D", key "K", token "T", timestamp 100 and apiVersion "2",
             // the signed string is "DKT100play2", and the MD5 of that string goes into "sign".
             String signString = encryptRecords + key + source + timestamp + type + apiVersion;
             String md5String = Md5Util.checkSum(signString);
             paramMap.put("sign", md5String);
         } catch (Exception e) {
             // If serialization or encryption throws, "data" and "sign" are left out, but source,
             // timestamp and type are still sent.
             e.printStackTrace();
         }
         paramMap.put("source", source);
         paramMap.put("timestamp", timestamp);
         paramMap.put("type", type);
         return paramMap;
     }

     /**
      * Turns null or empty into "", so string concatenation, as in the signature, never inserts
      * the text "null".
      */
     static String optString(String value) {
         return TextUtils.isEmpty(value) ? "" : value;
    }

     public void saveActionOpenState(boolean isOpen) {
         localStore.saveActionOpenState(isOpen);
     }

     public boolean getActionIsOpen() {
         return localStore.getActionIsOpen();
     }

     /**
      * The needUpdate flag is passed straight to AwardLocalStore, as is the flag in the two guide
      * checks below.
      */
     public boolean isFirstShowLoginOfDay(boolean needUpdate) {
         return localStore.isFirstShowLoginOfDay(needUpdate);
     }

     public boolean isFirstShowGuide(boolean needUpdate) {
         return localStore.isFirstShowGuide(needUpdate);
    }

     public boolean isFirstShowGuideOfDay(boolean needUpdate) {
         return localStore.isFirstShowGuideOfDay(needUpdate);
     }

     public void clearRecord(String uid) {
         localStore.clearRecord(uid);
     }

     /**
      * Returns null when no user is logged in; handleRecordResult passes that null on to
      * readRecord.
      */
     public String getUid() {
         UserInfo2 account = LoginManagerDelegate.getInstance().getLoggedInUser();
         if (null != account) {
             return account.getUid();
         }
         return null;
     }
 }
