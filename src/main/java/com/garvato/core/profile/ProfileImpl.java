/*
 * Sends profile query, profile update and fan-count requests over the Ent protocol channel and
 * turns the replies into bus events. A query reply reaches this class either through the Single
 * built in requestProfileObservable or through onReceive on the bus. Both paths parse the reply's
 * string map into an EntUserInfo, store it in a 20-entry LRU cache keyed by uid and post
 * RequestProfileEvent. Two HTTP requests fetch personal switch flags and phone-bind status and
 * report them as events. A phone-bind flag is cleared on logout and kick-off, which arrive through
 * the event binder attached in onEventBind.
 */
package com.garvato.core.profile;

import android.text.TextUtils;
import android.util.LruCache;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.Interceptor2;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.FansNumEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.PersonalSwitchEvent;
import com.yy.mobile.plugin.main.events.PhoneBindCheckEvent;
import com.yy.mobile.plugin.main.events.PhoneBindStateEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UpdateProfileEvent;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = ProfileCore.class)
public class ProfileImpl extends AbstractBaseCore implements EventCompat, ProfileCore {

    private static final String TAG = "ProfileImpl";
    private EventBinder eventBinder;

    /**
     * Holds at most 20 profiles, and the least recently used entry is evicted when a 21st uid is
     * put. Both query-reply paths write to it and getCachedProfileInfo reads from it. A later
     * reply for the same uid replaces the earlier entry.
     */
    protected LruCache<Long, EntUserInfo> entUserInfoCache = new LruCache<>(20);

    /**
     * CommonPref key under which reqPersonalSwitch stores the raw switchs text of the renpingzhi
     * item.
     */
    public static final String ME_GEIDVIEW_RENPINGZHI_ITEM = "me_geidview_renpingzhi_item";//人品值开关
    /**
     * CommonPref key under which reqPersonalSwitch stores the raw switchs text of the yyService
     * item.
     */
    public static final String MANUAL_SERVICE_SWITCH = "manual_service_switch";//人工客服开关

    /**
     * Adds this instance as a CoreManager client and registers the profile protocol classes, both
     * before any request can be sent.
     */
    public ProfileImpl() {
        CoreManager.addClient(this);
        UserProfileProtocol.registerProtocols();
    }

    /**
     * Sends a query and returns nothing; a ProfileQueryRsp delivered on the bus is parsed, cached
     * and posted by onReceive.
     */
    @Override
    public void requestProfile(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "ProfileImpl requestProfile uid = " + uid);
        }

        UserProfileProtocol.ProfileQueryReq req = new UserProfileProtocol.ProfileQueryReq();
        // The request carries the uid as the protocol's unsigned 32-bit type.
        req.uid = Uint32.toUInt(uid);
        sendEntRequest(req);
    }

    /**
     * Sends the same query, but the parsed profile is delivered through the returned Single. The
     * map step also caches it and posts RequestProfileEvent, so bus listeners see it as well.
     */
    @Override
    public Single<EntUserInfo> requestProfileObservable(long uid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "ProfileImpl requestProfile uid = " + uid);
        }

        UserProfileProtocol.ProfileQueryReq req = new UserProfileProtocol.ProfileQueryReq();
        req.uid = Uint32.toUInt(uid);
        // sendAsSingle is given the response class so the map below receives a ProfileQueryRsp.
        return CoreManagerBase.getEntCore().sendAsSingle(UserProfileProtocol.ProfileQueryRsp.class, req)
                .map(new Function<UserProfileProtocol.ProfileQueryRsp, EntUserInfo>() {
                    @Override
                    public EntUserInfo apply(UserProfileProtocol.ProfileQueryRsp profileQueryRsp) throws Exception {
                        // Every detail value is text. Each numeric field below is parsed only when
                        // present and non-empty; otherwise it keeps the value EntUserInfo starts
                        // with.
                        Map<String, String> p = profileQueryRsp.detailInfo;
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "ProfileImpl onRequestProfile p = " + profileQueryRsp.result);
                        }
                        EntUserInfo info = new EntUserInfo();

                        String uid = p.get("uid");
                        String acrLevel = p.get("acrLevel");
                        String currentLv = p.get("entCurrent");
                        String entLevel = p.get("entLevel");
                        String nextLv = p.get("entNext");
                        String anthorCurrentLv = p.get("acrCurrent");
                        String anthorNextLv = p.get("acrNext");
                        String topId = p.get("topCid");
                        String subId = p.get("subCid");
                        String roomId = p.get("roomid");
                        String roomIdLong = p.get("long_roomid");
                        String lastLiveTime = p.get("lastLiveTime");
                        String signOwyy = p.get("signOwYY");

                        info.artIntroduce = p.get("brief");
                        info.videoUrl = p.get("video");
                        info.artName = p.get("anchorName");
                        info.signCh = p.get("signch");
                        info.signChLong = p.get("long_signch");
                        // Only the exact text "1" marks the user as live; "0", null or any other
                        // value gives 0.
                        if (p.get("isliving") != null && p.get("isliving").equals("1")) {
                            info.isLiving = 1;
                        } else {
                            info.isLiving = 0;
                        }

                        // Example: topCid "123" gives topId 123, and an absent key leaves topId
                        // untouched. A value of "abc" throws NumberFormatException, which the map
                        // operator turns into an error on the Single rather than a crash.
                        if (!StringUtils.isEmpty(topId)) {
                            info.topId = Long.parseLong(topId);
                        }

                        if (!StringUtils.isEmpty(subId)) {
                            info.subId = Long.parseLong(subId);
                        }

                        if (!StringUtils.isEmpty(roomId)) {
                            info.roomId = Long.parseLong(roomId);
                        }

                        if (!StringUtils.isEmpty(roomIdLong)) {
                            info.roomIdLong = Long.parseLong(roomIdLong);
                        }

                        if (!TextUtils.isEmpty(lastLiveTime)) {
                            info.lastLiveTime = lastLiveTime;
                        }
                        if (!StringUtils.isEmpty(signOwyy)) {
                            info.signOwYY = signOwyy;
                        }
                        // A subCode of 1 gives userType 1; every other code gives 0.
                        info.userType = profileQueryRsp.subCode.intValue() == 1 ?
                                1 : 0;
                        if (!StringUtils.isEmpty(uid)) {
                            info.uid = Long.parseLong(uid);
                        }

                        if (!StringUtils.isEmpty(currentLv)) {
                            info.currentLv = Integer.parseInt(currentLv);
                        }

                        if (!StringUtils.isEmpty(entLevel)) {
                            info.level = Integer.parseInt(entLevel);
                        }

                        if (!StringUtils.isEmpty(nextLv)) {
                            info.nextLv = Integer.parseInt(nextLv);
                        }

                        if (!StringUtils.isEmpty(acrLevel)) {
                            info.anthorLv = Integer.parseInt(acrLevel);
                        }

                        if (!StringUtils.isEmpty(anthorCurrentLv)) {
                            info.anthorCurrentLv = Integer.parseInt(anthorCurrentLv);
                        }

                        if (!StringUtils.isEmpty(anthorNextLv)) {
                            info.anthorNextLv = Integer.parseInt(anthorNextLv);
                        }

                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "ProfileImpl onRequestProfile info = " + info.toString());
                        }
                        // Cached before the post so a RequestProfileEvent listener that calls
                        // getCachedProfileInfo already finds the entry.
                        entUserInfoCache.put(info.uid, info);
                        EventBus.getDefault().post(new RequestProfileEvent(info));
                        return info;
                    }
                });
    }

    /**
     * 获取缓存中的资料信息
     */
    @Override
    public EntUserInfo getCachedProfileInfo(long uid) {
        // Returns null for a uid that was never fetched or has already been evicted. A hit also
        // counts as a use, so the entry moves to the most recently used end.
        EntUserInfo entUserInfo = entUserInfoCache.get(uid);
        MLog.info(TAG, "getCachedProfileInfo: uid = " + uid + ", info = " + entUserInfo);
        return entUserInfo;
    }

    @Override
    public void updateProfile(Map<String, String> sendInfo) {
        // A null or empty map sends nothing and immediately posts UpdateProfileEvent(1) instead.
        if (sendInfo == null || sendInfo.isEmpty()) {
            EventBus.getDefault().post(new UpdateProfileEvent(1));
            return;
        }

        UserProfileProtocol.ProfileUpdateReq req = new UserProfileProtocol.ProfileUpdateReq();
        req.sendInfo = sendInfo;
        // The UpdateProfileRsp reply is only logged by onReceive; no event follows a sent update.
        sendEntRequest(req);
    }

    @Override
    public void queryFansNum(long anchorId) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryFansNum--anchorId=" + anchorId);
        }
        // The AnchorInfoRsp reply is turned into a FansNumEvent by onReceive.
        UserProfileProtocol.AnchorInfoReq req = new UserProfileProtocol.AnchorInfoReq();
        req.anchorId = Uint32.toUInt(anchorId);
        sendEntRequest(req);
    }


    /**
     * Acts only on messages whose max type is the profile service, then picks a branch by min
     * type; other services and unknown min types are ignored. Each cast assumes the min type
     * identifies the concrete response class.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider p = protocolWrapper.getProtocol();
        if (p.getMaxType().equals(UserProfileProtocol.ProfileServiceCodes.PROFILE_SERVICE)) {
            if (p.getMinType().equals(UserProfileProtocol.ProfileQueryRsp.MIN_TYPE)) {
                UserProfileProtocol.ProfileQueryRsp profileQueryRsp = (UserProfileProtocol.ProfileQueryRsp) p;
                Map<String, String> detailInfo = profileQueryRsp.detailInfo;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "ProfileImpl onRequestProfile p = " + profileQueryRsp.result);
                }
                // Parses the same keys with the same rules as the map in requestProfileObservable,
                // so a change to one mapping needs the same change in the other. Here a
                // NumberFormatException from a bad number is not caught and leaves the bus
                // handler.
                EntUserInfo info = new EntUserInfo();
                String uid = detailInfo.get("uid");
                String acrLevel = detailInfo.get("acrLevel");
                String currentLv = detailInfo.get("entCurrent");
                String entLevel = detailInfo.get("entLevel");
                String nextLv = detailInfo.get("entNext");
                String anthorCurrentLv = detailInfo.get("acrCurrent");
                String anthorNextLv = detailInfo.get("acrNext");
                String topId = detailInfo.get("topCid");
                String subId = detailInfo.get("subCid");
                String roomId = detailInfo.get("roomid");
                String roomIdLong = detailInfo.get("long_roomid");
                String lastLiveTime = detailInfo.get("lastLiveTime");
                String signOwyy = detailInfo.get("signOwYY");

                info.artIntroduce = detailInfo.get("brief");
                info.videoUrl = detailInfo.get("video");
                info.artName = detailInfo.get("anchorName");
                info.signCh = detailInfo.get("signch");
                info.signChLong = detailInfo.get("long_signch");
                if (detailInfo.get("isliving") != null && detailInfo.get("isliving").equals("1")) {
                    info.isLiving = 1;
                } else {
                    info.isLiving = 0;
                }
                if (!StringUtils.isEmpty(topId)) {
                    info.topId = Long.parseLong(topId);
                }
                if (!StringUtils.isEmpty(subId)) {
                    info.subId = Long.parseLong(subId);
                }
                if (!StringUtils.isEmpty(roomId)) {
                    info.roomId = Long.parseLong(roomId);
                }
                if (!StringUtils.isEmpty(roomIdLong)) {
                    info.roomIdLong = Long.parseLong(roomIdLong);
                }
                if (!TextUtils.isEmpty(lastLiveTime)) {
                    info.lastLiveTime = lastLiveTime;
                }
                if (!StringUtils.isEmpty(signOwyy)) {
                    info.signOwYY = signOwyy;
                }
                info.userType = profileQueryRsp.subCode.intValue() == 1 ?
                        1 : 0;
                if (!StringUtils.isEmpty(uid)) {
                    info.uid = Long.parseLong(uid);
                }

                if (!StringUtils.isEmpty(currentLv)) {
                    info.currentLv = Integer.parseInt(currentLv);
                }
                if (!StringUtils.isEmpty(entLevel)) {
                    info.level = Integer.parseInt(entLevel);
                }
                if (!StringUtils.isEmpty(nextLv)) {
                    info.nextLv = Integer.parseInt(nextLv);
                }
                if (!StringUtils.isEmpty(acrLevel)) {
                    info.anthorLv = Integer.parseInt(acrLevel);
                }
                if (!StringUtils.isEmpty(anthorCurrentLv)) {
                    info.anthorCurrentLv = Integer.parseInt(anthorCurrentLv);
                }
                if (!StringUtils.isEmpty(anthorNextLv)) {
                    info.anthorNextLv = Integer.parseInt(anthorNextLv);
                }

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "ProfileImpl onRequestProfile info = " + info.toString());
                }
                // Cached before posting, as on the Single path, so listeners can read the entry
                // back by uid.
                entUserInfoCache.put(info.uid, info);
                EventBus.getDefault().post(new RequestProfileEvent(info));//获取Ent正确则返回给mobile
            } else if (p.getMinType().equals(UserProfileProtocol.UpdateProfileRsp.MIN_TYPE)) {
                UserProfileProtocol.UpdateProfileRsp rsp = (UserProfileProtocol.UpdateProfileRsp) p;
                Logger.info(TAG, "onUpdateProfile userInfoRsp=" + rsp.result);
            } else if (p.getMinType().equals(UserProfileProtocol.AnchorInfoRsp.MIN_TYPE)) {
                UserProfileProtocol.AnchorInfoRsp rsp = (UserProfileProtocol.AnchorInfoRsp) p;
                // Unwraps result, anchorId and hasMore from their protocol number types into the
                // event.
                EventBus.getDefault().post(new FansNumEvent(rsp.result.intValue(), rsp.anchorId.longValue(), rsp.hasMore.intValue()));
            }
        }
    }

    /**
     * Reposts a profile supplied by the caller without caching it, so getCachedProfileInfo does
     * not see it.
     */
    @Override
    public void onRequestProfileNotify(EntUserInfo info) {
        EventBus.getDefault().post(new RequestProfileEvent(info));
        MLog.info(TAG, "onRequestProfileNotify");
    }

    /**
     * Fetches switch items from url with the common params plus typeKey=personal, then posts one
     * PersonalSwitchEvent carrying the sign, renpingzhi and game switch values. Items missing from
     * the response leave null, null and 0 in the event.
     */
    @Override
    public void reqPersonalSwitch(String url) {
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put("typeKey", "personal");
        params.setCacheController(new Interceptor2() {
            @Override
            public Cache2.CacheEntry onIntercept(Request2 request2, Cache2.CacheEntry entry) {
                return null;
            }
        });
        HttpManager.instance().submitStringQueryRequest(url, params, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                String yyService_switch = null;
                String renPingZhi_switch = null;
                int game_switch = 0;
                try {
                    MLog.info("PersonalSwitch", "reqPersonalSwitch response = " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int retCode = jsonObject.optInt("code");
                    // A non-zero code or a missing data array returns without posting any event
                    // and without touching CommonPref.
                    if (0 != retCode) {
                        return;
                    }
                    JSONArray arrVal = jsonObject.optJSONArray("data");
                    if (null == arrVal) {
                        return;
                    }
                    // optJSONObject returns null for an element that is not an object, so such
                    // elements are skipped by the check below.
                    for (int i = 0; i < arrVal.length(); ++i) {
                        JSONObject jsonItem = arrVal.optJSONObject(i);
                        if (null == jsonItem) {
                            continue;
                        }
                        String itemKey = jsonItem.optString("itemKey");
                        // A missing or unknown itemKey matches no case and is ignored. If a key
                        // repeats, the later item wins, and for renpingzhi and yyService each
                        // occurrence is written to CommonPref in turn.
                        switch (itemKey) {
                            case "sign":
                                yyService_switch = jsonItem.optString("switchs");
                                break;
                            case "renpingzhi":
                                renPingZhi_switch = jsonItem.optString("switchs");
                                CommonPref.getInstance().put(ME_GEIDVIEW_RENPINGZHI_ITEM, renPingZhi_switch);
                                break;
                            case "yyService":
                                String manual_switch = jsonItem.optString("switchs");
                                CommonPref.getInstance().put(MANUAL_SERVICE_SWITCH, manual_switch);
                                break;
                            case "game":
                                // game is read with optInt, so a non-numeric value yields 0, the
                                // same as having no game item.
                                game_switch = jsonItem.optInt("switchs");
                                break;
                            default:
                                break;
                        }
                    }
                    // Posted once, after the whole array has been walked, so the event holds the
                    // final value for each key.
                    EventBus.getDefault().post(new PersonalSwitchEvent(yyService_switch, renPingZhi_switch, game_switch));//获取Ent正确则返回给mobile
                } catch (Throwable thr) {
                    MLog.error(TAG, thr);
                }
            }
        }, new ErrorListener() {
            // HTTP failures are ignored here, so no PersonalSwitchEvent follows a failed request.
            @Override
            public void onErrorResponse(RequestError error) {

            }
        }, true);
    }

    /**
     * Asks url for the phone-bind status of the logged-in uid, sending the web token, platform "2"
     * and the app version. isCheckBind chooses the event: true posts PhoneBindStateEvent and false
     * posts PhoneBindCheckEvent. The event carries mobile_status on success and -1 on an HTTP
     * error.
     */
    private void reqPhoneBindStateToBind(String url, final boolean isCheckBind) {
        RequestParams params = new RequestParamsImpl();
        String token = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        params.put("token", token);
        params.put("platform", "2");
        params.put("uid", String.valueOf(LoginUtil.getUid()));

        String versionName = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        params.put("version", versionName);
        HttpManager.instance().submitStringQueryRequest(url, params, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "reqPhoneBindState response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int retCode = jsonObject.optInt("result");
                    // A non-zero result returns without posting anything, unlike an HTTP error,
                    // which posts -1.
                    if (0 != retCode) {
                        return;
                    }
                    // getJSONObject throws when data is missing or not an object; the catch below
                    // logs it and no event is posted.
                    JSONObject jsonItem = jsonObject.getJSONObject("data");
                    int state = jsonItem.optInt("mobile_status");
                    if (isCheckBind) {
                        EventBus.getDefault().post(new PhoneBindStateEvent(state));
                    } else {
                        EventBus.getDefault().post(new PhoneBindCheckEvent(state));
                    }
                } catch (Throwable thr) {
                    MLog.error(TAG, thr);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "reqPhoneBindState error=" + error);
                if (isCheckBind) {
                    EventBus.getDefault().post(new PhoneBindStateEvent(-1));
                } else {
                    EventBus.getDefault().post(new PhoneBindCheckEvent(-1));
                }
            }
        }, true);
    }

    /**
     * Clears the flag so isPhoneBindState reports false once no one is logged in.
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent logoutEvent) {
        MLog.info(TAG, "onLogout loginPhoneBindState:" + loginPhoneBindState);
        loginPhoneBindState = false;
    }

    /**
     * Clears the phone-bind flag the same way onLogout does.
     */
    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        reasonInfo.getStrReason();
        reasonInfo.getUReason();
        MLog.info(TAG, "onKickOff loginPhoneBindState:" + loginPhoneBindState);
        loginPhoneBindState = false;
    }

    /**
     * Cleared by onLogout and onKickOff. isPhoneBindState falls back to it when the current
     * account did not log in by phone.
     */
    private boolean loginPhoneBindState = false;

    @Override
    public boolean isPhoneBindState() {
        // A phone login counts as bound without looking at the flag. isLogined is checked first,
        // and the account is null-checked before loginType is read.
        if (LoginUtil.isLogined() && LoginUtil.getCurrentAccount() != null && LoginUtil.getCurrentAccount().loginType == LoginType.Phone) {
            MLog.info(TAG, "isPhoneBindState LoginType.Phone:" + LoginType.Phone);
            return true;
        }
        return loginPhoneBindState;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind calls. Repeated binds subscribe
        // nothing new because bindEvent uses compareAndSet.
        if (eventBinder == null) {
            eventBinder = new ProfileImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind before any bind, when no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
