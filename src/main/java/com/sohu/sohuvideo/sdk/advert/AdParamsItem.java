/*
 * Builds a string map of ad-request parameters. The constructor fills fixed keys from the three
 * flags, build constants, device info and the current network type. The chained setters then add
 * per-video keys before creat() hands the map out. Each setter stores "" in place of null or empty
 * input and returns this, so calls can chain. creat() returns the live map itself, so any later
 * setter call or caller change edits the same object.
 */
package com.sohu.sohuvideo.sdk.advert;

import android.text.TextUtils;

import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.config.DeviceConstants;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告参数类
 * 
 */
public class AdParamsItem {

	private final static String TAG = "AdParamsItem";

	/**
	 * Holds every parameter key and value; created in the constructor and never reassigned.
	 */
	private HashMap<String, String> mParams;

	/**
	 *
	 * @param isOad
	 *            true：独播广告，false：拼广告
	 * @param isSohuAd
	 *            true：搜狐联播广告，false:第三方广告
	 * @param isLocalTv
	 *            true：本地TV，false：非本地
	 */
	public AdParamsItem(boolean isOad, boolean isSohuAd, boolean isLocalTv) {
		DebugLog.d(TAG, "AdParamsItem()");

		mParams = new HashMap<String, String>();

		//是否搜狐广告 ： 搜狐广告：sohu；第三方广告：third
		if (isSohuAd) {
			mParams.put("adoriginal", "sohu");
		} else {
			mParams.put("adoriginal", "third");
		}

		//客户端的广告类型（拼广告是pt=pad，独播广告是pt=oad）
		if (isOad) {
			mParams.put("pt", "oad");
		} else {
			mParams.put("pt", "pad");
		}

		//是否本地TV 本地TV（独播）：islocaltv=0；非本地（独播）：islocaltv=1
		if (isLocalTv) {
			mParams.put("islocaltv", "0");//本地TV（独播）
		} else {
			mParams.put("islocaltv", "1");//非本地（独播）
		}

		//客户端类别：c=tv
		mParams.put("c", "tv");


		//系统类别,android—4;wp-7;ios-8;api-6 值为6
		mParams.put("plat", Constants.PLAT);

		// 客户端版本
		mParams.put("sver", Constants.VERSION);

		//合作身份ID
		mParams.put("partner", Constants.PARTNER);

		//投放终端系统版本号
		mParams.put("sysver", DeviceConstants.getInstance().getSysVersion());

		//投放终端刷机型号
		// ROM type
		mParams.put("pn", DeviceConstants.getInstance().getModel());

		// 保留字段
		mParams.put("poid", Constants.POID);

		// 设备
		// tv's device id
		mParams.put("tuv", DeviceConstants.getInstance().getmUID());

		// network type
		mParams.put("wt", getAdNetwork(NetworkUtil.getNetworkType(ContextManager.getAppContext())));

		mParams.put("source", "1");//广告来源 默认为1

	}

	/**
	 * Returns the same map instance this item holds, not a copy; finish all setter and addParams
	 * calls before handing it off.
	 */
	public HashMap<String, String> creat() {
		return mParams;
	}



	/**
	 * 设置广告网络类型
	 *
	 * @return
	 */
	private String getAdNetwork(int type) {
		String network = "unknown";
		DebugLog.d(TAG, "getAdNetwork(), netType=" + type);

		switch (type) {
            case 1:
                network = "wifi";
                break;
            case 2:
            case 4:
                network = "3G";
                break;
            case 3:
                network = "2G";
                break;
            case 5:
                network = "4G";
                break;
			default:
				break;
		}


		return network;

	}


	/**
	 * 设置视频编号
	 *
	 * @param vid
	 */
	public AdParamsItem setVid(String vid) {
		// Null or empty input becomes "", so the "vid" key is present after every call;
		// setVid(null) stores vid="". The other setters below follow the same pattern for their
		// own keys.
		if (mParams != null) {
			if (TextUtils.isEmpty(vid)) {
				vid = "";
			}
			mParams.put("vid", vid);
		}
		return this;
	}

	/**
	 * 设置专辑Id
	 *
	 * @param albumId
	 */
	public AdParamsItem setAid(String albumId) {
		if (mParams != null) {
			if (TextUtils.isEmpty(albumId)) {
				albumId = "";
			}
			mParams.put("al", albumId);
		}
		return this;
	}

	/**
	 * 设置site
	 *
	 * @param site
	 */
	public AdParamsItem setSite(String site) {
		if (mParams != null) {
			if (TextUtils.isEmpty(site)) {
				site = "";
			}
			mParams.put("site", site);
		}
		return this;
	}

	/**
	 * 设置 电视剧视频编号
	 *
	 * @param tvId
	 */
	public AdParamsItem setTvId(String tvId) {
		if (mParams != null) {
			if (TextUtils.isEmpty(tvId)) {
				tvId = "";
			}
			mParams.put("tvid", tvId);
		}
		return this;
	}

	/**
	 * 设置视频分类code
	 *
	 * @param cateCode
	 */
	public AdParamsItem setCateCode(String cateCode) {
		if (mParams != null) {
			if (TextUtils.isEmpty(cateCode)) {
				cateCode = "";
			}
			mParams.put("vc", cateCode);
		}
		return this;
	}

	/**
	 * 设置地区
	 *
	 */
	public AdParamsItem setArea(String area) {
		if (mParams != null) {
			if (TextUtils.isEmpty(area)) {
				area = "";
			}
			mParams.put("ar", area);
		}
		return this;
	}

	/**
	 * 设置视频时长
	 *
	 * duration
	 */
	public AdParamsItem setDuration(String duration) {
		if (mParams != null) {
			if (TextUtils.isEmpty(duration)) {
				duration = "";
			}
			mParams.put("du", duration);
		}
		return this;
	}


	/**
	 * 设置其他参数
	 *
	 * @param hashMap
	 */
	public AdParamsItem addParams(HashMap<String, String> hashMap) {
		// Copies every entry over existing keys, so a caller map holding "pt" or "wt" replaces the
		// constructor's value; a null map leaves the parameters unchanged. Null values are copied
		// as they are, since HashMap accepts them.
		if (hashMap != null && mParams != null) {
			for (Map.Entry<String, String> entry : hashMap.entrySet()) {
				mParams.put(entry.getKey(), entry.getValue());
			}
		}


		return this;
	}

}
