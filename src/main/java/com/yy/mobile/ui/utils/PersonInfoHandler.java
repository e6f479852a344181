/*
 * Fetches a user's basic info or entertainment profile for one uid. It answers from the core cache
 * straight away when it can; otherwise it asks the core and waits for the matching result event.
 * The handler registers itself with CoreManager when it is built and unregisters once a result has
 * been delivered. A request can also show a progress dialog, which is dismissed when the profile
 * arrives.
 */
package com.yy.mobile.ui.utils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.PersonInfoHandlerApi;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.user.UserInfo;

import java.lang.ref.WeakReference;

/**
 * 请求用户资料与娱乐资料，优先使用缓存。
 */
public class PersonInfoHandler  implements EventCompat{


	private static final String TAG = "PersonInfoHandler";
	/**
	 * Weak references keep the dialog manager and the listeners from being held alive by this
	 * handler. A callback is skipped if its target has been collected.
	 */
	private WeakReference<DialogLinkManager> dialogManagerRef;

	private WeakReference<PersonInfoHandlerApi.EntInfoListener> entInfoListener;
	private WeakReference<PersonInfoHandlerApi.UserInfoListener> userInfoListener;
	/**
	 * The uid of the latest request, shared by both kinds of request. Results for any other uid
	 * are ignored, so a new request replaces the uid the earlier one was waiting for.
	 */
	private long mUid;

	private UserInfo mUserInfo;
	private EntUserInfo entUserInfo;

	private EventBinder eventBinder;

	private PersonInfoHandler(){
		// Registration is undone by removeClient once a result is delivered.
		CoreManager.addClient(this);
	}

	public static PersonInfoHandler newInstance(){
		return new PersonInfoHandler();
	}

	public void requestEntUserInfo(final long lUid, PersonInfoHandlerApi.EntInfoListener listener) {
		requestEntUserInfo(null, false, lUid, listener);
	}

	public void requestEntUserInfo(final DialogLinkManager dialogManager, boolean showLoading,
								   final long uid, PersonInfoHandlerApi.EntInfoListener listener) {

		MLog.info(TAG, "requestEntUserInfo() called , uid : " + uid);

		// The loading dialog appears only when showLoading is true and a manager is given.
		if (showLoading && dialogManager != null){
			dialogManager.showDialog(new ProgressDialog2());
			dialogManagerRef = new WeakReference<>(dialogManager);
		}

		mUid = uid;
		entInfoListener = new WeakReference<>(listener);
		// On a cache hit, the listener is called synchronously and the handler unregisters at
		// once. On a miss, the answer comes through onRequestProfile.
		entUserInfo = CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid);
		if (entUserInfo == null) {
			CoreManager.getCore(ProfileCore.class).requestProfile(uid);
		} else {
			listener.onRetrieve(entUserInfo);
			CoreManager.removeClient(this);
			DialogLinkManager dialogLinkManager = null;
			if (dialogManagerRef!=null){
				dialogLinkManager = dialogManagerRef.get();
			}
			if (dialogManagerRef!=null&&dialogLinkManager!=null){
				dialogLinkManager.dismissDialog();
			}
		}
	}

	public void requestUserInfo(long uid, PersonInfoHandlerApi.UserInfoListener listener) {
		MLog.info(TAG, "requestUserInfo() called , uid : " + uid);

		mUid = uid;
		userInfoListener = new WeakReference<>(listener);
		mUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
		if (mUserInfo == null) {
			MLog.info(TAG, "requestUserInfo() getDataFromCache");
			// The result arrives later as a UserInfoLoadResult event.
			CoreManager.getUserCore().requestDetailUserInfo(uid, true);
		} else {
			listener.onRetrieve(mUserInfo);
			CoreManager.removeClient(this);
		}
	}

	@BusEvent
	public void onRequestDetailUserInfo(UserInfoLoadResult event) {
		onRequestDetailUserInfo(event.getUserId(), event.getInfo(), event.getIsLocalData(), event.getError());
	}

	public void onRequestDetailUserInfo(long userid, UserInfo info, boolean isLocalData, CoreError error)
	{
		PersonInfoHandlerApi.UserInfoListener uil = null;
		if(userInfoListener != null) {
			uil = userInfoListener.get();
		}
		// Delivery needs no error, non-null info, a matching uid and a listener that is still
		// alive. Otherwise the result is logged and the handler stays registered to wait for
		// another one.
		if(error == null
				&& info != null
				&& info.userId == mUid
				&& userInfoListener != null
				&& uil != null) {
			MLog.info(TAG, "onRequestDetailUserInfo() : " + info.toString());
			if(uil != null) {
				uil.onRetrieve(info);
			}
			CoreManager.removeClient(this);
		} else {
			MLog.info(TAG, "onRequestDetailUserInfo() : CoreError or uid not matches or info==null or mUserInfoListener == null");
		}
	}

	@BusEvent
	public void onRequestProfile(RequestProfileEvent event) {
		onRequestProfile(event.getInfo());
	}

	public void onRequestProfile(EntUserInfo info) {
		// The uid must match the latest request and the listener must still be alive. Otherwise
		// the event is only logged.
		if(info.uid == mUid && entInfoListener!= null && entInfoListener.get() != null) {
			MLog.info(TAG, "onRequestProfile() : " + info.toString());
			try {
				entInfoListener.get().onRetrieve(info);
			} catch (Throwable t) {
				MLog.error(TAG, "Attempt to invoke interface method onRetrieve() on a null object reference!", t);
			}
			CoreManager.removeClient(this);
		} else {
			MLog.info(TAG, "onRequestProfile() : uid not matches or info==null");
		}
		// The loading dialog is dismissed after every profile event, even one whose uid does not
		// match.
		DialogLinkManager dialogLinkManager = null;
		if (dialogManagerRef!=null){
			dialogLinkManager = dialogManagerRef.get();
		}
		if (dialogManagerRef!=null&&dialogLinkManager!=null){
			dialogLinkManager.dismissDialog();
		}
	}

	/**
	 * The binder is created lazily and reused, and repeat binds are no-ops.
	 */
	@Override
	public void onEventBind() {
		if (eventBinder == null) {
			eventBinder = new PersonInfoHandler$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (eventBinder != null) {
			eventBinder.unBindEvent();
		}
	}
}
