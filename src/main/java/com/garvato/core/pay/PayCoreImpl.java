/*
 * Handles payment requests and balance queries and reports their outcomes as events on the shared
 * EventBus. Recharge entry points check network and arguments, then recharge builds a URL and
 * sendRequest issues an HTTP call whose QueryType picks the parser. App-based Alipay takes an
 * extra leg: mHandler receives the client result, and checkSign sends a verification request.
 * Red-diamond and money balances go out as protocol requests and come back through onReceive,
 * which the event binder attaches in onEventBind. State shared across calls includes mUid, the JS
 * callback pair and the cached redDiamond.
 */
package com.garvato.core.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.duowan.mobile.livecore.R;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.BalanceStatusResult;
import com.yy.mobile.plugin.main.events.BooleanAmountResult;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.MoneyBalanceResult;
import com.yy.mobile.plugin.main.events.PayOrderResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.VerifyOrderEvent;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.parentsmode.ParentsModeCore;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

@DartsRegister(dependent = IPayCore.class)
public class PayCoreImpl extends AbstractBaseCore implements EventCompat, LivePayCore {

	/**
	 * Uid of the latest app Alipay or WeiXin recharge, starting at -1. checkSign reads it to build
	 * the verification URL, so a check-sign carries the right user only if that recharge call came
	 * first.
	 */
	private long mUid = -1;
	private static final String TAG = "PayCoreImpl";

	/**
	 * Tags an HTTP request so the shared response and error listeners in sendRequest know which
	 * parser to run and which failure event to post.
	 */
	private enum QueryType {
		/**
		 * 获取点卡产品列表
		 */
		GetProductList,
		/**
		 * 查询余额
		 */
		Balance,
		/**
		 * 充值
		 */
		Recharge,
		/**
		 * 查询订单
		 */
		VerifyOrder,

		/**
		 * The two legs of app Alipay: the first returns the pay URL passed to doAliPay, and the
		 * second verifies the client result that checkSign sends.
		 */
		AliAppPayRechargeGetUrl,
		AliAppPayRechargeCheckSign,

	}

	/**
	 * Production base URL; url() swaps in testPayUrl when the test environment is on. Both are
	 * public and non-final, so other code can reassign them.
	 */
	public static String payUrl = "https://pay-gate.example";



	private EventBinder eventBinder;

	public static String testPayUrl = "https://pay-gate-test.example";

	/**
	 * Filled by queryProductList through String.format, with the app id first and the version
	 * second.
	 */
	public static String iapListUrlFormat = "http://iap-proxy.example/iap_list.php?app_id=%s&v=%s";


	/**
	 * Opaque page context string, only stored and returned here.
	 */
	private String livePayCoreContext;

	private static final int MSG_ALIPAY_RESULT = 291;
	/**
	 * The resultStatus that counts as success: mHandler's JS branch compares it case-sensitively,
	 * and checkSign compares it ignoring case.
	 */
	private static final String ALIPAY_SUCCESS_STATUS = "9000";

	/**
	 * Set by commonPayMethod when it stores a callback; while true, the next Alipay result goes to
	 * jsCallback instead of checkSign.
	 */
	private boolean isWaitingJsCallback = false;

	IApiModule.ApiCallback jsCallback;

	/**
	 * Bound to the main looper, so Alipay results posted here are handled on the main thread in
	 * order with other main-thread work.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "mAlipayHander handleMessage " + msg);
			}
			if (msg != null && msg.what == MSG_ALIPAY_RESULT) {
				// msg.obj must be the raw result String from the Alipay client; any other object
				// type would fail this cast.
				String resultContent = (String) msg.obj;

				// An empty result posts failure error_13_ with the generic message and stops
				// before either the JS path or the check-sign path.
				if (StringUtils2.empty(resultContent)) {
					EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, -1, "", "error_13_" + LoginUtil.getUid(), payErrorMessage));
					MLog.error(TAG, "AppPay parseRechargeGetUrl the result from alipay-app-pay is empty or null");
					return;
				}

				/**
				 * 等待JS回调，invokeCallback前先将标记置为false
				 */
				if (isWaitingJsCallback) {
					// Cleared before the callback runs so only the first result after
					// commonPayMethod goes to JS; later results go to checkSign.
					isWaitingJsCallback = false;
					PayUtils.AliPayResult result = PayUtils.parseAliPayResult(resultContent);
					if (jsCallback != null) {
						MLog.info(TAG, "mIJSCallBackRef invokeCallback error=" + result.memo);
						// The callback gets a JSON string wrapped in single quotes: result 0 when
						// the status equals the success value exactly, and -1 otherwise. No server
						// verification request is made on this path.
						if (result.resultStatus.equals(ALIPAY_SUCCESS_STATUS)) {
							jsCallback.invokeCallback("'{\"result\":0}'");
						} else {
							jsCallback.invokeCallback("'{\"result\":-1}'");
						}
						// Dropped after one use so the same callback never fires twice.
						jsCallback = null;
					} else {
						MLog.info(TAG, "mIJSCallBackRef is null");
					}

				} else {
					/**
					 * 标记为应用内支付。
					 */
					checkSign(resultContent);
				}

			} else {
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * Read from resources once, when the instance is built, and reused as the user-facing text for
	 * most failure events.
	 */
	private String payErrorMessage = BasicConfig.getInstance().getAppContext().getString(R.string.str_pay_error_pls_retry);

	private static PayCoreImpl sInstance;
	/**
	 * The first non-null Activity wins: registerAliPayContext and rechargeByAlipayApp fill it only
	 * when it is empty, and resetAliPayContext clears it.
	 */
	private Activity alipayActivity; 

	/**
	 * Registers this instance as a client of CoreManagerBase and calls
	 * PayProtocols.registerProtocols; event binding happens later, in onEventBind.
	 */
	public PayCoreImpl() {
		CoreManagerBase.addClient(this);

		PayProtocols.registerProtocols();
	}

	/**
	 * Last red-diamond amount from a successful query response; onLogout zeroes it, and failed
	 * queries leave it unchanged.
	 */
	private long redDiamond = 0;

	@Override
	public long getRedDiamond() {
		return redDiamond;
	}

	@Override
	public void queryProductList(String productListAppId, String productListVersion) {
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			errorMessage = "network is not available";
		} else if (StringUtils2.empty(productListAppId) || StringUtils2.empty(productListVersion)) {
			errorMessage = "appId OR version is empty, productListAppId = " + productListAppId + ", productListVersion = " + productListVersion;
		} else {
			String url = String.format(iapListUrlFormat, productListAppId, productListVersion);
			sendRequest(url, QueryType.GetProductList,null);
			return;
		}
		MLog.error(TAG, "AppPay queryProductList error! " + errorMessage);
	}

	@Override
	public void queryBalance(long uid) {
		String appId = appId();
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = "network is not available";
		} else if (uid <= 0) {
			failCode = -1;// 未登录
			errorMessage = "invalid uid : " + uid;
		} else if (StringUtils2.empty(appId)) {
			failCode = -1;// 配置错误
			errorMessage = "invalid appId : " + appId;
		} else {
			String url = PayUtils.getQueryBalanceUrl(uid, url(), appId);
			sendRequest(url, QueryType.Balance,null);
			return;
		}
		// 直接返回错误
		EventBus.getDefault().post(new BalanceStatusResult(failCode, uid, -1, errorMessage));
		MLog.error(TAG, "AppPay queryBalance error! " + errorMessage);
	}

	@Override
	public void rechargeByAlipay(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)) {
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.AliaPay, null,null);
			recharge(rechargeInfo, PayType.AliaPay);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.AliaPay, failCode, "", "error_1_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByAlipay error! " + errorMessage);
	}

	@Override
	public void rechargeByAlipayApp(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, Activity activity) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (activity == null) {
			errorMessage = payErrorMessage;
		}else if(checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)){
			if(this.alipayActivity == null){
				MLog.info("PayCoreImpl","pay mAct支付宝context 未通过registerAliPayContext接口赋值");
				this.alipayActivity = activity;
			}
			this.mUid = uid;
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.AliAppPay, null,null);
			recharge(rechargeInfo, PayType.AliAppPay);
			return;
		}else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, failCode, "", "error_2_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByAlipayApp error! " + errorMessage);
	}

	@Override
	public void rechargeByWeiXin(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, Activity activity) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (activity == null) {
			errorMessage = payErrorMessage;
		}else if(checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)){
			this.mUid = uid;
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.WeiXin, null,null);
			recharge(rechargeInfo, PayType.WeiXin);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.WeiXin, failCode, "", "error_3_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByWeiXin error! " + errorMessage);
	}

	@Override
	public void rechargeByUnionPay(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)) {
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.UnionPay, null,null);
			recharge(rechargeInfo, PayType.UnionPay);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.UnionPay, failCode, "", "error_4_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByUnionPay error! " + errorMessage);
	}

	@Override
	public void rechargeBySms(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, String operator) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)) {
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.Sms, operator,null);
			recharge(rechargeInfo, PayType.Sms);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.Sms, failCode, "", "error_5_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeBySms error! " + errorMessage);
	}

	@Override
	public void queryRedDiamondAmount(long uid) {
		PayProtocols.PayQueryRequest req = new PayProtocols.PayQueryRequest();
		req.uid = new Uint32(uid);
		req.type = new Uint8(0);
		req.orderId = "yy_xiaomi";

		sendEntRequest(req);
		MLog.info(TAG, "[paycore][mipay][queryRedDiamondAmount] uid = " + uid);
	}

	/**
	 * Type strings that onReceive matches against key 1 of each query record. RED_DIAMOD supplies
	 * the amount; ACTIVITY_RED_DIAMOD records are scanned only when activity inquiry is on.
	 */
	private enum RedDiamodInquireType {
		RED_DIAMOD("红钻", "9"), ACTIVITY_RED_DIAMOD("活动红钻", "7");

		private String typename;

		private String redDiamodType;

		private RedDiamodInquireType(String typename, String redDiamodType) {
			this.typename = typename;
			this.redDiamodType = redDiamodType;
		}

		public String toTypename() {
			return typename;
		}

		public String toRedDiamodType() {
			return redDiamodType;
		}

	}

	@Override
	public void queryMoneyBalance(long uid) {
		List<Integer> moneyTypes = new ArrayList<>();
		moneyTypes.add(8);
		moneyTypes.add(9);
		moneyTypes.add(10);
		moneyTypes.add(7);
		queryMoneyBalance(uid, moneyTypes);
	}

	@SuppressLint("CheckResult")
	@Override
	public void queryMoneyBalance(long uid, List<Integer> moneyType) {
		// Only zero is rejected, and silently; a negative uid still goes on to Uint32.
		if (uid == 0){
			MLog.info(TAG, "pay queryMoneyBalance uid is 0!");
			return;
		}

		final PayProtocols.PayRechargeRequest req = new PayProtocols.PayRechargeRequest();
		req.uid = new Uint32(uid);
		req.type = new Uint8(0);
		req.orderId = "yy_xiaomi";
		// Each requested money type is sent in uidList as a Uint32.
		for (Integer moneyId : moneyType){
			req.uidList.add(new Uint32(moneyId));
		}

		// The request is sent only inside the token success consumer, so it is asynchronous, and
		// the log line at the end of this method runs before it.
		LoginUtil.getUnionToken().subscribe(new Consumer<UnionLoginToken>() {
			@Override
			public void accept(UnionLoginToken unionLoginToken) throws Exception {
				// An empty access token throws here, so the request is not sent.
				if (StringUtils.isEmpty(unionLoginToken.getAccessToken())){
					throw new RuntimeException("accessToken is empty");
				}
				MLog.info(TAG, "queryMoneyBalance mid=%s", unionLoginToken.getOpenId());
				// The open id and access token travel in extendInfo under OTHERUID and TOKEN.
				req.extendInfo.put("OTHERUID", unionLoginToken.getOpenId());
				req.extendInfo.put("TOKEN", unionLoginToken.getAccessToken());
				sendEntRequest(req);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				MLog.error(TAG, "queryMoneyBalance: error = " + throwable);
				ToastUtil.showToast("网络出了点问题~请重试一下");
			}
		});

		MLog.info(TAG, "[paycore][mipay][queryMoneyAmount] uid = " + uid + " max = " + PayProtocols.PayServiceIds.SERVICE_ID.intValue() + " min = " + PayProtocols.PayCommandIds.CMD_RECHARGE_REQUEST.intValue());
	}

	/**
	 * Common tail of every recharge path. Parent mode shows a toast and returns without any
	 * PayOrderResult, so callers waiting on the event get none. An empty app id posts error_17_.
	 * Otherwise app Alipay is tagged AliAppPayRechargeGetUrl, so its response leads to doAliPay,
	 * and the other types use Recharge, parsed by parseRecharge.
	 */
	private void recharge(String rechargeInfo, PayType payType) {
		if (CoreManagerBase.getCore(ParentsModeCore.class).isParentMode()) {
			Toast.makeText(BasicConfig.getInstance().getAppContext(), "你已处于家长模式，无法进行充值", Toast.LENGTH_SHORT).show();
			return;
		}

		String appId = appId();
		if (StringUtils2.empty(appId)) {
			String errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error) + "\ninvalid appId: " + appId;
			EventBus.getDefault().post(new PayOrderResult(payType, -1, "", "error_17_" + LoginUtil.getUid(), errorMessage));
			MLog.error(TAG, "AppPay recharge error! invalid appId: " + appId);
		} else {
			String url = PayUtils.getRechargeUrl(rechargeInfo, url(), appId);

			QueryType tmp = (payType == PayType.AliAppPay ? QueryType.AliAppPayRechargeGetUrl : QueryType.Recharge);
			sendRequest(url, tmp, payType);
		}

	}

	/**
	 * Rejects an empty productId, returnUrl or lineId, a null payunit, and a price or uid at or
	 * below zero; for example, price 0.0 or uid -1 returns false.
	 */
	private boolean checkRechargeArgument(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId) {
		if (StringUtils2.empty(productId)) {
			return false;
		}
		if (price <= 0) {
			return false;
		}
		if (payunit == null) {
			return false;
		}
		if (StringUtils2.empty(returnUrl)) {
			return false;
		}
		if (uid <= 0) {
			return false;
		}
		if (StringUtils2.empty(lineId)) {
			return false;
		}
		return true;
	}

	@Override
	public void verifyOrder(String orderId) {
		String appId = appId();
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = "network is not available";
		} else if (StringUtils2.empty(orderId)) {
			errorMessage = "invalid orderId : " + orderId;
		} else if (StringUtils2.empty(appId)) {
			errorMessage = "invalid appId : " + appId;
		} else {

			String url = PayUtils.getVerifyOrderUrl(orderId, url(), appId);

			sendRequest(url, QueryType.VerifyOrder,null);
			return;
		}
		// 直接返回错误
		EventBus.getDefault().post(new VerifyOrderEvent(failCode, orderId, errorMessage));
		MLog.error(TAG, "AppPay verifyOrder error! " + errorMessage);
	}

	/**
	 * Issues one HTTP string request for every query type; both listeners capture queryType,
	 * payType and url from this call.
	 */
	public void sendRequest(String url, final QueryType queryType,final PayType payType) {
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "AppPay sendRequest url: " + url);
		}
		HttpManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {

			@Override
			public void onResponse(String response) {
				if (MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "onResponse url:" + url + ", response:" + response);
				}
				// An empty body is ignored without any event, so the caller gets neither success
				// nor failure.
				if (StringUtils2.empty(response)) {
					return;
				}
				// The check-sign leg reuses parseRecharge, so its outcome arrives as an ordinary
				// PayOrderResult.
				if (queryType == QueryType.GetProductList) {
					parseProductList(response);
				} else if (queryType == QueryType.Balance) {
					parseBalance(response);
				} else if (queryType == QueryType.Recharge) {
					parseRecharge(response,payType);
				} else if (queryType == QueryType.VerifyOrder) {
					parseVerifyOrder(response);
				} else if (queryType == QueryType.AliAppPayRechargeGetUrl) {
					//充值URL返回
					parseRechargeGetUrl(response,payType); //获取到支付宝app支付时的payurl
				} else if (queryType == QueryType.AliAppPayRechargeCheckSign) {
					//验签
					parseRecharge(response,payType);
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(RequestError error) {
				// Every error uses payErrorMessage; the RequestError itself is neither inspected
				// nor logged.
				String errorMessage = payErrorMessage;
				MLog.error(TAG, "onErrorResponse url:" + url + ", error:" + errorMessage);
				// Product-list errors post nothing. Balance and verify errors post -1 with no uid
				// or order id. The recharge legs post code -1 tagged error_6_, error_7_ or
				// error_8_.
				if (queryType == QueryType.GetProductList) {
					// 啥也不干
				} else if (queryType == QueryType.Balance) {
					EventBus.getDefault().post(new BalanceStatusResult(-1, -1, -1, errorMessage));
				} else if (queryType == QueryType.Recharge) {
					EventBus.getDefault().post(new PayOrderResult(payType, -1, "", "error_6_" + LoginUtil.getUid(), errorMessage));
				} else if (queryType == QueryType.VerifyOrder) {
					EventBus.getDefault().post(new VerifyOrderEvent(-1, "", errorMessage));
				} else if (queryType == QueryType.AliAppPayRechargeGetUrl) {
					EventBus.getDefault().post(new PayOrderResult(payType, -1, "", "error_7_" + LoginUtil.getUid(), errorMessage));
				} else if (queryType == QueryType.AliAppPayRechargeCheckSign) {
					EventBus.getDefault().post(new PayOrderResult(payType, -1, "", "error_8_" + LoginUtil.getUid(), errorMessage));
				}
			}
		});
	}

	/**
	 * The return value of PayUtils.parseProductList is not used here.
	 */
	private void parseProductList(String response) {
		if (response == null) {
			return;
		}
		PayUtils.parseProductList(response);
	}

	/**
	 * A null parse result posts code -1 with uid and balance -1; otherwise the parsed code, uid,
	 * balance and status message pass straight through.
	 */
	private void parseBalance(String response) {
		if (response == null) {
			return;
		}
		PayUtils.BalanceResult result = PayUtils.parseBalanceResult(response);
		if (result == null) {
			String errorMessage = "result.content parse error";
			EventBus.getDefault().post(new BalanceStatusResult(-1, -1, -1, errorMessage));
			MLog.error(TAG, "AppPay parseBalance error! " + errorMessage);
			return;
		}
		EventBus.getDefault().post(new BalanceStatusResult(result.code, result.uid, result.balance, result.statusMsg));
	}

	/**
	 * Posts a PayOrderResult with the parsed code, order id, pay URL and status message, or -1
	 * tagged error_9_ when parsing fails.
	 */
	private void parseRecharge(String response, PayType payType) {
		if (response == null){
			MLog.info(TAG,"pay pay result Is Null!");
			return;
		}

		PayUtils.RechargeResult result = PayUtils.parseRechargeResult(response);
		if (result == null) {
			String errorMessage = payErrorMessage;
			EventBus.getDefault().post(new PayOrderResult(payType, -1, "", "error_9_" + LoginUtil.getUid(), errorMessage));
			MLog.error(TAG, "AppPay parseRecharge error! " + "result.content parse error");
			return;
		}

		EventBus.getDefault().post(new PayOrderResult(payType, result.code, result.orderId, result.payUrl, result.statusMsg));
	}

	/**
	 * Three checks come before doAliPay: a parse failure (error_10_), a code other than -2, which
	 * the log calls CODE_PENDING (error_11_), and an empty payUrl (error_12_). The first uses the
	 * passed payType; the other two always post AliAppPay.
	 */
	private void parseRechargeGetUrl(String response, PayType payType) {
		if (response == null) {
			return;
		}

		PayUtils.AliAppPayRechargeResult result = PayUtils.parseAliAppPayRechargeGetUrl(response);
		if (result == null) {
			String errorMessage = "";
			MLog.info(TAG, "parse json error");
			errorMessage = payErrorMessage;
			EventBus.getDefault().post(new PayOrderResult(payType, -1, "", "error_10_" + LoginUtil.getUid(), errorMessage));
			MLog.error(TAG, "AppPay parseRechargeGetUrl error! " + errorMessage);
			return;
		} else if (result.code != -2) {
			String errorMessage = "";

			MLog.info(TAG, "code is not CODE_PENDING. code : " + result.codeString);
			errorMessage = payErrorMessage;

			EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, -1, "", "error_11_" + LoginUtil.getUid(), errorMessage));
			MLog.error(TAG, "AppPay parseRechargeGetUrl error! " + errorMessage);
			return;
		} else if (StringUtils2.empty(result.payUrl)) {
			String errorMessage = "";
			MLog.info(TAG, "payUrl is empty or null. payUrl : " + result.payUrl);
			errorMessage = payErrorMessage;
			EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, -1, "", "error_12_" + LoginUtil.getUid(), errorMessage));
			MLog.error(TAG, "AppPay parseRechargeGetUrl error! " + errorMessage);
			return;
		}
		doAliPay(result.payUrl);
	}

	private void doAliPay(final String payUrl) {

	}

	/**
	 * A parse failure posts error_14_, an empty status error_15_, and any status other than the
	 * success value error_16_, with Alipay's memo as the message. Only success sends the
	 * AliAppPayRechargeCheckSign request, built from mUid, the app id and the base URL.
	 */
	private void checkSign(String resultStr) {
		MLog.info(TAG, "pay aliPay checkSigh(String resultStr) " + resultStr);
		PayUtils.AliPayResult result = PayUtils.parseAliPayResult(resultStr);
		if (result == null) {
			EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, -1, "", "error_14_" + LoginUtil.getUid(), payErrorMessage));
			MLog.error(TAG, "AppPay checkSign parse alipay app pay content error");
			return;
		}

		try {
			if (StringUtils2.empty(result.resultStatus)) {
				EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, -1, "", "error_15_" + LoginUtil.getUid(), payErrorMessage));
				MLog.error(TAG, "AppPay recharge error resultStatus from AliPay is null or empty");
				return;
			} else if (!result.resultStatus.equalsIgnoreCase(ALIPAY_SUCCESS_STATUS)) {
				EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, -1, "", "error_16_" + LoginUtil.getUid(), result.memo));
				MLog.error(TAG, "AppPay recharge error resultStatus:%s, meno: %s", result.resultStatus, result.memo);
				return;
			}

			String url = PayUtils.getCheckSignUrl(result, mUid, appId(), url());
			sendRequest(url, QueryType.AliAppPayRechargeCheckSign, PayType.AliAppPay);
		} catch (Exception e) {
			Log.e(TAG, "Empty Catch on checkSign", e);
			MLog.error(TAG, "AppPay checkSign error: %s", e, new Object[0]);
		}
	}

	/**
	 * Also returns on an empty string. A parse failure posts -1 with an empty order id.
	 */
	private void parseVerifyOrder(String response) {
		if (StringUtils2.empty(response)) {
			return;
		}
		PayUtils.VerifyOrderResult result = PayUtils.parseVerifyOrderResult(response);
		if (result == null) {
			String errorMessage = "AppPay parseVerifyOrder result.content parse error";
			EventBus.getDefault().post(new VerifyOrderEvent(-1, "", errorMessage));
			MLog.error(TAG, errorMessage);
			return;
		}
		EventBus.getDefault().post(new VerifyOrderEvent(result.code, result.orderId, result.statusMsg));

	}

	/**
	 * Read on each call, so a change in PayAppConfig applies to the next request.
	 */
	private String appId() {
		return PayAppConfig.getInstance().getAppId();
	}

	/**
	 * Chosen per call, so switching the test environment takes effect on the next request.
	 */
	private String url() {
		String url = payUrl;

		if (BaseEnv.instance().shouldUseTestEnv()) {
			url = testPayUrl;
		}
		return url;
	}

	/**
	 * 收到协议消息
	 * 
	 * @param wrapper
	 */
	@BusEvent
	public void onReceive(final ProtocolWrapper wrapper) {
		// Only messages whose max type is the pay service id are handled; the min type then
		// selects the query branch or the recharge branch.
		TypeRangeProvider protocol = wrapper.getProtocol();
		if (!protocol.getMaxType().equals(PayProtocols.PayServiceIds.SERVICE_ID))
			return;
		if (protocol.getMinType().equals(PayProtocols.PayCommandIds.CMD_QUERY_RESPONSE)) {
			PayProtocols.PayQueryResponse res = (PayProtocols.PayQueryResponse) protocol;
			long result = res.result.longValue();
			// Format used to parse the time field of activity records.
			DateFormat dateFormat = DateUtils2.getSimpleDateFormat("yyyy-MM-dd");
			if (result == 0) {
				boolean isActivityRedDiamondOverdue = false;
				int i = 0;
				Date earliest = null;
				long redDiamond = 0;

				// Records are maps looked up with fresh Uint32 keys, so the lookups depend on
				// Uint32 comparing by value. Key 1 is the type string, key 2 the amount and key 4
				// a date.
				for (int j = 0; j < res.recordList.size(); j++) {
					Map<Uint32, String> map = res.recordList.get(j);
					// i holds the index after the current record, so after the break it points
					// past the RED_DIAMOD record; if no record matches, i ends at the list size.
					i = j + 1;
					// Every record must carry key 1; a record without it makes this equals call
					// throw.
					if (map.get(new Uint32(1)).equals(RedDiamodInquireType.RED_DIAMOD.toRedDiamodType())) {
						redDiamond = StringUtils.safeParseLong(map.get(new Uint32(2)));
						break;
					}

					// Activity records before the first RED_DIAMOD record are scanned here. The
					// earliest parsed date is kept, and the overdue flag turns true once a record
					// with a different date is seen.
					if (isActivityRedDiamodInquired && map.get(new Uint32(1)).equals(RedDiamodInquireType.ACTIVITY_RED_DIAMOD.toRedDiamodType())) {
						String time = map.get(new Uint32(4));
						long temp = StringUtils.safeParseLong(map.get(new Uint32(2)));
						// A date that fails to parse leaves earliest null, so the next activity
						// record starts the comparison over.
						if (earliest == null) {
							isActivityRedDiamondOverdue = false;
							try {
								earliest = dateFormat.parse(time);
							} catch (Exception e) {
								Log.e(TAG, "Empty Catch on onReceive", e);
							}
						} else {
							try {
								Date temp_date = dateFormat.parse(time);
								if (temp_date.getTime() - earliest.getTime() < 0) {
									isActivityRedDiamondOverdue = true;
									earliest = temp_date;
								} else if (temp_date.getTime() - earliest.getTime() == 0) {
									;
								} else if (temp_date.getTime() - earliest.getTime() > 0) {
									if (!isActivityRedDiamondOverdue) {
										isActivityRedDiamondOverdue = true;
									}
								}
							} catch (Exception e) {
								Log.e(TAG, "Empty Catch on onReceive", e);
							}

						}

					}

				}

				// Resumes the activity scan from i, covering records after the RED_DIAMOD one.
				// Example: types [7, 9, 7] give i = 2 after the break, so this loop reads only the
				// last record; with no type 9 record, i already equals the size and the loop is
				// skipped.
				if (isActivityRedDiamodInquired && i < res.recordList.size()) {
					for (; i < res.recordList.size(); i++) {
						Map<Uint32, String> map = res.recordList.get(i);
						if (map.get(new Uint32(1)).equals(RedDiamodInquireType.ACTIVITY_RED_DIAMOD.toRedDiamodType())) {
							String time = map.get(new Uint32(4));
							long temp = StringUtils.safeParseLong(map.get(new Uint32(2)));
							if (earliest == null) {
								isActivityRedDiamondOverdue = false;
								try {
									earliest = dateFormat.parse(time);
								} catch (Exception e) {
									Log.e(TAG, "Empty Catch on onReceive", e);
								}
							} else {
								try {
									Date temp_date = dateFormat.parse(time);
									if (temp_date.getTime() - earliest.getTime() < 0) {
										isActivityRedDiamondOverdue = true;

										earliest = temp_date;
									} else if (temp_date.getTime() - earliest.getTime() == 0) {
										;
									} else if (temp_date.getTime() - earliest.getTime() > 0) {
										if (!isActivityRedDiamondOverdue) {
											isActivityRedDiamondOverdue = true;
										}
									}
								} catch (Exception e) {
									Log.e(TAG, "Empty Catch on onReceive", e);
								}

							}

						}
					}

				}

				// Caches the amount for getRedDiamond; it is zero when no RED_DIAMOD record was
				// present.
				if (this.redDiamond != redDiamond) {
					this.redDiamond = redDiamond;
				}
				// Success always posts true with the amount, even 0. A non-zero result posts false
				// and 0 without touching the cached value.
				EventBus.getDefault().post(new BooleanAmountResult(true, redDiamond));
			} else {
				EventBus.getDefault().post(new BooleanAmountResult(false, 0));
			}

		} else if (protocol.getMinType().equals(PayProtocols.PayCommandIds.CMD_RECHARGE_RESPONSE)) {
			MLog.info(TAG, "EntCore [paycore][mipay][PayMobQueryMoneyRsp] ");
			PayProtocols.PayRechargeResponse rsp = (PayProtocols.PayRechargeResponse) protocol;
			long result = rsp.result.longValue();
			MLog.info(TAG, "[PayMobQueryMoneyRsp]  rsp = " + rsp.recordList);
			if (result == 0) {
				PayBalanceInfo info = new PayBalanceInfo();
				// SYSTIME, when present, becomes each record's moneyName and the reference date
				// for the type 8 and type 7 checks; otherwise the current time formatted by
				// TimeUtils is used.
				String startTime = rsp.extendInfo.get("SYSTIME");
				//拿到tips
				String iapTips = rsp.extendInfo.get("iaptips");

				// Each record becomes a PayMoneyInfo in a new list of its own under its type in
				// moneyInfoByType. Key 1 is the type, 2 the amount, 3 and 4 the start and end
				// times, 5 the status and 6 the sub type.
				for (Map<Uint32, String> map : rsp.recordList) {
					int moneyType = StringUtils.safeParseInt(map.get(new Uint32(1)));

					List<PayMoneyInfo> list = new ArrayList<>();
					info.moneyInfoByType.put(moneyType, list);

					PayMoneyInfo money = new PayMoneyInfo();
					money.moneyType = moneyType;
					money.amount = StringUtils.safeParseLong(map.get(new Uint32(2)));
					money.startTime = map.get(new Uint32(3));
					money.endTime = map.get(new Uint32(4));
					money.status = StringUtils.safeParseInt(map.get(new Uint32(5)));
					money.subMoneyType = StringUtils.safeParseInt(map.get(new Uint32(6)));
					if (StringUtils.isEmpty(startTime)) {
						money.moneyName = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");
					} else {
						money.moneyName = startTime;
					}
					list.add(money);

					// Only types 9, 8, 7 and 10 add to info.amount. Type 9 always counts and type
					// 10 counts ten times its amount, so a type 9 record of 5 and a type 10 record
					// of 3 give 5 + 30 = 35.
					if (moneyType == 9) {
						info.amount += money.amount;
						info.activeMoneyList.add(money);
					}

					if (moneyType == 8) {

						// Type 8 and type 7 records count only when this check passes: the day
						// start of endTime in milliseconds, times 1000, must exceed the day start
						// of moneyName. A date that fails to parse yields 0 from getTimeMillis.
						if (getTimeMillis(money.endTime) * 1000L > getTimeMillis(money.moneyName)) {
							info.amount += money.amount;
							info.pendingMoneyList.add(money);
						}

					}

					if (moneyType == 7) {

						if (getTimeMillis(money.endTime) * 1000L > getTimeMillis(money.moneyName)) {
							info.amount += money.amount;
							info.expiredMoneyList.add(money);
						}

					}

					if (moneyType == 10) {
						info.amount += money.amount * 10L;
					}

					// Type 29 replaces info.redDiamond with its amount rather than adding to it;
					// the default queryMoneyBalance does not request this type.
					if (moneyType == 29) {
						info.redDiamond = StringUtils.safeParseLong(map.get(new Uint32(2)));
					}
				}

				EventBus.getDefault().post(new MoneyBalanceResult(0, info, iapTips));
			} else {
				// A non-zero result posts code 1 with no info and no tips.
				EventBus.getDefault().post(new MoneyBalanceResult(1, null));
			}
		}
	}

	/**
	 * Parses yyyy-MM-dd in the default locale and time zone to midnight milliseconds; null or
	 * unparsable input is logged and returns 0. A new formatter is built per call, so no
	 * SimpleDateFormat instance is shared.
	 */
	private long getTimeMillis(String date) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			Date d = sdf.parse(date);
			return d.getTime();
		} catch (Exception e) {
			MLog.error(TAG, e);
			return 0;
		}

	}

	/**
	 * Truncates an epoch-millisecond time to the start of its local day by formatting it and
	 * parsing it back.
	 */
	private long getTimeMillis(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String times = sdf.format(new Date(date));

		return getTimeMillis(times);
	}

	/**
	 * Clears only the cached red-diamond amount; mUid, alipayActivity and the JS callback state
	 * stay as they are.
	 */
	@BusEvent(sync = true)
	public void onLogout(LogoutEvent event) {
		redDiamond = 0;
	}

	/**
	 * False by default; while false, onReceive ignores activity red-diamond records entirely.
	 */
	private boolean isActivityRedDiamodInquired;

	@Override
	public void isInquireActivityRedDiamod(boolean flag) {
		this.isActivityRedDiamodInquired = flag;

	}

	@Override
	public void resetAliPayContext() {
		if(alipayActivity != null){
			MLog.info(TAG,"pay mAct支付宝context 被置空!");
			alipayActivity = null;
		}
	}

	@Override
	public void registerAliPayContext(Activity activity) {
		if(alipayActivity == null){
			MLog.info(TAG,"pay mAct支付宝context 通过registerAliPayContext接口赋值");
			alipayActivity = activity;
		}
	}

	@Override
	public String getLivePayCoreContext() {
		return livePayCoreContext;
	}

	@Override
	public void setLivePayCoreContext(String pageContext) {
		this.livePayCoreContext = pageContext;
	}

	@Override
	public void rechargeByAlipay(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, JSONObject p) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)) {
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.AliaPay, null, p);
			recharge(rechargeInfo, PayType.AliaPay);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.AliaPay, failCode, "", "error_1_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByAlipay error! " + errorMessage);

	}

	@Override
	public void rechargeByAlipayApp(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, Activity activity, JSONObject p) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (activity == null) {
			errorMessage = payErrorMessage;
		}else if(checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)){
				if(this.alipayActivity == null ){
					MLog.info("PayCoreImpl","pay mAct支付宝context 未通过registerAliPayContext接口赋值");
					this.alipayActivity = activity;
				}
				this.mUid = uid;
				String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.AliAppPay, null, p);
				recharge(rechargeInfo, PayType.AliAppPay);
				return;
		}else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.AliAppPay, failCode, "", "error_2_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByAlipayApp error! " + errorMessage);

	}

	@Override
	public void rechargeByWeiXin(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, Activity activity, JSONObject p) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (activity == null) {
			errorMessage = payErrorMessage;
		}else if(checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)){
			this.mUid = uid;
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.WeiXin, null, p);
			recharge(rechargeInfo, PayType.WeiXin);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.WeiXin, failCode, "", "error_3_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByWeiXin error! " + errorMessage);

	}

	@Override
	public void rechargeByUnionPay(String productId, double price, PayUnit payunit, String returnUrl, long uid, String lineId, JSONObject p) {
		int failCode = -1;
		String errorMessage = null;
		if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
			failCode = -3;// 暂无网络
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_network_error);
		} else if (checkRechargeArgument(productId, price, payunit, returnUrl, uid, lineId)) {
			String rechargeInfo = PayUtils.getRechargeDataContent(productId, price, payunit, returnUrl, uid, lineId, PayType.UnionPay, null, p);
			recharge(rechargeInfo, PayType.UnionPay);
			return;
		} else {
			failCode = -1;
			errorMessage = BasicConfig.getInstance().getAppContext().getString(com.garvato.baseapi.R.string.str_pay_invalid_param_error);
			MLog.info(TAG, "invalid argument, prodName: " + productId + ", payAmount: " + price + ", payUnit: " + payunit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: "
					+ lineId);
		}
		EventBus.getDefault().post(new PayOrderResult(PayType.UnionPay, failCode, "", "error_4_" + LoginUtil.getUid(), errorMessage));
		MLog.error(TAG, "AppPay rechargeByUnionPay error! " + errorMessage);

	}

	@Override
	public void commonPayMethod(int type, String json, IApiModule.ApiCallback callback) {
		MLog.info(TAG, "commonPayMethod paytype=" + type + "  respone=" + json);
		if (callback == null) {
			MLog.info(TAG, "ijsCallback is null");
		} else {
			isWaitingJsCallback = true;
			jsCallback = callback;
		}

	}

	@Override
	public void onEventBind() {
		super.onEventBind();
		if(eventBinder == null){
			eventBinder = new PayCoreImpl$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		if(eventBinder != null){
			eventBinder.unBindEvent();
		}
	}

}
