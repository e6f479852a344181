/*
 * Keeps an in-memory UserInfo cache per uid in front of a local database and a remote IM user
 * query, and answers batch (basic) and single (detail) requests through bus events. A request
 * tries the cache first, then the database, whose answers return through onQueryBasicUserInfo or
 * onQueryDetailUserInfo. Missing or stale rows trigger a remote query. Its ImUserInfoEvent reply
 * is parsed on a worker task, cached, stored and reposted as UserInfoLoadResult or
 * UserInfoBatchResult. A context string travels with each query so the reply handler can tell
 * batch replies from detail replies. Profile edits, nickname changes and portrait uploads patch
 * the cached object and the database the same way.
 */
package com.garvato.core.user;

import android.annotation.SuppressLint;

import androidx.collection.ArrayMap;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.Account;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.info.UserProfile;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ClipIconResult;
import com.yy.mobile.plugin.main.events.EditUserRspEvent;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.plugin.main.events.UserInfoListResult;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.main.events.UserInfoResult2;
import com.yy.mobile.plugin.main.events.UserInfoSingleResult;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.yylive.ImUserInfo;
import com.yy.mobile.sdkwrapper.yylive.OutsideProtocol;
import com.yy.mobile.sdkwrapper.yylive.result.ImUserInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.result.QueryResult;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.MD5Util2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.auth.bind.ThirdPartyNickNameFixer;
import com.garvato.core.db.DbManager;
import com.garvato.core.im.event.IconsArgs;
import com.garvato.core.im.event.NicknameArgs;
import com.ixnofen.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@DartsRegister(dependent = UserInfoCore.class)
public class UserCoreImpl extends AbstractBaseCore implements EventCompat, UserInfoCore {
    /**
     * Each request context is one of these prefixes followed by the current millis. The IM reply
     * handler only checks whether a context starts with BASIC_CTX_PREFIX, so any other context is
     * handled as a detail reply.
     */
    private static final String BASIC_CTX_PREFIX = "1";
    private static final String DETAIL_CTX_PREFIX = "2";
    private static final String TAG = "UserCoreImpl";
    private EventBinder eventBinder;
    private boolean portraitUploaded = false;
    private UserDbApi userDb;
    /**
     * Written from both main-thread handlers and worker tasks, hence a concurrent map; saveCache
     * keeps it near 150 entries.
     */
    private Map<Long, UserInfo> userInfoCache = new ConcurrentHashMap();
    /**
     * Set by the first checkThirdNickName task to run, whatever its outcome; later tasks then skip
     * the check.
     */
    private boolean thirdNickNameChecked = false;
    /**
     * Age in milliseconds (7,200,000 ms, two hours) past which a database row's updateTime counts
     * as stale and a remote refresh is sent.
     */
    private long cacheExpireMillis = 7200000;
    /**
     * The database handle is obtained before the bus subscriptions are registered, so no handler
     * can save before userDb exists. The protocol provider is initialised before the subscriptions
     * that receive its QueryResult and ImUserInfoEvent replies.
     */
    public UserCoreImpl() {
        this.userDb = DbManager.getDb(UserDbApi.class);
        CoreManager.addClient(this);
        OutsideProtocol.OutsideProtocolProvider.get().initialize();
        OutsideProtocol.OutsideProtocolProvider.get().initEventHandler();
        initRxEvents();
        addImInfoClient();
    }

    /**
     * Registers two handlers observed on the main thread: one for QueryResult, which applies
     * modified properties to the logged-in user, and one for ImUserInfoEvent, which turns remote
     * profiles into UserInfo objects.
     */
    private void initRxEvents() {
        EventBus.getDefault().register(QueryResult.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QueryResult>() {
            @Override
            public void accept(@NonNull QueryResult queryResult) throws Exception {
                // Only a successful result for a logged-in user is applied. EditUserRspEvent is
                // posted below whatever the result code, so listeners also learn of failures.
                if (queryResult.getResCode() == 0 && LoginUtil.isLogined()) {
                    UserInfo userInfo2 = getCacheUserInfoByUid(LoginUtil.getUid());
                    try {
                        if (userInfo2 != null) {
                            // Each property key selects one field, and unlisted keys are only
                            // logged. Numeric fields go through Integer.valueOf, so a non-numeric
                            // value throws into the catch, which requests a full remote refresh
                            // instead.
                            for (int i = 0; i < queryResult.getProps().size(); i++) {
                                int keyAt = queryResult.getProps().keyAt(i);
                                String str = new String(queryResult.getProps().get(keyAt));
                                MLog.info(TAG, "onUInfoModRes key=" + keyAt + " val=" + str);
                                if (keyAt == 2) {
                                    userInfo2.nickName = str;
                                } else if (keyAt == 54) {
                                    userInfo2.signature = str;
                                } else if (keyAt == 56) {
                                    userInfo2.description = str;
                                } else if (keyAt == 8) {
                                    userInfo2.area = Integer.valueOf(str);
                                } else if (keyAt == 3) {
                                    userInfo2.birthday = checkFormatIntBirthday(Integer.valueOf(str));
                                } else if (keyAt == 10) {
                                    userInfo2.city = Integer.valueOf(str);
                                } else if (keyAt == 5) {
                                    setGender(userInfo2, Integer.valueOf(str));
                                } else if (keyAt == 9) {
                                    userInfo2.province = Integer.valueOf(str);
                                }
                            }
                            // After patching, the cache and database are updated. Then a
                            // non-refresh detail request finds the just-cached copy and posts it
                            // as a UserInfoLoadResult.
                            saveCache(LoginUtil.getUid(), userInfo2);
                            userDb.saveDetailUserInfo(userInfo2);
                            requestDetailUserInfo(LoginUtil.getUid(), false);
                        } else {
                            // With no cached copy there is nothing to patch, so the whole profile
                            // is fetched remotely.
                            requestDetailUserInfo(LoginUtil.getUid(), true);
                        }
                    } catch (Throwable th) {
                        MLog.error(TAG, "onUInfoModRes" + th);
                        requestDetailUserInfo(LoginUtil.getUid(), true);
                    }
                }
                EventBus.getDefault().post(new EditUserRspEvent(queryResult.getResCode()));
            }
        }, Functions.ERROR_CONSUMER);
        EventBus.getDefault().register(ImUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ImUserInfoEvent>() {
            @Override
            public void accept(@NonNull final ImUserInfoEvent imUserInfoEvent) throws Exception {
                // A nonzero result code posts nothing, so no result event follows a failed reply.
                if (imUserInfoEvent.getResCode() == 0) {
                    MLog.info(TAG, "onIMUInfo ctx:" + imUserInfoEvent.getContext() + ", uinfos.size=" + imUserInfoEvent.getImUserInfo().size());
                    // Parsing and database writes run on a worker task; the main thread only
                    // receives the event and hands it off.
                    YYTaskExecutor.execute(new Runnable() {
                        public void run() {
                            ArrayList userIdList = new ArrayList();
                            ArrayList userInfoList = new ArrayList();
                            Iterator it = imUserInfoEvent.getImUserInfo().iterator();
                            // A null context, or any context not starting with BASIC_CTX_PREFIX,
                            // is treated as a detail reply.
                            boolean isBasicRequest = imUserInfoEvent.getContext() != null && imUserInfoEvent.getContext().startsWith(BASIC_CTX_PREFIX);
                            while (it.hasNext()) {
                                UserInfo userInfo = new UserInfo();
                                // Each profile is a map from string keys to bytes, decoded with
                                // the platform charset. Blank values are skipped, so a missing or
                                // blank field keeps the UserInfo default.
                                for (Map.Entry entry : ((UserProfile) it.next()).getProps().entrySet()) {
                                    String key = (String) entry.getKey();
                                    byte[] bArr = (byte[]) entry.getValue();
                                    String value = new String(bArr);
                                    if (!Validator.isBlank(value)) {
                                        if (key.equals("id")) {
                                            // The uid list keeps first-seen order and drops
                                            // duplicates, so it can be shorter than userInfoList
                                            // when a profile repeats.
                                            userInfo.userId = Long.valueOf(value).longValue();
                                            if (!userIdList.contains(Long.valueOf(userInfo.userId))) {
                                                userIdList.add(Long.valueOf(userInfo.userId));
                                            }
                                        } else if (key.equals("nick")) {
                                            userInfo.nickName = value;
                                        } else if (key.equals("sex")) {
                                            setGender(userInfo, StringUtils.safeParseInt(value));
                                        } else if (key.equals("birthday")) {
                                            userInfo.birthday = checkFormatIntBirthday(StringUtils.safeParseInt(value));
                                        } else if (key.equals("area")) {
                                            userInfo.area = StringUtils.safeParseInt(value);
                                        } else if (key.equals("province")) {
                                            userInfo.province = StringUtils.safeParseInt(value);
                                        } else if (key.equals("city")) {
                                            userInfo.city = StringUtils.safeParseInt(value);
                                        } else if (key.equals("sign")) {
                                            userInfo.signature = value;
                                        } else if (key.equals("intro")) {
                                            userInfo.description = value;
                                        } else if (key.equals("jifen")) {
                                            // The division is integer arithmetic, e.g. a jifen of
                                            // 150 gives 150 / 60 = 2 credits.
                                            userInfo.credits = (int) Math.floor((double) (StringUtils.safeParseInt(value) / 60));
                                        } else if (key.equals("yyno")) {
                                            userInfo.yyId = Long.valueOf(value).longValue();
                                        } else if (key.equals("logo_index")) {
                                            try {
                                                userInfo.iconIndex = StringUtils.safeParseInt(value);
                                            } catch (Throwable th) {
                                                MLog.error(TAG, " userId : " + userInfo.userId + "valStr : " + value + "throwable : " + th);
                                            }
                                        } else if (key.equals("custom_logo")) {
                                            userInfo.iconUrl = value;
                                        } else if (key.equals("hd_logo_100")) {
                                            userInfo.iconUrl_100_100 = value;
                                        } else if (key.equals("hd_logo_144")) {
                                            userInfo.iconUrl_144_144 = value;
                                        } else if (key.equals("hd_logo_640")) {
                                            userInfo.iconUrl_640_640 = value;
                                        } else if (key.equals("stage_name")) {
                                            userInfo.reserve1 = value;
                                        }
                                    }
                                }
                                // Runs before caching, so the stored object already carries the
                                // 100x100 fallback or the cleared URL.
                                resetUserIcon(userInfo);
                                saveCache(userInfo.userId, userInfo);
                                // The timestamp is set after saveCache, but the cache holds this
                                // same object, so the cached copy sees it too.
                                userInfo.updateTime = new Date().getTime();
                                userInfoList.add(userInfo);
                                userDb.saveDetailUserInfo(userInfo);
                                // While logged out, this replaces the anonymous uid's nickname
                                // with the default string on this object.
                                changMyAnoymousNickName(userInfo);
                                // A detail reply handles only the first profile: it posts that
                                // profile's result, schedules the third-party nickname check and
                                // returns without posting a batch.
                                if (!isBasicRequest) {
                                    MLog.info(TAG, "onRequestDetailUserInfo userInfo :" + userInfo);
                                    EventBus.getDefault().post(new UserInfoLoadResult(userInfo.userId, userInfo, false, null));
                                    checkThirdNickName(userInfo);
                                    return;
                                }
                            }
                            MLog.info(TAG, "onRequestBasicUserInfo idList.size() = " + userIdList.size() + " userList.size():" + userInfoList.size() + ", ctx:" + imUserInfoEvent.getContext());
                            // One UserInfoBatchResult carries every parsed profile and the
                            // original context. Its false flag marks remote data, in contrast with
                            // the true used for cache and database answers.
                            EventBus.getDefault().post(new UserInfoBatchResult(userIdList, userInfoList, false, null, imUserInfoEvent.getContext()));
                        }
                    });
                }
            }
        }, Functions.ERROR_CONSUMER);
    }

    /**
     * Scheduled on the executor with a delay. If the account is a third-party login and the
     * profile nickname still equals the account passport, asks ThirdPartyNickNameFixer to fetch
     * the third-party user info.
     */
    private void checkThirdNickName(final UserInfo userInfo) {
        YYTaskExecutor.execute(new Runnable() {
            public void run() {
                if (!thirdNickNameChecked) {
                    Account currentAccount = LoginUtil.getCurrentAccount();
                    MLog.info(TAG, "account = " + currentAccount + "/n userinfo " + userInfo);
                    if (!(currentAccount == null || !ThirdPartyNickNameFixer.INSTANCE.isThirdPartyLogin(currentAccount) || userInfo == null || userInfo.nickName == null || !userInfo.nickName.equals(currentAccount.passport))) {
                        ThirdPartyNickNameFixer.INSTANCE.getThirdPartyUserInfo();
                    }
                }
                thirdNickNameChecked = true;
            }
        }, 300);
    }

    /**
     * Only a nickname change for the logged-in user's own uid is applied. It patches the cache and
     * database and posts UserInfoResult2.
     */
    private void addImInfoClient() {
        EventBus.getDefault().register(NicknameArgs.class).subscribe(new Consumer<NicknameArgs>() {
            @Override
            public void accept(@NonNull NicknameArgs nicknameArgs) throws Exception {
                MLog.info(UserCoreImpl.TAG, "onBuddyInfoChanged uid=" + nicknameArgs.getBuddyUid() + " nickName=" + nicknameArgs.getNickname());
                if (LoginUtil.isLogined() && LoginUtil.getUid() == nicknameArgs.getBuddyUid()) {
                    UserInfo userInfo2 = getCacheUserInfoByUid(LoginUtil.getUid());
                    // With no cached copy, nothing is patched or posted.
                    if (userInfo2 != null) {
                        try {
                            userInfo2.nickName = nicknameArgs.getNickname();
                            saveCache(LoginUtil.getUid(), userInfo2);
                            userDb.saveDetailUserInfo(userInfo2);
                            EventBus.getDefault().post(new UserInfoResult2(userInfo2.userId, userInfo2));
                        } catch (Throwable th) {
                            MLog.error(UserCoreImpl.TAG, "onBuddyInfoChanged" + th);
                        }
                    }
                }
            }
        });
    }

    /**
     * Packs an int into four big-endian bytes, e.g. 0x01020304 gives {1, 2, 3, 4}.
     */
    public static final byte[] intToByteArray(int i) {
        return new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i};
    }

    /**
     * A positive value is returned unchanged. Zero or a negative value becomes January 1st
     * eighteen years before the current year as a yyyyMMdd int: year Y gives the digits of Y-18
     * followed by 0101. The literal fallback remains only if that string is not eight characters
     * long.
     */
    public int checkFormatIntBirthday(int i) {
        if (i <= 0) {
            i = 20050411;
            try {
                String str = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 18) + "0101";
                if (str != null && !str.isEmpty() && str.length() == 8) {
                    i = Integer.parseInt(str);
                }
            } catch (NumberFormatException e) {
            }
        }
        return i;
    }

    /**
     * Maps Female to 0, Male to 1 and everything else to 2. The gender field must not be null,
     * because equals is called on it.
     */
    private int getGender(UserInfo userInfo) {
        if (userInfo.gender.equals(Gender.Female)) {
            return 0;
        }
        return userInfo.gender.equals(Gender.Male) ? 1 : 2;
    }

    /**
     * Any code other than 0 or 1, including the 2 that getGender produces, becomes Unknown.
     */
    private void setGender(UserInfo userInfo, int i) {
        switch (i) {
            case 0:
                userInfo.gender = Gender.Female;
                return;
            case 1:
                userInfo.gender = Gender.Male;
                return;
            default:
                userInfo.gender = Gender.Unknown;
                return;
        }
    }

    /**
     * Non-positive uids are ignored. Without refreshOnly, a cached entry is posted immediately
     * with the true flag; otherwise the database is queried and its answer arrives in
     * onQueryDetailUserInfo. With refreshOnly, the remote query is sent directly and the reply
     * comes through the ImUserInfoEvent handler.
     */
    @Override
    public synchronized void requestDetailUserInfo(long uid, boolean refreshOnly) {
        if (uid > 0) {
            // The context starts with DETAIL_CTX_PREFIX, so the reply handler never mistakes it
            // for a batch reply.
            String ctx = DETAIL_CTX_PREFIX + System.currentTimeMillis();
            MLog.info(TAG, "requestDetailUserInfo " + uid + " refreshOnly " + refreshOnly + " ctx " + ctx);
            if (!refreshOnly) {
                if (userInfoCache.containsKey(uid)) {
                    UserInfo userInfo = userInfoCache.get(uid);
                    changMyAnoymousNickName(userInfo);
                    EventBus.getDefault().post(new UserInfoLoadResult(uid, userInfo, true, null));
                } else {
                    userDb.queryDetailUserInfo(uid, ctx);
                }
            } else {
                List arrayList = new ArrayList();
                arrayList.add(Long.valueOf(uid));
                reqGetIMUInfoReq(ctx, arrayList);
            }
        }
    }

    /**
     * The nickname is replaced on the passed object itself, so a cached object changes as well.
     */
    private void changMyAnoymousNickName(UserInfo userInfo) {
        if (!LoginUtil.isLogined()) {
            long anoymousUid = LoginUtil.getAnoymousUid();
            if (userInfo.userId == anoymousUid) {
                userInfo.nickName = getContext().getString(R.string.str_default_nick);
            }
        }
    }

    /**
     * A null or empty list sends nothing, so no reply event follows.
     */
    private synchronized void reqGetIMUInfoReq(String context, List<Long> list) {
        if (!(list == null || list.size() == 0)) {
            OutsideProtocol.OutsideProtocolProvider.get().queryImUser(context, list);
        }
    }

    /**
     * Declared synchronized and also locking this inside, so eviction and insertion happen
     * together under one monitor.
     */
    private synchronized void saveCache(long uid, UserInfo userInfo) {
        synchronized (this) {
            MLog.info(TAG, "saveCache: uid = " + uid + ", info = " + userInfo);
            try {
                // Eviction runs before the uid and null check below, so even a call that stores
                // nothing can drop an entry. If every key is protected, nothing is removed. An
                // exception here is logged and the store still proceeds.
                if (userInfoCache.size() >= 150) {
                    // Evict one entry, sparing the logged-in user and the current video stream owners.
                    Iterator it = userInfoCache.keySet().iterator();
                    while (it.hasNext()) {
                        Long l = (Long) it.next();
                        if (!(l.longValue() == LoginUtil.getUid() || l.longValue() == StreamCompatManager.getInstance().getFirstVideoStreamUid() || l.longValue() == StreamCompatManager.getInstance().getSecondVideoStreamUid())) {
                            it.remove();
                            break;
                        }
                    }
                    MLog.info(TAG, "has clear user info cache, uid = %s, now size = %s", Long.valueOf(LoginUtil.getUid()), Integer.valueOf(userInfoCache.size()));
                }
            } catch (Throwable th) {
                MLog.error(TAG, "saveCache", th, new Object[0]);
            }
            // Non-positive uids and null infos are never stored.
            if (uid > 0 && userInfo != null) {
                userInfoCache.put(Long.valueOf(uid), userInfo);
            }
        }
    }

    /**
     * Returns the cached object itself, so callers that mutate it, as the QueryResult and nickname
     * handlers do, change the cache directly; returns null when the uid is absent.
     */
    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        if (userInfoCache.containsKey(uid)) {
            UserInfo userInfo = userInfoCache.get(uid);
            MLog.info(TAG, "getCacheUserInfoByUid: size = " + userInfoCache.size() + ", info = " + userInfo);
            return userInfo;
        }
        MLog.info(TAG, "getCacheUserInfoByUid return null, size = %d, uid = %d", Integer.valueOf(userInfoCache.size()), Long.valueOf(uid));
        return null;
    }

    @Override
    @SuppressLint("UseSparseArrays")
    public synchronized String requestBasicUserInfo(List<Long> list, boolean refreshOnly) {
        String str = null;
        synchronized (this) {
            if (!(list == null || list.size() == 0)) {
                String ctx = BASIC_CTX_PREFIX + System.currentTimeMillis();
                MLog.info(TAG, "requestBasicUserInfo ctx:" + ctx + ",refreshOnly:" + refreshOnly + ", size " + list.size());
                str = ctx;
                if (refreshOnly) {
                    reqGetIMUInfoReq(ctx, list);
                } else {
                    List arrayList = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        long longValue = ((Long) list.get(i)).longValue();
                        if (userInfoCache.containsKey(Long.valueOf(longValue))) {
                            arrayList.add(userInfoCache.get(Long.valueOf(longValue)));
                        }
                    }
                    // The batch is answered from the cache only when every uid hits. For example,
                    // 3 uids with 2 cached send the whole list to the database, whose answer
                    // arrives in onQueryBasicUserInfo.
                    if (arrayList.size() == list.size()) {
                        EventBus.getDefault().post(new UserInfoBatchResult(list, arrayList, true, null, ctx));
                    } else {
                        this.userDb.queryBasicUserInfo(list, ctx);
                    }
                }
            }
        }
        return str;
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryBasicUserInfo(UserInfoListResult userInfoListResult) {
        String ctx = userInfoListResult.getCtx();
        List userIdList = userInfoListResult.getUserIdList();
        List userInfoList = userInfoListResult.getUserInfoList();
        // An error, a missing list, an empty result or a count mismatch (some rows absent) falls
        // back to a remote query for the whole uid list with the same context. The ImUserInfoEvent
        // handler then posts the batch.
        if (userInfoListResult.getError() != null || userIdList == null || userInfoList == null || userInfoList.size() <= 0 || userIdList.size() != userInfoList.size()) {
            if (userIdList != null) {
                MLog.info(TAG, "IUserDbClient onQueryBasicUserInfo reqGetIMUInfoReq userIdList = " + userIdList.size() + " ctx " + ctx);
                reqGetIMUInfoReq(ctx, userIdList);
            }
            return;
        }
        MLog.info(TAG, "IUserDbClient onQueryBasicUserInfo userIdList = " + userIdList.size() + " ctx " + ctx);
        EventBus.getDefault().post(new UserInfoBatchResult(userIdList, userInfoList, true, null, ctx));
        // Staleness is judged from the first row's updateTime only, and a negative age (clock set
        // back) also counts as stale. For example, a row saved 3 hours ago is 10,800,000 ms old,
        // above 7,200,000, so a refresh goes out and a second batch result follows the first.
        long time = new Date().getTime() - ((UserInfo) userInfoList.get(0)).updateTime;
        if (time >= this.cacheExpireMillis || time < 0) {
            MLog.info(TAG, "IUserDbClient update onQueryBasicUserInfo reqGetIMUInfoReq userIdList = " + userIdList.size() + " ctx " + ctx);
            reqGetIMUInfoReq(ctx, userIdList);
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryDetailUserInfo(UserInfoSingleResult userInfoSingleResult) {
        String ctx = userInfoSingleResult.getCtx();
        long userId = userInfoSingleResult.getUserId();
        UserInfo info = userInfoSingleResult.getInfo();
        if (userInfoSingleResult.getError() != null || info == null) {
            MLog.info(TAG, "IUserDbClient onQueryDetailUserInfo reqGetIMUInfoReq userId = " + userId + " ctx " + ctx);
            List arrayList = new ArrayList();
            arrayList.add(Long.valueOf(userId));
            reqGetIMUInfoReq(ctx, arrayList);
            return;
        }
        MLog.info(TAG, "IUserDbClient onRequestDetailUserInfo userId = " + userId + " ctx " + ctx);
        changMyAnoymousNickName(info);
        if (!userInfoCache.containsKey(Long.valueOf(userId))) {
            saveCache(userId, info);
        }
        EventBus.getDefault().post(new UserInfoLoadResult(userId, info, true, null));
        long time = new Date().getTime() - info.updateTime;
        if (time >= this.cacheExpireMillis || time < 0) {
            MLog.info(TAG, "IUserDbClient update onQueryDetailUserInfo reqGetIMUInfoReq userId = " + userId + " ctx " + ctx);
            List arrayList2 = new ArrayList();
            arrayList2.add(Long.valueOf(userId));
            reqGetIMUInfoReq(ctx, arrayList2);
        }
    }

    /**
     * Calls are ignored while logged out; this form passes the property bytes straight to the
     * protocol.
     */
    @Override
    public void requestEditUser(@androidx.annotation.NonNull Map<Integer, byte[]> map) {
        if (LoginUtil.isLogined()) {
            OutsideProtocol.OutsideProtocolProvider.get().reqModifyImUser(map);
        }
    }

    @Override
    public void requestEditUser(UserInfo userInfo) {
        if (LoginUtil.isLogined() && userInfo != null) {
            OutsideProtocol.OutsideProtocolProvider.get().reqModifyImUser(toImUser(userInfo));
        }
    }

    /**
     * Copies only the editable profile fields; icon URLs, yyId, credits and updateTime are left
     * out.
     */
    private ImUserInfo toImUser(UserInfo userInfo) {
        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.userId = userInfo.userId;
        imUserInfo.nickName = userInfo.nickName;
        imUserInfo.signature = userInfo.signature;
        imUserInfo.gender = userInfo.gender;
        imUserInfo.birthday = userInfo.birthday;
        imUserInfo.area = userInfo.area;
        imUserInfo.province = userInfo.province;
        imUserInfo.city = userInfo.city;
        imUserInfo.description = userInfo.description;
        return imUserInfo;
    }

    @Override
    public void reqUploadPortrait(byte[] bArr, final UserInfo userInfo) {
        MLog.info(TAG, "reqUploadPortrait : clipData len=" + bArr.length + ", userInfo=" + userInfo);
        HttpManager.instance().submitMultipartPostRequest(UriProvider.LogoBaseUrl, createUploadParams(bArr), new ResponseListener<String>() {
            public void onResponse(String str) {
                MLog.info(TAG, "on uploadPortrait response =" + str);
            }
        }, new ErrorListener() {
            public void onErrorResponse(RequestError requestError) {
                MLog.error(TAG, "on uploadPortrait error =", requestError, new Object[0]);
            }
        }, new ProgressListener() {
            public void onProgress(DownloadProgress downloadProgress) {
            }
        });
    }

    @Override
    public void reqUploadPortrait(final String clipPath, final UserInfo userInfo) {
        MLog.info(TAG, "reqUploadPortrait : clipPath=" + clipPath + ", userInfo=" + userInfo);
        HttpManager.instance().submitMultipartPostRequest(UriProvider.LogoBaseUrl, createUploadParams(clipPath), new ResponseListener<String>() {
            public void onResponse(String str) {
                MLog.info(TAG, "on uploadPortrait response =" + str);
                Map arrayMap = new ArrayMap();
                // The response is read as lines split at the first colon, e.g. "100*100:abc" maps
                // "100*100" to "abc"; lines without a colon are skipped.
                for (String line : str.split("\n")) {
                    int indexOf = line.indexOf(":");
                    if (indexOf < 0) {
                        continue;
                    }
                    arrayMap.put(line.substring(0, indexOf), line.substring(indexOf + 1));
                }
                // Updates the cached object if present, otherwise the passed userInfo. A size
                // missing from the response sets that icon field to null.
                UserInfo cacheUserInfoByUid = getCacheUserInfoByUid(userInfo.userId);
                if (cacheUserInfoByUid == null) {
                    cacheUserInfoByUid = userInfo;
                }
                cacheUserInfoByUid.iconUrl = (String) arrayMap.get("60*60");
                cacheUserInfoByUid.iconUrl_100_100 = (String) arrayMap.get("100*100");
                cacheUserInfoByUid.iconUrl_144_144 = (String) arrayMap.get("144*144");
                cacheUserInfoByUid.iconUrl_640_640 = (String) arrayMap.get("640*640");
                cacheUserInfoByUid.updateTime = System.currentTimeMillis();
                saveCache(userInfo.userId, cacheUserInfoByUid);
                userDb.saveDetailUserInfo(cacheUserInfoByUid);
                // Once set, this stays true for the lifetime of this instance, which
                // isUploadPortrait reports.
                portraitUploaded = true;
                EventBus.getDefault().post(new ClipIconResult(clipPath, arrayMap, null));
                EventBus.getDefault().post(new IconsArgs(userInfo.userId, arrayMap));
            }
        }, new ErrorListener() {
            // On failure only ClipIconResult is posted, with the error and a null map; the cache
            // is left as it was.
            public void onErrorResponse(RequestError requestError) {
                MLog.info(TAG, "on uploadPortrait error =" + requestError);
                EventBus.getDefault().post(new ClipIconResult(clipPath, null, requestError));
            }
        }, new ProgressListener() {
            public void onProgress(DownloadProgress downloadProgress) {
            }
        }, true);
    }

    /**
     * Both builders send the logged-in uid and the login cookie, with the image as a JPEG part
     * named screenshot.
     */
    private RequestParams createUploadParams(byte[] bArr) {
        RequestParams newInstance = new RequestParamsImpl();
        newInstance.put("uid", String.valueOf(LoginUtil.getUid()));
        newInstance.put("cookie", CoreManager.getLoginCore().getCookie());
        newInstance.putByteArray("screenshot", new RequestParams.ByteArrayFileParam(bArr, "hdLogo.jpg", "image/jpeg"));
        MLog.info(TAG, "upload param = " + newInstance);
        return newInstance;
    }

    private RequestParams createUploadParams(String filePath) {
        RequestParams newInstance = new RequestParamsImpl();
        newInstance.put("uid", String.valueOf(LoginUtil.getUid()));
        newInstance.put("cookie", CoreManager.getLoginCore().getCookie());
        String fileName = "hdLogo.jpg";
        try {
            // The upload name is the file's MD5 string plus .jpg. If hashing throws, the fixed
            // hdLogo.jpg name is kept.
            fileName = MD5Util2.getFileMd5String(filePath) + ".jpg";
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
        newInstance.putFile("screenshot", new RequestParams.FileParam(new File(filePath), fileName, "image/jpeg", null));
        MLog.info(TAG, "upload param = " + newInstance);
        return newInstance;
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return getCacheUserInfoByUid(LoginUtil.getUid());
    }

    /**
     * A blank 100x100 URL falls back to the custom logo URL. A nonzero iconIndex then clears it to
     * empty, so the index takes precedence over both URLs.
     */
    private void resetUserIcon(UserInfo mUserInfo) {
        if (Validator.isBlank(mUserInfo.iconUrl_100_100)) {
            mUserInfo.iconUrl_100_100 = mUserInfo.iconUrl;
        }
        if (mUserInfo.iconIndex != 0) {
            mUserInfo.iconUrl_100_100 = "";
        }
    }

    @Override
    public boolean isUploadPortrait() {
        return this.portraitUploaded;
    }

    @Override
    public void modifyUserInfoCache(long uid, UserInfo info) {
        if (this.userInfoCache != null && this.userInfoCache.containsKey(Long.valueOf(uid))) {
            MLog.info(TAG, "saveUserInfoCache uInfo = " + info);
            saveCache(uid, info);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (this.eventBinder == null) {
            this.eventBinder = new UserCoreImpl$$EventBinder();
        }
        this.eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (this.eventBinder != null) {
            this.eventBinder.unBindEvent();
        }
    }
}
