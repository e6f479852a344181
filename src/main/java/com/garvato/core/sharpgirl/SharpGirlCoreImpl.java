/*
 * Keeps an in-memory image selection, compresses photos off the main thread, uploads them with
 * audio or video as multipart requests, queries two message counts, records liked ids and turns
 * numeric upload error codes into text. Three of the four upload paths run the same way: an
 * AsyncTask compresses in doInBackground, then onPostExecute builds RequestParams and submits
 * through HttpManager. Upload, unread-count and like results go out as PluginBus events
 * (PayDataResult, UploadFailedEvent, CountInfo, RetryResult), not as return values. The
 * constructor puts the object in a static field that getInstance reads, and the selection,
 * in-flight and liked-id collections live only in this object.
 */
package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.RetryPolicy2;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.plugin.main.model.PayDataResult;
import com.yy.mobile.plugin.main.model.UploadFailedEvent;
import com.yy.mobile.plugin.main.model.CountInfo;
import com.yy.mobile.plugin.main.model.RetryResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.sdkwrapper.login.core.LoginInfo;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.community.DiscoveryState;
import com.garvato.core.live.gson.SharpTabsInfo;
import com.garvato.core.sharpgirl.entity.DownloadFileInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Description: 小姐姐模块实现层
 **/
@DartsRegister(dependent = SharpgirlImageCore.class)
public class SharpGirlCoreImpl extends AbstractBaseCore implements EventCompat, SharpgirlImageCore {

	private static final String TAG = "SharpGirlCoreImpl";

	/**
	 * Set only by the constructor, so it holds whichever instance was built last.
	 */
	private static SharpGirlCoreImpl instance;

	/**
	 * When no instance exists yet, this asks CoreManagerBase for the core first. The result then
	 * depends on that lookup having run this class's constructor, since nothing else assigns the
	 * field.
	 */
	public static SharpGirlCoreImpl getInstance() {
		if (instance == null) {
			CoreManagerBase.getCore(SharpgirlImageCore.class);
		}
		return instance;
	}

	@Override
	public void onEventUnBind() {
	}

	@Override
	public void onEventBind() {

	}

	/**
	 * Smallest gap, in milliseconds, between two requests sent by loadImages.
	 */
	public static final long QUERY_INTERVAL_MS = 30 * 1000L;
	private static final String UPLOAD_PHOTOS_NAME = "UPLOAD_PHOTOS";
	private static final String PHOTO_COMPRESS_TEMP_PREFIX = "photo_compress_temp";

	/**
	 * Time of the last request loadImages sent. It stays 0 until the first one, and loadImages
	 * treats 0 as "send now".
	 */
	private long lastQueryTime;
	/**
	 * Selection list. setImageList appends to it, getSelectedImages hands it out as is, and
	 * clearSelectedImages empties it.
	 */
	private List<ImageItem> photos = new ArrayList<ImageItem>();

	/**
	 * Photos from the latest shareImageList call that are still compressing or uploading. Each one
	 * is removed when its compression fails or its upload answers, so getImageList shows only the
	 * work still in flight.
	 */
	private List<ImageItem> uploadingPhotos = new ArrayList<ImageItem>();
	private List<ImageItem> pendingPhotos = new ArrayList<ImageItem>();

	/**
	 * Ids liked in this session. It is created lazily by recordPraised and stays null until the
	 * first success or "already liked" answer.
	 */
	private Set<String> praisedPhotos;

	private boolean selected = false;

	/**
	 * Stores this object for getInstance before binding events, so getInstance already sees the
	 * instance during binding.
	 */
	public SharpGirlCoreImpl() {
		instance = this;

		CoreManager.bindEvents(this);
	}

	/**
	 * Appends and never replaces. A null or empty list is ignored, so the earlier selection is
	 * kept.
	 */
	@Override
	public void setImageList(List<ImageItem> infos) {
		if (infos != null && infos.size() > 0) {
			photos.addAll(infos);
		}
	}

	/**
	 * Returns the live list, so changes the caller makes show up here and clearSelectedImages
	 * empties the caller's reference too.
	 */
	@Override
	public List<ImageItem> getSelectedImages() {
		return photos;
	}

	@Override
	public void clearSelectedImages() {
		photos.clear();
	}

	/**
	 * Keeps the items whose image path is not empty, in their original order, and logs each item
	 * it drops.
	 */
	private List<ImageItem> filterValidPhotos(List<ImageItem> imageInfos) {
		List<ImageItem> filterList = new ArrayList<>();
		for (ImageItem imageInfo : imageInfos) {
			if (!StringUtils2.empty(imageInfo.image)) {
				filterList.add(imageInfo);
			} else {
				MLog.warn(TAG, "jdoe ,info is INVALID, info = " + imageInfo);
			}
		}
		return filterList;
	}

	@Override
	public List<ImageItem> getImageList() {
		return uploadingPhotos;
	}

	/**
	 * Returns without doing anything if url, uid, hash or the photo list is empty. Otherwise it
	 * replaces the in-flight list with the valid photos and starts one AsyncTask per photo, so the
	 * photos compress and upload independently and may finish in any order.
	 */
	@Override
	public void shareImageList(final Activity activity, final String url, final String uid, final String hash, final List<ImageItem> photos) {
		if (StringUtils2.empty(url) || StringUtils2.empty(uid) || StringUtils2.empty(hash)) {
			return;
		}
		if (StringUtils2.empty(photos)) {
			return;
		}
		uploadingPhotos.clear();
		uploadingPhotos.addAll(filterValidPhotos(photos));
		// The loop reads the size each time it runs. The tasks only remove entries in
		// onPostExecute on the main thread, so the list they see is the one built just above.
		for (int i = 0; i < uploadingPhotos.size(); i++) {
			final ImageItem photo = uploadingPhotos.get(i);
			new AsyncTask<String, String, String>() {
				@Override
				protected String doInBackground(String... params) {
					return compressInBackground(params);
				}

				@Override
				protected void onPostExecute(String path) {
					onPostCompress(path);
				}

				protected String compressInBackground(String... params) {
					return compressImage(activity, params[0]);
				}

				// Runs on the main thread once compression has finished. Calling super reaches
				// AsyncTask's own onPostExecute, not the override that called this method.
				protected void onPostCompress(String path) {
					super.onPostExecute(path);
					// compressImage returns null for a missing file, an undecodable image or an
					// I/O error. The photo then leaves the in-flight list and no request is sent.
					if (StringUtils2.empty(path)) {
						uploadingPhotos.remove(photo);
						MLog.error(TAG, "jdoe, compress bitmap onPostExecute path is null");
						return;
					}
					// Points the item at the file actually uploaded: either the compressed cache
					// file or the original path when it was under the size threshold.
					photo.image = path;
					RequestParams settings = new BasicRequestParams();
					settings.put("uid", uid);
					settings.put("hash", hash);
					File photoFile = new File(path);
					settings.getFileParams().put("Filedata", new RequestParams.FileParam(photoFile, photoFile.getName(),
							"image/png", null));
					// The upload carries uid, hash and one file part named Filedata. A success
					// posts the raw response text as PayDataResult, a failure shows the error
					// message and posts UploadFailedEvent, and both remove the photo from the
					// in-flight list.
					HttpManager.instance().submitMultipartPostRequest(url, settings, new ResponseListener() {
						@Override
						public void onResponse(Object response) {
							String content = (String) response;
							MLog.info(TAG, "jdoe, upload photo response = " + content + ", path = " + photo.image);
							uploadingPhotos.remove(photo);
							PluginBus.INSTANCE.get().post(new PayDataResult(content));
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(RequestError error) {
							uploadingPhotos.remove(photo);
							Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
							PluginBus.INSTANCE.get().post(new UploadFailedEvent());
						}
					}, new ProgressListener() {
						@Override
						public void onProgress(ProgressInfo progressInfo) {

						}
					}, true);
				}
			}.execute(photo.image);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Returns the original path when the file is small, a new cache file path when the image had
	 * to be re-encoded, and null for an empty path, a missing file, a failed decode or any
	 * Throwable. The decoded bitmap is recycled after it is written, so it never outlives the
	 * call.
	 */
	public static String compressImage(final Context context, String path) {
		try {
			if (StringUtils2.empty(path)) {
				return null;
			}

			File imageFile = new File(path);
			if (!imageFile.exists()) {
				return null;
			}

			// If photo size is less than 150KB that shall not compress
			long fileSize = imageFile.length() / 1024L;
			// Kilobytes come from integer division. A 153,599-byte file gives 149 and is returned
			// unchanged, while a 153,600-byte file gives 150 and is re-encoded.
			if (fileSize < 150L) {
				return path;
			}

			// Decoding goes through BitmapUtils with the default ImageOptions. A null result ends
			// the method with null before any cache file is created.
			Bitmap sourceBitmap = BitmapUtils.decodeSampledBitmapFile(path, ImageOptions.defaultOptions(), true);
			if (sourceBitmap == null) {
				return null;
			}

			// The current-millisecond timestamp keeps names distinct between calls. An existing
			// file with the same name is deleted and recreated, so the write always starts from an
			// empty file.
			File cacheFile = FileUtils.getCacheFile(context, (PHOTO_COMPRESS_TEMP_PREFIX + System.currentTimeMillis() + ".png"));
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
			cacheFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(cacheFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.close();

			if (!sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}

			return cacheFile.getPath();
		} catch (Throwable e) {
			MLog.error(TAG, e);
		}

		return null;
	}

	/**
	 * Same encoding and cache-file steps as compressImage, but with no size check and starting
	 * from a bitmap. The caller's bitmap is recycled on success and can't be drawn afterwards.
	 */
	public static String compressBitmap(final Context context, Bitmap sourceBitmap) {
		if (sourceBitmap == null) {
			return null;
		}

		try {
			File cacheFile = FileUtils.getCacheFile(context, (PHOTO_COMPRESS_TEMP_PREFIX + System.currentTimeMillis() + ".png"));
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
			cacheFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(cacheFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.close();

			if (!sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}

			return cacheFile.getPath();
		} catch (Throwable e) {
			MLog.error(TAG, e);
		}

		return null;
	}

    /**
     * Any carrier name other than the three matched here, including an empty one, gives 4.
     */
    private int getCarrierType() {
        // 1：移动 2：联通 3：电信 4：其他
        String carrier = NetworkUtils2.getCarrierName(BasicConfig.getInstance().getAppContext());
        return carrier.equals("CMCC") ? 1 : (carrier.equals("UNICOM") ? 2 : (carrier.equals("CTL") ? 3 : 4));
    }

    /**
     * A network type of 1 maps to 2, and every other value, including failures, maps to 1.
     */
    private int getNetworkType() {
        int networkType = NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext());
        return (networkType == 1) ? 2 : 1;
    }

	public static final String CODE = "code";
	public static final String DATA = "data";
	public static final int NO_RESULT = -1;
	public static final int SHARP_NAV_ID = 1000001;
	public static Map<String,String> sharedParams = new HashMap<>();
	public static boolean sharedFlag = false;
	public static String sharedText = "";

	/**
	 * Builds one nav entry with three tabs. Tab ids are navId × 100 + n, which gives 100000101 to
	 * 100000103, well inside the int range. Only the first tab has defaultOpen set.
	 */
	public static ArrayList<SharpTabsInfo> getDefaultSharpTabs() {
		ArrayList<SharpTabsInfo> list = new ArrayList<>();
		SharpTabsInfo tabsInfo = new SharpTabsInfo();
		tabsInfo.navId = SHARP_NAV_ID;

        SharpTabsInfo.SharpItemInfo item0 = new SharpTabsInfo.SharpItemInfo();
        item0.tabId = SHARP_NAV_ID * 100 + 1;
        item0.actionUrl = "https://www.portal.example/mobile/index.html?yybridgev2=true";
        item0.tabName = "新闻";
        item0.defaultOpen = true;
        tabsInfo.tabs.add(item0);

		SharpTabsInfo.SharpItemInfo item1 = new SharpTabsInfo.SharpItemInfo();
		item1.tabId = SHARP_NAV_ID * 100 + 2;
		item1.actionUrl = "https://bbs.portal.example/forum.php?mod=forumdisplay&fid=2&yybridgev2=true";
		item1.tabName = "论坛";
		item1.defaultOpen = false;
		tabsInfo.tabs.add(item1);

		SharpTabsInfo.SharpItemInfo item2 = new SharpTabsInfo.SharpItemInfo();
		item2.tabId = SHARP_NAV_ID * 100 + 3;
		item2.actionUrl = "https://www.portal.example/dream/member.html?yybridgev2=true";
		item2.tabName = "成员";
		item2.defaultOpen = false;
		tabsInfo.tabs.add(item2);

		list.add(tabsInfo);
		return list;
	}

	/**
	 * Compares the id against navId only, not against tab ids. The first match wins, and a null
	 * list, an empty list or no match returns null.
	 */
	public static SharpTabsInfo findTabById(int id, List<SharpTabsInfo> list) {
        if (list != null && list.size() > 0) {
            for (SharpTabsInfo tabsInfo : list) {
                if (tabsInfo.navId == id) {
                    return tabsInfo;
                }
            }
        }
        return null;
    }

	/**
	 * Sends nothing unless a web token can be read, the user is logged in and the token is not
	 * empty. A native-link failure while reading the token is logged and ends the call.
	 */
	@Override
	public void loadImages() {
		String webToken = "";
		try {
			webToken = LoginInfo.getInstance().getWebToken();
		} catch (UnsatisfiedLinkError e) {
			MLog.error(TAG, "queryNewMessageCount error = " + e);
			return;
		}
		if (!LoginUtil.isLogined() || StringUtils.isEmpty(webToken)) {
			return;
		}
		// Example: with the last request at t = 100,000 ms, a call at 125,000 (25,000 ms later) is
		// skipped and a call at 130,000 is sent.
		if (lastQueryTime <= 0 || System.currentTimeMillis() - lastQueryTime >= QUERY_INTERVAL_MS) {
			if (!MLog.isLogLevelAboveVerbose()) {
				MLog.verbose(TAG, "jdoe, queryNewMessageCount begin-----");
			}
			ResponseListener mListener = new ResponseListener() {
				@Override
				public void onResponse(Object response) {
					String content = (String) response;
					if (!MLog.isLogLevelAboveVerbose()) {
						MLog.verbose(TAG, "jdoe, queryNewMessageCount response = " + content);
					}
					if (StringUtils2.empty(content)) {
						MLog.error(TAG, "jdoe queryNewMessageCount result.content is empty or result.mResult is not Success!");
						return;
					}
					try {
						JSONObject json = new JSONObject(content);
						MLog.info(TAG, "jdoe, queryNewMessageCount json = " + json);
						int code = json.optInt("code");
						// optInt yields 0 when "code" is missing, so only an explicit 1 reads the
						// count. A missing data object makes object null, and the resulting
						// exception is logged at debug level by the catch.
						if (code == 1) {
							JSONObject object = json.optJSONObject(DATA);
							if (!MLog.isLogLevelAboveVerbose()) {
								MLog.verbose(TAG, "jdoe, queryNewMessageCount data = " + object);
							}
							// The count is copied into the position of a new DiscoveryState.
							int imageCount = object.optInt("count");
							DiscoveryState discoveryState = new DiscoveryState();
							discoveryState.position = imageCount;
						}
					} catch (Exception e) {
						if (!MLog.isLogLevelAboveDebug()) {
							MLog.debug(TAG, "jdoe, queryNewMessageCount error, e = ", e);
						}
					}
				}
			};
			ErrorListener errorListener = new ErrorListener() {
				@Override
				public void onErrorResponse(RequestError error) {
					MLog.error(TAG, "jdoe, queryNewMessageCount error, e = ", error);
				}
			};
			String url = UriConfig.DreamMessageOperateUrl;

			RequestParams params = new BasicRequestParams();
			params.put("ticket", webToken);
			if (!MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "mk, queryNewMessageCount request----- url = " + url + " uuid = " + LoginUtil.getUid());
			}
			HttpManager.instance().submitStringQueryRequest(url, params, mListener, errorListener);
			// The timestamp is set when the request is submitted, not when it answers, so a failed
			// request also holds back the next one for the full interval.
			lastQueryTime = System.currentTimeMillis();
		}
	}

	/**
	 * Runs on every call, with no interval check. Logged-out users are queried with uid 0.
	 */
	@Override
	public void refreshImages() {
		if (!MLog.isLogLevelAboveVerbose()) {
			MLog.verbose(TAG, "jdoe, queryUnReadMessageCount begin-----");
		}
		ResponseListener mListener = new ResponseListener() {
			@Override
			public void onResponse(Object response) {
				String content = (String) response;
				if (!MLog.isLogLevelAboveVerbose()) {
					MLog.verbose(TAG, "jdoe, queryUnReadMessageCount response = " + content);
				}
				if (StringUtils2.empty(content)) {
					MLog.error(TAG, "jdoe queryUnReadMessageCount result.content is empty or result.mResult is not Success!");
					return;
				}
				try {
					JSONObject json = new JSONObject(content);
					MLog.info(TAG, "jdoe, queryUnReadMessageCount json = " + json);
					int code = json.optInt("code");
					if (code == 1) {
						// Here "data" is read as a number, not an object as in loadImages. Empty
						// content or a code other than 1 posts nothing.
						int count = json.optInt(DATA);
						PluginBus.INSTANCE.get().post(new CountInfo(count));
						if (!MLog.isLogLevelAboveVerbose()) {
							MLog.verbose(TAG, "jdoe, queryUnReadMessageCount count = " + count);
						}
					}
				} catch (Exception e) {
					MLog.error(TAG, "jdoe, queryUnReadMessageCount error, e = ", e);
					// A body that can't be parsed still posts a count of 0. Network errors, in the
					// listener below, are only logged and post no CountInfo.
					PluginBus.INSTANCE.get().post(new CountInfo(0));
				}
			}
		};
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				if (!MLog.isLogLevelAboveVerbose()) {
					MLog.verbose(TAG, "jdoe, queryUnReadMessageCount error:" + error);
				}
			}
		};
		String url = UriConfig.DreamMessageNumUrl;
		RequestParams params = new BasicRequestParams();
		if (LoginUtil.isLogined()) {
			params.put("uid", LoginUtil.getUid() + "");
		} else {
			params.put("uid", "0");
		}
		HttpManager.instance().submitStringQueryRequest(url, params, mListener, errorListener, true);
	}

	/**
	 * Sends typeId, anchorId, id and the web token. Both the success and the error listener hand
	 * off to onPraiseResult, so the caller always gets exactly one RetryResult per request.
	 */
	@Override
	public void sendAudioMessage(String id, String anchorId, String typeId) {
		ResponseListener mListener = new ResponseListener() {
			@Override
			public void onResponse(Object response) {
				String content = (String) response;
				if (!MLog.isLogLevelAboveVerbose()) {
					MLog.verbose(TAG, "praisePhoto response = " + content);
				}
				onPraiseResult(id, content);
			}
		};
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(RequestError error) {
				if (!MLog.isLogLevelAboveVerbose()) {
					MLog.verbose(TAG, "praisePhoto error:" + error);
				}
				// Passing null sends the error down the empty-content path, which reports a
				// failure with code -10.
				onPraiseResult(id, null);
			}
		};
		String requestUrl = UriConfig.DreamLoveIncUrl;
		RequestParams requestParams = new BasicRequestParams();
		requestParams.put("typeId", typeId);
		requestParams.put("anchorId", anchorId);
		requestParams.put("id", id);
		requestParams.put("ticket", LoginInfo.getInstance().getWebToken());
		HttpManager.instance().submitStringQueryRequest(requestUrl, requestParams, mListener, errorListener, true);
	}

	/**
	 * Maps the response to a RetryResult. A code above 0 is a success carrying the "data" count,
	 * -2 fails but still records the id, and 0 or any other code fails without recording. The
	 * local code -10 stands for an empty or unparseable body.
	 */
	private void onPraiseResult(String id, String content) {
		MLog.info(TAG, "onPraiseResult : response =  " + content);
		if (StringUtils2.empty(content)) {
			MLog.error(TAG, "praisePhoto result.content is empty or result.mResult is not Success!");
			PluginBus.INSTANCE.get().post(new RetryResult(false, -10, 0));
			return;
		}

		try {
			JSONObject json = new JSONObject(content);
			int code = json.optInt("code");
			// Example: {"code":1,"data":7} records the id and posts (true, 1, 7), while
			// {"code":-2} records the id and posts (false, -2, 0).
			if (code > 0) {
				int count = json.optInt(DATA);
				recordPraised(id);
				PluginBus.INSTANCE.get().post(new RetryResult(true, code, count));
				MLog.info(TAG, "praisePhoto json praisetimes= " + count);
			} else if (code == -2) {
				MLog.info(TAG, "praisePhoto json alreadypraised");
				recordPraised(id);
				PluginBus.INSTANCE.get().post(new RetryResult(false, code, 0));
			} else if (code == 0) {
				MLog.info(TAG, "praisePhoto json error");
				PluginBus.INSTANCE.get().post(new RetryResult(false, code, 0));
			} else {
				PluginBus.INSTANCE.get().post(new RetryResult(false, code, 0));
			}

		} catch (Exception e) {
			MLog.error(TAG, "onPraisePhoto error, e = ", e);
			PluginBus.INSTANCE.get().post(new RetryResult(false, -10, 0));
		}
	}

	/**
	 * Only ids answered with a positive code or -2 are stored. The set is never cleared or saved,
	 * so containsImage forgets everything when this object goes away.
	 */
	private void recordPraised(String id) {
		if (praisedPhotos == null) {
			praisedPhotos = new HashSet<>();
		}
		praisedPhotos.add(id);
	}

	/**
	 * Returns false for an empty id and before anything has been recorded.
	 */
	@Override
	public boolean containsImage(String id) {
		if (CollectionUtils.isEmpty(id)) {
			return false;
		}
		return praisedPhotos != null ? praisedPhotos.contains(id) : false;
	}

	/**
	 * Returns without sending if jsonParams is null. The AsyncTask does nothing in the background,
	 * so the request is built and submitted in onPostExecute on the main thread.
	 */
	@Override
	public void sendJsonMessage(final Activity activity, final JSONObject jsonParams, final String content, final DownloadFileInfo audioInfo) {
		final String webToken = LoginInfo.getInstance().getWebToken();
		if (jsonParams == null) {
			return;
		}
		new AsyncTask<Void, Integer, Void>() {
			@Override
			protected Void doInBackground(Void... voids) {
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				RequestParams settings = new BasicRequestParams();
				settings.put("ticket", webToken);
				settings.put("content", content);
				String url = null;
				try {
					url = jsonParams.getString("url");
					// getString and getJSONObject throw when their key is missing. If "url" is
					// missing, url stays null. If "sendParam" is missing, no extra keys are added.
					// Both cases are logged and the request is still submitted.
					JSONObject sendParam = jsonParams.getJSONObject("sendParam");
					if (sendParam != null) {
						// Each sendParam entry is added as a string parameter after ticket and
						// content.
						Iterator<?> keyIter = sendParam.keys();
						while (keyIter.hasNext()) {
							String key = keyIter.next().toString();
							settings.put(key, sendParam.getString(key));
						}
					}
				} catch (Throwable throwable) {
					MLog.error(TAG, throwable);
				}
				// audioLen and the audioFile part are both added only when audioInfo is given.
				if (audioInfo != null) {
					settings.put("audioLen", audioInfo.time + "");
				}
				if (audioInfo != null) {
					File photoFile = new File(audioInfo.filePath);
					settings.getFileParams().put("audioFile", new RequestParams.FileParam(photoFile, photoFile.getName(),
							"audio/mp3", null));
				}
				HttpRequest request = new HttpRequest(url, settings, new ResponseListener() {
					@Override
					public void onResponse(Object response) {
						String content = (String) response;
						PluginBus.INSTANCE.get().post(new PayDataResult(content));
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(RequestError error) {
						Toast.makeText(getContext(), "服务器出错,error:" + getErrorMessage(error.getMessage()), Toast.LENGTH_LONG).show();
						PluginBus.INSTANCE.get().post(new UploadFailedEvent());
					}
				}, new ProgressListener() {
					@Override
					public void onProgress(ProgressInfo progressInfo) {

					}
				});
				// The retry policy and upload mode are set the same way in every HttpRequest-based
				// upload in this class.
				request.setRetryPolicy(new RetryPolicy2(60 * 1000, 1, 0.4f));
				request.setUploadMode(true);
				HttpManager.instance().submitRequest(request);
			}
		}.execute();
	}

	/**
	 * Empty paths are dropped and logged before the task starts. The remaining paths go to the
	 * background task as a single String array in values[0].
	 */
	@Override
	public void sendVoiceMessage(final Activity activity, List<String> files, final String url, final String content, final DownloadFileInfo audioInfo, final boolean compress) {
		final String webToken = LoginInfo.getInstance().getWebToken();
		if (StringUtils2.empty(files)) {
			return;
		}
		List<String> filterList = new ArrayList<>();
		for (String path : files) {
			if (!StringUtils2.empty(path)) {
				filterList.add(path);
			} else {
				MLog.warn(TAG, "jdoe ,info is INVALID, info = " + path);
			}
		}
		String[] data = new String[filterList.size()];
		for (int i = 0; i < filterList.size(); i++) {
			data[i] = filterList.get(i);
		}
		new AsyncTask<String[], String, List<String>>() {
			@Override
			protected List<String> doInBackground(String[]... values) {
				return compressList(values);
			}

			@Override
			protected void onPostExecute(List<String> newFilies) {
				sendFiles(newFilies);
			}

			protected List<String> compressList(String[]... values) {
				List<String> newFilies = new ArrayList<>();
				if (compress) {
					// In compress mode, names ending in ".gif" are sent as they are, because
					// re-encoding would keep only one frame. The check is case-sensitive, so a
					// name ending in ".GIF" is compressed.
					for (int i = 0; i < values[0].length; i++) {
						if (!StringUtils2.empty(values[0][i]) && values[0][i].endsWith(".gif")) {
							newFilies.add(values[0][i]);
						} else if (!StringUtils2.empty(values[0][i])) {
							// A path that fails to compress is left out instead of failing the
							// whole upload, so the request can carry fewer images than were passed
							// in, or none.
							String path = compressImage(activity, values[0][i]);
							if (path != null) {
								newFilies.add(path);
							}
						}
					}
				} else {
					for (int i = 0; i < values[0].length; i++) {
						if (!StringUtils2.empty(values[0][i])) {
							newFilies.add(values[0][i]);
						}
					}
				}
				return newFilies;
			}

			protected void sendFiles(List<String> newFiles) {
				super.onPostExecute(newFiles);
				RequestParams settings = new BasicRequestParams();
				settings.put("ticket", webToken);
				settings.put("desc", content);
				if (audioInfo != null) {
					settings.put("audioLen", audioInfo.time + "");
				}
				// Example: ["a.gif", "", "b.jpg"] with compress set is filtered to two paths and
				// sent as parts data0 = a.gif and data1 = the result for b.jpg. Numbering follows
				// the surviving list, so the index has no gaps.
				for (int i = 0; i < newFiles.size(); i++) {
					File photoFile = new File(newFiles.get(i));
					settings.getFileParams().put("data" + i, new RequestParams.FileParam(photoFile, photoFile.getName(),
							"image/png", null));
				}
				if (audioInfo != null) {
					File photoFile = new File(audioInfo.filePath);
					settings.getFileParams().put("audioFile", new RequestParams.FileParam(photoFile, photoFile.getName(),
							"audio/mp3", null));
				}
				HttpRequest request = new HttpRequest(url, settings, new ResponseListener() {
					@Override
					public void onResponse(Object response) {
						String content = (String) response;
						PluginBus.INSTANCE.get().post(new PayDataResult(content));
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(RequestError error) {
						Toast.makeText(getContext(), "服务器出错,error:" + getErrorMessage(error.getMessage()), Toast.LENGTH_LONG).show();
						PluginBus.INSTANCE.get().post(new UploadFailedEvent());
					}
				}, new ProgressListener() {
					@Override
					public void onProgress(ProgressInfo progressInfo) {

					}
				});
				request.setRetryPolicy(new RetryPolicy2(60 * 1000, 1, 0.4f));
				request.setUploadMode(true);
				HttpManager.instance().submitRequest(request);
			}
		}.execute(data);
	}

	/**
	 * Uploads a video file together with a thumbnail, a name, a description, a duration and
	 * optional audio. The thumbnail comes from imagePath, and screenshotBitmap is used only when
	 * that yields nothing.
	 */
	@Override
	public void shareImage(final Activity activity, final String filePath, final String imagePath, final String url, final String content, final String name, final Bitmap screenshotBitmap, final int durationMs, final DownloadFileInfo audioInfo) {
		final String webToken = LoginInfo.getInstance().getWebToken();
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... strings) {
				return compressInBackground(strings);
			}

			@Override
			protected void onPostExecute(String path) {
				onPostCompress(path);
			}

			// compressBitmap recycles screenshotBitmap when it succeeds, so the caller must not
			// draw that bitmap after handing it in.
			protected String compressInBackground(String... params) {
				String path = compressImage(activity, params[0]);
				if (path == null) {
					path = compressBitmap(activity, screenshotBitmap);
				}
				return path;
			}

			protected void onPostCompress(String path) {
				super.onPostExecute(path);
				// With no usable thumbnail, a toast is shown and no request is sent, not even the
				// video.
				if (path == null) {
					Toast.makeText(getContext(), "截图不能为空", Toast.LENGTH_LONG).show();
					return;
				}
				RequestParams settings = new BasicRequestParams();
				settings.put("ticket", webToken);
				settings.put("name", name);
				settings.put("desc", content);
				// Duration is sent in whole seconds by integer division. For example, 65,400 ms
				// becomes "65" and anything under 1,000 ms becomes "0".
				settings.put("duration", String.valueOf(durationMs / 1000));
				if (audioInfo != null) {
					settings.put("audioLen", audioInfo.time + "");
				}

				File movieFile = new File(filePath);
				settings.getFileParams().put("videoFile", new RequestParams.FileParam(movieFile, movieFile.getName(), "application/octet-stream", null));
				File photoFile = new File(path);
				settings.getFileParams().put("thumbFile", new RequestParams.FileParam(photoFile, photoFile.getName(), "image/png", null));
				if (audioInfo != null) {
					File audioFile = new File(audioInfo.filePath);
					settings.getFileParams().put("audioFile", new RequestParams.FileParam(audioFile, audioFile.getName(), "audio/mp3", null));
				}

				HttpRequest request = new HttpRequest(url, settings, new ResponseListener() {
					@Override
					public void onResponse(Object response) {
						String content = (String) response;
						PluginBus.INSTANCE.get().post(new PayDataResult(content));
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(RequestError error) {
						Toast.makeText(getContext(), "服务器出错,error:" + getErrorMessage(error.getMessage()), Toast.LENGTH_LONG).show();
						PluginBus.INSTANCE.get().post(new UploadFailedEvent());
					}
				}, new ProgressListener() {
					@Override
					public void onProgress(ProgressInfo progressInfo) {

					}
				});
				request.setRetryPolicy(new RetryPolicy2(60 * 1000, 1, 0.4f));
				request.setUploadMode(true);
				HttpManager.instance().submitRequest(request);
			}
		}.execute(imagePath);
	}

	/**
	 * A numeric code listed below gets its fixed message, and any other numeric code gets the
	 * default text. Input that doesn't parse, including null, makes parseInt throw, and the catch
	 * returns it unchanged. Example: "2002" is mapped, "500" gets the default, "abc" stays "abc".
	 */
	public static String getErrorMessage(String code) {
		// Non-numeric codes are returned unchanged
		String error = code;
		try {
			int errorCode = Integer.parseInt(code);
			switch (errorCode) {
				case 1003:
					error = "非法用户!";
					break;
				case 1010:
					error = "非法成员!";
					break;
				case 10000:
					error = "个别图片大于5M,不能上传!";
					break;
				case 2001:
					error = "格式非法!";
					break;
				case 2002:
					error = "文件过大!";
					break;
				case 2003:
					error = "2003";
					break;
				case 2004:
					error = "文件入库失败!";
					break;
				default:
					error = "空返回!";
					break;
			}
		} catch (Exception e) {

		}
		return error;
	}

	/**
	 * Uses the same table as getErrorMessage, but on an int, so no input is passed through
	 * unchanged and every unlisted code gets the default text.
	 */
	public static String getErrorMessageByCode(int code) {
		String error = "";
		switch (code) {
			case 1003:
				error = "非法用户!";
				break;
			case 1010:
				error = "非法成员!";
				break;
			case 10000:
				error = "个别图片大于5M,不能上传!";
				break;
			case 2001:
				error = "格式非法!";
				break;
			case 2002:
				error = "文件过大!";
				break;
			case 2003:
				error = "2003";
				break;
			case 2004:
				error = "文件入库失败!";
				break;
			default:
				error = "空返回!";
				break;
		}
		return error;
	}
}
