/*
 * Client for a goods and shop protocol service. Each request method builds a JSON parameter
 * string, stores it in a numbered request object and sends it with sendEntRequest. Replies arrive
 * through the event binder as ProtocolWrapper events, and onReceive hands them to one handler per
 * URI. Each handler parses the JSON result and posts a matching event on PluginBus. The instance
 * keeps shared state: typeList from type replies, and goodsCache, which is filled by live-room
 * goods replies or setAnchorGoodsCacheInfo and emptied by off-shelves pushes. onEventBind must run
 * before any reply reaches onReceive.
 */
package com.garvato.core.business;

import com.duowan.mobile.entlive.events.OffShelvesEvent;
import com.duowan.mobile.entlive.events.CodeStringEvent;
import com.duowan.mobile.entlive.events.BusinessPermissionEvent;
import com.duowan.mobile.entlive.events.PopupDialogSwitchEvent;
import com.duowan.mobile.entlive.events.GoodsListEvent;
import com.duowan.mobile.entlive.events.GoodsPageEvent;
import com.duowan.mobile.entlive.events.IndexStringEvent;
import com.duowan.mobile.entlive.events.GoodsBatchEvent;
import com.duowan.mobile.entlive.events.GoodsRefreshEvent;
import com.duowan.mobile.entlive.events.GoodsUpdateEvent;
import com.duowan.mobile.entlive.events.BusinessTypeListEvent;
import com.duowan.mobile.entlive.events.BuyerListEvent;
import com.duowan.mobile.entlive.events.GoodsRecommendExpiredEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1000;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1002;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1004;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1006;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1008;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1010;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1012;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1014;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1020;
import com.garvato.core.business.BusinessProtocols.BusinessRequest1022;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1001;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1003;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1005;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1007;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1009;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1011;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1013;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1015;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1016;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1018;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1021;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1023;
import com.garvato.core.business.BusinessProtocols.BusinessResponse1024;
import com.garvato.core.business.BusinessProtocols.BusinessUris;
import com.garvato.core.business.BusinessProtocols.ServiceIds;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManagerBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = BusinessService2.class)
public class BusinessCoreImpl extends AbstractBaseCore implements EventCompat, BusinessService2 
{
	private static final String TAG = "BusinessCoreImpl";
	/**
	 * getShopIconState ORs this flag with onepieceShopIconVisible, so either flag alone makes the
	 * icon count as visible.
	 */
	private boolean shopIconVisible;//商铺icon状态
	private boolean onepieceShopIconVisible;//随心购商铺icon状态
	/**
	 * Starts empty. It is replaced as a whole, never merged, after each successful type-list
	 * reply. getTypeList hands out this same list reference.
	 */
	private List<BusinessTypeInfo> typeList = new ArrayList<BusinessTypeInfo>();
	/**
	 * Transition flag that is only stored and returned through setStateInAchorChangeScreen and
	 * getStateInAnchorChangeScreen.
	 */
	private boolean state;
	/**
	 * LinkedHashMap keeps insertion order behind the HashMap type. Keys are the string
	 * concatenation of mallType and itemId; for example mallType 2 and itemId "88" give "288".
	 * Every writer and reader must build keys the same way.
	 */
	private HashMap<String, BusinessGoodsInfo> goodsCache = new LinkedHashMap<String, BusinessGoodsInfo>();
	
	/**
	 * Result of parserGoodsList. The list starts empty and total starts at 0, so a reply that
	 * fails to parse still produces a usable, empty page.
	 */
	private static class GoodsPage
	{
		public long total;
		public List<BusinessGoodsInfo> list = new ArrayList<BusinessGoodsInfo>();
	}
	
	/**
	 * Holder for one live-room goods reply. list stays null unless code is 1 and a data array is
	 * present.
	 */
	public class GoodsRoomResult {
		List<BusinessGoodsInfo> list;
		int code;
		long total;
		int mallType;
		String itemId;
	}
	
	public BusinessCoreImpl()
	{
		// Registration happens in the constructor, so each instance is registered with
		// CoreManagerBase as soon as it is created.
		CoreManagerBase.addClient(this);
		BusinessProtocols.registerProtocols();
	}
	

	
	@Override
	public void requestTypeList() {
		BusinessRequest1002 req = new BusinessRequest1002();
		// The request carries no filter; the result is stored by onReceiveTypeList when a URI_1003
		// reply is dispatched.
		req.param = "{}";
		sendEntRequest(req);

		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "requestTypeList ====== ");
		}
	}
	
	@Override
	public void requestStorageGoodsList(long anchorUid, int pageNo, int pageSize, String searchName, String orderBy, String order, long rootCid) {
		BusinessRequest1004 req = new BusinessRequest1004();
		
		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			params.put("pageNo", pageNo);
			params.put("pageSize", pageSize);
			// With org.json, putting a null value removes the key. A null searchName, orderBy or
			// order is therefore left out of the JSON instead of being sent as null.
			params.put("searchName", searchName);
			params.put("orderBy", orderBy);
			params.put("order", order);
			params.put("rootCid", rootCid);
		} catch (Exception e) {
			// A failed put is only logged. The request is still sent with whatever keys were added
			// before the failure.
			MLog.error(TAG, e);
		}
		
		req.param = params.toString();


		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, " requestStorageGoodsList  req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	@Override
	public void requestHistoryGoodsList(long anchorUid, int pageNo, int pageSize) {
		BusinessRequest1006 req = new BusinessRequest1006();
		
		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			params.put("pageNo", pageNo);
			params.put("pageSize", pageSize);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		
		req.param = params.toString();


		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, " requestHistoryGoodsList  req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	@Override
	public void requestGoodsOpration(long anchorUid, List<String> itemIds, int operate) {
		
		BusinessRequest1008 req = new BusinessRequest1008();
		
		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			// A null itemIds is sent as an empty array, so the itemIds key is always present.
			if(itemIds != null) {
				JSONArray idsJsonArray = new JSONArray(itemIds);  
				params.put("itemIds", idsJsonArray);
			}
			else {
				JSONArray idsJsonArray = new JSONArray();  
				params.put("itemIds", idsJsonArray);
			}
			params.put("operate", operate);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		
		req.param = params.toString();
		
		
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, " requestGoodsOpration  req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	@Override
	public void requestNewGoodsOpration(long anchorUid, List<BusinessSimpleGoodsInfo> itemIds, int operate) {
		
		BusinessRequest1020 req = new BusinessRequest1020();
		// The body comes from serialising a BusinessNewGoodsOprReqInfo object, not from a
		// hand-built JSONObject, so this method has no exception handler.
		BusinessNewGoodsOprReqInfo info = new BusinessNewGoodsOprReqInfo(anchorUid, itemIds, operate);
		req.param = JsonParser.toJson(info);
		
		
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, " requestGoodsOpration  req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	@Override
	public void requestPopupDialogSwitch(long anchorUid) {
		BusinessRequest1022 req = new BusinessRequest1022();
		
		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		
		req.param = params.toString();
		sendEntRequest(req);

		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "requestPopupDialogSwitch ====== ");
		}
	}
	
	/**
	 * Runs for every ProtocolWrapper on the bus. Replies for other services, and unknown URIs of
	 * this service, are silently ignored. Each handler casts rsp before its own try block, so the
	 * response class registered for each URI must match the cast in its handler.
	 */
	@BusEvent
	public void onReceive(ProtocolWrapper evt) 
	{
		TypeRangeProvider rsp = evt.getProtocol();
		if (rsp.getMaxType().equals(ServiceIds.SERVICE_ID)) {
			if (rsp.getMinType().equals(BusinessUris.URI_1003)) {							//商品分类返回数据
				onReceiveTypeList(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1005)){						//仓库管理返回数据
				onReceiveStorageList(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1007)){						//历史批次数据
				onReceiveHistoryList(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1009)){			//商品操作
				onReceiveGoodsOpr(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1011)){		//主播端上架商品数据下发与流程处理结束回参
				onReceiveShelvesList(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1001)){//主播商铺权限查询回包
				onReceiveBusinessPermission(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1013)){//推送指定商品给指定人群
				onReceiveAnchorSubscribeResult(rsp);
			}else if(rsp.getMinType().equals(BusinessUris.URI_1016)){//商品推送
				onReceiveGoodsSubscribeMsg(rsp);
			}
			else if(rsp.getMinType().equals(BusinessUris.URI_1018)){//用户浏览商品推送
				onReceiveUserBrowseGoodsMsg(rsp);
			}
			else if(rsp.getMinType().equals(BusinessUris.URI_1015)){//询价
				onReceiveGoodsResposeLiveRoom(rsp);
			}
			else if(rsp.getMinType().equals(BusinessUris.URI_1023)){
				onReceivePopupDialogSwitch(rsp);
			}
			else if(rsp.getMinType().equals(BusinessUris.URI_1021)){
				onReceiveNewGoodsOpr(rsp);
			}
			else if(rsp.getMinType().equals(BusinessUris.URI_1024)) {
				onReceiveOffShelvesBC(rsp);
			}
		}
	}
	
	//商品分类
	private void onReceiveTypeList(TypeRangeProvider rsp) {
		BusinessResponse1003 res = (BusinessResponse1003)rsp;

		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "onReceiveTypeList result ================ " + res.result);
		}
		
		try {
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();

			int code = jo.getAsJsonPrimitive("code").getAsInt();
			// Only code 1 counts as success. Any other code, a missing data array or a parse error
			// leaves the previous typeList in place, and no event is posted.
			if (code == 1) {
				JsonArray ja = jo.getAsJsonArray("data");
				if( ja != null) {
					// Assigning before posting means a listener that calls getTypeList while
					// handling the event already sees the new list.
					typeList = JsonParser.parseJsonList(ja.toString(), BusinessTypeInfo.class);
					PluginBus.INSTANCE.get().post(new BusinessTypeListEvent(typeList));
				}
			}
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	//仓库管理列表
	private void onReceiveStorageList(TypeRangeProvider rsp) {
		BusinessResponse1005 res = (BusinessResponse1005)rsp;
		GoodsPage page = parserGoodsList(res.result);
		// Posted even when parsing failed, in which case the event carries an empty list and total
		// 0.
		PluginBus.INSTANCE.get().post(new GoodsUpdateEvent(page.list, page.total));
	}
	
	//历史批次列表
	private void onReceiveHistoryList(TypeRangeProvider rsp) {
		BusinessResponse1007 res = (BusinessResponse1007)rsp;
		GoodsPage page = parserGoodsList(res.result);
		PluginBus.INSTANCE.get().post(new GoodsBatchEvent(page.list, page.total));
	}
	
	/**
	 * Turns a paged goods reply into a GoodsPage and never throws, because errors are logged and a
	 * partly filled page is returned.
	 */
	private GoodsPage parserGoodsList(String result)
	{
		GoodsPage orig = new GoodsPage();
		try{
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(result).getAsJsonObject();

			int code = jo.getAsJsonPrimitive("code").getAsInt();
			// total is read before code is checked. For example, {"code":0,"total":5} gives an
			// empty list with total 5. A missing total throws here, leaving total 0 and the list
			// empty.
			orig.total = jo.getAsJsonPrimitive("total").getAsLong();
			
			if (code == 1) {
				JsonArray ja = jo.getAsJsonArray("data");
				if (ja != null) {
					orig.list = JsonParser.parseJsonList(ja.toString(), BusinessGoodsInfo.class);
				}
			}
		} catch(Throwable t) {
			MLog.error(TAG, t);
		}
		return orig;
	}

	private void onReceivePopupDialogSwitch(TypeRangeProvider rsp) {
		BusinessResponse1023 res = (BusinessResponse1023)rsp;
		
		try {
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();

			int code = jo.getAsJsonPrimitive("code").getAsInt();
			// Both code and link are required. If either is absent, getAsJsonPrimitive yields null
			// and the handler throws, so no PopupDialogSwitchEvent is posted.
			String url = jo.getAsJsonPrimitive("link").getAsString();
			
			PluginBus.INSTANCE.get().post(new PopupDialogSwitchEvent(code, url));
			
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	@Override
	public void requestShelvesList(long anchorUid, int queryFlag) {
		// 请求主播端上架商品列表
		BusinessRequest1010 req = new BusinessRequest1010();

		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			params.put("queryFlag", queryFlag);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		req.param = params.toString();
		
		
		
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg ShelvesReq req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	//主播端上架商品数据下发与流程处理结束回参
	public void onReceiveShelvesList(TypeRangeProvider rsp) {
		BusinessResponse1011 res = (BusinessResponse1011)rsp;
		
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg " + res.result);
		}
		
		GoodsPage page = parserGoodsList(res.result);
		// Uses the same parse rules as the storage and history lists, so a failed or non-1 reply
		// still posts a GoodsRefreshEvent with an empty list.
		PluginBus.INSTANCE.get().post(new GoodsRefreshEvent(page.list, page.total));
	}
	
	//商品操作返回
	private void onReceiveGoodsOpr(TypeRangeProvider rsp) {
		BusinessResponse1009 res = (BusinessResponse1009)rsp;
		
		try {
			
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();

			int code = jo.getAsJsonPrimitive("code").getAsInt();
			long total = jo.getAsJsonPrimitive("count").getAsLong();
			int operate = jo.getAsJsonPrimitive("operate").getAsInt();
			JsonArray ja = jo.getAsJsonArray("itemIds");
			List<String> itemIds = JsonParser.parseJsonList(ja.toString(), String.class);
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}

	private void onReceiveNewGoodsOpr(TypeRangeProvider rsp) {
		BusinessResponse1021 res = (BusinessResponse1021)rsp;
		
		try {
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();

			// The event is posted whatever the code is. The reply's count becomes the event total.
			int code = jo.getAsJsonPrimitive("code").getAsInt();
			long total = jo.getAsJsonPrimitive("count").getAsLong();
			int operate = jo.getAsJsonPrimitive("operate").getAsInt();
			JsonArray ja = jo.getAsJsonArray("itemIds");
			// A missing itemIds array makes ja null and throws here. The error is logged and no
			// GoodsListEvent is sent.
			List<BusinessSimpleGoodsInfo> itemIds = JsonParser.parseJsonList(ja.toString(), BusinessSimpleGoodsInfo.class);
			GoodsListEvent event = new GoodsListEvent(code, itemIds, total, operate);
			PluginBus.INSTANCE.get().post(event);
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	@Override
	public List<BusinessTypeInfo> getTypeList() {
		return typeList;
	}
	
	@Override
	public void requestAnchorBusinessPermission(long anchorUid, boolean isViewer, long... sid) {
		
		BusinessRequest1000 req = new BusinessRequest1000();
		
		JSONObject params = new JSONObject();
		JSONObject extend = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			if (sid.length > 0) {
				params.put("sid", sid[0]);
			}
			// viewer is sent as the string "1" or "0", not as a JSON boolean.
			extend.put("viewer", isViewer ? "1" : "0");
			params.put("extend", extend);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		req.param = params.toString();
		
		// Unlike the other request methods, this one logs at info level whatever the debug setting
		// is.
		MLog.info(TAG, "dbg requestAnchorBusinessPermission req.param = " + req.param);
		
		
		
		sendEntRequest(req);
	}
	
	//主播商铺权限查询回包
	private void onReceiveBusinessPermission(TypeRangeProvider rsp) {
		BusinessResponse1001 res = (BusinessResponse1001)rsp;
		
		try {
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "dbg onReceiveBusinessPermission rsp.result=" + res.result);
			}
			JsonObject jo = jp.parse(res.result).getAsJsonObject();

			int code = jo.getAsJsonPrimitive("code").getAsInt();
			
			// Only the code is passed on, and the event is posted for any code value.
			BusinessPermissionEvent event = new BusinessPermissionEvent(code);
			PluginBus.INSTANCE.get().post(event);
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	//订阅商品req
	@Override
	public void sendSubscribeGoodsInfo(long anchorUid, long topchid, long subchid, int mallType, String itemId, int operate) {

		BusinessRequest1012 req = new BusinessRequest1012();
		
		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			params.put("topchid", topchid);
			params.put("subchid", subchid);
			params.put("mallType", mallType);
			// A null itemId drops the key from the JSON, as with any null put.
			params.put("itemId", itemId);
			params.put("operate", operate);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		req.param = params.toString();
		
		
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg sendSubscribeGoodsInfo req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	//推送指定商品给指定人群
	private void onReceiveAnchorSubscribeResult(TypeRangeProvider rsp) {
		BusinessResponse1013 res = (BusinessResponse1013)rsp;
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg onReceiveAnchorSubscribeResult" + res.result);
		}
		
		try {
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();
			int code = jo.getAsJsonPrimitive("code").getAsInt();
			// The reply's operate field is passed to CodeStringEvent as its index argument. All
			// five fields must be present, or no event is posted.
			int index = jo.getAsJsonPrimitive("operate").getAsInt();
			int mallType = jo.getAsJsonPrimitive("mallType").getAsInt();
			
			String itemId = jo.getAsJsonPrimitive("itemId").getAsString();
			long ttl = jo.getAsJsonPrimitive("ttl").getAsLong();
			
			CodeStringEvent event = new CodeStringEvent(code, index, mallType, itemId, ttl);
			PluginBus.INSTANCE.get().post(event);
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	//商品推送
	private void onReceiveGoodsSubscribeMsg(TypeRangeProvider rsp) {
		BusinessResponse1016 res = (BusinessResponse1016)rsp;
		try {
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "dbg onReceiveGoodsSubscribeMsg rsp.reslut=" + res.result);
			}
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();
			int mallType = jo.getAsJsonPrimitive("mallType").getAsInt();
			String itemId = jo.getAsJsonPrimitive("itemId").getAsString();
			// The reply's code is not read. The event is built only from mallType, itemId and
			// operate.
			int operate = jo.getAsJsonPrimitive("operate").getAsInt();
			
			IndexStringEvent event = new IndexStringEvent(mallType, itemId, operate);
			
			PluginBus.INSTANCE.get().post(event);
			
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	//用户浏览商品推送
	private void onReceiveUserBrowseGoodsMsg(TypeRangeProvider rsp) {
		BusinessResponse1018 res = (BusinessResponse1018)rsp;
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg onReceiveUserBrowseGoodsMsg rsp.result=" + res.result);
		}
		try {
			List<BuyerBean> buyerBeans = null;
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();
			
			JsonArray ja = jo.getAsJsonArray("data");
			
			// When the reply has no data key, buyerBeans stays null and the BuyerListEvent is
			// still posted with a null list.
			if (ja != null) {
				buyerBeans = JsonParser.parseJsonList(ja.toString(), BuyerBean.class);
			}
			BuyerListEvent event = new BuyerListEvent(buyerBeans);
			
			PluginBus.INSTANCE.get().post(event);
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}

	@Override
	public void inquireGoodsLiveRoom(long anchorUid, long topchid, long subchid, int terminal) {
		// The reply arrives as URI_1015.
		BusinessRequest1014 req = new BusinessRequest1014();
		
		JSONObject params = new JSONObject();
		try {
			params.put("anchorUid", anchorUid);
			params.put("topchid", topchid);
			params.put("subchid", subchid);
			params.put("terminal", terminal);
		} catch (Exception e) {
			MLog.error(TAG, e);
		}
		req.param = params.toString();
		
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg inquireGoodsLiveRoom req.param = " + req.param);
		}

		sendEntRequest(req);
	}
	
	//服务器下发商品列表
	private void onReceiveGoodsResposeLiveRoom(TypeRangeProvider rsp) {
		BusinessResponse1015 res = (BusinessResponse1015)rsp;
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "dbg onReceiveGoodsResposeLiveRoom " + res.result);
		}
		try {
			GoodsRoomResult room = new GoodsRoomResult();
			com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
			JsonObject jo = jp.parse(res.result).getAsJsonObject();
			
			room.code = jo.getAsJsonPrimitive("code").getAsInt();
			// code, total, mallType and itemId are all required. A missing one aborts the handler
			// before the cache is touched and before any event is posted.
			room.total = jo.getAsJsonPrimitive("total").getAsLong();
			
			room.mallType = jo.getAsJsonPrimitive("mallType").getAsInt();
			room.itemId = jo.getAsJsonPrimitive("itemId").getAsString();
			
			if (room.code == 1) {
				JsonArray ja = jo.getAsJsonArray("data");
				if (ja != null) {
					room.list = JsonParser.parseJsonList(ja.toString(), BusinessGoodsInfo.class);
				}
			}
			
			if (room.list != null && room.list.size() > 0) {
				for (BusinessGoodsInfo info : room.list) {
					// Each item is keyed by its own mallType and itemId, not by the reply's
					// top-level pair. A later reply overwrites entries with equal keys and never
					// removes old ones.
					goodsCache.put(info.mallType+info.itemId, info);
				}
			}
			
			// list may be null here, because the data array is only read when code is 1.
			PluginBus.INSTANCE.get().post(new GoodsPageEvent(room.list, room.mallType, room.itemId, room.code, room.total));
			
		} catch (Throwable t) {
			MLog.error(TAG, t);
		}
	}
	
	//下架商品push
	private void onReceiveOffShelvesBC(TypeRangeProvider rsp) {
		BusinessResponse1024 res = (BusinessResponse1024)rsp;
		if(MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "onReceiveOffShelvesBC " + res.result);
		}
		// The cache is cleared before parsing, so even a push with a bad or missing msg empties
		// it. A missing msg makes getString throw, and then no OffShelvesEvent is posted.
		clearLiveRoomGoodsCache();
		try {
			JSONObject jo = new JSONObject(res.result);
			String msg = jo.getString("msg");
			PluginBus.INSTANCE.get().post(new OffShelvesEvent(msg));
		}catch(Throwable t) {
			MLog.error(TAG, t);
		}
		
	}
	
	//清空服务器下发缓存
	@Override
	public void clearLiveRoomGoodsCache() {
		// The size check only skips clearing an already empty map; the result is the same either
		// way.
		if (goodsCache.size() > 0) {
			goodsCache.clear();
		}
	}
	
	//取出缓存中的商品
	@Override
	public BusinessGoodsInfo queryLiveRoomGoodsByCache(int mallType, String itemId) {
		// Returns null when no entry has this key. The key must be built as mallType + itemId to
		// match the entries stored by the live-room reply handler.
		if (goodsCache.size() > 0 && goodsCache.containsKey(mallType + itemId)) {
			return goodsCache.get(mallType + itemId);
		}
		return null;
	}
	
	//存入所有商品信息
	@Override
	public void setAnchorGoodsCacheInfo(List<BusinessGoodsInfo> lsit) {
		// The list is loaded only into an empty cache. A call made while any entry exists is
		// ignored, not merged. When the cache is empty, the list must be non-null.
		if (goodsCache.size() == 0) {
			for (BusinessGoodsInfo info : lsit) {
				goodsCache.put(info.mallType+info.itemId, info);
			}
		}
	}
	
	//获得商品列表数量
	@Override
	public int getGoodsCacheInfosCount() {
		return goodsCache.size();
	}
	
	//获得商品列表
	@Override
	public HashMap<String, BusinessGoodsInfo> getGoodsCacheInfos() {
		// Returns the cache map itself, so changes made by the caller affect every later lookup.
		return goodsCache;
	}
	
	//延时后取消商品的推荐状态
	@Override
	public void updateTimer(final int mallType, final String itemId, long delay) {
		// The key is built once, when the timer is set. If the entry was removed in the meantime,
		// for example by an off-shelves push, the task does nothing and posts no event.
		final String key = mallType + itemId;
		YYTaskExecutor.execute(new Runnable() {
			public void run() {
				if (goodsCache.containsKey(key)) {
					BusinessGoodsInfo tmpGoods = goodsCache.get(key);
					tmpGoods.isRecommending = false;
					// The event carries no data, so listeners have to read the cache again to see
					// which goods stopped recommending.
					PluginBus.INSTANCE.get().post(new GoodsRecommendExpiredEvent());
				}
			}
		}, delay);
	}
	
	//过渡状态
	@Override
	public boolean getStateInAnchorChangeScreen() {
		return state;
	}
	
	//过渡状态
	@Override
	public void setStateInAchorChangeScreen(boolean state) {
		this.state = state;
	}
	
	//获得商品图标显示状态
	@Override
	public boolean getShopIconState() {
		return shopIconVisible || onepieceShopIconVisible;
	}
	
	//设置商品图标显示状态
	@Override
	public void setShopIconState(boolean isVisiable) {
		shopIconVisible = isVisiable;
	}
	
	//设置随心购状态
	@Override
	public void setOnepieceShopIconVisiable(boolean onepieceShopIconVisible){
		this.onepieceShopIconVisible=onepieceShopIconVisible;
	}

	/**
	 * Created on the first bind and then reused, so each bind or unbind cycle works on the same
	 * binder and its invoke flag.
	 */
	private EventBinder eventBinder;
	@Override
	public void onEventBind() {
		super.onEventBind();
		if (eventBinder == null) {
			eventBinder = new BusinessCoreImpl$$EventBinder();
		}
		// Without this call onReceive never gets replies. The binder's compareAndSet makes a
		// repeated bind add no extra subscription.
		eventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		// The null check covers an unbind that happens before any bind, when no binder exists yet.
		if (eventBinder != null) {
			eventBinder.unBindEvent();
		}
	}

}
