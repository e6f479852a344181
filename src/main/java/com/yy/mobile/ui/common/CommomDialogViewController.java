/*
 * Shows pop-ups over a live room one at a time. Chest notifications from the plugin bus and
 * activity-window requests from the default bus go into one FIFO queue. nextDialogShow takes the
 * head only when nothing is showing, and plays either a WeekStarSvgaPlayer or a CommonDialogView.
 * Closing the window, an end event or a close request clears dialogShowing and shows the next
 * item. Separately, finishing either of two task ids fetches a JSON map of task ids to URLs and
 * caches it. The matching web popup is then shown through a handler on the main looper.
 */
package com.yy.mobile.ui.common;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.RoomInfoEvent;
import com.duowan.mobile.entlive.events.WeekStarChestEndEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.main.events.ParamsRequest;
import com.yy.mobile.plugin.main.events.TaskHintInfo;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.weekstar.WeekStarSvgaPlayer;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommomDialogViewController implements EventCompat {
	private static final String TAG = "CommomDialogViewController";
	/**
	 * Only onDanGradeWeekStarNotify reads this flag. onResume and onPause toggle it, so chest
	 * notifications received while paused are dropped, not queued.
	 */
	private boolean isShow = true;
	protected Context context;
	private RelativeLayout parentLayout;
	/**
	 * Margin for the close button in pixels. It starts at 2dp and can be replaced by the fetched
	 * "padding" value. Because closeButtonParams is built once, a later change does not move an
	 * existing button.
	 */
	private int padding = (int) DisplayUtils2.convertDpToPixel(2, BasicConfig.getInstance().getAppContext());

	private CommonDialogView commonDialog;
	private CommonWebPopupComponent webPopup;
	/**
	 * Source of the task-window JSON. Its keys "32768" and "65536" hold dialog URLs, and its
	 * optional "padding" key holds the button margin.
	 */
	private String taskWindowUrl = "https://cdn.example/earn/file/all/window/1.0.0/task_window.txt";
	private RecycleImageView  closeButton;
	private RelativeLayout.LayoutParams closeButtonParams;
	/**
	 * Values for createDilaog's type argument. URL uses the stored portrait or landscape size, and
	 * CONFIG reads w and h from the URL's query.
	 */
	public static final int VIEW_TYPE_URL = 1;
	public static final int VIEW_TYPE_CONFIG = 2;

	/**
	 * While true, nextDialogShow keeps items waiting in the queue.
	 */
	private boolean chatInputSwitch = false;
	private boolean isLandscape = false;

	/**
	 * Pixel sizes for VIEW_TYPE_URL dialogs. nextDialogShow sets them from the queued item before
	 * each show. A value of 0 keeps CommonDialogView's default size.
	 */
	private int portraitWidth;

	private int portraitHeight;

	private int landscapeWidth;

	private int landscapeHeight;

	/**
	 * taskUrls caches the fetched URL for each task id. pendingTaskIds holds, in FIFO order, the
	 * ids waiting for a response. Each request appends one id, and each response or error removes
	 * the head.
	 */
	private HashMap<Integer, String> taskUrls = new HashMap<>();
	private LinkedList<Integer> pendingTaskIds = new LinkedList<>();


	public CommomDialogViewController(Context context, RelativeLayout weekStarRelativeLayout) {
		this.context = context;
		CoreManager.addClient(this);
		this.weekStarRelativeLayout = weekStarRelativeLayout;
		// The pattern is compiled here, not at its field. Field initializers, including reg, have
		// all run before the constructor body starts.
		pattern = Pattern.compile(reg);
	}

	public void setlHeight(int height) {
		this.landscapeHeight = height;
	}

	public void setlWidth(int width) {
		this.landscapeWidth = width;
	}

	public void setpHeight(int height) {
		this.portraitHeight = height;
	}

	public void setpWidth(int width) {
		this.portraitWidth = width;
	}

	/**
	 * Builds and attaches a dialog only when none exists. While one is shown, the call changes
	 * parentLayout but nothing else. With isOpened, a close button is pinned to the top-right of
	 * the dialog.
	 */
	public void createDilaog(RelativeLayout parentLayout, String url, int type, boolean isOpened) {
		this.parentLayout = parentLayout;
		if (commonDialog == null) {
			commonDialog = new CommonDialogView(context);
			if (type == VIEW_TYPE_CONFIG) {
				commonDialog.parserUrlConfig(url).build();
			} else if (type == VIEW_TYPE_URL) {
				if (isLandscape) {
					commonDialog.setUrl(url).setWidth(landscapeWidth).setHeight(landscapeHeight).build();
				} else {
					commonDialog.setUrl(url).setWidth(portraitWidth).setHeight(portraitHeight).build();
				}
			}
			if (parentLayout.indexOfChild(commonDialog) != -1){
				parentLayout.removeView(commonDialog);
			}
			if (isOpened) {
				if (closeButton == null) {
					closeButton = new RecycleImageView(context);
					closeButton.setBackgroundResource(R.drawable.year_pk_close_btn);
					// Closing by hand frees the slot and moves straight to the next queued item.
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismissDialog();
							dialogShowing = false;
							nextDialogShow();
						}
					});
				}

				if (this.closeButtonParams == null) {
					this.closeButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
					this.closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					this.closeButtonParams.setMargins(0, padding, padding, 0);
				}
				if (commonDialog.indexOfChild(closeButton) > -1) {
					commonDialog.removeView(closeButton);
				}
				commonDialog.addView(closeButton, this.closeButtonParams);
			}
			parentLayout.addView(commonDialog);
		}
	}

	public void setChatInputSwitch(boolean needBlock) {
		chatInputSwitch = needBlock;
	}

	public void onResume() {
		isShow = true;
		if (MLog.isLogLevelAboveDebug())
			MLog.debug("logtag002", "[onResume],come on,isShow::"+isShow);
	}

	/**
	 * Only the next URL-type dialog uses the stored orientation. A dialog already on screen is not
	 * resized.
	 */
	public void onOrientationChanges(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}

	public void onPause() {
		isShow = false;
		if (MLog.isLogLevelAboveDebug())
			MLog.debug("logtag002", "[onPause],come on,isShow::"+isShow);
	}

	public void dismissWeekStarSvga()
	{
		if(weekStarView!=null)
			weekStarView.onDestroy();
	}
	/**
	 * Releases the web view and clears the field, so the next createDilaog builds a new dialog.
	 */
	public void dismissDialog() {
		if (commonDialog != null) {
			commonDialog.onDisponse();
			parentLayout.removeView(commonDialog);
		}
		commonDialog = null;
	}

	/**
	 * Unregisters from CoreManager, stops the player, and drops the HTTP listeners and task state.
	 * Responses still in flight then have no listener.
	 */
	public void onDisponse() {
		CoreManager.removeClient(this);
		if(weekStarView!=null)
			weekStarView.onDestroy();
		responseListener = null;
		errorListener = null;
		pendingTaskIds.clear();
		taskUrls.clear();

	}

	/*********************** 周星 ****************************/
	private LinkedList<ChestInfo> dialogQueue = new LinkedList<>();
	protected boolean dialogShowing = false;
	protected WeekStarSvgaPlayer weekStarView;
	protected RelativeLayout weekStarRelativeLayout;

	/**
	 * Queues a chest notification as a type-1 ChestInfo. The event's fields are mapped as follows:
	 * topCid becomes anchorid, type becomes danGrade, iconUrl becomes chestId, and name becomes
	 * anchorNick. The notification is dropped while paused, when there is no current channel, when
	 * the channel check fails, or when topCid equals the logged-in uid.
	 */
	@BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
	public void onDanGradeWeekStarNotify(RoomInfoEvent event) {
		long topCid = event.topCid;
		long subCid = event.subCid;
		long uid = event.uid;
		String name = event.name;
		int type = event.type;
		String iconUrl = event.iconUrl;

		if (MLog.isLogLevelAboveDebug())
			MLog.debug("logtag002", "[onDanGradeWeekStarNotify],giftComponentController,come one,isShow::"+isShow);
		// 如果当前用户切到后台，则不做后续处理
		if (!isShow)
			return;
		ChannelInfo currentChannelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
		if (currentChannelInfo == null)
			return;

		// The event passes when the channel's topSid equals the event's subCid, or the channel's
		// subSid equals the event's uid.
		if (!(currentChannelInfo.topSid == subCid || currentChannelInfo.subSid == uid))//过滤掉非本业务消息
			return;
		if (MLog.isLogLevelAboveDebug())
			MLog.debug(TAG, "WeekStarGrabChestModule:[onDanGradeWeekStarNotify],anchorid::" + topCid);
		if (topCid == LoginUtil.getUid()){
			return;
		}
		ChestInfo chestInfo = new ChestInfo();
		chestInfo.type = 1;
		chestInfo.anchorid = topCid;
		chestInfo.danGrade = type;
		chestInfo.chestId = iconUrl;
		chestInfo.anchorNick = name;
		dialogQueue.addLast(chestInfo);
		nextDialogShow();
	}


	/**
	 * The end of a chest animation frees the slot for the next queued item.
	 */
	@BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
	public void weekStarUIclose(WeekStarChestEndEvent event) {
		dialogShowing = false;
		nextDialogShow();
	}

	protected void showWeekStar(int danGrade, String anchorNick, long anchorid, String chestId) {
		// The flag is set even when no player can be made because the context is not a
		// FragmentActivity. The queue then waits for an end event or a close request.
		dialogShowing = true;

		if (weekStarView == null) {
			if (context instanceof FragmentActivity)
				weekStarView = new WeekStarSvgaPlayer((FragmentActivity) context, weekStarRelativeLayout);
		}
		if (weekStarView != null){
			weekStarView.setData(danGrade, anchorNick, anchorid, chestId);
			weekStarView.play();
		}
	}

	/*********************** 周星 ****************************/

	/*********************** 弹窗 ****************************/
	private void onShowCommonDilaogView(String url,int type,boolean isOpened){
		dialogShowing = true;
		createDilaog(weekStarRelativeLayout,url,type,isOpened);
	}

	/**
	 * The only consumer of dialogQueue. For type 2, the ChestInfo fields carry the window setup:
	 * chestCount and chestStatus hold the portrait width and height, lw and lh the landscape size,
	 * chestLevel the view type, and isOpened the close-button flag.
	 */
	public void nextDialogShow(){
		if (!dialogShowing && dialogQueue.size() > 0 && !chatInputSwitch) {
			ChestInfo chestInfo = dialogQueue.pollFirst();
			if (chestInfo.type == 1) {
				showWeekStar(chestInfo.danGrade, chestInfo.anchorNick, chestInfo.anchorid, chestInfo.chestId);
			} else {
				setpWidth(chestInfo.chestCount);
				setpHeight(chestInfo.chestStatus);
				setlWidth(chestInfo.lw);
				setlHeight(chestInfo.lh);
				onShowCommonDilaogView(chestInfo.url,chestInfo.chestLevel,chestInfo.isOpened);
			}
		}
	}

	/*********************** 弹窗 ****************************/


	// region 周年庆任务弹框


	private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int taskId = msg.what;
			if(taskUrls.containsKey(taskId)){
				String url = taskUrls.get(taskId);
				showYearTaskDialog(url);
			}
		}
	};

	@BusEvent(sync = true)
	public void onTaskFinish(TaskHintInfo taskHintInfo) {
		taskHintInfo.getHintType();
		int taskId = taskHintInfo.getCurrentTaskId();
		taskHintInfo.getNextTaskId();
		taskHintInfo.getCurrentTaskName();
		taskHintInfo.getTaskTypeName();
		// Only these two task ids get a dialog. A cached URL is shown at once, and otherwise the
		// id waits for the fetch.
		if(taskId == 32768 || taskId == 65536){
			if(taskUrls.containsKey(taskId)){
				String url = taskUrls.get(taskId);
				showYearTaskDialog(url);
			}else{
				pendingTaskIds.addLast(taskId);
				// A miss sends a new request even if one is in flight. Responses are paired with
				// pending ids in arrival order.
				HttpManager.instance().submitStringQueryRequest(taskWindowUrl,null,responseListener,errorListener,false);
			}
		}
	}

	/**
	 * optString returns "" for a missing key, so an empty string means absent. For example, a
	 * padding of "8" becomes 4dp and is then converted to pixels. On a parse failure the exception
	 * is logged and the pending id is not removed.
	 */
	private ResponseListener<String> responseListener = new ResponseListener<String>() {
		@Override
		public void onResponse(String response) {
			if (MLog.isLogLevelAboveDebug())
				MLog.debug(TAG, "dlg successListener==>response=" + response);
			try {
				JSONObject jsonObject = new JSONObject(response);
				String veteran = jsonObject.optString("32768");
				String newbie = jsonObject.optString("65536");
				String paddingStr = jsonObject.optString("padding");
				if(!paddingStr.equals("")){
					padding = (int) DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(paddingStr)/2,BasicConfig.getInstance().getAppContext());
				}
				if(!veteran.equals("")){
					taskUrls.put(32768,veteran);
				}
				if(!newbie.equals("")){
					taskUrls.put(65536,newbie);
				}
				// The head id goes through the main-looper handler, so the popup is shown on the
				// main thread.
				int  pendingId = pendingTaskIds.pollFirst();
				Message msg = new Message();
				msg.what = pendingId;
				handler.sendMessage(msg);

			}catch (Exception e){
				if(MLog.isLogLevelAboveDebug())
					MLog.debug(TAG,"dlg parser error e:" + e.toString());
			}
		}
	};
	/**
	 * Removing the head on failure keeps later responses matched to their own pending ids.
	 */
	private ErrorListener errorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(RequestError error) {
			if (MLog.isLogLevelAboveDebug())
				MLog.debug(TAG, "dlg errorListener===>error=" + error.toString());
			pendingTaskIds.pollFirst();
		}
	};


	/**
	 * Opens the task popup, sized by the w and h in the URL's query. It returns when the base URL
	 * is empty. The context must be a FragmentActivity for the fragment manager.
	 */
	private void showYearTaskDialog(String url) {

		UrlConfig config = parserUrlConfig(url);
		if(TextUtils.isEmpty(config.url)){
			return;
		}
		if(webPopup == null){
			webPopup = new CommonWebPopupComponent();
		}
		// The parser has already stripped the original query, so "?pf=2" becomes the only query.
		config.url =  config.url+"?pf=2";
		MLog.info(TAG,"dlg yearTaskDialog url="+config.url);
		webPopup.setUrl(config.url)
			.setWidth(config.width)
			.setHeight(config.height)
			.setBackground(true)
			.setBackgroundTransparent(true)
			.setCanceledOnTouchOutside(false)
			.setGravity(Gravity.CENTER)
			.setWebViewEventListener(null)
			.show(((FragmentActivity) context).getSupportFragmentManager(),"YearTaskDialogTag");
	}

	/**
	 * Base URL and size in pixels. A width or height that is not given stays 0.
	 */
	private static class UrlConfig{
		public  String url;
		public  int width;
		public  int height;
	}
	/**
	 * Accepts only a query token without whitespace that contains "=".
	 */
	private String reg = "[^\\s]*=[^\\s]*";
	private Pattern pattern ;

	/**
	 * Example: "page?w=600&h=400" gives url "page", width equal to 300dp in pixels, and height
	 * equal to 200dp in pixels. Integer halving turns 601 into 300. Tokens the pattern rejects and
	 * unknown keys are skipped.
	 */
	private UrlConfig parserUrlConfig(String url) {
		UrlConfig config = new UrlConfig();
		String[] watermakerConfigArray = url.split("[?]");
		if(watermakerConfigArray!=null&&watermakerConfigArray.length>0){
			config.url= watermakerConfigArray[0];
			if(1<watermakerConfigArray.length){
				String[] keyValuePairs=watermakerConfigArray[1].split("&");
				for(String watermakerKeyValue: keyValuePairs){
					if(pattern.matcher(watermakerKeyValue).matches()){
						String[] kvArray = watermakerKeyValue.split("=", -1);
						if(kvArray[0].equals("w")){
							config.width=(int)DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(kvArray[1])/2,BasicConfig.getInstance().getAppContext());
						}else if(kvArray[0].equals("h")){
							config.height=(int)DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(kvArray[1])/2,BasicConfig.getInstance().getAppContext());
						}
					}
				}
			}
		}
		return config;
	}


	// endregion
	private EventBinder eventBinder;

	/**
	 * The binder is created once and reused. Its own flag stops a second bind from registering
	 * twice.
	 */
	@Override
	public void onEventBind() {
		if (eventBinder == null) {
			eventBinder = new CommomDialogViewController$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (eventBinder != null) {
			eventBinder.unBindEvent();
		}
	}

	/**
	 * Queues an activity window as a type-2 item with chestLevel 1, which is VIEW_TYPE_URL, and a
	 * close button. The request is ignored when no user is logged in or when the logged-in user is
	 * on mobile live.
	 */
	@BusEvent
	public void openLowLayoutActWindow(ParamsRequest event) {
	    String params = event.getParams();
	    if(!LoginUtil.isLogined()){
	        return;
        }
        if(CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
	        return;
        }

		MLog.info(TAG,"dlg openLowLayoutActWindow params=" + params);
		try {
			JSONObject jsonObject = new JSONObject(params);
			ChestInfo chestInfo = new ChestInfo();

			String url=jsonObject.optString("actUrl");
			String portrait=jsonObject.optString("portrait");
			String landscape=jsonObject.optString("landscape");

			// "portrait" and "landscape" are JSON objects stored as strings. Their width and
			// height are halved, then converted from dp to pixels. When a key is missing, the
			// sizes stay 0 and CommonDialogView's defaults apply.
			if(!portrait.equals("")){
				JSONObject jsonPortraintObject = new JSONObject(portrait);
				int width = jsonPortraintObject.optInt("width");
				int height = jsonPortraintObject.optInt("height");
				chestInfo.chestCount=(int) DisplayUtils2.convertDpToPixel(width/2,BasicConfig.getInstance().getAppContext());
				chestInfo.chestStatus=(int) DisplayUtils2.convertDpToPixel(height/2,BasicConfig.getInstance().getAppContext());
			}
			if(!landscape.equals("")){
				JSONObject jsonLandscapeObject = new JSONObject(landscape);
				int width = jsonLandscapeObject.optInt("width");
				int height = jsonLandscapeObject.optInt("height");
				chestInfo.lw=(int) DisplayUtils2.convertDpToPixel(width/2,BasicConfig.getInstance().getAppContext());
				chestInfo.lh=(int) DisplayUtils2.convertDpToPixel(height/2,BasicConfig.getInstance().getAppContext());
			}
			chestInfo.type = 2;
			chestInfo.url=url;
			chestInfo.chestLevel=1;
			chestInfo.isOpened=true;
			dialogQueue.add(chestInfo);
			nextDialogShow();
		}catch (Exception e){
			if(MLog.isLogLevelAboveDebug())
				MLog.debug(TAG,"dlg error:" + e.toString());
		}

	}

	/**
	 * Any non-zero windowType closes the current dialog and shows the next one. optInt also reads
	 * a numeric string such as "1", but a missing key gives 0 and the request is ignored.
	 */
	@BusEvent
	public void closeActWindow(ParamsCallbackRequest event){
		String params = event.getParams();
		if (TextUtils.isEmpty(params)) {
			return;
		}
		try {
			JSONObject jo = new JSONObject(params);
			int windowType = jo.optInt("windowType");
			if(windowType != 0){
				dismissDialog();
				dialogShowing = false;
				nextDialogShow();
			}
		} catch (JSONException e) {
			MLog.error("CommomDialogViewCtrller", "Empty Catch on closeActWindow", e, new Object[0]);
		}

	}

}
