/*
 * Declares profile operations keyed by uid: void request calls, a cached EntUserInfo lookup, an
 * RxJava Single that yields one EntUserInfo, and updates sent as a map of changed fields.
 */
package com.garvato.core.profile;

import io.reactivex.Single;

import java.util.Map;

public interface ProfileCore {
	/**
	 * 获取个人账户信息(只读)
	 * 个人推得在此更新存储<br>
	 * 客户端凡需要用到个人信息，均从该处获取
	 * @param uid 用户ID
	 */
	public void requestProfile(long uid);
	
	public EntUserInfo getCachedProfileInfo(long uid);
	
	/**
	 * 修改个人信息
	 * @param sendInfo 需要修改的信息，其中的每一项都是一项需要修改的信息<key, value>
	 */
	public void updateProfile(Map<String, String> sendInfo);
	
	public void onRequestProfileNotify(EntUserInfo userInfo);
	
	public Single<EntUserInfo> requestProfileObservable(long uid);
	
	public boolean isPhoneBindState();
	
	public void reqPersonalSwitch(String params);
	
	public void queryFansNum(final long uid);

}
