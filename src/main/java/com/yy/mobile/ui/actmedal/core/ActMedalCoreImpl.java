/*
 * Keeps activity medal data for the signed-in user, the current top-mic anchor and other uids, fed
 * by protocol replies and channel events. Queries go out through sendEntRequest. onReceive filters
 * replies by service id: it reposts PMobileActMedalRsp lists to the plugin bus and hands
 * ActivityMedalRsp to parseMedalInfo, which fills selfMedalInfo, medalInfoCache and the raw extend
 * lists. Those raw lists are flattened lazily into key/value maps by getActMyMedalInfo and by the
 * proxy's anchor getter. Login, leave-channel, top-mic, gift-click, true-love and logout events
 * reset caches or send new queries, and anchorChanged defers the anchor refresh until the next
 * gift-button click.
 */
package com.yy.mobile.ui.actmedal.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.collection.LongSparseArray;

import com.duowan.mobile.entlive.events.UserMedalListEvent;
import com.duowan.mobile.entlive.events.MapListHolder;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.actmedal.core.ActMedalProtocols.ActMedalServiceId;
import com.yy.mobile.ui.actmedal.core.ActMedalProtocols.ActMedalUris;
import com.yy.mobile.ui.actmedal.core.ActMedalProtocols.ActivityMedalReq;
import com.yy.mobile.ui.actmedal.core.ActMedalProtocols.ActivityMedalRsp;
import com.yy.mobile.ui.actmedal.core.ActMedalProtocols.PMobileActMedalReq;
import com.yy.mobile.ui.actmedal.core.ActMedalProtocols.PMobileActMedalRsp;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor adds this core as a client, registers the medal protocols and installs
 * proxyAction into the ActMedalProxy singleton, so the proxy answers from this instance from then
 * on.
 */
@DartsRegister(dependent = ActMedalCore.class)
public class ActMedalCoreImpl extends AbstractBaseCore implements EventCompat, ActMedalCore {
	private static final String TAG = "ActMedalCoreImpl";
	// 查询成功
	public static final int RESULT_SUCCESS = 0;

	// 用户徽章数据对应的key
	public static final String USER_MEDAL_ID_LIST_KEY = "userMedalIDList";
	// 用户徽章url对应的key前缀
	public static final String USER_MEDAL_URL_PREFIX = "userMedalUrl_";

	// 当前主播徽章数据对应的key
	public static final String ANCHOR_MEDAL_ID_LIST_KEY = "anchorMedalIDList";
	// 当前主播徽章url对应的key前缀
	public static final String ANCHOR_MEDAL_URL_PREFIX = "anchorMedalUrl_";

	// map中uid的key
	public static final String UID_KEY = "uid";
	// map中actid的key
	public static final String ACT_ID_KEY = "actid";
	// map中anchoruid的key
	public static final String ANCHOR_UID_KEY = "anchoruid";
	// map中priority的key
	public static final String PRIORITY_KEY = "priority";
	/**
	 * Key of the medal id in each extend entry. Joined with the showtype value, it forms ids such
	 * as id:showtype in the flat maps.
	 */
	public static final String MEDAL_INFO_KEY = "madel_info";
	public static final String URL_KEY = "url";
	public static final String MARK_SHOW_KEY = "mark_show";
	// map中showtype的key
	public static final String SHOW_TYPE_KEY = "showtype";

	/**
	 * Platform values accepted by parseMedalInfo. Every query this class sends uses
	 * QUERY_TYPE_ACTION with QUERY_SUBTYPE_DEFAULT.
	 */
	public static final int QUERY_TYPE_ACTION = 4;
	public static final int QUERY_TYPE_ANCHOR = 5;
	public static final int QUERY_SUBTYPE_DEFAULT = 1;

	public static final int MEDAL_WIDTH_DP = 16;

	public static final int MEDAL_HEIGHT_DP = 16;

	private EventBinder eventBinder;

	public ActMedalInfo selfMedalInfo = null; // 自己的徽章信息
	private boolean isTopMicAnchorInList = false; // 主播列表里有没有当前连麦的人
	/**
	 * Holds at most 201 entries. clearMedalArray drops one entry before each insert once the size
	 * exceeds 200, so 201 becomes 200 and the insert brings it back to 201.
	 */
	private LongSparseArray<ActMedalInfo> medalInfoCache; // uid -->
															// ActMedalInfo
	private List<Map<String, String>> myMedalList;
	/**
	 * Raw extend lists from the last matching ActivityMedalRsp, replaced by reference in
	 * parseMedalInfo and flattened on demand into myMedalMap and anchorMedalMap.
	 */
	private List<Map<String, String>> anchorMedalList;
	private Map<String, String> myMedalMap;
	private Map<String, String> anchorMedalMap;
	/**
	 * Together with the empty-map check, these flags stop the getters from reparsing a list that
	 * has already been flattened. The clear methods reset them.
	 */
	private boolean myMedalParsed;
	private boolean anchorMedalParsed;

	private boolean anchorChanged; // 该标记用于判断是否需要刷新当前主播的勋章

	/**
	 * Creating another instance would overwrite the proxy's action with the newer instance's.
	 */
	public ActMedalCoreImpl() {
		selfMedalInfo = null;
		medalInfoCache = new LongSparseArray<ActMedalInfo>();
		myMedalList = new ArrayList<>();
		anchorMedalList = new ArrayList<>();
		myMedalMap = new HashMap<String, String>();
		anchorMedalMap = new HashMap<String, String>();
		myMedalParsed = false;
		anchorMedalParsed = false;
		anchorChanged = false;
		anchorMedalInfo = null;

		CoreManagerBase.addClient(this);

		ActMedalProtocols.registerProtocols();

		ActMedalProxy.getInstance().setProxyAction(proxyAction);
	}

	@BusEvent
	public void onReceive(ProtocolWrapper protocolWrapper) {
		TypeRangeProvider protocol = protocolWrapper.getProtocol();
		// Replies from other services are ignored, and within this service only the two min types
		// below are handled.
		if (protocol.getMaxType() != ActMedalServiceId.SERVICE_ID) {
			return;
		}
		if (protocol.getMinType() == ActMedalUris.PMOBILE_ACT_MEDAL_URI) {
			final PMobileActMedalRsp rsp = (PMobileActMedalRsp) protocol;
			// The reply list is wrapped and posted to the plugin bus without being stored here.
			PluginBus.INSTANCE.get().post(new MapListHolder(rsp.list));
		} else if (protocol.getMinType() == ActMedalUris.ACT_MEDAL_RSP_URI) {
			ActivityMedalRsp rsp = (ActivityMedalRsp) protocol;
			parseMedalInfo(rsp);
		}
	}

	private void parseMedalInfo(ActivityMedalRsp rsp) {
		if (rsp == null) {
			return;
		}
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, rsp.toString());
		}

		// A non-zero result, any other platform, or a secondary id other than 1 leaves all state
		// untouched.
		if (rsp.result.intValue() != RESULT_SUCCESS) {
			return;
		}
		if ((rsp.platform.intValue() == QUERY_TYPE_ACTION
				|| rsp.platform.intValue() == QUERY_TYPE_ANCHOR) && rsp.secondaryId.intValue() == QUERY_SUBTYPE_DEFAULT) {
			if (StringUtils2.empty(rsp.extendList)) {
				return;
			}
			// 解析信息
			try {
				// Entries are scanned in order. A top-mic anchor entry ends the scan after keeping
				// the whole list as anchorMedalList. An entry with showtype 0 or 2 ends it after
				// storing that medal and preloading its image. Any other showtype moves on to the
				// next entry.
				for (Map<String, String> entry : rsp.extendList) {
					long uid = StringUtils.safeParseLong(entry.get(UID_KEY));
					if (uid == LoginUtil.getUid()) {
						// The whole list is kept for the user, not just this entry, and the scan
						// goes on so selfMedalInfo can still be set from it.
						myMedalList = rsp.extendList;
					} else if (uid == CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()) {
						anchorMedalList = rsp.extendList;
						break;
					}
					
					String showtype = entry.get(SHOW_TYPE_KEY);
					
					final String url = entry.get(URL_KEY);
					if (MLog.isLogLevelAboveDebug()) {
						MLog.debug(TAG, "wwd medaUrl:" + url);
					}
					String id = entry.get(MEDAL_INFO_KEY);
					int priority = StringUtils.safeParseInt(entry.get(PRIORITY_KEY));
					ActMedalInfo medalInfo = new ActMedalInfo(id, url);
					medalInfo.priority = priority;
					// 需要保存的obj
					if ("0".equals(showtype) || "2".equals(showtype)) {
						if (uid == LoginUtil.getUid()) {
							selfMedalInfo = medalInfo;
						} else {
							// Other uids go into the bounded medalInfoCache.
							setActMedalInfoByUid(uid, medalInfo);
						}
					} else {
						continue;
					}
					// 预加载图片
					ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url,
							new ImageLoader2.BitmapLoadListener() {
								@Override
								public void onResourceReady(Bitmap bitmap) {
									if (bitmap != null) {
										final BitmapDrawable bd = new BitmapDrawable(
												BasicConfig.getInstance().getAppContext().getResources(), bitmap);
										ImageLoader2.addBitmapToCache(url, bd, ImageConfigs.smallImageConfig());
										ImageLoader2.addBitmapToCache(url, bd);
									}
								}

								@Override
								public void onLoadFailed(Exception e) {
								}
							});
					break;
				}
			} catch (Throwable e) {
				MLog.error(TAG, e);
			}
		}
	}

	/**
	 * Called before each cache insert. It recreates the cache if null and, above 200 entries,
	 * removes index 0, which in a LongSparseArray is the smallest uid rather than the oldest
	 * insert.
	 */
	private void clearMedalArray() {
		// 勋章信息缓存超过200个后，删除第一条
		if (medalInfoCache == null) {
			medalInfoCache = new LongSparseArray<ActMedalInfo>();
		}

		try {
			if (medalInfoCache.size() > 200) {
				medalInfoCache.removeAt(0);
			}
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}

	@Override
	public void queryActMedalInfo(long uid) {
		// Zero and negative uids are rejected. The request carries one map with the uid and actid
		// "0", and a PMobileActMedalRsp reply is handled in onReceive by reposting its list.
		if (uid <= 0) {
			return;
		}
		PMobileActMedalReq req = new PMobileActMedalReq();
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put(UID_KEY, String.valueOf(uid));
		infoMap.put(ACT_ID_KEY, "0");
		req.list.add(infoMap);
		sendEntRequest(req);
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "trueLove wwd ============>1");
		}
	}

	@Override
	public void queryActionMedal(long uid) {
		// Only zero is rejected here, whereas queryActMedalInfo also rejects negatives.
		if (uid == 0) {
			return;
		}
		// 查询本人时先清除本人的徽章缓存
		if (uid == LoginUtil.getUid()) {
			// After this, getActMedalInfoByUid returns null for the user until the reply has been
			// parsed.
			clearMyMedalInfo();
		}
		List<Map<String, String>> extendList = new ArrayList<>();
		Map<String, String> onlyKeyMap = new HashMap<>();
		onlyKeyMap.put(ACT_ID_KEY, "0");
		onlyKeyMap.put(UID_KEY, String.valueOf(uid));
		// 当前连麦主播在主播列表中且查询的是本人时，传递主播uid
		if (isTopMicAnchorInList && uid == LoginUtil.getUid()) {
			onlyKeyMap.put(ANCHOR_UID_KEY, String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
		} else {
			onlyKeyMap.put(ANCHOR_UID_KEY, "0");
		}
		extendList.add(onlyKeyMap);
		// onlyKey "1" with platform 4 and subtype 1 passes the filter in parseMedalInfo, so the
		// reply is parsed there.
		queryActionMedal("1", QUERY_TYPE_ACTION, QUERY_SUBTYPE_DEFAULT, extendList);
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "trueLove wwd ============>2");
		}
	}

	private void queryActionMedal(String onlyKey, int platform, int secondaryId, List<Map<String, String>> extendList) {
		ActivityMedalReq req = new ActivityMedalReq();
		req.onlyKey = onlyKey;
		req.platform = new Uint32(platform);
		req.secondaryId = new Uint32(secondaryId);
		// A null extendList leaves the request's own field as constructed.
		if (extendList != null) {
			req.extendList = extendList;
		}
		sendEntRequest(req);
	}

	@Override
	public ActMedalInfo getActMedalInfoByUid(long uid) {
		// 默认uid为0
		if (uid == 0) {
			return null;
		}

		// The current user is never queried from here and only reads selfMedalInfo. For other
		// uids, a cache miss returns null now and sends queryActionMedal, so a later call finds
		// the parsed medal.
		if (uid == LoginUtil.getUid()) {
			return selfMedalInfo;
		} else {
			ActMedalInfo medalInfo = medalInfoCache.get(uid);
			if (medalInfo == null) {
				if (MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "trueLove wwd========>3");
				}
				queryActionMedal(uid);
			}
			return medalInfo;
		}
	}

	@Override
	public void setActMedalInfoByUid(long uid, ActMedalInfo info) {
		// Null info and the current user are ignored, because the user's medal lives only in
		// selfMedalInfo.
		if (info != null && uid != LoginUtil.getUid()) {
			clearMedalArray();
			medalInfoCache.put(uid, info);
		}
	}

	@Override
	public Map<String, String> getActMyMedalInfo() {
		// Flattens myMedalList on first use. Later calls return the same map until
		// clearMyMedalInfo resets it.
		if (myMedalMap.size() <= 0 && !myMedalParsed) {
			parseMedalInfoExtend(myMedalList, myMedalMap, true);
		}
		return myMedalMap;
	}

	private Map<String, String> getActAnchorMedalInfo() {
		if (anchorMedalMap.size() <= 0 && !anchorMedalParsed) {
			parseMedalInfoExtend(anchorMedalList, anchorMedalMap, false);
		}
		return anchorMedalMap;
	}

	/**
	 * Each entry adds the id medalId:showtype and its url. For example, entries a/0 and b/1 give
	 * userMedalUrl_a:0 and userMedalUrl_b:1 mapped to their urls plus userMedalIDList "a:0,b:1";
	 * the anchor variant uses the anchor prefix and key. A missing id or showtype shows up as the
	 * text null. A null or empty list returns before clearing the map or setting the parsed flag.
	 */
	private void parseMedalInfoExtend(List<Map<String, String>> extendList, Map<String, String> map, boolean isMyMedal) {
		// 是否有勋章
		if (extendList == null || extendList.size() <= 0) {
			return;
		}

		// 重置缓存内容
		map.clear();

		// 将缓存全部存起来
		String iDListStr = "";
		for (Map<String, String> entry : extendList) {
			// 解析勋章ID，类型参数
			String medalInfoStr = entry.get(ActMedalCoreImpl.MEDAL_INFO_KEY);
			String showType = entry.get(ActMedalCoreImpl.SHOW_TYPE_KEY);
			medalInfoStr = medalInfoStr + ":" + showType;
			// 解析参数对应的url
			String medalUrl = entry.get(ActMedalCoreImpl.URL_KEY);
			iDListStr = iDListStr + medalInfoStr + ",";

			if (isMyMedal) {
				map.put(USER_MEDAL_URL_PREFIX + medalInfoStr, medalUrl);
			} else {
				map.put(ANCHOR_MEDAL_URL_PREFIX + medalInfoStr, medalUrl);
			}
		}
		if (!StringUtils.isEmpty(iDListStr)) {
			// Drops the trailing comma. iDListStr is non-empty here whenever the list had at least
			// one entry.
			String userIDListValue = iDListStr.substring(0, iDListStr.length() - 1);
			if (isMyMedal) {
				map.put(USER_MEDAL_ID_LIST_KEY, userIDListValue);
			} else {
				map.put(ANCHOR_MEDAL_ID_LIST_KEY, userIDListValue);
			}
		}

		if (isMyMedal) {
			myMedalParsed = true;
		} else {
			anchorMedalParsed = true;
		}
	}

	@Override
	public ActMedalInfo getActMedalInfoByGiftExtend(Map<String, String> extend) {
		ActMedalInfo medalInfo = null;
		try {
			String userMedalIDList = extend.get(USER_MEDAL_ID_LIST_KEY);
			if (StringUtils.isEmpty(userMedalIDList)) {
				return null;
			}

			String[] idList = userMedalIDList.split(",");
			if (idList != null && idList.length > 0) {
				// 默认为空
				String medalId = "";

				// 筛选出需要的勋章ID，类型参数
				for (String id : idList) {
					if (StringUtils.isEmpty(id)) {
						continue;
					}

					String[] keys = id.split(":");
					if (keys.length == 2) {
						if ("0".equals(keys[1]) || "2".equals(keys[1])) {
							medalId = id;
							break;
						}
					} else {
						continue;
					}
				}

				if (StringUtils.isEmpty(medalId)) {
					return null;
				}

				String medalUrl = extend.get(ActMedalCoreImpl.USER_MEDAL_URL_PREFIX + medalId);

				if (!StringUtils.isEmpty(medalId) && !StringUtils.isEmpty(medalUrl)) {
					medalInfo = new ActMedalInfo(medalId, medalUrl);
				}
			}
		} catch (Throwable e) {
			MLog.error(TAG, e);
		}

		return medalInfo;
	}

	@Override
	public int getMedalWidth(Context context) {
		// Both dimensions are a fixed 16 dp converted to pixels for the given context and
		// truncated to int.
		return (int) DisplayUtils2.convertDpToPixel(MEDAL_WIDTH_DP, context);
	}

	@Override
	public int getMedalHeight(Context context) {
		return (int) DisplayUtils2.convertDpToPixel(MEDAL_HEIGHT_DP, context);
	}

	@BusEvent(sync = true)
	public void onLoginSucceed(UserIdEvent event) {
		long uid = event.getUid();
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "onLoginSucceed -> " + uid);
		}
	}

	@BusEvent(sync = true)
	public void leaveCurrentChannel(ChannelInfoEvent event) {
		event.getInfo();
		isTopMicAnchorInList = false;
		anchorChanged = false;
	}

	@BusEvent(sync = true)
	public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
		event.getMicList();
		long oldTopUid = event.getOldTopUid();
		long newTopUid = event.getNewTopUid();
		boolean changeTop = event.getChangeTop();
		// Only a change to a positive new top uid that changeTop confirms marks the anchor stale.
		// The query itself waits for onGiftButtonClick.
		if (newTopUid > 0 && oldTopUid != newTopUid && changeTop) {
			anchorChanged = true;
		}
	}

	@BusEvent(sync = true)
	public void onGiftButtonClick(ViewEvent event) {
		event.getView();
		// The flag is cleared first so repeated clicks query only once per anchor change. The
		// anchor caches are then emptied and the new top-mic uid queried.
		if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() > 0 && anchorChanged) {
			anchorChanged = false;
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "trueLove wwd ==========>4");
			}
			clearAnchor();
			queryActionMedal(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
		}
	}

	@BusEvent(sync = true)
	public void onAllTloveAnchor(TrueLoveAnchorResult event) {
		event.getResult();
		event.getUid();
		Map<Uint32, TrueLoveInfo.TrueLoveUserData> anchorList = event.getMAnchorList();
		event.getExtendInfo();
		// Membership is found by Map.get with the current top-mic id wrapped in Uint32. The query
		// that follows sends the new isTopMicAnchorInList value as anchoruid.
		if (anchorList.size() > 0) {
			long currentTopMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
			isTopMicAnchorInList = anchorList.get(new Uint32(currentTopMicId)) != null;
		} else {
			isTopMicAnchorInList = false;
		}
		clear();
		queryActionMedal(LoginUtil.getUid());
	}

	@BusEvent(sync = true)
	public void onLogout(LogoutEvent event) {
		clear();
		clearAnchor();
	}

	/**
	 * Clears the per-uid cache and the user's own data. Anchor data is left alone, since
	 * clearAnchor handles it.
	 */
	private void clear() {
		if (medalInfoCache != null) {
			medalInfoCache.clear();
		}
		clearMyMedalInfo();
	}

	private void clearAnchor() {
		// 清除主播徽章相关的缓存
		if (anchorMedalList != null) {
			anchorMedalList.clear();
		}
		anchorMedalMap.clear();
		anchorMedalParsed = false;
	}

	private void clearMyMedalInfo() {
		if (myMedalList != null) {
			myMedalList.clear();
		}
		myMedalParsed = false;
		myMedalMap.clear();
		selfMedalInfo = null;
	}

	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onPQueryShowedMedalRsp(UserMedalListEvent event) {
		// Keeps the first medal whose uid equals the current top-mic id. If none matches, the
		// previous value stays.
		List<UserMedalInfo> medals = event.medals;
		long uid = 0;
		long channelId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
		for (UserMedalInfo info : medals) {
			uid = info.uid;
			if (uid == channelId) {
				anchorMedalInfo = info;
				break;
			}
		}
	}

	/**
	 * Read through proxyAction.getAnchorMedalInfoProxy. Neither logout nor leaving a channel
	 * resets it.
	 */
	private UserMedalInfo anchorMedalInfo = null;

	@Override
	public void onEventBind() {
		super.onEventBind();
		if (eventBinder == null) {
			eventBinder = new ActMedalCoreImpl$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		if (eventBinder != null) {
			eventBinder.unBindEvent();
		}
	}

	/**
	 * Lets ActMedalProxy callers read the lazily flattened anchor map and anchorMedalInfo without
	 * holding this core.
	 */
	ActMedalProxy.MedalProxyAction proxyAction = new ActMedalProxy.MedalProxyAction() {

		@Override
		public Map<String, String> getActAnchorMedalInfoProxy() {
			return getActAnchorMedalInfo();
		}

		@Override
		public UserMedalInfo getAnchorMedalInfoProxy() {
			return anchorMedalInfo;
		}

	};

}
