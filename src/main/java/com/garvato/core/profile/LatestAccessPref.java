/*
 * Keeps a recently visited channel list and a flat map of per-channel extras in one
 * SharedPreferences-backed singleton, both stored as JSON strings. addChannelList moves or inserts
 * a channel at the head of the list, matched by topSid and capped at 20. saveExtendMap writes
 * extras under keys of the form topSid_subSid_field. For channels not in the official set, it then
 * requests a description, thumbnail and name over HTTP and merges them into the map as read again
 * when the response arrives. The official set lives only in memory. Public list reads and writes
 * use the uid 0 key, except deleteChannelList, which clears the whole pref.
 */
package com.garvato.core.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PrefBase;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriProvider;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestAccessPref extends PrefBase {
	/**
	 * Created lazily in instance(). Because the constructor is private this is the only instance,
	 * so calls through instance() inside the class reach this same object.
	 */
	private static LatestAccessPref sInstance;

	private static final String TAG = "LatestAccessPref";

	private static final String ACCESS_LIST_KEY = "myAccessList";
	private static final String ACCESS_EXTEND_KEY = "myAccessExtend";
	/**
	 * Held only in memory and never written to preferences, so it starts empty in each process
	 * until addOfficialSet fills it.
	 */
	private Set<Long> officialSets = new HashSet<>();
	private LatestAccessPref(SharedPreferences preferences) {
		super(preferences);
	}

	/**
	 * Synchronized on the class, so concurrent first calls build only one instance over the
	 * private "LatestAccessPref" preferences file.
	 */
	public synchronized static LatestAccessPref instance() {
		if (sInstance == null) {
			SharedPreferences sharedPreferences = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
					"LatestAccessPref", Context.MODE_PRIVATE);
			sInstance = new LatestAccessPref(sharedPreferences);
		}
		return sInstance;
	}

	private String getAccessKey(long uid){
		// For uid 0 the key is "myAccessList|0".
		return ACCESS_LIST_KEY + "|" + uid;
	}

	/**
	 * 获取历史观看列表
	 */
	public List<MyChannelInfo> getChannelList(){
		// Reads the uid 0 slot, which is the same one written by the public add methods and by
		// updateList.
		return getChannelList(0);
	}

	private List<MyChannelInfo> getChannelList(long uid){
		// Returns an empty list when nothing is stored under the key. A parse failure is logged
		// and also yields an empty list, so callers get no exception from here.
		String jsonStr = LatestAccessPref.instance().get(getAccessKey(uid));
		List<MyChannelInfo> list = new ArrayList<MyChannelInfo>();
		if(!TextUtils.isEmpty(jsonStr)) {
			try
			{
				list = JsonParser.parseJsonList(jsonStr, MyChannelInfo.class);
			}
			catch (Throwable throwable){
				MLog.error(TAG, throwable);
			}
		}

		return list;
	}

	/**
	 * 删除历史观看列表
	 */
	public void deleteChannelList(){
		// Calls clear() on the whole preference object instead of removing the uid 0 list key. It
		// is therefore not scoped to the list the way the add and update methods are.
		LatestAccessPref.instance().clear();
	}

	/**
	 * 新增历史观看列表push频道到最前面 <p>
	 * 如果存在于列表中，则从中去除，再加到最前面
	 */
	public void addChannelList(ChannelInfo channelInfo){
		addChannelList(0, channelInfo);
	}

	public void addChannelList(ChannelInfo channelInfo, HashMap<String, String> map) {
		// The list is updated before the extras are written. addChannelList returns early for
		// topSid 0, but saveExtendMap still runs in that case.
		addChannelList(0, channelInfo);
		saveExtendMap(channelInfo, map);
	}

	private void saveExtendMap(ChannelInfo channelInfo, HashMap<String, String> map) {
		// Any Throwable, including one from a null channelInfo, is logged here instead of reaching
		// the caller.
		try {
			String channelKey = "";
			// A null map is replaced with an empty one, which sends the nick name to the fallback
			// lookup below.
			if (map == null) {
				map = new HashMap<>();
			}
			boolean isOfficialChannel = isOfficialSet(channelInfo.topSid);
			MLog.info(TAG, "官频:" + isOfficialChannel);
			// For topSid 100 and subSid 200 the prefix is "100_200", giving keys such as
			// "100_200_channel_official_program".
			channelKey = channelInfo.topSid + "_" + channelInfo.subSid;
			Map<String, String> extendMap = getExtendMap();
			// Official channels store "1" and all others store an empty string rather than leaving
			// the key out, so an earlier "1" is overwritten once the sid is no longer in the set.
			extendMap.put(channelKey + "_" + "channel_official_program", isOfficialChannel ? "1" : "");
			if(!isOfficialChannel) {
				// A nick from the caller's map wins. Otherwise the cached user info of the current
				// top mic id is used, with reserve1 preferred over nickName, and nothing is
				// written when that user is not cached.
				String nick = map.get("channel_show_nick_name");
				if (!TextUtils.isEmpty(nick)) {
					extendMap.put(channelKey + "_channel_show_nick_name", nick);
				} else {
					long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
					UserInfo userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(topMicId);
					if (userInfo != null) {
						String showNickName = !TextUtils.isEmpty(userInfo.reserve1) ? userInfo.reserve1 : userInfo.nickName;
						extendMap.put(channelKey + "_channel_show_nick_name", showNickName);
					}
				}
			}
			// The anchor uid is written only when BaseChannelCore is available; otherwise any
			// earlier value under that key stays.
			BaseChannelCore channelCore = CoreManagerBase.getCore(BaseChannelCore.class);
			if (channelCore != null) {
				long anchorUid = channelCore.getCurrentTopMicId();
				extendMap.put(channelKey + "_channel_anchor_uid", String.valueOf(anchorUid));
			}

			// Stored before the screenshot entry is added below, so that entry reaches storage
			// only if the description response later saves it.
			put(ACCESS_EXTEND_KEY, JsonParser.toJson(extendMap));
			// Official channels skip both the screenshot entry and the HTTP lookup.
			if(!isOfficialChannel) {
				if (!TextUtils.isEmpty(channelInfo.channelLogo)) {
					extendMap.put(channelKey + "_channel_screenshot_url", channelInfo.channelLogo);
				}
				// The in-memory map is passed so the response handler can read the unsaved
				// screenshot url from it. Everything else the handler writes goes into a map read
				// fresh from storage.
				getChannelDescAndSave(channelInfo, extendMap);
			}
		} catch (Throwable e) {
			MLog.error(TAG, e);
		}
	}

	/**
	 * Asks for descriptions of one "sid_ssid" pair; the response handler runs later and writes
	 * this pair's entries into the map stored at that time.
	 */
	private void getChannelDescAndSave(ChannelInfo channelInfo, Map<String, String> extendMap) {
		RequestParamsImpl params = new RequestParamsImpl();
		// Declared final so the anonymous listener can compare each returned item against it, for
		// example "100_200".
		final String sidSsid = channelInfo.topSid + "_" + channelInfo.subSid;
		params.put("sid_ssids", sidSsid);
		// This call returns before any response arrives. Both callbacks run later, after
		// saveExtendMap's try block has finished, so their exceptions are not caught there.
		HttpManager.instance().submitStringQueryRequest(UriProvider.RecentQueryUrl, params, new ResponseListener<String>() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject root = new JSONObject(result);

					// The code is compared as text, so a numeric 0 and the string "0" both pass.
					// Any other code skips parsing, but the raw result is still logged.
					if (TextUtils.equals(root.get("code").toString(), "0")) {
						JSONArray jsonArray = root.getJSONArray("data");
						String desc = null;

						int cnt = jsonArray.length();

						// Only the first item whose sid_ssid matches is used, and the loop breaks
						// after it whether or not anything was saved.
						for (int i = 0; i < cnt; i++) {
							JSONObject item = jsonArray.getJSONObject(i);

							String sid = item.get("sid").toString();
							String ssid = item.get("ssid").toString();

							String key = sid + "_" + ssid;
							if (TextUtils.equals(sidSsid, key)) {
								// isNull is true for both an absent key and a JSON null, so either
								// case becomes an empty string.
								desc = item.isNull("desc") ? "" : item.get("desc").toString();
								String thumb = item.isNull("thumb") ? "" : item.get("thumb").toString();
								String nick = item.isNull("name") ? "" : item.get("name").toString();

								// Storage is read again here rather than reusing extendMap, so
								// entries written between the request and this response are kept.
								// Only the screenshot url is copied from the older in-memory map.
								Map<String, String> latestMap = getExtendMap();
								String logo = extendMap.get(sidSsid + "_" + "channel_screenshot_url");
								if(!TextUtils.isEmpty(logo)) {
									latestMap.put(sidSsid + "_" + "channel_screenshot_url", logo);
								}
								boolean containKey = false;
								if(!TextUtils.isEmpty(desc)) {
									latestMap.put(sidSsid + "_" + "home_click_desc", desc);
									containKey = true;
								}
								if(!TextUtils.isEmpty(thumb)) {
									// This is put after the logo, so a non-empty thumb replaces
									// it: with logo "a" and thumb "b", "b" is stored.
									latestMap.put(sidSsid + "_" +"channel_screenshot_url", thumb);
									containKey = true;
								}
								if(!TextUtils.isEmpty(nick)) {
									latestMap.put(sidSsid + "_" + "channel_show_nick_name", nick);
									containKey = true;
								}
								// Nothing is written unless desc, thumb or nick is non-empty, so
								// when all three are empty the copied logo is dropped too.
								if(containKey) {
									LatestAccessPref.this.put(ACCESS_EXTEND_KEY, JsonParser.toJson(latestMap));
								}
								break;
							}
						}
					}
					MLog.info(TAG,"getChannelDescAndSave ret:" + result);
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				// Errors are only logged, and the stored map keeps what saveExtendMap wrote,
				// without the screenshot url.
				MLog.error(TAG, "get desc err:" + error);
			}
		});

	}

	public Map<String, String> getExtendMap() {
		// Returns a new empty map when nothing is stored. If parsing fails it retries with Gson,
		// and if that also throws, the exception reaches the caller. Changes to the returned map
		// are not stored until it is passed to updateMap or put.
		Map<String, String> extendMap = new HashMap<>();
		String extendStr = LatestAccessPref.this.getString(ACCESS_EXTEND_KEY, "");
		if(!TextUtils.isEmpty(extendStr)) {
			try {
				extendMap = JsonParser.parseJsonMap(extendStr, String.class, String.class);
			}catch (Throwable throwable) {
				extendMap = new Gson().fromJson(extendStr, new TypeToken<Map<String,String>>(){}.getType());
			}
		}
		return extendMap;
	}

	public void updateMap(Map<String, String> map){
		// A null map leaves storage untouched. Any other map replaces the whole stored extend map,
		// not just its own keys.
		if (map == null) {
			return;
		}
		put(ACCESS_EXTEND_KEY, JsonParser.toJson(map));
	}

	private void addChannelList(long uid, ChannelInfo channelInfo){
		// A topSid of 0 is ignored, so such a channel never enters the list.
		if(channelInfo.topSid == 0){
			return;
		}
		try {
			List<MyChannelInfo> list = getChannelList(uid);
			// Built even when an existing entry is found, but used only when no entry with the
			// same topSid exists.
			MyChannelInfo willToFirst = new MyChannelInfo();
			willToFirst.setTopAsid(channelInfo.topASid);
			willToFirst.setTopSid(channelInfo.topSid);
			willToFirst.setSubSid(channelInfo.subSid);
			if(!TextUtils.isEmpty(channelInfo.channelLogo)) {
				willToFirst.setChannelLogo(channelInfo.channelLogo);
			}
			willToFirst.setChannelName(channelInfo.channelTopName);
			willToFirst.setOnlineCount(channelInfo.onlineCount);
			willToFirst.setTemplateid(channelInfo.templateid);
			willToFirst.setEnterChannelTime(channelInfo.enterChannelTime);

			MyChannelInfo existedInfo = null;
			int index = -1; //当前第几个已存在，默认不存在
			// Matching uses topSid alone, so a second subSid of the same top channel replaces the
			// first entry rather than adding another.
			for(int i = 0; i < list.size(); i ++){
				MyChannelInfo tempInfo = list.get(i);
				//判断是否存在已有元素
				if(tempInfo.getTopSid() == channelInfo.topSid){
					index = i;
					existedInfo = tempInfo;
					break;
				}
			}
			//存在则去除
			if(index != -1){
				list.remove(index);
			}

			//更新已存在的元素，再加入首部，如不存在则直接加入首部
			if(existedInfo != null){
				// The old entry is kept and updated rather than replaced, so its logo stays when
				// the new channelLogo is empty.
				existedInfo.setTopAsid(channelInfo.topASid);
				existedInfo.setTopSid(channelInfo.topSid);
				existedInfo.setSubSid(channelInfo.subSid);
				if(!TextUtils.isEmpty(channelInfo.channelLogo)) {
					existedInfo.setChannelLogo(channelInfo.channelLogo);
				}
				existedInfo.setChannelName(channelInfo.channelTopName);
				existedInfo.setOnlineCount(channelInfo.onlineCount);
				existedInfo.setTemplateid(channelInfo.templateid);
				existedInfo.setEnterChannelTime(channelInfo.enterChannelTime);
				list.add(0, existedInfo);
			}
			else{
				list.add(0, willToFirst);
			}

			//如果列表太长，则去除最后一个，上限20
			if(list.size() > 20){
				//去除最后一个
				list.remove(list.size()-1);
			}

			//存储到pref
			String json = JsonParser.toJson(list);
			// The cap trims one entry per call: a stored list of 20 grows to 21 and drops its last
			// item, but a longer list written by updateList only shrinks by one on each add.
			put(getAccessKey(uid), json);

		} catch (Throwable throwable){
			MLog.error(TAG, throwable);
		}
	}

	public void updateList(List<MyChannelInfo> list) {
		// Overwrites the uid 0 list exactly as given, with no topSid check, no dedupe and no
		// 20-entry cap.
		try {
			String json = JsonParser.toJson(list);
			LatestAccessPref.instance().put(getAccessKey(0), json);
			MLog.info(TAG, "update bucket");
		} catch (Throwable throwable){
			MLog.error(TAG, throwable);
		}
	}

	public void addOfficialSet(long sid) {
		// Added only in memory. saveExtendMap reads the set when it runs, so a sid added after a
		// visit does not change extras already stored.
		officialSets.add(sid);
	}

	public boolean isOfficialSet(long sid) {
		return officialSets.contains(sid);
	}
}
