/*
 * Keeps an in-memory sticker catalog fetched over HTTP, manages the on-disk cache of downloaded
 * sticker packages under two roots (one for type 4 emotion stickers, one for the rest), and tracks
 * the selected sticker of each tab. requestStickerContent fills stickerData, then
 * checkStickerFileCache marks already-unpacked packages ready. applySticker records the selection,
 * downloads and unzips when needed, and then calls useFaceStickerFile, which stores a use time in
 * preferences and posts the package path on the event bus. downloadState goes 1 (needs download),
 * 2 (downloading), 4 (unpacking), 3 (ready), and back to 1 on failure. Worker threads and listener
 * callbacks change the same StickerInfo objects and lists.
 */
package com.garvato.core.sticker;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.plugin.main.events.CurrentStickerRemovedEvent;
import com.yy.mobile.plugin.main.events.StickerPathEvent;
import com.yy.mobile.plugin.main.events.SuccessInfoResult;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UriProvider;
import com.garvato.core.mobilelive.MobileLiveStickerCore;
import com.garvato.core.mobilelive.StickerInfo;
import com.garvato.core.utils.CommonParamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sticker core implement.
 */
@DartsRegister(dependent = MobileLiveStickerCore.class)
public class MobileLiveStickerCoreImpl extends AbstractBaseCore implements MobileLiveStickerCore,IMobileLiveStickerCoreEXT {

    private static final String TAG = "MobileLiveStickerCoreImpl";
    /**
     * Preference key holding a JSON list of StickerDownloadProgress entries; saveSticker rewrites
     * it and getStickersProgress reads it.
     */
    public static final String stickerListKey = "stickerList";
    /**
     * Subdirectory of the sticker root whose files clearTempStickerFile deletes.
     */
    public static final String tempDirName = "temp";
    /**
     * An unpacked sticker directory counts as complete only when it contains this file, and
     * decompressStickerFile parses it for the sticker's layout values.
     */
    public static final String stickerConfigFileName = "sticker.json";
    public static final String effectFileSuffix = ".ofeffect";
    /**
     * Marker file that makes an unpacked emotion sticker directory count as complete in
     * checkEmotionStickerFileCache.
     */
    public static final String effectConfigFileName = "effectconfig.conf";
    public static final String noMediaFileName = ".nomedia";
    private static final String stickerDirName = "stickers";
    private static final String emotionStickerDirName = "emotion_stickers";
    /**
     * Both roots end with a separator, so a sticker id is appended directly, e.g. id 12 gives
     * "<rootDir>/stickers/12". They are computed once when the class loads, so BasicConfig must
     * already know its root directory by then.
     */
    public static final String stickerRootPath = BasicConfig.getInstance().getRootDir() + File.separator + stickerDirName + File.separator;
    public static final String emotionStickerRootPath = BasicConfig.getInstance().getRootDir() + File.separator + emotionStickerDirName + File.separator;
    /**
     * Starts true; it is only stored by setMobileLiveSwithch and returned by isStickerSwitchOpen.
     */
    private boolean stickerSwitchOpen = true;
    /**
     * Returned as is by getSdkStickerAdjustVal; no shown method assigns it after initialization.
     */
    private float sdkStickerAdjustVal = 1.0f;
	private boolean faceStickerInUse = false;

    /**
     * Cleared at the start of every requestStickerContent and refilled from the response;
     * getStickerData hands out this same list, so callers see it empty and refill.
     */
    private List<StickerInfo> stickerData = new ArrayList<StickerInfo>();
    private List<EmotionStickerGroup> emotionStickerGroups = new ArrayList<>();
	/**
	 * Holds at most one selected sticker per tab, keyed by the tab constants; a put for a tab
	 * replaces that tab's previous sticker.
	 */
	private SparseArray<StickerInfo> currentStickers = new SparseArray<StickerInfo>();

	@Override
	public void setMobileLiveSwithch(boolean open) {
		this.stickerSwitchOpen = open;
	}

    @Override
    public List<StickerInfo> getStickerData() {
        return stickerData;
    }

    @Override
    public boolean isStickerSwitchOpen() {
        return stickerSwitchOpen;
    }

    /**
     *
     * 请求贴纸内容信息
     *
     */
    @Override
    public void requestStickerContent() {
        MLog.info(TAG, "requestStickerContent");
        // The list is emptied before the request goes out, so it stays empty until a good response
        // arrives and remains empty after a failed request or a non-zero code.
        stickerData.clear();

        RequestParams params = CommonParamUtil.fillCommonParam();
        HttpManager.instance().submitStringQueryRequest(UriProvider.StickerListUrl + "," + 3, params, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "requestStickerContent onResponse size:" + (response != null ? response.length() : 0));
                // A null or empty body is ignored and leaves stickerData empty.
                if (null != response && response.length() != 0) {
                    // Full bodies are logged only in debug builds; in other builds the catch below
                    // logs the body only when parsing fails.
                    if (BasicConfig.getInstance().isDebuggable()) {
                        MLog.info(TAG, "requestStickerContent onResponse " + response);
                    }
                    try {
                        JSONObject json = new JSONObject(response);
                        int resultCode = json.getInt("code");
                        // Any code other than 0 is dropped silently, without a log line.
                        if (resultCode == 0) {
                            // optJSONArray gives null when "data" is missing, so the length call
                            // then throws and the Throwable catch below handles it.
                            JSONArray array = json.optJSONArray("data");
                            for (int i=0; i<array.length(); i++) {
                                JSONObject tmp = (JSONObject) array.get(i);
                                StickerInfo stickerInfo = new StickerInfo();
                                // getInt and getString throw on a missing field, which ends the
                                // loop: entries added before it stay in stickerData, and the cache
                                // check below is skipped.
                                stickerInfo.id = tmp.getInt("id");
                                stickerInfo.name = tmp.getString("name");
                                stickerInfo.type = tmp.getInt("type");
                                stickerInfo.horizontalThumb = tmp.getString("horizontalthumb");
                                stickerInfo.verticalThumb = tmp.getString("verticalthumb");
                                stickerInfo.url = tmp.getString("url");
                                stickerInfo.md5 = tmp.getString("md5");
                                stickerData.add(stickerInfo);
                            }

                            // Runs on the response callback thread before onResponse returns,
                            // setting downloadState to 3 on entries whose packages are already
                            // unpacked.
                            checkStickerFileCache(stickerData);

                        }
                    } catch (Throwable e) {
                        if (!BasicConfig.getInstance().isDebuggable()) {
                            MLog.info(TAG, "requestStickerContent onResponse " + response);
                        }
                        MLog.error(MobileLiveStickerCoreImpl.this, "requestStickerContent onResponse error! " + e);
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "requestStickerContent onErrorResponse! "+ error);
            }
        },false);
    }

    /**
     * 检查缓存目录，增量删除
     */
    private void checkStickerFileCache(List<StickerInfo> stickerData) {
        try {
            File root = new File(BasicConfig.getInstance().getRootDir() + File.separator + stickerDirName);
            // If something that is not a directory sits at the root path, it is deleted and a
            // directory is made in its place.
            if (!root.exists()) {
                root.mkdir();
            }
            if (!root.isDirectory()) {
                root.delete();
                root.mkdir();
            }

            //if no .nomedia file exists, create one for MediaScanner.
            File noMediaFile = new File(BasicConfig.getInstance().getRootDir() + File.separator + stickerDirName + File.separator + noMediaFileName);
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }

            Set<String> allCacheStickerId = new HashSet<>();

            for (StickerInfo info : stickerData) {
                allCacheStickerId.add(info.id+"");
                File cache = new File(stickerRootPath + info.id);
                File checkExists = new File(stickerRootPath + info.id + File.separator + stickerConfigFileName);
                // A directory named after the id is kept only if it holds sticker.json, e.g.
                // "<root>/stickers/12/sticker.json"; the sticker is then marked 3 (ready). Without
                // that file, the partial directory is deleted so a later apply downloads it again.
                // Stickers without a directory keep the state they were parsed with.
                if (cache.exists()) {
                    if (checkExists.exists()) {
                        info.downloadState = 3;
                    }else{
                        FileUtils2.delete(cache);
                        MLog.info(TAG, "checkStickerFileCache delete : "  + cache.getAbsolutePath());
                    }
                }
            }

        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    private void checkEmotionStickerFileCache(final List<EmotionStickerGroup> emotionStickerGroups){
        // Runs on an executor thread, so the downloadState changes below can land after the caller
        // has returned.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File root = new File(BasicConfig.getInstance().getRootDir() + File.separator + emotionStickerDirName);
                    if (!root.exists()) {
                        root.mkdir();
                    }
                    if (!root.isDirectory()) {
                        root.delete();
                        root.mkdir();
                    }

                    //if no .nomedia file exists, create one for MediaScanner.
                    File noMediaFile = new File(BasicConfig.getInstance().getRootDir() + File.separator + emotionStickerDirName + File.separator + noMediaFileName);
                    if (!noMediaFile.exists()) {
                        noMediaFile.createNewFile();
                    }

                    Set<String> allCacheStickerId = new HashSet<>();

                    for (EmotionStickerGroup emotionStickerGroup : emotionStickerGroups) {
                        MLog.info(TAG, "cESFC group : "  + emotionStickerGroup.name);
                        for (StickerInfo info : emotionStickerGroup.stickerInfos) {
                            allCacheStickerId.add(info.id+"");
                            File cache = new File(emotionStickerRootPath + info.id);
                            File checkExists = new File(emotionStickerRootPath + info.id + File.separator + effectConfigFileName);
                            // Same rule as checkStickerFileCache, but with effectconfig.conf as
                            // the marker and the emotion root as the parent: complete directories
                            // are marked 3 (ready), incomplete ones are deleted.
                            if (cache.exists()) {
                                if (!checkExists.exists()) {
                                    File[] files = cache.listFiles();
                                    if (!StringUtils2.empty(files)) {
                                        for (File checkFile : files) {
                                            if (effectConfigFileName.equals(checkFile.getName())) {
                                                checkExists = checkFile;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (checkExists.exists()) {
                                    MLog.info(TAG, "cESFC emotion_id = "  + info.id + " ,exists = true");
                                    info.downloadState = 3;
                                } else {
                                    MLog.info(TAG, "cESFC emotion_id = "  + info.id + " ,exists = false delete:" + cache.getAbsolutePath());
                                    FileUtils2.delete(cache);
                                }
                            } else {
                                MLog.info(TAG, "cESFC info : "  +  info.id);
                            }
                        }
                    }

                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });
    }

	@Override
	public void downloadStickerFile(final StickerInfo info , ResponseListener responseListener, ErrorListener errorResponse,
			ProgressListener progressListener) {

		// mkdir creates only the last path element, so this step works only when the root's parent
		// already exists.
		File root = BasicConfig.getInstance().getRootDir();
		if (!root.exists()) {
			root.mkdir();
		}

		File stickerRoot = null;
		// Type 4 packages go under the emotion directory and every other type under the sticker
		// directory, matching the roots used in applySticker.
		if (info.type == 4) {
			stickerRoot = new File(root.getAbsolutePath() + File.separator + emotionStickerDirName);
		}else{
			stickerRoot = new File(root.getAbsolutePath() + File.separator + stickerDirName);
		}

		if (!stickerRoot.exists()) {
			stickerRoot.mkdir();
		}

		// The local name is the URL's last path segment, e.g. ".../pkg/abc.zip" becomes
		// "<root>/stickers/abc.zip". If the URL has no "/", lastIndexOf returns -1 and the whole
		// URL is used. filePath is stored on the sticker because the unzip steps read the zip from
		// it.
		info.filePath = stickerRoot.getAbsolutePath() + File.separator + info.url.substring(info.url.lastIndexOf("/")+1, info.url.length());
		File stickerZip = new File(info.filePath);
		// If the file already exists, no request is made and responseListener is called at once.
		if (!stickerZip.exists()) {
			HttpManager.instance().submitDownloadRequest(info.url, info.filePath, responseListener, errorResponse, progressListener, false,true);
		} else if (responseListener != null) {
			responseListener.onResponse(info.filePath);
		}
	}

	@Override
	public void decompressStickerFile(final StickerInfo sticker) {
		// Runs on an executor thread with delay 0 and always unpacks into the sticker root,
		// whatever the sticker's type.
		YYTaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				BufferedReader br = null;
				boolean success = false;
				try {
					String unzipDir = BasicConfig.getInstance().getRootDir() + File.separator + stickerDirName + File.separator +sticker.id;
					// When filePath is null or the zip is gone, unzipping is skipped and the
					// config is read from a directory that must already be unpacked; if it is not
					// there, the reader throws and success stays false.
					if (sticker.filePath != null) {
						File zipFile = new File(sticker.filePath);
						if (zipFile.exists()) {
							FileUtils2.unzip(zipFile, unzipDir,"");
                            // The zip is deleted right after unpacking, so a second call reads the
                            // unpacked files instead.
                            zipFile.delete();
							MLog.info(TAG, "decompressStickerFile delete zip pack : " + zipFile.getAbsolutePath());
						}
					}
					File config = new File(unzipDir + File.separator + stickerConfigFileName);
					br = new BufferedReader(new FileReader(config));
					StringBuffer sb = new StringBuffer("");
					String line = "";
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}
					br.close();
					MLog.info(TAG, stickerConfigFileName+" = " + sb.toString());
					JSONObject o = new JSONObject(sb.toString());
					// Each key is read with getInt, so a missing or non-numeric key such as
					// "fortims" throws and the result is reported as a failure. Fields set before
					// the throw keep their new values.
					sticker.forTimes = o.getInt("fortims");
					sticker.highHorizontal = o.getInt("highHorizontal");
					sticker.highVertical = o.getInt("highVertical");
					sticker.timeInterval = o.getInt("timeinterval");
					// type is overwritten from the package config, and that can move the sticker
					// to a different tab in inWhichTab.
					sticker.type = o.getInt("type");
					sticker.widthHorizontal = o.getInt("widthHorizontal");
					sticker.widthVertical = o.getInt("widthVertical");

					// Each "thumb" entry is a path relative to unzipDir and is decoded into a full
					// ARGB bitmap; stickerBitmaps is replaced by a new list, in the config's
					// order.
					JSONArray thumb = o.getJSONArray("thumb");
					sticker.stickerBitmaps = new ArrayList<>();
					for (int i=0; i<thumb.length(); i++) {
						String path = thumb.getString(i);
						Bitmap bm = BitmapUtils.decodeSampledBitmapFile(unzipDir + File.separator + path,ImageConfigs.fullARGBImageConfig(),false);
						sticker.stickerBitmaps.add(bm);
					}

					success = true;
				}catch (Exception e) {
					success = false;
					MLog.error(TAG, e);
				}finally{
					if (br!=null) {
						try {
							br.close();
						} catch (Exception e2) {
							MLog.error(TAG, e2);
						}
					}
				}
				// Posted after the finally block for both success and failure, so subscribers
				// always get one SuccessInfoResult per call.
				EventBus.getDefault().post(new SuccessInfoResult(success,sticker));
			}
		},0);
	}

	@Override
	public void clearTempStickerFile() {
		// Runs on the executor with a delay argument of 500. It deletes only the direct children
		// of the temp directory; File.delete fails without error on a non-empty subdirectory.
		YYTaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				File root = new File(BasicConfig.getInstance().getRootDir() + File.separator + stickerDirName + File.separator + tempDirName);
				if (root.exists() && root.isDirectory()) {
					File[] files = root.listFiles();
					if (!StringUtils2.empty(files)){
						for (File file : files) {
							file.delete();
							 MLog.info(TAG, "clearTempStickerFile delete : " + file.getAbsolutePath());
						}
					}
				}
			}
		},500);
	}

	@Override
	public List<StickerInfo> getStickerData(int type1,int type2) {
		List<StickerInfo> stickerInfos = new ArrayList<>();
		if (StringUtils2.size(stickerData) > 0) {
			for (StickerInfo stickerInfo : stickerData) {
				if(stickerInfo.type != type1 && stickerInfo.type != type2){
				    continue;
                }
                stickerInfos.add(stickerInfo);
			}
		}
		return stickerInfos;
	}

	@Override
	public void useFaceStickerFile(final StickerInfo stickerInfo) {
		// The name is read on the caller's thread before any work is queued.
		MLog.info(TAG, "Face Sticker useFaceStickerFile " + stickerInfo.name);
		YYTaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				String path;
				// The path has no trailing separator, e.g. type 4 with id 7 gives
				// emotionStickerRootPath + "7"; the directory is not checked for existence before
				// it is posted.
				if (stickerInfo.type == 4) {
					path = emotionStickerRootPath + stickerInfo.id;
				}else{
					path = stickerRootPath + stickerInfo.id;
				}
				if ( !StringUtils2.empty(path) ){
					// The use time is saved before the path event is posted, on the same worker
					// thread.
					saveSticker(stickerInfo);
				}

				EventBus.getDefault().post(new StickerPathEvent(path));
			}
		});
	}

	private void saveSticker(StickerInfo sticker) {
		// Read-modify-write of the stored list: a matching id gets a new useTimeStamp, otherwise a
		// new entry is appended, and the whole list is then written back. If parsing throws,
		// progresses stays empty, so the rewritten preference holds only this sticker.
		List<StickerDownloadProgress> progresses = new ArrayList<>();
		boolean exsit = false;
		if (!StringUtils2.empty(CommonPref.getInstance().get(stickerListKey))) {
			try {
				progresses = JsonParser.parseJsonList(CommonPref.getInstance().get(stickerListKey), StickerDownloadProgress.class);
			} catch (Exception e) {
				MLog.error(e, e.getMessage());
			}
			for (int i = 0; i < progresses.size(); i++) {
				if ( progresses.get(i).id == sticker.id ) {
					progresses.get(i).useTimeStamp = System.currentTimeMillis();
					exsit = true;
					break;
				}
			}
		}

		if( exsit == false ){
			StickerDownloadProgress pro = new StickerDownloadProgress();
			pro.id = sticker.id;
			// -1 is also what getStickersProgress returns for an unknown id, so a new entry reads
			// the same as a missing one.
			pro.progress = -1;
			pro.useTimeStamp = System.currentTimeMillis();
			progresses.add(pro);
		}

		String json = JsonParser.toJson(progresses);
		CommonPref.getInstance().putString(stickerListKey, json);
	}

	@Override
	public boolean getIsUsingFaceSticker() {
		// Only selections in the type 3 tab or the emotion tab count; a type 1 or 2 selection
		// leaves this false.
		return (null != currentStickers && (currentStickers.get(IMobileLiveStickerCoreEXT.TAB_TYPE3) != null || currentStickers.get(IMobileLiveStickerCoreEXT.TAB_EMOTION) != null));
	}

	@Override
	public void reset() {
		// Clears only the tab selections; stickerData, files on disk and stored progress stay as
		// they are, and no removal event is posted.
		clearAllSticker();
	}

	/**
	 * parse the local array of paths for image resources of the given sticker
	 * @param id the sticker id
	 * @param array: JSONArray which contains relative path, for example: [path1.png, path2.png, path3.png]
	 * @return the local paths of the images
	 */
	private String[] parseLocalImagePaths(int id, JSONArray array) {
		String root = stickerRootPath + id;
		String [] gifPaths = new String[array.length()];

		for (int i = 0; i < array.length(); i++) {
			try {
				// An entry that getString cannot read leaves null in its slot, so the array always
				// has the input's length.
				gifPaths[i] = root + File.separator + array.getString(i);
			} catch (JSONException e) {
				MLog.error(TAG, "FaceSticker Json parse error : " + e.toString());
			}
		}
		return gifPaths;
	}

	@Override
	public void applySticker(final StickerInfo stickerInfo, ResponseListener responseListener,
			ErrorListener errorResponse, final ProgressListener progressListener) {
		MLog.info(TAG, "applySticker stickerinfo: " + stickerInfo.toString());
		// The selection is recorded before any download, so the tab shows this sticker while it
		// loads, and the check after unzipping decides whether it is still shown.
		putCurrentSticker(stickerInfo);

		if (stickerInfo != null){
			// State 1 starts a download. States 2 and 4 mean work is already running, so a
			// repeated tap does nothing. State 3, which checkStickerFileCache can also set, shows
			// the sticker at once. Other values are ignored.
			switch (stickerInfo.downloadState) {
			case 1:
			{
				//Download Sticker
				stickerInfo.downloadState = 2;
				// The state is 4 while unpacking, 3 once unpacked, and 1 again if the unpack fails.
				downloadStickerFile(stickerInfo, new ResponseListener() {
					@Override
					public void onResponse(Object response) {
						//Unzip sticker zip file.
						stickerInfo.downloadState = 4;
						String rootPath = null;
						File zipFile = null;
						// The zip is read from filePath for every type. Emotion stickers unpack
						// under emotionStickerRootPath, others under stickerRootPath.
						if (stickerInfo.type == 4) {
							rootPath = emotionStickerRootPath;
							zipFile = new File(stickerInfo.filePath);
						}else{
							rootPath = stickerRootPath;
							zipFile = new File(stickerInfo.filePath);
						}
						// For example, a type 4 sticker with id 7 unpacks into
						// emotionStickerRootPath + "7", the same path useFaceStickerFile posts
						// later.
						String unzipDir = rootPath + stickerInfo.id;
						try {
							FileUtils2.unzip(zipFile, unzipDir, "");
                            zipFile.delete();
							MLog.info(TAG, "applySticker delete zip file : " + zipFile.getAbsolutePath());
						} catch (IOException e) {
							MLog.error(TAG, "applySticker error : " + e.toString());
							// The broken zip is removed and the state goes back to 1, so the next
							// applySticker downloads it again; the outer listener is not called.
							zipFile.delete();
							stickerInfo.downloadState = 1;
							return;
						}
						stickerInfo.downloadState = 3;

						// 判断如果界面还选中了这个表情，应该显示该表情
						if (isCurrentUsingSticker(stickerInfo)) {
							MLog.info(TAG, "isCurrentUsingSticker = true , so use this emotion sticker");
							useFaceStickerFile(stickerInfo);
						} else {
							MLog.info(TAG, "isCurrentUsingSticker = false , so do not use this emotion sticker");
						}

						// The caller's listener hears only of a successful unzip, and the emotion
						// cache scan runs only when such a listener was given.
						if (responseListener != null){
                            responseListener.onResponse(response);
                            checkEmotionStickerFileCache(emotionStickerGroups);
                        }
					}
				},
				new ErrorListener() {

					@Override
					public void onErrorResponse(RequestError err) {
						// Resetting to 1 lets a later applySticker retry the download.
						stickerInfo.downloadState = 1;
						if(errorResponse!=null){
							errorResponse.onErrorResponse(err);
						}
					}
				}, new ProgressListener() {

					@Override
					public void onProgress(DownloadProgress progress) {
						if (progressListener != null) {
							progressListener.onProgress(progress);
						}
					}
				});
			}
				break;
			case 2:
				break;
			case 4:
				break;
			case 3:
				useFaceStickerFile(stickerInfo);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void putCurrentSticker(StickerInfo stickerInfo) {
		// Types outside 1 to 4 all share tab 0, so they replace each other.
		@StickerTab int tab = inWhichTab(stickerInfo);
		currentStickers.put(tab, stickerInfo);
	}

	@Override
	public boolean removeSticker(StickerInfo stickerInfo) {
		// SparseArray.indexOfValue compares with ==, so only this exact instance is removed;
		// another object with the same id is not found.
		int index = currentStickers.indexOfValue(stickerInfo);
		if (index != -1) {
			currentStickers.removeAt(index);
			return true;
		}
		return false;
	}

	@Override
	public StickerInfo getCurrentSticker(@StickerTab int tab) {
		return currentStickers.get(tab);
	}

	@Override
	public boolean removeCurrentSticker(int tab) {
		boolean removed = removeSticker(getCurrentSticker(tab));
		// The removal event is posted only when a sticker was actually removed from the tab.
		if (removed) {
			EventBus.getDefault().post(new CurrentStickerRemovedEvent());
		}
		return removed;
	}

	@Override
	public void clearAllSticker() {
		// Unlike removeCurrentSticker, this posts no CurrentStickerRemovedEvent.
		currentStickers.clear();
	}

	@Override
	public boolean isCurrentUsingSticker(StickerInfo info) {
		StickerInfo current = getCurrentSticker(inWhichTab(info));
		// Matches by identity or by id, e.g. a fresh StickerInfo with id 12 counts as current when
		// the tab holds another instance with id 12.
		return current == info || (info != null && current != null && info.id == current.id);
	}

	private @StickerTab int inWhichTab(StickerInfo info) {
		// Types 1 and 2 share one tab, 3 and 4 have their own, and anything else, e.g. type 5,
		// falls to 0, the value of TAB_DEFAULT.
		if (info.type == 1 || info.type == 2) {
			return TAB_TYPE1_2;
		} else if (info.type == 3) {
			return TAB_TYPE3;
		} else if (info.type == 4) {
			return TAB_EMOTION;
		} else {
			return 0;
		}
	}

	@Override
	public List<EmotionStickerGroup> getEmotionStickerGroups() {
		// Returns the live list that checkEmotionStickerFileCache also iterates on a worker
		// thread.
		return emotionStickerGroups;
	}

	@Override
	public float getSdkStickerAdjustVal() {
		return sdkStickerAdjustVal;
	}

	@Override
	public int getStickersProgress(int stickerId) {
		MLog.info(TAG, "getStickersProgress " + stickerId + " from local");
		List<StickerDownloadProgress> progresses = new ArrayList<>();

		// The preference is parsed again on every call. The result is the progress of the first
		// entry with this id, or -1 when the preference is empty, parsing fails, or no entry has
		// the id.
		if ( !StringUtils2.empty(CommonPref.getInstance().get(stickerListKey)) ) {
			try {
				progresses = JsonParser.parseJsonList(CommonPref.getInstance().get(stickerListKey), StickerDownloadProgress.class);
			} catch (Exception e) {
				MLog.error(e, e.getMessage());
			}
			for ( int i = 0; i < progresses.size(); i++ ) {
				if ( progresses.get(i).id == stickerId ) {
					MLog.info(TAG, "getStickersProgress: stickerId=" + stickerId + " ,progress=" + progresses.get(i).progress );
					return progresses.get(i).progress;
				}
			}
		}
		MLog.info(TAG, "getStickersProgress: stickerId=" + stickerId + " ,progress=" + -1 );
		return -1;
	}

	/**
	 * Source-only marker for int tab parameters; inside this class the name StickerTab refers to
	 * this declaration, which hides the interface's annotation of the same name.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface StickerTab {}

}
