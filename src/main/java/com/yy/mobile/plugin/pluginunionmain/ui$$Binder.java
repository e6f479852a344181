/*
 * Dispatches named calls, each a method name plus a data string, to native handler objects for the
 * module reported as "ui". inject fills a list of accepted names and empties a handler cache.
 * contains answers from that list. invoke matches the name through a chain of string comparisons,
 * builds the handler on first use and stores it in a ConcurrentHashMap under a fixed key, then
 * forwards some mix of the data, the Context held by the param, the param itself and the callback.
 * Some names can instead be run through a cross-process delegate that supplies an Activity.
 * release lets every cached handler that implements JsLifecycleProvider free itself, and inject
 * must run before invoke, because invoke reads the cache without creating it.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.js.BaseCrossProcessApiParam;
import com.yy.mobile.js.ExecuteJsMethod;
import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePluginMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUiMethods;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiTokenMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUidMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUriMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseTaskWebDialogMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ExchangeSuccessToastMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetBackPasswordResultMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideNobleRightButtonMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ModifyPasswordResultMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OrderStatusChangeMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OutputPageLogMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.RefreshTaskSystemMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarTitleMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShortCutPayDialogMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNobleRightButtonMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstallMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartUpYearPkMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.YsChannelChangeMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.YsCloseTopWebViewMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.YsShowTopWebViewMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindowMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenChargePageMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermissionMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialogMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettingsMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAliMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWxMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRightMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimationMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewControllerMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhotoMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommissionMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistoryMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeightMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPxMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTipMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.NavigationBarAppearanceMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.NavigationRightButtonMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLiveMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PageBackModeMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PullRefreshEnableMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TitleWithBackgroundMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewHeightMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewSettingsMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewWidthMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebviewUAMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShareMethod2;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindowMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportViewMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialogMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPointMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialogMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplayMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitorMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindowMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBackMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebViewModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5Module;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPxModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPopupWindowModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLogModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowWebPopupWindowModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindowModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialogModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPageModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWebModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecordingModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommissionModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyTextModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpenMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeServiceMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionActionMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrameMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoModeMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BuyAtmosphereLampSuccessMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientationMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizeMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePxMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugTokenMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowserMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrderMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HdidMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtnMethod;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds two pieces of state shared by every call: the accepted names and the handler cache. Only
 * inject creates them. On a fresh instance, contains returns false and invoke throws
 * NullPointerException for any name it recognises, while a null name or an unrecognised one still
 * gets its normal answer because those paths never touch the cache.
 */
public class ui$$Binder implements JsBinder {

	/**
	 * Names accepted by contains, filled only by inject. A CopyOnWriteArrayList lets contains read
	 * while inject rewrites the list without a ConcurrentModificationException. A reader that runs
	 * between the clear and the last add in inject sees a partial list and can get false for a
	 * valid name.
	 */
	private List<String> methods;
	/**
	 * Handler cache. Every key starts with the same v2ApiModule package, and all but
	 * PlatformWebInterface's sit under uimodulemethod. Keys often differ from class names:
	 * GotoPayOneOrderMethod is stored under a key ending GotoPayOneOrder, and
	 * BuyAtmosphereLampSuccessMethod under one ending GetLampMonthState. The put, every get and
	 * every cast in a branch must therefore agree. PlatformWebInterface, BindPhone and LiveUi are
	 * each shared by several names and so by one instance.
	 */
	private Map<String, Object> objects;

	/**
	 * Resets both collections, creating them on the first call, then lists every name that
	 * contains should accept. Clearing objects discards cached handlers without calling their
	 * release, so a caller that wants handlers released has to call release before inject. After
	 * inject, the next invoke for any name builds a fresh handler, and state kept by the old
	 * instance does not carry over.
	 */
	@Override
	public void inject() {

		// The map and the list are created only on the first inject and reused by later calls.
		// Code already iterating them, such as a concurrent release, keeps working on the same
		// objects and is not left holding a stale collection.
		if (objects == null)
			objects = new ConcurrentHashMap<String, Object>();
		// Emptying the map is what forces new handler instances. Each branch in invoke tests the
		// map entry, not a field, so the first call for a name after this point constructs and
		// stores a new handler.
		objects.clear();
		if (methods == null)
			methods = new CopyOnWriteArrayList<String>();
		// The list is cleared before refilling, so calling inject twice leaves one copy of each
		// name instead of letting the list grow by a full set on every call.
		methods.clear();

		// Order here has no effect on dispatch. contains does a linear List.contains over these
		// strings, and invoke matches names through its own if-chain. Matching is case-sensitive
		// in both, so callers must use the exact casing shown, for example "MiWebUri",
		// "setLayoutPX", "payByWX" and "YYAnchorCreditPay".
		methods.add("openCameraOrAlbumCommon");
		// The three channel names that start here all map to methods of one shared
		// PlatformWebInterface instance in invoke, so any state that object keeps is common to
		// them.
		methods.add("channeltype");
		methods.add("channelid");
		methods.add("channeltoken");
		methods.add("gotoPayOneOrder");
		methods.add("txCerticate");
		methods.add("showLoginDialog");
		methods.add("commitCommissionRecording");
		methods.add("launchLivePlugin");
		methods.add("MiWebUri");
		methods.add("hdid");
		methods.add("openNotificationPermission");
		methods.add("setLayoutPX");
		methods.add("toast");
		methods.add("showNewLoginDialog");
		methods.add("share");
		methods.add("showLoginDialogWithText");
		methods.add("showApplyTreasureDialog");
		methods.add("showExchangeRedDiamondPage");
		methods.add("openCameraOrAlbum");
		methods.add("hideNobleRightButton");
		methods.add("showWebPopupWindow");
		methods.add("isClientSupportAsynWebView");
		methods.add("showBackBtn");
		methods.add("setNavigationBar");
		methods.add("checkIsInstall");
		methods.add("queryDailyCommission");
		methods.add("getAuxiliaryVideoViewFrame");
		methods.add("closeWebPage");
		methods.add("getScreenSizePX");
		methods.add("hideBackBtn");
		methods.add("showChuanYunJianBroadcast");
		methods.add("getSugToken");
		methods.add("setNavigationBarTitle");
		methods.add("payByAli");
		methods.add("setNavigationBarAppearance");
		methods.add("downLoadAndOpen");
		methods.add("isMinLive");
		methods.add("switchShakeService");
		methods.add("addClientFilter");
		methods.add("setTitleWithBackground");
		// onBindPhoneResult and openBindPhone on the next line share one cached BindPhone object
		// in invoke. Whichever runs first after inject creates it.
		methods.add("onBindPhoneResult");
		methods.add("openBindPhone");
		methods.add("onCompetitionAction");
		methods.add("closeGiftPk");
		methods.add("openSettings");
		methods.add("onOutputPageLog");
		methods.add("toJSSupportedWebView");
		methods.add("getCurrentVideoMode");
		methods.add("previewPhoto");
		methods.add("goto");
		methods.add("copyText");
		methods.add("showThreeButtonDialog");
		methods.add("showTreasureBoxRedPoint");
		methods.add("onGetBackPasswordResult");
		methods.add("showTrueLoveAlertDialog");
		methods.add("onModifyPasswordResult");
		methods.add("getScreenSize");
		methods.add("onStartUpYearPk");
		methods.add("gotoBrowser");
		methods.add("showProgressWindow");
		methods.add("mitoken");
		methods.add("webViewLog");
		methods.add("openActWindow");
		methods.add("isSupportWXPay");
		methods.add("showAlertDialog");
		// Names with the ys_ prefix, here and for ys_closeTopWebView and ys_channelChange, include
		// the underscore. invoke compares the full string, so the prefix is part of the name
		// callers must send.
		methods.add("ys_showTopWebView");
		methods.add("popViewController");
		methods.add("setPageBackMode");
		methods.add("showReportView");
		// This name is accepted here, but its branch in invoke always returns null, whatever the
		// handler does.
		methods.add("showLoginPage");
		methods.add("onOrderStatusChange");
		methods.add("closeWeekStarWeb");
		methods.add("openChargePage");
		methods.add("closeWebPopupWindow");
		methods.add("startMonitor");
		methods.add("onCloseTaskWebDialog");
		methods.add("openOkCancelDialog");
		methods.add("isSupportAliPay");
		methods.add("setWebviewUA");
		methods.add("queryYbHistory");
		methods.add("isUsingAsynWebView");
		methods.add("commitDailyCommission");
		methods.add("ys_closeTopWebView");
		methods.add("onExchangeSuccessToast");
		methods.add("showActionSheet");
		methods.add("webHeightPx");
		methods.add("openCameraOrAlbumForUrl");
		methods.add("pkCloseRight");
		methods.add("setNavigationRightButton");
		methods.add("playAnimation");
		methods.add("closeAllWindow");
		methods.add("onRefreshTaskSystem");
		methods.add("setLiveRoomTip");
		methods.add("startDisplay");
		methods.add("enableShakeService");
		methods.add("payByWX");
		methods.add("setWebViewHeight");
		methods.add("showPicker");
		methods.add("showAct");
		methods.add("onUnionPayByH5OrderId");
		methods.add("screenWidthHeight");
		methods.add("showNobleRightButton");
		methods.add("buyAtmosphereLampSuccess");
		methods.add("setWebViewWidth");
		methods.add("onShortCutPayDialog");
		methods.add("closeWebDialog");
		methods.add("hjbCallSuccess");
		methods.add("hideWebPage");
		// The four names starting here all use the LiveUi cache key and one LiveUiMethods
		// instance. Each calls a different method on that object.
		methods.add("YYAnchorCreditPay");
		methods.add("enableGoBackAndCloseModal");
		methods.add("isParentMode");
		methods.add("showParentsModeDialog");
		methods.add("miuid");
		methods.add("submitFeedBack");
		methods.add("setLayout");
		methods.add("setPullRefreshEnable");
		methods.add("getOrientation");
		methods.add("ys_channelChange");
		methods.add("checkOpenLive");
		methods.add("closeActWindow");
		methods.add("setWebViewSettings");
	}

	// Handlers are created lazily and cached in objects; when a cross-process delegate is present
	// the call runs on the delegate's Activity and no result is returned.
	@Override
	public String invoke(final String method, final String data,
			final IApiModule.ApiCallback callback, JsApiParam param) {

		// A null name returns null before objects is read, so this path works even before inject.
		// A non-null name that matches no branch falls through to the fixed error text at the end.
		// The caller can tell these two outcomes apart by null versus that text.
		if (method == null)
			return null;

		// Cross-process capable branch. Worked case: with a BaseCrossProcessApiParam whose
		// getJsMethodDelegate() is non-null, the handler is called from onExecuteJsMethod with the
		// Activity it receives, and this branch returns the null it started with. With any other
		// param, or a null delegate, the handler runs now with the param's Context, and its String
		// result is returned.
		if ("openCameraOrAlbumCommon".equals(method)) {
			// The null check is on the map entry, so after inject clears the map the next call for
			// this name builds a new OpenCameraOrAlbumCommon. Until then every call, direct or
			// delegated, uses the same instance.
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon",new OpenCameraOrAlbumCommon());
			}
			Context context = null;
			String result = null;

			// The Context comes from the param's holder. If param, the holder or the held value is
			// null, the handler receives null. The cast throws ClassCastException if the holder
			// holds something that is not a Context. The same lookup is repeated in every branch
			// below.
			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			// finalContext is never reassigned. The direct calls below use it, while the delegated
			// call ignores it and uses the Activity handed to onExecuteJsMethod instead.
			final Context finalContext = context;

			// Only the runtime type of param decides whether the delegate path is even considered.
			// A param of any other JsApiParam type always runs the handler directly here with the
			// holder's Context.
			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				// A cross-process param whose delegate is null is treated like a plain param: the
				// handler runs directly with the holder's Context, and its result is returned.
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					// The anonymous ExecuteJsMethod captures data and callback, which are declared
					// final in the signature for that reason. It fetches the handler from objects
					// when onExecuteJsMethod runs, not now, so the entry must still be in the map
					// then. inject clears the map.
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((OpenCameraOrAlbumCommon)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon")).invoke(data,activity,callback);
						}
					});
				} else {
					// Direct call inside the cross-process case. Its String becomes result. It is
					// the same call as the plain-param path below, and the two must be edited
					// together.
					result = ((OpenCameraOrAlbumCommon)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((OpenCameraOrAlbumCommon)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// The three channel names share the PlatformWebInterface key, the only key outside the
		// uimodulemethod package. Each forwards only the callback to its own method. Data, the
		// Context and the param do not reach the handler, so two calls with different data get the
		// same treatment.
		if ("channeltype".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface",new PlatformWebInterface());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			// The handler's String is returned as is. No JsonParser conversion is applied on this
			// path, unlike the branches whose handlers return other types.
			result=((PlatformWebInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface")).channeltype(callback);
			return result;
		}
		// Reuses the PlatformWebInterface created by whichever channel name ran first after
		// inject. Changing the key in one of the three branches would split them onto separate
		// instances.
		if ("channelid".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface",new PlatformWebInterface());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PlatformWebInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface")).channelid(callback);
			return result;
		}
		// Same shared instance and the same callback-only call shape, routed to channeltoken.
		if ("channeltoken".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface",new PlatformWebInterface());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PlatformWebInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface")).channeltoken(callback);
			return result;
		}
		// Stored under a key ending GotoPayOneOrder, while the class is GotoPayOneOrderMethod. The
		// put, the get in both direct paths and the get inside the anonymous class all use that
		// spelling. Unlike most cross-process branches, the handler gets no callback, only data
		// and a Context or Activity, so its String return on the direct path is the whole
		// response.
		if ("gotoPayOneOrder".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder",new GotoPayOneOrderMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((GotoPayOneOrderMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder")).invoke(data,activity);
						}
					});
				} else {
					result = ((GotoPayOneOrderMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder")).invoke(data,finalContext);
				}
			}else{
				result = ((GotoPayOneOrderMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder")).invoke(data,finalContext);
			}

			return result;
		}
		// Forwards data, the Context, the param cast to UiJsParam, and the callback. A non-null
		// param of another JsApiParam type throws ClassCastException at the call. By then the
		// handler has already been created and cached.
		if ("txCerticate".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate",new TxCerticate());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((TxCerticate)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// No cross-process path: even a BaseCrossProcessApiParam with a delegate is handled
		// directly here. The cast to UiJsParam requires the param to be one, or to be null.
		if ("showLoginDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog",new ShowLoginDialog());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowLoginDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Cross-process capable. The direct paths pass the handler's return through
		// JsonParser.toJson, so the handler may return a non-String value that toJson turns into
		// text. The delegated path discards that value. The handler takes data first, then Context
		// or Activity, then callback.
		if ("commitCommissionRecording".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording",new CommitCommissionRecordingModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((CommitCommissionRecordingModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording")).invoke(data,activity,callback);
						}
					});
				} else {
					// The JSON text produced here is the response for the cross-process param with
					// no delegate. It must stay in step with the plain-param line below, which
					// makes the same conversion.
					result = JsonParser.toJson(((CommitCommissionRecordingModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording")).invoke(data,finalContext,callback));
				}
			}else{
				result = JsonParser.toJson(((CommitCommissionRecordingModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording")).invoke(data,finalContext,callback));
			}

			return result;
		}
		// Runs directly with data, the Context and the callback. With no delegate path, a
		// cross-process param still runs here, using whatever Context its holder has.
		if ("launchLivePlugin".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin",new LaunchLivePluginMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((LaunchLivePluginMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin")).invoke(data,context,callback);
			return result;
		}
		// The name is matched with a capital M, unlike the lower-case "mitoken" and "miuid". The
		// handler gets data, the Context and the callback, and its String is returned unchanged.
		if ("MiWebUri".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri",new MiWebUriMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((MiWebUriMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri")).invoke(data,context,callback);
			return result;
		}
		// Only the callback is forwarded. The handler's String return is the response, and any
		// data sent with this name is not used by this branch.
		if ("hdid".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid",new HdidMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((HdidMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid")).invoke(callback);
			return result;
		}
		// Forwards data and callback only. Neither the Context nor the param reaches the handler,
		// so a null or cross-process param makes no difference to this call.
		if ("openNotificationPermission".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission",new OpenNotificationPermissionMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((OpenNotificationPermissionMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission")).invoke(data,callback);
			return result;
		}
		// The name is "setLayoutPX", with upper-case PX, and the key also ends in SetLayoutPX,
		// while the class is SetLayoutPxMethod. "setLayout" near the end is a separate name with
		// its own key and handler.
		if ("setLayoutPX".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX",new SetLayoutPxMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SetLayoutPxMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX")).invoke(data,callback);
			return result;
		}
		// The name "toast" is routed to the JsToast class under the JsToast key, with data and
		// callback only.
		if ("toast".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast",new JsToast());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((JsToast)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast")).invoke(data,callback);
			return result;
		}
		// Only the callback is passed. Data sent with this name is not used by this branch, and
		// neither is the param.
		if ("showNewLoginDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog",new ShowNewLoginDialog());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowNewLoginDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog")).invoke(callback);
			return result;
		}
		// The key is "Share" and the class is ShareMethod2. param is cast to UiJsParam, so it must
		// be a UiJsParam or null.
		if ("share".equals(method)) {
			// Worked case: invoke("share", d, cb, p) with p a UiJsParam creates ShareMethod2 once,
			// then calls it with d, p's Context, p and cb, and returns its String. A second share
			// call reuses that instance. A null p gives a null Context and a null UiJsParam.
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share",new ShareMethod2());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShareMethod2)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// No data is forwarded. The handler receives the Context and the callback only, and its
		// String return is passed back unchanged.
		if ("showLoginDialogWithText".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText",new ShowLoginDialogWithText());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowLoginDialogWithText)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText")).invoke(context,callback);
			return result;
		}
		// The callback is the only argument, so nothing about this call's data, Context or param
		// can influence the handler from here.
		if ("showApplyTreasureDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog",new ShowApplyTreasureDialog());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowApplyTreasureDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog")).invoke(callback);
			return result;
		}
		// Also callback-only, with the same shape as the branch above but its own key and handler
		// class.
		if ("showExchangeRedDiamondPage".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage",new ShowExchangeRedDiamondPage());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowExchangeRedDiamondPage)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage")).invoke(callback);
			return result;
		}
		// Calls openCameraOrAlbum on the handler rather than invoke. The delegated call and both
		// direct calls pass data, a Context or Activity, and the callback. The direct result is
		// returned as the handler's String, without JSON conversion.
		if ("openCameraOrAlbum".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum",new OpenCameraOrAlbumMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((OpenCameraOrAlbumMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum")).openCameraOrAlbum(data,activity,callback);
						}
					});
				} else {
					result = ((OpenCameraOrAlbumMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum")).openCameraOrAlbum(data,finalContext,callback);
				}
			}else{
				result = ((OpenCameraOrAlbumMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum")).openCameraOrAlbum(data,finalContext,callback);
			}

			return result;
		}
		// Cached under a key ending OnHideNobleRightButton, with an On prefix the class name
		// lacks. Only the UiJsParam and the callback are forwarded. showNobleRightButton uses a
		// different key and instance.
		if ("hideNobleRightButton".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton",new HideNobleRightButtonMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((HideNobleRightButtonMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton")).invoke((UiJsParam)param,callback);
			return result;
		}
		// Cached under a key ending WebViewPopupApiModule rather than the class name
		// ShowWebPopupWindowModule. closeWebPopupWindow uses a different key, so the show and
		// close names never share an instance.
		if ("showWebPopupWindow".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule",new ShowWebPopupWindowModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((ShowWebPopupWindowModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((ShowWebPopupWindowModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((ShowWebPopupWindowModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// Takes only the UiJsParam and the callback, and returns the handler's String.
		// isUsingAsynWebView further down has its own key and class.
		if ("isClientSupportAsynWebView".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView",new IsClientSupportAsynWebView());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((IsClientSupportAsynWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView")).invoke((UiJsParam)param,callback);
			return result;
		}
		// Forwards the Context, the UiJsParam and the callback. hideBackBtn below uses the same
		// argument order with its own handler and key.
		if ("showBackBtn".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn",new ShowBackBtn());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowBackBtn)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn")).invoke(context,(UiJsParam)param,callback);
			return result;
		}
		// Forwards data, the UiJsParam and the callback. setNavigationBarTitle,
		// setNavigationBarAppearance and setNavigationRightButton are separate names with separate
		// handlers, so navigation-bar state is not shared through this cache.
		if ("setNavigationBar".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar",new SetNavigationBarMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SetNavigationBarMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Forwards data, the Context, the UiJsParam and the callback, and returns the handler's
		// String unchanged. It has no delegate path.
		if ("checkIsInstall".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall",new CheckIsInstallMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((CheckIsInstallMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// Cross-process capable. The direct paths return the handler's String without JSON
		// conversion, unlike commitDailyCommission, whose direct result goes through
		// JsonParser.toJson.
		if ("queryDailyCommission".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission",new QueryDailyCommissionMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((QueryDailyCommissionMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((QueryDailyCommissionMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((QueryDailyCommissionMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// Forwards the Context and the callback only. With a null param or an empty holder, the
		// handler is called with a null Context.
		if ("getAuxiliaryVideoViewFrame".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame",new GetAuxiliaryVideoViewFrameMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GetAuxiliaryVideoViewFrameMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame")).invoke(context,callback);
			return result;
		}
		// Callback only. The return value is converted with JsonParser.toJson, so
		// CloseWebPageModule.invoke can return a non-String value. The result here is the JSON
		// text of that value.
		if ("closeWebPage".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage",new CloseWebPageModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((CloseWebPageModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage")).invoke(callback));
			return result;
		}
		// Forwards the Context and the callback, with no delegate path. getScreenSize is a
		// separate name and key that takes the same two arguments.
		if ("getScreenSizePX".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX",new GetScreenSizePxMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GetScreenSizePxMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX")).invoke(context,callback);
			return result;
		}
		// Same argument order as showBackBtn, namely Context, UiJsParam and callback, but with a
		// separate HideBackBtnMethod instance under its own key.
		if ("hideBackBtn".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn",new HideBackBtnMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((HideBackBtnMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn")).invoke(context,(UiJsParam)param,callback);
			return result;
		}
		// Forwards data and the callback, and returns the handler's String unchanged.
		if ("showChuanYunJianBroadcast".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast",new ShowChuanYunJianBroadcast());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowChuanYunJianBroadcast)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast")).invoke(data,callback);
			return result;
		}
		// Callback only. The handler's return is converted to JSON text with JsonParser.toJson
		// before being returned.
		if ("getSugToken".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken",new GetSugTokenMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((GetSugTokenMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken")).invoke(callback));
			return result;
		}
		// The key ends in OnSetNavigationBarTitle, while the name and class lack the On prefix.
		// Forwards data, the UiJsParam and the callback.
		if ("setNavigationBarTitle".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle",new SetNavigationBarTitleMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SetNavigationBarTitleMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Cross-process capable. In the delegated case the handler runs with the delegate's
		// Activity and its return value is dropped, so through this binder any outcome of that run
		// can reach the caller only via the callback passed in.
		if ("payByAli".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli",new PayByAliMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((PayByAliMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((PayByAliMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((PayByAliMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// The class is NavigationBarAppearanceMethod and the key ends in
		// SetNavigationBarAppearance. Forwards data, the Context, the UiJsParam and the callback.
		if ("setNavigationBarAppearance".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance",new NavigationBarAppearanceMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((NavigationBarAppearanceMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// Direct only, with JSON conversion of the result. The name has an upper-case L inside
		// "downLoad", and callers must match that casing exactly.
		if ("downLoadAndOpen".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen",new DownLoadAndOpenMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((DownLoadAndOpenMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen")).invoke(data,context,(UiJsParam)param,callback));
			return result;
		}
		// Forwards the Context, the UiJsParam and the callback, and returns the handler's String.
		if ("isMinLive".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive",new IsMinLive());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((IsMinLive)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive")).invoke(context,(UiJsParam)param,callback);
			return result;
		}
		// Stored under a key ending SwitchShakeService, with class SwitchShakeModule. It is
		// distinct from enableShakeService, which has its own key and returns JSON text rather
		// than the handler's String.
		if ("switchShakeService".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService",new SwitchShakeModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SwitchShakeModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService")).invoke(data,callback);
			return result;
		}
		// Calls addClientFilter with the arguments in the order data, callback, UiJsParam. Most
		// handlers here put the callback last, so this call must be checked against the handler's
		// signature when it is edited.
		if ("addClientFilter".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter",new AddClientFilter());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((AddClientFilter)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter")).addClientFilter(data,callback,(UiJsParam)param);
			return result;
		}
		// The class is TitleWithBackgroundMethod under a key ending SetTitleWithBackground.
		// Forwards data, the Context, the UiJsParam and the callback.
		if ("setTitleWithBackground".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground",new TitleWithBackgroundMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((TitleWithBackgroundMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// Shares the BindPhone instance with openBindPhone: whichever name runs first after inject
		// creates it, and both then work on the same object. The arguments go in the order
		// callback, UiJsParam, Context, data.
		if ("onBindPhoneResult".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone",new BindPhone());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((BindPhone)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone")).onBindPhoneResult(callback,(UiJsParam)param,context,data);
			return result;
		}
		// Cross-process capable, and it reuses the BindPhone cached by onBindPhoneResult if that
		// ran first. openBindPhone takes the Context or Activity first, then data, then the
		// callback.
		if ("openBindPhone".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone",new BindPhone());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					// The delegated call reads the shared BindPhone entry when it runs, so it sees
					// the same object that onBindPhoneResult uses.
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((BindPhone)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone")).openBindPhone(activity, data, callback);
						}
					});
				} else {
					result = ((BindPhone)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone")).openBindPhone(finalContext, data, callback);
				}
			}else{
				result = ((BindPhone)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone")).openBindPhone(finalContext, data, callback);
			}

			return result;
		}
		// The key ends in GameCompetitionAction and the class is GameCompetitionActionMethod.
		// Forwards data and the callback.
		if ("onCompetitionAction".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction",new GameCompetitionActionMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GameCompetitionActionMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction")).invoke(data,callback);
			return result;
		}
		// Calls closeGiftPk on GiftPkJs with the callback first and data second, the reverse of
		// most handlers here.
		if ("closeGiftPk".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs",new GiftPkJs());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GiftPkJs)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs")).closeGiftPk(callback,data);
			return result;
		}
		// Cross-process capable but forwards no data. The handler gets only the Activity or
		// Context and the callback.
		if ("openSettings".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings",new OpenSettingsMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((OpenSettingsMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings")).invoke(activity, callback);
						}
					});
				} else {
					result = ((OpenSettingsMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings")).invoke(finalContext, callback);
				}
			}else{
				result = ((OpenSettingsMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings")).invoke(finalContext, callback);
			}

			return result;
		}
		// The key ends in OnOutputPageLog and the class is OutputPageLogMethod. Forwards data and
		// the callback.
		if ("onOutputPageLog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog",new OutputPageLogMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((OutputPageLogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog")).invoke(data,callback);
			return result;
		}
		// Cross-process capable. The direct paths return the handler's String unchanged, and the
		// delegated path returns null.
		if ("toJSSupportedWebView".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView",new ToJSSupportedWebViewModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((ToJSSupportedWebViewModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((ToJSSupportedWebViewModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((ToJSSupportedWebViewModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// Callback only. The handler's String is returned unchanged.
		if ("getCurrentVideoMode".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode",new GetCurrentVideoModeMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GetCurrentVideoModeMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode")).invoke(callback);
			return result;
		}
		// Cross-process capable, with data, a Context or Activity, and the callback. The direct
		// result is not converted to JSON.
		if ("previewPhoto".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto",new PreviewPhotoMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((PreviewPhotoMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((PreviewPhotoMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((PreviewPhotoMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// Worked case with a plain param p: invoke("goto", d, cb, p) takes the final else, caches
		// a GotoMethod under the key ending GotoApi, calls it with d, p's Context and cb, and
		// returns JsonParser.toJson of its result. With a cross-process param that has a delegate,
		// it returns null instead.
		if ("goto".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi",new GotoMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((GotoMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi")).invoke(data,activity,callback);
						}
					});
				} else {
					result = JsonParser.toJson(((GotoMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi")).invoke(data,finalContext,callback));
				}
			}else{
				result = JsonParser.toJson(((GotoMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi")).invoke(data,finalContext,callback));
			}

			return result;
		}
		// Direct only. The handler gets data, the Context and the callback, and its return is
		// converted to JSON text.
		if ("copyText".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText",new CopyTextModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((CopyTextModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText")).invoke(data,context,callback));
			return result;
		}
		// Forwards data, the UiJsParam and the callback, with no Context argument and no delegate
		// path.
		if ("showThreeButtonDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog",new ShowThreeButtonDialogMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowThreeButtonDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Only data reaches the handler. No callback is passed, so the String it returns is the
		// only response to this call.
		if ("showTreasureBoxRedPoint".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint",new ShowTreasureBoxRedPointMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowTreasureBoxRedPointMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint")).invoke(data);
			return result;
		}
		// The key ends in OnGetBackPasswordResult and the class is GetBackPasswordResultMethod.
		// Forwards data, the UiJsParam and the callback.
		if ("onGetBackPasswordResult".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult",new GetBackPasswordResultMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GetBackPasswordResultMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Cross-process capable, with data, a Context or Activity, and the callback. The direct
		// result is the handler's String.
		if ("showTrueLoveAlertDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog",new ShowTrueLoveAlertDialogMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((ShowTrueLoveAlertDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((ShowTrueLoveAlertDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((ShowTrueLoveAlertDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// Same call shape as onGetBackPasswordResult, namely data, UiJsParam and callback, with
		// its own key ending OnModifyPasswordResult.
		if ("onModifyPasswordResult".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult",new ModifyPasswordResultMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ModifyPasswordResultMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Forwards the Context and the callback. It is separate from getScreenSizePX, so the two
		// names never share a handler instance.
		if ("getScreenSize".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize",new GetScreenSizeMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GetScreenSizeMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize")).invoke(context,callback);
			return result;
		}
		// Data only, like showTreasureBoxRedPoint. No callback or Context is passed, and the
		// handler's String is the whole response.
		if ("onStartUpYearPk".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk",new StartUpYearPkMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((StartUpYearPkMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk")).invoke(data);
			return result;
		}
		// Same shape as goto: cross-process capable, with the direct results passed through
		// JsonParser.toJson.
		if ("gotoBrowser".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser",new GotoBrowserMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((GotoBrowserMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser")).invoke(data,activity,callback);
						}
					});
				} else {
					result = JsonParser.toJson(((GotoBrowserMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser")).invoke(data,finalContext,callback));
				}
			}else{
				result = JsonParser.toJson(((GotoBrowserMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser")).invoke(data,finalContext,callback));
			}

			return result;
		}
		// Forwards data, the UiJsParam and the callback, with no Context argument.
		if ("showProgressWindow".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow",new ShowProgressWindowMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowProgressWindowMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Callback only, under the key ending MiToken, and the handler's String is returned.
		if ("mitoken".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken",new MiTokenMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((MiTokenMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken")).invoke(callback);
			return result;
		}
		// Callback only. No data string reaches the handler, whatever the page sends with this
		// name.
		if ("webViewLog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog",new WebViewLogModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((WebViewLogModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog")).invoke(callback);
			return result;
		}
		// Forwards data and the callback. closeActWindow near the end has its own key and converts
		// its result to JSON text.
		if ("openActWindow".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow",new OpenActWindowMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((OpenActWindowMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow")).invoke(data,callback);
			return result;
		}
		// Callback only. The handler's String is returned unchanged.
		if ("isSupportWXPay".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay",new IsSupportWXPay());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((IsSupportWXPay)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay")).invoke(callback);
			return result;
		}
		// Forwards data, the UiJsParam and the callback, directly.
		if ("showAlertDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog",new ShowAlertDialog());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowAlertDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// The name includes the ys_ prefix with its underscore, and the key ends in
		// OnYsShowTopWebView. Only the callback is forwarded.
		if ("ys_showTopWebView".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView",new YsShowTopWebViewMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((YsShowTopWebViewMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView")).invoke(callback);
			return result;
		}
		// Forwards data, the Context, the UiJsParam and the callback, and returns the handler's
		// String.
		if ("popViewController".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController",new PopViewControllerMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PopViewControllerMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// The key ends in SetPageBackMode and the class is PageBackModeMethod. Forwards data and
		// the callback.
		if ("setPageBackMode".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode",new PageBackModeMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PageBackModeMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode")).invoke(data,callback);
			return result;
		}
		// Cross-process capable, with data, a Context or Activity, and the callback.
		if ("showReportView".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView",new ShowReportViewMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((ShowReportViewMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((ShowReportViewMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((ShowReportViewMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// The only branch that calls its handler without assigning the return. Whatever
		// showLoginPage returns is dropped, and this name returns null unless the call throws.
		// Arguments go in the order callback, UiJsParam, data.
		if ("showLoginPage".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login",new Login());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			((Login)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login")).showLoginPage(callback,(UiJsParam)param,data);
			return result;
		}
		// The key ends in OnOrderStatusChange and the class is OrderStatusChangeMethod. Forwards
		// data and the callback.
		if ("onOrderStatusChange".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange",new OrderStatusChangeMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((OrderStatusChangeMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange")).invoke(data,callback);
			return result;
		}
		// Callback only. The return is converted with JsonParser.toJson.
		if ("closeWeekStarWeb".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb",new CloseWeekStarWebModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((CloseWeekStarWebModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb")).invoke(callback));
			return result;
		}
		// The key ends in OpenCharePage, spelled differently from the name and class. All three
		// lookups must keep that exact spelling, or the get returns null. The handler is
		// cross-process capable and gets no data, only the Activity or Context and the callback.
		if ("openChargePage".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCharePage") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCharePage",new OpenChargePageMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((OpenChargePageMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCharePage")).invoke(activity, callback);
						}
					});
				} else {
					result = ((OpenChargePageMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCharePage")).invoke(finalContext, callback);
				}
			}else{
				result = ((OpenChargePageMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCharePage")).invoke(finalContext, callback);
			}

			return result;
		}
		// The key ends in WebViewClosePopupApiModule, distinct from the key used by
		// showWebPopupWindow. The handler is cross-process capable, with data, a Context or
		// Activity, and the callback.
		if ("closeWebPopupWindow".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule",new CloseWebPopupWindowModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((CloseWebPopupWindowModule) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule")).invoke(data, activity, callback);
						}
					});
				} else {
					result = ((CloseWebPopupWindowModule) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule")).invoke(data, finalContext, callback);
				}
			}else{
				result = ((CloseWebPopupWindowModule) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule")).invoke(data, finalContext, callback);
			}

			return result;
		}
		// Forwards data and the callback, and returns the handler's String.
		if ("startMonitor".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor",new StartMonitorMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((StartMonitorMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor")).invoke(data,callback);
			return result;
		}
		// Callback only, under the key ending OnCloseTaskWebDialog.
		if ("onCloseTaskWebDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog",new CloseTaskWebDialogMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((CloseTaskWebDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog")).invoke(callback);
			return result;
		}
		// Forwards data and the callback only. No Context or param reaches the handler.
		if ("openOkCancelDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog",new OpenOkCancelDialogMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((OpenOkCancelDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog")).invoke(data,callback);
			return result;
		}
		// Callback only, with the same shape as isSupportWXPay but its own key and class.
		if ("isSupportAliPay".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay",new IsSupportAliPay());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((IsSupportAliPay)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay")).invoke(callback);
			return result;
		}
		// The name is "setWebviewUA" with a lower-case v in "view", and the class is
		// WebviewUAMethod. Forwards data, the UiJsParam and the callback.
		if ("setWebviewUA".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA",new WebviewUAMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((WebviewUAMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// One of two cross-process branches whose anonymous class also casts param to UiJsParam.
		// That capture compiles only because param is never reassigned in invoke. The cast
		// succeeds only if the cross-process param is also a UiJsParam.
		if ("queryYbHistory".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory",new QueryYbHistoryMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((QueryYbHistoryMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory")).invoke(data,activity,(UiJsParam)param,callback);
						}
					});
				} else {
					result = ((QueryYbHistoryMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory")).invoke(data,finalContext,(UiJsParam)param,callback);
				}
			}else{
				result = ((QueryYbHistoryMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory")).invoke(data,finalContext,(UiJsParam)param,callback);
			}

			return result;
		}
		// Takes only the UiJsParam and the callback. It is separate from
		// isClientSupportAsynWebView.
		if ("isUsingAsynWebView".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView",new IsUsingAsynWebView());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((IsUsingAsynWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView")).invoke((UiJsParam)param,callback);
			return result;
		}
		// The Context or Activity comes first, then data and the callback, which is the reverse of
		// commitCommissionRecording's data-first order. The direct results are JSON text.
		if ("commitDailyCommission".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission",new CommitDailyCommissionModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((CommitDailyCommissionModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission")).invoke(activity,data,callback);
						}
					});
				} else {
					result = JsonParser.toJson(((CommitDailyCommissionModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission")).invoke(finalContext,data,callback));
				}
			}else{
				result = JsonParser.toJson(((CommitDailyCommissionModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission")).invoke(finalContext,data,callback));
			}

			return result;
		}
		// Same ys_ pattern as ys_showTopWebView, under the key ending OnYsCloseTopWebView, with
		// callback only.
		if ("ys_closeTopWebView".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView",new YsCloseTopWebViewMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((YsCloseTopWebViewMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView")).invoke(callback);
			return result;
		}
		// Callback only, under the key ending OnExchangeSuccessToast.
		if ("onExchangeSuccessToast".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast",new ExchangeSuccessToastMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ExchangeSuccessToastMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast")).invoke(callback);
			return result;
		}
		// Forwards data, the UiJsParam and the callback.
		if ("showActionSheet".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet",new ShowActionSheet());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowActionSheet)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Forwards data, the UiJsParam and the callback. It is separate from setWebViewHeight,
		// which takes only data and the callback.
		if ("webHeightPx".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx",new WebHeightPxModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((WebHeightPxModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// The arguments go callback first, then Context or Activity, and no data is passed. The
		// direct results go through JsonParser.toJson, so this name returns JSON text while
		// openCameraOrAlbum returns the handler's String.
		if ("openCameraOrAlbumForUrl".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl",new OpenCameraOrAlbumForUrl());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((OpenCameraOrAlbumForUrl)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl")).openCameraOrAlbumForUrl(callback,activity);
						}
					});
				} else {
					result = JsonParser.toJson(((OpenCameraOrAlbumForUrl)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl")).openCameraOrAlbumForUrl(callback,finalContext));
				}
			}else{
				result = JsonParser.toJson(((OpenCameraOrAlbumForUrl)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl")).openCameraOrAlbumForUrl(callback,finalContext));
			}

			return result;
		}
		// Callback only, and the handler's String is returned.
		if ("pkCloseRight".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight",new PkCloseRightMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PkCloseRightMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight")).invoke(callback);
			return result;
		}
		// The class is NavigationRightButtonMethod under a key ending SetNavigationRightButton.
		// Forwards data, the Context, the UiJsParam and the callback.
		if ("setNavigationRightButton".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton",new NavigationRightButtonMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((NavigationRightButtonMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// Forwards data, the UiJsParam and the callback.
		if ("playAnimation".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation",new PlayAnimationMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PlayAnimationMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Cross-process capable with no data: the handler gets only the Activity or Context and
		// the callback, and the direct results are JSON text.
		if ("closeAllWindow".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow",new CloseAllWindowModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((CloseAllWindowModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow")).invoke(activity,callback);
						}
					});
				} else {
					result = JsonParser.toJson(((CloseAllWindowModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow")).invoke(finalContext,callback));
				}
			}else{
				result = JsonParser.toJson(((CloseAllWindowModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow")).invoke(finalContext,callback));
			}

			return result;
		}
		// The key ends in OnRefreshTaskSystem and the class is RefreshTaskSystemMethod. Forwards
		// data and the callback.
		if ("onRefreshTaskSystem".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem",new RefreshTaskSystemMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((RefreshTaskSystemMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem")).invoke(data,callback);
			return result;
		}
		// Data only. No callback is passed, so the returned String is the only response.
		if ("setLiveRoomTip".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip",new SetLiveRoomTipMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SetLiveRoomTipMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip")).invoke(data);
			return result;
		}
		// Cross-process capable, with data, a Context or Activity, and the callback.
		if ("startDisplay".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay",new StartDisplayMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((StartDisplayMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((StartDisplayMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((StartDisplayMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// Forwards data and the callback, and returns JSON text of the handler's result.
		if ("enableShakeService".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService",new EnableShakeServiceMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((EnableShakeServiceMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService")).invoke(data,callback));
			return result;
		}
		// The name ends in upper-case WX and the class is PayByWxMethod. It uses the same paths as
		// payByAli, so a delegated run returns null and reports back only via the callback.
		if ("payByWX".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX",new PayByWxMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((PayByWxMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX")).invoke(data,activity,callback);
						}
					});
				} else {
					result = ((PayByWxMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX")).invoke(data,finalContext,callback);
				}
			}else{
				result = ((PayByWxMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX")).invoke(data,finalContext,callback);
			}

			return result;
		}
		// The class is WebViewHeightMethod and it takes data and the callback only.
		if ("setWebViewHeight".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight",new WebViewHeightMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((WebViewHeightMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight")).invoke(data,callback);
			return result;
		}
		// Forwards data and the callback.
		if ("showPicker".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker",new ShowPicker());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowPicker)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker")).invoke(data,callback);
			return result;
		}
		// Forwards data and the callback, under the key ending ShowAct.
		if ("showAct".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct",new ShowActMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowActMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct")).invoke(data,callback);
			return result;
		}
		// The name ends in OrderId while the key ends in UnionPayByH5. Forwards data, the Context
		// and the callback, directly only.
		if ("onUnionPayByH5OrderId".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5",new UnionPayByH5Module());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((UnionPayByH5Module)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5")).invoke(data,context,callback);
			return result;
		}
		// Forwards the Context, the UiJsParam and the callback.
		if ("screenWidthHeight".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight",new ScreenWidthHeightMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ScreenWidthHeightMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight")).invoke(context,(UiJsParam)param,callback);
			return result;
		}
		// The key ends in OnShowNobleRightButton. It pairs with hideNobleRightButton by name but
		// is a separate instance, so the two share no state through this cache.
		if ("showNobleRightButton".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton",new ShowNobleRightButtonMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((ShowNobleRightButtonMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton")).invoke((UiJsParam)param,callback);
			return result;
		}
		// Cached under a key ending GetLampMonthState, which matches neither the name nor the
		// class. The result is converted to JSON text.
		if ("buyAtmosphereLampSuccess".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState",new BuyAtmosphereLampSuccessMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((BuyAtmosphereLampSuccessMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState")).invoke(data,callback));
			return result;
		}
		// The class is WebViewWidthMethod and it takes data and the callback only.
		if ("setWebViewWidth".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth",new WebViewWidthMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((WebViewWidthMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth")).invoke(data,callback);
			return result;
		}
		// Like queryYbHistory, this casts param to UiJsParam inside the anonymous class as well as
		// on the direct paths. A cross-process param must also be a UiJsParam for either path to
		// succeed.
		if ("onShortCutPayDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog",new ShortCutPayDialogMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((ShortCutPayDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog")).invoke(data,activity,(UiJsParam)param,callback);
						}
					});
				} else {
					result = ((ShortCutPayDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog")).invoke(data,finalContext,(UiJsParam)param,callback);
				}
			}else{
				result = ((ShortCutPayDialogMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog")).invoke(data,finalContext,(UiJsParam)param,callback);
			}

			return result;
		}
		// Forwards the UiJsParam and the callback, and returns JSON text.
		if ("closeWebDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog",new CloseWebDialogModule());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((CloseWebDialogModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog")).invoke((UiJsParam)param,callback));
			return result;
		}
		// Forwards data, the Context, the UiJsParam and the callback.
		if ("hjbCallSuccess".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess",new HjbCallSuccess());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((HjbCallSuccess)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess")).invoke(data,context,(UiJsParam)param,callback);
			return result;
		}
		// Callback only, and the return is converted to JSON text.
		if ("hideWebPage".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage",new HideWebPage());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((HideWebPage)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage")).invoke(callback));
			return result;
		}
		// The first of four names sharing the LiveUi key and one LiveUiMethods instance. The name
		// starts with upper-case YY, while the method called is yyAnchorCreditPay.
		if ("YYAnchorCreditPay".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi",new LiveUiMethods());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((LiveUiMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).yyAnchorCreditPay(data,callback);
			return result;
		}
		// Reuses the shared LiveUiMethods instance and calls enableGoBackAndCloseModal with data
		// and the callback.
		if ("enableGoBackAndCloseModal".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi",new LiveUiMethods());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((LiveUiMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).enableGoBackAndCloseModal(data,callback);
			return result;
		}
		// The same shared instance, calling isParentMode with data and the callback.
		if ("isParentMode".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi",new LiveUiMethods());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((LiveUiMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).isParentMode(data,callback);
			return result;
		}
		// The only LiveUi name with a cross-process path. The arguments go data, callback, then
		// Activity or Context.
		if ("showParentsModeDialog".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi",new LiveUiMethods());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}
			final Context finalContext = context;

			if(param != null && param instanceof BaseCrossProcessApiParam){
				final BaseCrossProcessApiParam finalParam = (BaseCrossProcessApiParam)param;
				if (finalParam != null && finalParam.getJsMethodDelegate() != null) {
					finalParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
						@Override
						public void onExecuteJsMethod(Activity activity) {
							((LiveUiMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).showParentsModeDialog(data,callback,activity);
						}
					});
				} else {
					result = ((LiveUiMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).showParentsModeDialog(data,callback,finalContext);
				}
			}else{
				result = ((LiveUiMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).showParentsModeDialog(data,callback,finalContext);
			}

			return result;
		}
		// Callback only, under the key ending MiUid.
		if ("miuid".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid",new MiUidMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((MiUidMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid")).invoke(callback);
			return result;
		}
		// Forwards data and the Context only. With no callback, the returned String is the only
		// response.
		if ("submitFeedBack".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack",new SubmitFeedBackMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SubmitFeedBackMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack")).invoke(data,context);
			return result;
		}
		// Forwards data and the callback. It is separate from setLayoutPX.
		if ("setLayout".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout",new SetLayoutMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((SetLayoutMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout")).invoke(data,callback);
			return result;
		}
		// The class is PullRefreshEnableMethod. Forwards data, the UiJsParam and the callback.
		if ("setPullRefreshEnable".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable",new PullRefreshEnableMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((PullRefreshEnableMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Forwards the Context and the callback.
		if ("getOrientation".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation",new GetOrientationMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((GetOrientationMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation")).invoke(context,callback);
			return result;
		}
		// Same ys_ pattern, under the key ending OnYsChannelChange, with data and the callback.
		if ("ys_channelChange".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange",new YsChannelChangeMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((YsChannelChangeMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange")).invoke(data,callback);
			return result;
		}
		// Forwards the Context and the callback, and returns JSON text.
		if ("checkOpenLive".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive",new CheckOpenLiveMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((CheckOpenLiveMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive")).invoke(context,callback));
			return result;
		}
		// Forwards data and the callback, with JSON conversion, and uses a key separate from
		// openActWindow's.
		if ("closeActWindow".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow",new CloseActWindowMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=JsonParser.toJson(((CloseActWindowMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow")).invoke(data,callback));
			return result;
		}
		// The last branch. It forwards data, the UiJsParam and the callback.
		if ("setWebViewSettings".equals(method)) {
			if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings") == null) {
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings",new WebViewSettingsMethod());
			}
			Context context = null;
			String result = null;

			if (param != null && param.getContextHolder() != null) {
				context = (Context) param.getContextHolder().get();
			}

			result=((WebViewSettingsMethod)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings")).invoke(data,(UiJsParam)param,callback);
			return result;
		}
		// Reached for any non-null name with no branch above. This fixed text differs from the
		// null returned for a null name, so callers can tell the two cases apart.
		return "error:not match the method";
	}

	/**
	 * Calls release on every cached handler that implements JsLifecycleProvider and skips the
	 * rest. The map is left intact, so later invoke calls reuse the released instances until
	 * inject clears the cache. Shared handlers such as BindPhone or LiveUi appear once in the map
	 * and are released once. Before inject, objects is null and nothing happens.
	 */
	@Override
	public void release() {
		if (objects != null && objects.values() != null) {
			// ConcurrentHashMap iteration is weakly consistent: a handler added by a concurrent
			// invoke may or may not be visited, and no ConcurrentModificationException is thrown.
			for (Object object : objects.values()) {
				if (object != null && object instanceof JsLifecycleProvider) {
					((JsLifecycleProvider)object).release();
				}
			}
		}
	}

	/**
	 * Answers from the methods list filled by inject, not from invoke's branches, so a new name
	 * needs both an entry in inject and a branch in invoke. Before inject it returns false for
	 * everything. A null argument also gives false, since inject adds no null entry.
	 */
	@Override
	public boolean contains(String method) {
		if (methods != null) {
			return methods.contains(method);
		}
		return false;
	}

	/**
	 * The fixed module name for this binder. It does not depend on inject or release.
	 */
	@Override
	public String getModuleName() {
		return "ui";
	}

}
