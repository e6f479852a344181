/*
 * Serves the app's photo gallery over HTTP: it lists albums and photos, loads photo details with
 * comments, handles praise, share, comments and album create, rename and delete, deletes photos in
 * batches, and uploads files. Each public request method builds RequestParams on top of
 * CommonParamUtil's common fields and hands HttpManager a new callback object carrying the ids and
 * page number of that call. The response handler can then tell which anchor, album or page the
 * answer belongs to. Handlers parse the JSON, mostly through ApiResult, and post result events on
 * PluginBus. On success they also update in-memory caches: albums per anchor, a fallback album per
 * anchor, photo-center lists keyed by an int type, permission strings per anchor and the user's
 * comment praises. Batch uploads share one UploadManager, whose counters drive the start, progress
 * and finish notifications.
 */
package com.garvato.core.gallery;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.plugin.main.events.AlbumEditResult;
import com.yy.mobile.plugin.main.events.AlbumIdResult;
import com.yy.mobile.plugin.main.events.AlbumListResult;
import com.yy.mobile.plugin.main.events.AlbumPhotoResult;
import com.yy.mobile.plugin.main.events.AlbumResult;
import com.yy.mobile.plugin.main.events.AlbumResult2;
import com.yy.mobile.plugin.main.events.BatchUploadResult;
import com.yy.mobile.plugin.main.events.BoolResult;
import com.yy.mobile.plugin.main.events.CommentCancelEvent;
import com.yy.mobile.plugin.main.events.CommentClearEvent;
import com.yy.mobile.plugin.main.events.CommentCloseEvent;
import com.yy.mobile.plugin.main.events.CommentIdResult;
import com.yy.mobile.plugin.main.events.CommentOpenEvent;
import com.yy.mobile.plugin.main.events.CommentPublishEvent;
import com.yy.mobile.plugin.main.events.CommentResult;
import com.yy.mobile.plugin.main.events.CommentSendEvent;
import com.yy.mobile.plugin.main.events.PhotoUploadStartEvent;
import com.yy.mobile.plugin.main.events.GalleryPageResult;
import com.yy.mobile.plugin.main.events.PersonPagePhotoResult;
import com.yy.mobile.plugin.main.events.PhotoErrorResult;
import com.yy.mobile.plugin.main.events.PhotoInfoResult;
import com.yy.mobile.plugin.main.events.PhotoPageBatch;
import com.yy.mobile.plugin.main.events.PhotoPageResult;
import com.yy.mobile.plugin.main.events.SharePhotoResult;
import com.yy.mobile.plugin.main.events.StaggeredGridResult;
import com.yy.mobile.plugin.main.events.UploadProgress;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.BatchDeletePhotoInfo;
import com.garvato.core.gallery.module.BatchDeletePhotoResult;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.CommentPraise;
import com.garvato.core.gallery.module.FinishResult;
import com.garvato.core.gallery.module.PersonPagePhotoInfo;
import com.garvato.core.gallery.module.PhotoDetail;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.ShareModel;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.gallery.module.UploadPhotoItem;
import com.garvato.core.gallery.module.UploadStatus;
import com.garvato.core.utils.CommonParamUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered for both GalleryCore and GalleryUploader, so one instance answers both interfaces and
 * both share the caches below.
 */
@DartsRegister(dependentArray = {GalleryCore.class, GalleryUploader.class})
public class GalleryCoreImpl extends AbstractBaseCore implements GalleryCore, GalleryUploader {
    private static final String TAG = "GalleryCoreImpl";

    // Request parameter names and response field names, shared by the request builders and the
    // parsers. Some pairs hold the same string (KEY_SYMBOL and KEY_SYMBOL_ID, KEY_UID and
    // KEY_USER_ID, KEY_DATA and KEY_DATA_PAYLOAD), so either constant of a pair names the same
    // field.
    public static final String KEY_RESULT = "result";
    public static final String KEY_DATA = "data";
    public static final String KEY_ERR_MSG = "errMsg";
    public static final String KEY_ANCHOR_ID = "anchorId";
    public static final String KEY_PAGE_NO = "pageNo";
    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_ALBUMS = "albums";
    public static final String KEY_IS_END = "isEnd";
    public static final String KEY_TOTAL_NUM = "totalNum";
    public static final String KEY_PHOTO_PAGE_SIZE = "photoPageSize";
    public static final String KEY_ALBUM_NAME = "albumName";
    public static final String KEY_ALBUM_DESC = "albumDesc";
    public static final String KEY_ALBUM_ID = "albumId";
    public static final String KEY_ALBUM_TYPE = "albumType";
    public static final String KEY_LAST_ID = "lastId";
    public static final String KEY_PHOTO_NAME = "photoName";
    public static final String KEY_PHOTO_URL = "photoUrl";
    public static final String KEY_SYMBOL = "symbol";
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PHOTO_ID = "photoId";
    public static final String KEY_PHOTO_IDS = "photoIds";
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SYMBOL_ID = "symbol";
    public static final String KEY_RANDOM_SEED = "randomSeed";
    public static final String KEY_PHOTOS = "photos";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_DATA_PAYLOAD = "data";
    public static final String KEY_WITH_COMMENT = "withComment";
    public static final String KEY_WITH_TOTAL_NUM = "withTotalNum";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_URL = "url";
    public static final String KEY_CODE = "code";
    public static final String KEY_SOURCE_PHOTO_ID = "sourcePhotoId";
    public static final String KEY_COVERS = "covers";

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;

    // Static, so the flag is shared by every instance. Within this class only openComment writes
    // true and only closeComment writes false.
    public static boolean commentOpened = true;
    // Maps the uid that was logged in when getMyCommentPraise ran to that user's comment praises.
    // Each successful response replaces the whole list for that uid; nothing here removes entries.
    public static Map<Long,List<CommentPraise>> myCommentPraises = new HashMap<>();
    // Main-looper handler used only to debounce photo-detail requests through danMuTask;
    // removeCallbacks on it cancels a pending send.
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // Maps anchorId to the permission codes returned as strings. GalleryAuthCallback fills it
    // through setAuth, and getAuth, compareRule and hasCreateRule read it.
    public Map<Long,List<String>> authMap = new HashMap<>();
    // Two-level cache, anchorId to albumId to AlbumInfo. The AlbumInfo and PhotoInfo objects
    // inside are edited in place by the detail, rename and delete handlers, so a caller holding
    // one returned by getAlbumInfo sees later changes.
    private LongSparseArray<LongSparseArray<AlbumInfo>> albumInfosByAnchor = new LongSparseArray();
    // Holds, per anchor, the first album of the latest non-empty main-list page; getDefaultAlbum
    // uses it when no cached album has sysAlbum 0.
    private LongSparseArray<AlbumInfo> defaultAlbums = new LongSparseArray<>();
    // Keeps the state of the one running batch upload. A second uploadPhoto call before the first
    // batch finishes adds its items to the same counters and replaces the listener.
    private UploadManager uploadManager = new UploadManager();
    private LongSparseArray<AlbumInfo> albumCache = new LongSparseArray<>();
    // Seed taken from the last hot-photos response and sent with the next queryHotPhotos call; it
    // is 0 until the first hot-photos response arrives.
    public long randomSeed = 0;
    // Set true after a successful batch delete and after a main-list load that failed or had no
    // albums; set false after a main-list load that returned albums.
    public boolean isDeleteRefresh = false;
    // A single reused Runnable. Each debounced detail request overwrites its url, params and
    // callback, so when it finally runs it sends only the latest request.
    private DanMuTask danMuTask = new DanMuTask();
    // Handles composed-photo uploads one at a time, apart from uploadManager, so those uploads
    // never change the batch counters or call the batch listener.
    private PhotoUploader photoUploader = new PhotoUploader();
    // Photo-center lists keyed by type. cachePhotoCenterInfos fills only types 101 and 102;
    // hot-photo pages and discovery covers go to 101, recent-photo pages to 102.
    public Map<Integer, List<PhotoInfo>> photoCenterCache = new HashMap<>();



    // Creating the core starts the gallery config request right away.
    public GalleryCoreImpl(){
        GalleryConfig.getInstance().reqGalleryConfig();
    }

    @Override
    public List<String> getAuth(long anchorId) {
        // Returns the stored list itself, so callers see later changes to it. For an unknown
        // anchor it returns a new empty list that is not stored, so adding to it does not change
        // authMap.
        if(authMap != null && authMap.get(anchorId) != null){
            return authMap.get(anchorId);
        }else{
            List<String> tmps = new ArrayList<>();
            return tmps;
        }
    }
    @Override
    public void setAuth(long anchorId,List<String> auths) {
        // A null rule list is ignored, which keeps the previous rules for that anchor.
        if(auths != null && authMap != null){
            // The old list is emptied before being replaced, so callers still holding it see no
            // rules rather than outdated ones. Passing the list already stored for this anchor
            // therefore leaves it empty, because it is cleared and then put back.
            if(authMap.get(anchorId) != null){
                authMap.get(anchorId).clear();
            }
            authMap.put(anchorId,auths);
        }
    }

    @Override
    public boolean getIsDeleteRefresh() {
        return isDeleteRefresh;
    }

    @Override
    public void setIsDeleteRefresh(boolean bDelRefresh) {
        isDeleteRefresh = bDelRefresh;
    }

    @Override
    public void queryGalleryRule(long anchorId) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryGalleryRule, anchorId:%d", anchorId);
        }
        GalleryAuthCallback callback = new GalleryAuthCallback();
        callback.anchorId = anchorId;

        String url = UriProvider.FindAlbumAuthsUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();

        // Both branches send anchorId; a logged-in user also sends uid and, when one exists, the
        // web token. GalleryAuthCallback stores the returned rules.
        if (!LoginUtil.isLogined()) {
            params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        } else {
            params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
            String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
            if (webToken != null) {
                params.put(KEY_TOKEN, webToken);
            }
        }

        HttpManager.instance().submitStringQueryRequest(url, params, callback,
                callback, true);
    }

    // Page request for the main album list. Every album comes with at most 8 preview photos
    // (photoPageSize). The response overwrites the cached entries for the albums it returns
    // through replaceAlbumInfos.
    @Override
    public void queryGalleryMainList(long anchorId,int pageNo, int pageSize) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryGalleryMainList, anchorId:%d, pageNo:%d, pageSize:%d", anchorId, pageNo, pageSize);
        }
        GalleryMainListCallback callback = new GalleryMainListCallback();
        callback.pageNo = pageNo;
        callback.anchorId = anchorId;

        String url = UriProvider.FindAlbumsUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        if (LoginUtil.isLogined()) {
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
        }
        params.put(KEY_PAGE_NO, String.valueOf(pageNo));
        params.put(KEY_PAGE_SIZE, String.valueOf(pageSize));
        params.put(KEY_PHOTO_PAGE_SIZE, String.valueOf(8));

        HttpManager.instance().submitStringQueryRequest(url, params, callback,
                callback, true);
    }

    // The caller's lastId is sent together with pageNo. The response is merged into the cached
    // album: page 1 replaces its photo list and later pages append to it.
    @Override
    public void queryGalleryStaggerdList(long anchorId,long albumId, int pageNo, int pageSize,int lastId) {
        StaggerListCallback callback = new StaggerListCallback();
        callback.anchorId = anchorId;
        callback.pageNo = pageNo;
        callback.albumId = albumId;

        String url = UriProvider.FindAlbumPhotosUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        if (LoginUtil.isLogined()) {
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
        }

        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_PAGE_NO, String.valueOf(pageNo));
        params.put(KEY_PAGE_SIZE, String.valueOf(pageSize));
        params.put(KEY_LAST_ID, String.valueOf(lastId));
        HttpManager.instance().submitStringQueryRequest(url, params, callback,
                callback, true);
    }

    @Override
    public void batchDeleteStaggerPhoto(long anchorId, long albumId, long photoId, List<PhotoInfo> photoIds) {
        // Delegates with a null listener, so only the PluginBus AlbumPhotoResult reports the
        // outcome.
        batchDeleteStaggerPhoto(anchorId, albumId, photoId, photoIds, null);
    }

    @Override
    public void batchDeleteStaggerPhoto(long anchorId, long albumId, long photoId, List<PhotoInfo> photoIds, GalleryUploader.BatchDeleteCallback callbackListener) {
        // The callback keeps anchorId and albumId so that, on success, the deleted ids can be
        // removed from the cached album.
        BatchDeleteCallback callback = new BatchDeleteCallback();
        callback.anchorId = anchorId;
        callback.albumId = albumId;
        callback.photoId = photoId;
        callback.callbackListener = callbackListener;

        String url = UriProvider.DeletePhotosUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        // The ids, album and token are added only when logged in; a logged-out call sends the
        // request with only the common parameters.
        if (LoginUtil.isLogined()) {
            params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
            params.put(KEY_ALBUM_ID, String.valueOf(albumId));
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));

            String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
            if (webToken != null) {
                params.put(KEY_TOKEN, webToken);
            }
            if (photoIds != null && photoIds.size() > 0) {
                // Photo ids are joined with commas. For photos 5 and 9 the buffer holds "5,9,"
                // before the trim and "5,9" after it. A null or empty list sends no photoIds
                // field.
                StringBuffer ids = new StringBuffer();
                for (PhotoInfo info : photoIds) {
                    ids.append(info.photoId);
                    ids.append(",");
                }
                // drop the trailing separator
                ids.setLength(ids.length() - 1);
                params.put(KEY_PHOTO_IDS, ids.toString());
            }
        }
        HttpManager.instance().submitStringQueryRequest(url, params, callback,
                callback, true);
    }

    @Override
    public void queryPhotoDec(long anchorId,long albumId,long photoId){
        // The callback keeps the photo's ids so the returned details can be written into the
        // matching cached PhotoInfo and its album.
        QueryPhotoDecCallback callback = new QueryPhotoDecCallback();
        callback.anchorId = anchorId;
        callback.albumId = albumId;
        callback.photoId = photoId;
        String url = UriProvider.FindPhotoInfoUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        HttpManager.instance().submitStringQueryRequest(url, params, callback,
                callback, true);

    }

    @Override
    public void createAlbum(long anchorId, String albumName, String albumDesc,int albumType) {
        // Null name and description become empty strings, so the multipart body never holds a null
        // value. albumType is not sent; it travels only in the callback and is returned in
        // AlbumResult.
        albumName = albumName == null ? "" : albumName;
        albumDesc = albumDesc == null ? "" : albumDesc;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "createAlbum, anchorId:%d, albumName:%s, albumDesc:%s", anchorId, albumName, albumDesc);
        }
        CreateAlbumCallback callback = new CreateAlbumCallback();
        callback.anchorId = anchorId;
        callback.albumType = albumType;

        String url = UriProvider.AddAlbumUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_NAME, albumName);
        params.put(KEY_ALBUM_DESC, albumDesc);

        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (webToken != null) {
            params.put(KEY_TOKEN, webToken);
        }

        HttpManager.instance().submitMultipartPostRequest(url, params, callback, callback, true);
    }

    @Override
    public void modifyAlbum(long albumId, long anchorId, String albumName, String albumDesc) {
        albumName = albumName == null ? "" : albumName;
        albumDesc = albumDesc == null ? "" : albumDesc;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "modifyAlbum, albumId:%d anchorId:%d, albumName:%s, albumDesc:%s", albumId, anchorId, albumName, albumDesc);
        }
        // The callback keeps anchorId; on success the returned name and description are copied
        // into the cached album whose id the server returns.
        ModifyAlbumCallback callback = new ModifyAlbumCallback();
        callback.anchorId = anchorId;
        callback.albumId = albumId;

        String url = UriProvider.UpdateAlbumInfoUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_NAME, albumName);
        params.put(KEY_ALBUM_DESC, albumDesc);

        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (webToken != null) {
            params.put(KEY_TOKEN, webToken);
        }

        HttpManager.instance().submitMultipartPostRequest(url, params, callback, callback, true);
    }

    @Override
    public void deleteAlbum(long albumId, long anchorId) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "deleteAlbum, albumId:%d anchorId:%d", albumId, anchorId);
        }
        // The cached album is removed only after the server reports success; a failed delete
        // leaves the cache unchanged.
        DeleteAlbumCallback callback = new DeleteAlbumCallback();
        callback.albumId = albumId;
        callback.anchorId = anchorId;

        String url = UriProvider.DeleteAlbumUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));

        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (webToken != null) {
            params.put(KEY_TOKEN, webToken);
        }

        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void queryAlbumInfos(long anchorId) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryAlbumInfos, anchorId:%d", anchorId);
        }
        AlbumListCallback callback = new AlbumListCallback();
        callback.anchorId = anchorId;

        String url = UriProvider.FindAlbumsUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        // Fetches one page of up to 100 albums with one preview photo each. AlbumListCallback adds
        // only albums not cached yet, so entries already cached keep their photo lists.
        params.put(KEY_PAGE_NO, String.valueOf(1));
        params.put(KEY_PAGE_SIZE, String.valueOf(100));
        params.put(KEY_PHOTO_PAGE_SIZE, String.valueOf(1));

        HttpManager.instance().submitStringQueryRequest(url, params, callback,
                callback, true);
    }

    @Override
    public void uploadPhoto(List<UploadPhotoItem> pathList, long anchorId, long albumId, String desc, int albumType) {
        // Delegates with a null listener, so progress is reported only through PluginBus events.
        uploadPhoto(pathList, anchorId, albumId, desc, albumType, null);
    }

    /**
     * 判断是否在上传中
     */
    @Override
    public boolean isUploading() {
        // True from the moment an item is added until the success or error for the last item
        // pending has removed it.
        return uploadManager.isUploading();
    }

    @Override
    public UploadStatus getUploadStatus() {
        // Returns a new snapshot each call; later progress does not change an UploadStatus already
        // returned.
        UploadStatus status = uploadManager.getUploadStatus();
        return status;
    }

    /**
     * 批量上传相片
     */
    @Override
    public void uploadPhoto(List<UploadPhotoItem> pathList, long anchorId, long albumId, String desc,int albumType, UploadCallback uploadListener) {
        // A null or empty list returns at once: no request is made and no start event is sent.
        if (pathList == null || pathList.isEmpty()) {
            return;
        }


        // Each path becomes a PhotoUploadItem. All items in one call share the anchor, album, type
        // and description, and each keeps its own md5.
        ArrayList<PhotoUploadItem> photoItems = new ArrayList<>(pathList.size());
        for (UploadPhotoItem localMedia : pathList) {
            PhotoUploadItem photoItem = new PhotoUploadItem();
            photoItem.photoFile = new File(localMedia.path);
            photoItem.anchorId = anchorId;
            photoItem.albumId = albumId;
            photoItem.albumType = albumType;
            photoItem.desc = desc;
            photoItem.md5 = localMedia.md5;
            photoItems.add(photoItem);
        }

        // Setting the listener before the batch starts lets notifyStart for this batch reach it;
        // the listener is dropped again when the batch finishes.
        uploadManager.uploadListener = uploadListener;
        uploadManager.uploadBatch(photoItems);
    }

    @Override
    public void removeOnUploadListener() {
        // Also called from notifyFinish, so a listener receives only one finish callback and must
        // be set again for the next batch.
        if (uploadManager.uploadListener != null) {
            uploadManager.uploadListener = null;
        }
    }

    @Override
    public AlbumInfo getAlbumInfo(long anchorId, long albumId) {
        // Null when the anchor has no cache entry or the album id is not cached.
        LongSparseArray<AlbumInfo> albumInfos = albumInfosByAnchor.get(anchorId);
        if (albumInfos == null) {
            return null;
        }
        return albumInfos.get(albumId);
    }

    @Override
    public List<AlbumInfo> getAlbumInfos(long anchorId) {
        // Returns null rather than an empty list when the anchor has never been cached.
        LongSparseArray<AlbumInfo> albumInfos = albumInfosByAnchor.get(anchorId);
        if (albumInfos == null) {
            return null;
        }
        // LongSparseArray keeps its keys sorted, so the list is in ascending albumId order, not
        // server order.
        int size = albumInfos.size();
        List<AlbumInfo> infos = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            infos.add(albumInfos.valueAt(i));
        }
        return infos;
    }

    @Override
    public AlbumInfo getDefaultAlbum(long anchorId) {
        LongSparseArray<AlbumInfo> albumInfos = albumInfosByAnchor.get(anchorId);
        if (albumInfos == null) {
            return null;
        }
        // Returns the first cached album, in ascending albumId order, whose sysAlbum is 0. For
        // example, ids 3 (sysAlbum 1) and 7 (sysAlbum 0) give album 7.
        for (int i = 0; i < albumInfos.size(); i++) {
            AlbumInfo info = albumInfos.valueAt(i);
            if (info.sysAlbum == 0) {
                return info;
            }
        }

        // Fallback when no cached album has sysAlbum 0: the first album of the latest main-list
        // page, or null if none was stored.
        AlbumInfo info = defaultAlbums.get(anchorId);
        if (info != null) {
            return info;
        }
        return null;
    }

    @Override
    public PhotoInfo getPhotoInfo(int photoType, long anchorId, long albumId, long photoId) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("tmw","getPhotoInfo");
        }
        List<PhotoInfo> photos = new ArrayList<>();
        PhotoInfo photoInfo = new PhotoInfo();
        // Types 101 and 102 search the photo-center list for that type; every other type searches
        // the photos of the album cached under anchorId and albumId.
        if(photoType == 102
                || photoType == 101){
            if (photos.size() > 0) {
                photos.clear();
            }
            List<PhotoInfo> photos1 = getPhotoCenterInfos(photoType);
            if (photos1 != null && photos1.size() > 0) {
                photos.addAll(photos1);
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).photoId == photoId) {
                        PhotoInfo photoInfo2 = photos.get(i);
                        if(MLog.isLogLevelAboveDebug()) {
                            MLog.debug("tmw", "getPhotoInfo photoInfo1=" + photoInfo2);
                        }
                        return photoInfo2;
                    }
                }
            }
        }else{
            if (photos.size() > 0) {
                photos.clear();
            }
            // This lookup needs the album to be cached for the anchor; getAlbumInfo returns null
            // otherwise.
            List<PhotoInfo> photos2 = getAlbumInfo(anchorId, albumId).photos;
            if (photos2 != null && photos2.size() > 0) {
                photos.addAll(photos2);
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).photoId == photoId) {
                        PhotoInfo photoInfo2 = photos.get(i);
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("tmw", "getPhotoInfo photoInfo2=" + photoInfo2);
                        }
                        return photoInfo2;
                    }
                }
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("tmw", "getPhotoInfo photoInfo=" + photoInfo);
        }
        // No match returns a new blank PhotoInfo, never null. A match returns the cached object
        // itself, so edits to it change the cache.
        return photoInfo;
    }

    // Copies freshly loaded details into every cached photo-center entry with the same photoId.
    // Any type other than 101 or 102 finds an empty list and changes nothing.
    public void upadtePhotoCenterInfo(int type,PhotoInfo photoInfo){
        List<PhotoInfo> tmps = getPhotoCenterInfos(type);
        if(tmps != null) {
            for (PhotoInfo info : tmps) {
                if (photoInfo.photoId == info.photoId) {
                    // The comment list is refilled in place and only when the cached entry already
                    // has one; an entry with null comments keeps null.
                    if(info.comments != null){
                        info.comments.clear();
                        info.comments.addAll(photoInfo.comments);
                    }
                    info.creator = photoInfo.creator;
                    info.height = photoInfo.height;
                    info.width = photoInfo.width;
                    info.isCreatorAnchor = photoInfo.isCreatorAnchor;
                    info.praiseNum = photoInfo.praiseNum;
                    info.createUid = photoInfo.createUid;
                    info.photoName = photoInfo.photoName;
                    info.createTime = photoInfo.createTime;
                    info.photoAuthorLogo = photoInfo.photoAuthorLogo;
                    info.creator = photoInfo.creator;
                    info.myPraiseNum = photoInfo.myPraiseNum;
                }
            }
        }
    }

    @Override
    public List<PhotoInfo> getPhotoCenterInfos(int type){

        // Never returns null. An unknown type gets a new empty list that is not stored; a known
        // type returns the cached list itself.
        if(photoCenterCache != null && photoCenterCache.get(type) != null){
            return photoCenterCache.get(type);
        }else{
            List<PhotoInfo> ttps = new ArrayList<>();
            return ttps;
        }
    }

    @Override
    public boolean compareRule(long anchorId, int[] isRule) {
        // Returns true when any stored rule string parses to any value in isRule; no rules or an
        // empty array give false. For example, rules "2" and "4" with isRule {4} give true. Rule
        // strings must be numeric, because Integer.parseInt throws on anything else.
        List<String> strings = getAuth(anchorId);
        if (strings != null && strings.size() > 0) {
        } else {
            return false;
        }
        if (isRule != null && isRule.length > 0) {
        } else {
            return false;
        }
        for (String rs1 : strings) {
            for (int i = 0; i < isRule.length; i++) {
                if (Integer.parseInt(rs1) == isRule[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasCreateRule(long anchorId) {
        // getAuth never returns null, so an anchor without rules just falls through to false; rule
        // 3 or rule 4 alone is enough.
        List<String> rules = getAuth(anchorId);
        for (String rs : rules) {
            int r = Integer.parseInt(rs);
            if (r == 3 || r == 4) {//创建相册
                return true;
            }
        }
        return false;
    }


    // Adds only albums missing from the cache; an album already cached keeps its existing object
    // and photo list. A null collection changes nothing.
    void putAlbumInfos(long anchorId, Collection<? extends AlbumInfo> albumInfos) {
        if (albumInfos == null) {
            return;
        }
        LongSparseArray<AlbumInfo> infos = albumInfosByAnchor.get(anchorId);
        if (infos == null) {
            infos = new LongSparseArray<>();
            albumInfosByAnchor.put(anchorId, infos);
        }

        for (AlbumInfo albumInfo : albumInfos) {
            // Checking before putting keeps the cached object already shared with callers and
            // stops a shorter list from replacing its photos.
            AlbumInfo cache = infos.get(albumInfo.albumId);
            if (cache == null) {
                infos.put(albumInfo.albumId, albumInfo);
            }
        }
    }

    // Updates or seeds one photo in the album cache. An unknown anchor gets an empty inner map
    // first; requestType is not used in the body.
    void putPhotoInfo(long anchorId, long albumId, PhotoInfo photoInfo,int requestType) {
        if (photoInfo == null) {
            return;
        }
        LongSparseArray<AlbumInfo> infos = this.albumInfosByAnchor.get(anchorId);
        if (infos == null) {
            infos = new LongSparseArray<>();
            albumInfosByAnchor.put(anchorId, infos);
        }

        // An album not cached yet is created holding only this photo.
        AlbumInfo rs = infos.get(albumId);
        if (rs == null) {
            rs = new AlbumInfo();
            rs.albumId = albumId;
            rs.photos.add(photoInfo);
            infos.put(albumId, rs);
        }else{
            if (rs.photos != null) {
                // If the cached list has photos, only a photo with the same photoId is updated in
                // place; a photo with a new id is not added. If the list is empty, the photo is
                // appended.
                if (rs.photos.size() > 0) {
                    for (int i = 0; i < rs.photos.size(); i++) {
                        if (rs.photos.get(i).photoId == photoInfo.photoId) {
                            rs.photos.get(i).comments.clear();
                            rs.photos.get(i).comments.addAll(photoInfo.comments);
                            rs.photos.get(i).myPraiseNum = photoInfo.myPraiseNum;
                            rs.photos.get(i).praiseNum = photoInfo.praiseNum;
                            rs.photos.get(i).isCreatorAnchor = photoInfo.isCreatorAnchor;
                            rs.photos.get(i).createUid = photoInfo.createUid;
                            rs.photos.get(i).totalNum = photoInfo.totalNum;
                            rs.photos.get(i).permission = photoInfo.permission;
                            rs.photos.get(i).commentNum = photoInfo.commentNum;
                            rs.photos.get(i).photoName = photoInfo.photoName;
                            rs.photos.get(i).isComposed = photoInfo.isComposed;
                            rs.photos.get(i).photoAuthorName = photoInfo.photoAuthorName;
                            rs.photos.get(i).photoAuthorLogo = photoInfo.photoAuthorLogo;
                            rs.photos.get(i).createTime = photoInfo.createTime;
                        }
                    }

                } else {
                    rs.photos.add(photoInfo);
                }
            }
        }
    }

    // Only types 101 and 102 are cached, and null lists are ignored. Page 1 stores the given list
    // itself; a page above 1 builds a new list of the old entries followed by the new ones. For
    // example, 20 on page 1 and 20 on page 2 give 40. A pageNo of 0 or less changes nothing.
    void cachePhotoCenterInfos(int type,int pageNo , List<PhotoInfo> photos){
        if(type == 101){
            if(photos != null){
                if(pageNo == 1 ){
                    photoCenterCache.put(type,photos);
                }else if(pageNo > 1 ){
                    // Building a new list, instead of appending to the stored one, leaves the list
                    // object that earlier pages returned unchanged; adding at index size() appends
                    // to the end.
                    List<PhotoInfo> destination = new ArrayList<>();
                    destination.addAll(photoCenterCache.get(type));
                    destination.addAll(photoCenterCache.get(type).size(),photos);
                    photoCenterCache.put(type,destination);
                }
            }


        }else if(type == 102){
            if(photos != null){
                if(pageNo == 1 ){
                    photoCenterCache.put(type,photos);
                }else if(pageNo > 1 ){
                    List<PhotoInfo> destination = new ArrayList<>();
                    destination.addAll(photoCenterCache.get(type));
                    destination.addAll(photoCenterCache.get(type).size(),photos);
                    photoCenterCache.put(type,destination);
                }
            }

        }

    }


    // Overwrites the entry for each returned album id but never removes albums missing from the
    // new page. A null or empty page changes nothing, including defaultAlbums.
    void replaceAlbumInfos(long anchorId, Collection<? extends AlbumInfo> albumInfos) {
        if (albumInfos != null && !albumInfos.isEmpty()) {
            LongSparseArray<AlbumInfo> infos = albumInfosByAnchor.get(anchorId);
            if (infos == null) {
                infos = new LongSparseArray<>();
                albumInfosByAnchor.put(anchorId, infos);
            }

            for (AlbumInfo albumInfo : albumInfos) {
                infos.put(albumInfo.albumId, albumInfo);
            }

            // The fallback album is the first element in response order, not the lowest album id.
            defaultAlbums.put(anchorId, albumInfos.iterator().next());
        }
    }


    // Stores the album under its id, replacing any cached object for that id, so callers holding
    // the old object stop seeing updates.
    void putAlbumInfo(long anchorId, AlbumInfo albumInfo) {
        LongSparseArray<AlbumInfo> albums = albumInfosByAnchor.get(anchorId);
        if (albums == null) {
            albums = new LongSparseArray<>();
            albumInfosByAnchor.put(anchorId, albums);
            albums.put(albumInfo.albumId, albumInfo);
        }
        if (albumInfo != null) {
            albums.put(albumInfo.albumId, albumInfo);
        }
    }

    // Merges one page of an album's photos. If the anchor is unknown, the incoming object itself
    // is stored. If the anchor is known but the album is not cached, nothing is stored.
    void mergeAlbumInfo(long anchorId, AlbumInfo albumInfo, int pageNo) {
        LongSparseArray<AlbumInfo> albums = albumInfosByAnchor.get(anchorId);
        if (albums == null) {
            albums = new LongSparseArray<>();
            albumInfosByAnchor.put(anchorId, albums);
            albums.put(albumInfo.albumId, albumInfo);
        } else {
            if (albumInfo != null && albums.get(albumInfo.albumId) != null && albums.get(albumInfo.albumId).photos != null) {
                // Page 1 empties and refills the cached list in place, so holders of that list see
                // the new first page; later pages append. For example, 10 photos on page 1 and 10
                // on page 2 leave 20.
                if (pageNo == 1) {
                    albums.get(albumInfo.albumId).photos.clear();
                    albums.get(albumInfo.albumId).photos.addAll(albumInfo.photos);
                } else {
                    albums.get(albumInfo.albumId).photos.addAll(albumInfo.photos);
                }
            }
        }
    }

    void removePhotos(long anchorId, long albumId, int[] photoIds) {
        LongSparseArray<AlbumInfo> albumInfos = albumInfosByAnchor.get(anchorId);
        if (albumInfos == null) {
            return;
        }
        // Matches are collected first and removed afterwards, because removing from
        // albumInfo.photos while the for-each loop walks it would throw
        // ConcurrentModificationException.
        List<PhotoInfo> deleteInfos = new ArrayList<>();
        AlbumInfo albumInfo = albumInfos.get(albumId);
        if (albumInfo != null && photoIds != null && photoIds.length > 0) {
            for (int i : photoIds) {
                for (PhotoInfo photoInfo : albumInfo.photos) {
                    if (i == photoInfo.photoId) {
                        deleteInfos.add(photoInfo);
                    }
                }
            }

            // Int ids from the delete response are compared with the long photoId values after
            // widening; ids not found in the album are skipped.
            albumInfo.photos.removeAll(deleteInfos);
        }
    }

    // Only the per-anchor album map changes; defaultAlbums is left as it is.
    void removeAlbumInfo(long anchorId, long albumId) {
        LongSparseArray<AlbumInfo> albumInfos = albumInfosByAnchor.get(anchorId);
        if (albumInfos == null) {
            return;
        }
        albumInfos.remove(albumId);
    }

    // Loads a photo's details with its comments. Types 103 and 104 are sent at once; every other
    // type goes through the debounced danMuTask. Either way, PhotoDetailCallback keeps the type to
    // choose which cache to update.
    @Override
    public void queryPhotoDetailDanMu(int requestType, long anchorId, long albumId, long photoId, int withComment, int withTotalNum) {
        PhotoDetailCallback callback = new PhotoDetailCallback();
        callback.photoId = photoId;
        callback.anchorId = anchorId;
        callback.albumId = albumId;
        callback.requestType = requestType;

        String url = UriProvider.FindPhotoInfoWithCommentUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        if (LoginUtil.isLogined()) {
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
        }
        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (webToken != null) {
            params.put(KEY_TOKEN, webToken);
        }
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        params.put(KEY_WITH_COMMENT, String.valueOf(withComment));
        params.put(KEY_WITH_TOTAL_NUM, String.valueOf(withTotalNum));
        if (requestType != 103 && requestType != 104) {
            // debounce: only the last request within 300ms is sent
            danMuTask.setPramams(params);
            danMuTask.setUrl(url);
            danMuTask.setResonse(callback);
            // Removing before posting restarts the 300 ms wait. Calls at 0, 200 and 400 ms produce
            // one request at 700 ms with the third call's params. The callbacks of the first two
            // calls never run.
            mHandler.removeCallbacks(danMuTask);
            mHandler.postDelayed(danMuTask, 300L);
        } else {
            HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
        }
    }

    // Sends a praise for a photo. The token and uid are sent only when the user is logged in and a
    // web token exists; symbol is passed through from the caller. PhotoDianZanCallback reports
    // success and failure with the same event type.
    @Override
    public void parsePhotoDianZan(long anchorId, long photoId, long symbol) {
        PhotoDianZanCallback callback = new PhotoDianZanCallback();
        callback.photoId = photoId;

        String url = UriProvider.AddPhotoPraiseUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (LoginUtil.isLogined() && webToken != null) {
            params.put(KEY_TOKEN, webToken);
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
        }
        params.put(KEY_SYMBOL, String.valueOf(symbol));
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void queryPhotoShare(long anchorId, long photoId, int type) {
        PhotoShareCallback callback = new PhotoShareCallback();
        callback.photoId = photoId;

        String url = UriProvider.FindShareContentUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        if (LoginUtil.isLogined()) {
            params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
        } else {
            // A logged-out request still carries the uid field, sent as an empty string.
            params.put(KEY_UID, "");
        }
        params.put(KEY_TYPE, String.valueOf(type));
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void queryHotPhotos(int pageNo, long anchorId) {
        HotPhotosCallback callback = new HotPhotosCallback();
        callback.pageNo = pageNo;

        String url = UriProvider.FindHotPhotosUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_PAGE_NO, String.valueOf(pageNo));
        // Only pageNo and the latest randomSeed are sent; the anchorId argument does not go into
        // the request. HotPhotosCallback stores the seed returned with each page.
        params.put(KEY_RANDOM_SEED, String.valueOf(randomSeed));
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void queryRecentPhotos(int pageNo) {
        // Loads one page of recent photos. RecentPhotosCallback posts a PhotoPageBatch and caches
        // the page as type 102.
        RecentPhotosCallback callback = new RecentPhotosCallback();
        callback.pageNo = pageNo;

        String url = UriProvider.FindRecentPhotosUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_PAGE_NO, String.valueOf(pageNo));
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void shareForResult(long anchorId, long albumId, long photoId, int type, String model, long sourcePhotoId, long uid) {
        ShareResultCallback callback = new ShareResultCallback();
        RequestParams params = CommonParamUtil.fillCommonParam();
        String url = UriProvider.ReportShareResultUrl;
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (LoginUtil.isLogined() && webToken != null) {
            params.put(KEY_TOKEN, webToken);
        }
        // -1 is the value that sends sourcePhotoId as an empty string; any other value is sent as
        // its decimal string.
        if (sourcePhotoId == -1L) {
            params.put(KEY_SOURCE_PHOTO_ID, "");
        } else {
            params.put(KEY_SOURCE_PHOTO_ID, String.valueOf(sourcePhotoId));
        }
        params.put(KEY_TYPE, String.valueOf(type));
        params.put(KEY_UID, String.valueOf(uid));
        // String.valueOf turns a null model into the text "null", so the field is always present.
        params.put("model", String.valueOf(model));
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void addPhotoComment(long anchorId, long albumId, long photoId, String content, int left, int top, int imlogoLoc) {
        AddPhotoCommentCallback callback = new AddPhotoCommentCallback();
        callback.anchorId = anchorId;
        callback.photoId = photoId;

        String url = UriProvider.AddPhotoCommentUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        // uid and token are sent whether or not the user is logged in; getUid and getWebToken
        // provide whatever values they hold.
        params.put(KEY_UID, String.valueOf(LoginUtil.getUid()));
        params.put(KEY_TOKEN, LoginProcessor.LoginProcessorFactory.get().getWebToken());
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        params.put(KEY_CONTENT, content);
        params.put("left", String.valueOf(left));
        params.put("top", String.valueOf(top));
        params.put("imlogoLoc", String.valueOf(imlogoLoc));
        // symbol is the current time in milliseconds, so two submissions of the same text carry
        // different values.
        params.put(KEY_SYMBOL, String.valueOf(System.currentTimeMillis()));
        HttpManager.instance().submitMultipartPostRequest(url, params, callback, callback, true);
    }

    @Override
    public void commentPraise(long anchorId, long albumId, long photoId, long commentId) {
        CommentPraiseCallback callback = new CommentPraiseCallback();
        // The uid is captured when the call is made, so the CommentIdResult reports the user who
        // sent the praise even if login changes before the reply.
        callback.uid = LoginUtil.getUid();
        callback.anchorId = anchorId;
        callback.photoId = photoId;
        callback.commentId = commentId;

        String url = UriProvider.AddCommentPraiseUrl;

        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_UID, String.valueOf(callback.uid));
        params.put(KEY_TOKEN, LoginProcessor.LoginProcessorFactory.get().getWebToken());
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_COMMENT_ID, String.valueOf(commentId));
        params.put(KEY_SYMBOL, String.valueOf(System.currentTimeMillis()));
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("tmw", "commentPraise");
        }
        HttpManager.instance().submitMultipartPostRequest(url, params, callback, callback, true);
    }

    @Override
    public void openComment(long anchorId, long photoId) {
        commentOpened = true;
        PluginBus.INSTANCE.get().post(new CommentOpenEvent(0, anchorId, photoId));
    }

    @Override
    public void closeComment(long anchorId, long photoId) {
        // Only openComment and closeComment change the static flag; the other comment methods
        // below only post their events.
        commentOpened = false;
        PluginBus.INSTANCE.get().post(new CommentCloseEvent(0, anchorId, photoId));
    }

    // Comment UI steps are only relayed as PluginBus events with the anchor and photo ids; no
    // request is made here.
    @Override
    public void sendComment(long anchorId, long photoId, String content) {
        PluginBus.INSTANCE.get().post(new CommentSendEvent(content, anchorId, photoId));
    }

    @Override
    public void cancelSendComment(long anchorId, long photoId) {
        PluginBus.INSTANCE.get().post(new CommentCancelEvent(0, anchorId, photoId));
    }

    @Override
    public void publishComment(long anchorId, long photoId) {
        PluginBus.INSTANCE.get().post(new CommentPublishEvent(0, anchorId, photoId));
    }

    @Override
    public void clearComment() {
        PluginBus.INSTANCE.get().post(new CommentClearEvent(0));
    }

    @Override
    public void getMyCommentPraise() {
        MyPraiseListCallback callback = new MyPraiseListCallback();
        // The uid captured now is the key MyPraiseListCallback stores the result under.
        callback.uid = LoginUtil.getUid();
        String url = UriProvider.FindMyCommentPraisesUrl;
        // Any Throwable while building the params or submitting is caught and only logged, so the
        // caller never sees an exception and no callback runs.
        try {
            RequestParams params = CommonParamUtil.fillCommonParam();
            params.put(KEY_TOKEN, LoginProcessor.LoginProcessorFactory.get().getWebToken());
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("tmw", "getMyCommentPraise");
            }
            HttpManager.instance().submitMultipartPostRequest(url, params, callback, callback, true);
        } catch (Throwable e) {
            MLog.info(TAG, e.getMessage());
        }
    }

    @Override
    public void getCombinePhotoCodeImage(long anchorId, long albumId, long photoId, long uid) {
        CombinePhotoCodeCallback callback = new CombinePhotoCodeCallback();
        RequestParams params = CommonParamUtil.fillCommonParam();
        String url = UriProvider.AlbumQrCodeUrl;
        params.put(KEY_ANCHOR_ID, String.valueOf(anchorId));
        params.put(KEY_ALBUM_ID, String.valueOf(albumId));
        params.put(KEY_PHOTO_ID, String.valueOf(photoId));
        String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
        if (LoginUtil.isLogined() && webToken != null) {
            params.put(KEY_TOKEN, webToken);
        }
        // The uid comes from the caller, not from the login state; the token is added only when
        // logged in and a web token exists.
        params.put(KEY_UID, String.valueOf(uid));
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void uploadCombinePhoto(UploadPhotoItem uploadItem, long anchorId, long albumId, String desc, long uid, long sourcePhotoId) {
        if (uploadItem == null) {
            return;
        }
        PhotoUploadItem photoItem = new PhotoUploadItem();
        photoItem.photoFile = new File(uploadItem.path);
        photoItem.anchorId = anchorId;
        photoItem.albumId = albumId;
        photoItem.desc = desc;
        photoItem.md5 = uploadItem.md5;
        // Composed photos go through photoUploader rather than uploadManager, so they have no
        // batch counters or listener. albumType is left at its default, and the file check happens
        // inside doUpload.
        photoUploader.doUpload(photoItem, sourcePhotoId, uid);
    }

    @Override
    public void getDiscoveryPhotoInfo() {
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is parsed in a task on TaskScheduler with zero delay, not inside
                // the HTTP callback.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JsonObject objectReuslt = new JsonParser().parse(response).getAsJsonObject();
                            // A non-zero result, a missing data object and any exception during
                            // parsing all end in sendDiscoveryPhotoInfoError.
                            if (objectReuslt.getAsJsonPrimitive(KEY_RESULT).getAsInt() != 0) {
                                sendDiscoveryPhotoInfoError();
                                return;
                            }
                            JsonObject data = objectReuslt.getAsJsonObject(KEY_DATA);
                            if (data == null) {
                                sendDiscoveryPhotoInfoError();
                                return;
                            }
                            List<PhotoInfo> list = new Gson().fromJson(data.getAsJsonArray(KEY_COVERS), new TypeToken<List<PhotoInfo>>() {
                            }.getType());
                            sendDiscoveryPhotoInfoSuccess(list);
                            // The covers are stored as page 1 of type 101, which replaces any
                            // hot-photo pages cached under that type.
                            cachePhotoCenterInfos(101, 1, list);
                        } catch (Throwable e) {
                            MLog.error(TAG, "orvil, exception is GalleryCoreImpl class getDiscoveryPhotoInfo method,e = " + e);
                            sendDiscoveryPhotoInfoError();
                        }
                    }
                }, 0L);
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                sendDiscoveryPhotoInfoError();
            }
        };
        String url = UriProvider.FindHotPhotoCoversUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, true);
    }

    @Override
    public void updatePhotoCenterPhotoInfosCache(int type, int pageNo, List<PhotoInfo> photos) {
        // Same rules as cachePhotoCenterInfos: only types 101 and 102, page 1 replaces and later
        // pages append.
        cachePhotoCenterInfos(type, pageNo, photos);
    }

    @Override
    public void queryPersonGallery(long uid) {
        // Defaults to the first page with 4 photos.
        queryPersonGallery(uid, "1", "4");
    }

    @Override
    public void queryPersonGallery(long uid, String pageNo, String pageSize) {
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing runs in a TaskScheduler task with zero delay; success and every failure
                // both end in a PersonPagePhotoResult for the same uid.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JsonObject objectReuslt = new JsonParser().parse(response).getAsJsonObject();
                            if (objectReuslt.getAsJsonPrimitive(KEY_RESULT).getAsInt() != 0) {
                                sendQueryPersonGalleryInfoError(uid);
                                return;
                            }
                            JsonObject data = objectReuslt.getAsJsonObject(KEY_DATA);
                            if (data == null) {
                                sendQueryPersonGalleryInfoError(uid);
                                return;
                            }
                            PersonPagePhotoInfo info = new Gson().fromJson(data, PersonPagePhotoInfo.class);
                            sendQueryPersonGalleryInfoSuccess(info, uid);
                        } catch (Throwable e) {
                            MLog.error(TAG, "orvil, exception is GalleryCoreImpl class getDiscoveryPhotoInfo method,e = " + e);
                            sendQueryPersonGalleryInfoError(uid);
                        }
                    }
                }, 0L);
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                sendQueryPersonGalleryInfoError(uid);
            }
        };
        String url = UriProvider.FindLatestPhotosUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put(KEY_PAGE_NO, pageNo);
        params.put(KEY_PAGE_SIZE, pageSize);
        // The uid argument is sent as the anchorId parameter.
        params.put(KEY_ANCHOR_ID, String.valueOf(uid));
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, true);
    }

    private void sendQueryPersonGalleryInfoSuccess(PersonPagePhotoInfo info, long uid) {
        MLog.info(TAG, "orvil, sendQueryPersonGalleryInfoSuccess");
        PluginBus.INSTANCE.get().post(new PersonPagePhotoResult(0, info, uid));
    }

    private void sendQueryPersonGalleryInfoError(long uid) {
        MLog.info(TAG, "orvil, sendQueryPersonGalleryInfoError");
        // Failure is reported as code -1 with null info, so listeners must check the code before
        // reading the info.
        PluginBus.INSTANCE.get().post(new PersonPagePhotoResult(-1, null, uid));
    }

    @Override
    public void sendDiscoveryPhotoInfoError() {
    }

    @Override
    public void sendDiscoveryPhotoInfoSuccess(List<PhotoInfo> photos) {
    }

    // Stores the user's comment praises. Network errors and non-zero results are only logged, and
    // no event is posted on any path.
    private class MyPraiseListCallback implements ErrorListener, ResponseListener<String> {
        long uid = 0;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }

            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        @Override
        public void onResponse(String response) {
            try {
                JsonObject objectReuslt = new JsonParser().parse(response).getAsJsonObject();
                int resultCode = objectReuslt.getAsJsonPrimitive(KEY_RESULT).getAsInt();
                if (resultCode == 0) {
                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug("tmw", "onMyPraiseListResponse json=" + objectReuslt.toString());
                    }
                    JsonObject data = objectReuslt.getAsJsonObject(KEY_DATA);
                    if (data == null) {
                        return;
                    }
                    List<CommentPraise> commentPraises = new Gson().fromJson(data.getAsJsonArray("commentPraises"), new TypeToken<List<CommentPraise>>() {
                    }.getType());
                    // Replaces, never merges, the stored list for the uid captured when the
                    // request was made.
                    myCommentPraises.put(this.uid,commentPraises);
                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug("tmw", "getMyCommentPraise myPraiseList=" + myCommentPraises + " data=" + data.toString());
                    }

                } else {
                    String errorMeg = "";
                    if (objectReuslt.getAsJsonPrimitive(KEY_ERR_MSG) != null) {
                        errorMeg = objectReuslt.getAsJsonPrimitive(KEY_ERR_MSG).toString();
                        MLog.warn(TAG, "MyPraiseListResponse resultCode is " + resultCode + " errorMsg:" + errorMeg);
                    }
                }
            } catch (Exception e) {
                MLog.info("tmw", "MyPraiseListResponse Exception:"+e);
            }
        }
    }

    // Reports the result of a comment praise. Network errors are only logged.
    private class CommentPraiseCallback implements ErrorListener, ResponseListener {
        long uid = 0;
        long anchorId = 0;
        long photoId = 0;
        long commentId = 0;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }

            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        @Override
        public void onResponse(Object response) {
            try {
                JsonObject objectReuslt = new JsonParser().parse(response.toString()).getAsJsonObject();
                int resultCode = objectReuslt.getAsJsonPrimitive(KEY_RESULT).getAsInt();
                if (resultCode == 0) {
                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug("tmw", "onCommentPraise json=" + objectReuslt.toString());
                    }
                    //通知更新点赞后的赞数
                    PluginBus.INSTANCE.get().post(new CommentIdResult(resultCode, uid, anchorId, photoId, commentId));
                } else {
                    String errorMeg = "";
                    // Besides success, only result code 10202 is also posted as a CommentIdResult;
                    // other failure codes are only logged.
                    if(resultCode == 10202){
                        PluginBus.INSTANCE.get().post(new CommentIdResult(resultCode, uid, anchorId, photoId, commentId));
                    }
                    if (objectReuslt.getAsJsonPrimitive(KEY_ERR_MSG) != null) {
                        errorMeg = objectReuslt.getAsJsonPrimitive(KEY_ERR_MSG).toString();
                        MLog.warn(TAG, "CommentPraiseResponse resultCode is " + resultCode + " errorMsg:" + errorMeg);
                    }
                }
            } catch (Exception e) {
                MLog.info("tmw", "CommentPraiseResponse Exception:"+e);
            }
        }
    }

    // Reports the result of a new photo comment. Network errors are only logged, so no
    // CommentResult is posted for them.
    private class AddPhotoCommentCallback implements ErrorListener, ResponseListener {
        long anchorId = 0;
        long photoId = 0;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        @Override
        public void onResponse(Object response) {

            try {
                String errorMeg = null;
                JsonObject objectReuslt = new JsonParser().parse(response.toString()).getAsJsonObject();
                int resultCode = objectReuslt.getAsJsonPrimitive(KEY_RESULT).getAsInt();
                JsonObject data = objectReuslt.getAsJsonObject(KEY_DATA);
                // The comment is parsed before the result code is checked, so a failure event can
                // still carry a comment if the server returned one.
                CommentInfo commentInfo = data == null ? null : new Gson().fromJson(data.getAsJsonObject("comment"), new TypeToken<CommentInfo>() {
                }.getType());
                if (resultCode == 0) {
                    // A success without a data object returns without posting anything.
                    if (data == null) {
                        return;
                    }
                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug("tmw", "AddPhotoComment data=" + data.toString());
                    }
                    PluginBus.INSTANCE.get().post(new CommentResult(resultCode, null, commentInfo, anchorId, photoId));
                } else {
                    if (objectReuslt.has(KEY_ERR_MSG)) {
                        errorMeg = objectReuslt.get(KEY_ERR_MSG).getAsString();
                        MLog.warn(TAG, "AddPhotoCommentResponse resultCode is " + resultCode + " errorMsg:" + errorMeg);
                    }
                    PluginBus.INSTANCE.get().post(new CommentResult(resultCode, errorMeg, commentInfo, anchorId, photoId));
                }
            } catch (Exception e) {
                MLog.info("tmw", "AddPhotoCommentResponse Exception:"+e);
            }
        }
    }
    private class ShareResultCallback implements ErrorListener, ResponseListener {
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }


            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }
        @Override
        public void onResponse(Object response) {
        }
    }

    // Reports one page of recent photos. Network errors are only logged and post no
    // PhotoPageBatch.
    protected class RecentPhotosCallback implements ErrorListener, ResponseListener<String> {
        int pageNo;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        @Override
        public void onResponse(String response) {
            // A failed result and a missing photos array both post a null list with hasMore true.
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new PhotoPageBatch( null, pageNo, true));
                return;
            }
            JsonObject data = result.getData();
            // isEnd 0 means more pages exist; isEnd 1 gives hasMore false.
            boolean hasMore = data.getAsJsonPrimitive(KEY_IS_END).getAsInt() == 0 ? true : false;
            JsonArray photosArray = data.getAsJsonArray(KEY_PHOTOS);

            if (photosArray == null) {
                PluginBus.INSTANCE.get().post(new PhotoPageBatch( null, pageNo, true));
                return;
            }
            Gson gson = new Gson();
            List<PhotoInfo> list = gson.fromJson(photosArray, new TypeToken<List<PhotoInfo>>() {
            }.getType());

            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "RecentPhotoResonse onResponse, list: %d", list.size());
            }
            PluginBus.INSTANCE.get().post(new PhotoPageBatch( list, pageNo, hasMore));
            if(result.isSuccess()) {
                // The page is cached as type 102: page 1 replaces the list and later pages append.
                cachePhotoCenterInfos(102,pageNo,list);
            }
        }
    }
    // Reports one page of hot photos. Network errors are only logged and post no PhotoPageResult.
    protected class HotPhotosCallback implements ErrorListener, ResponseListener<String> {
        int pageNo;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }

            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new PhotoPageResult(null, pageNo, true));
                return;
            }
            JsonObject data = result.getData();
            // The seed is saved before the photo list is checked, so even a reply without photos
            // updates the seed for the next request.
            randomSeed = data.getAsJsonPrimitive(KEY_RANDOM_SEED).getAsLong();
            boolean hasMore = data.getAsJsonPrimitive(KEY_IS_END).getAsInt() == 0 ? true : false;
            JsonArray photosArray = data.getAsJsonArray(KEY_PHOTOS);
            if (photosArray == null) {
                PluginBus.INSTANCE.get().post(new PhotoPageResult(null, pageNo, true));
                return;
            }
            Gson gson = new Gson();
            List<PhotoInfo> photoList = gson.fromJson(photosArray, new TypeToken<List<PhotoInfo>>() {
            }.getType());
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "HotPhotoResonse onResponse, list: %d", photoList.size());
            }
            PluginBus.INSTANCE.get().post(new PhotoPageResult(photoList, pageNo, hasMore));
            if(result.isSuccess()) {
                cachePhotoCenterInfos(101,pageNo,photoList);
            }
        }
    }
    protected class PhotoDianZanCallback implements ErrorListener, ResponseListener<String> {
        long photoId;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }
        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new PhotoErrorResult(result.getResultCode(), result.getErrorMsg(), photoId));
                return;
            }
            // Success and failure post the same event type; listeners tell them apart by the
            // result code, which is 0 on success.
            PluginBus.INSTANCE.get().post(new PhotoErrorResult(result.getResultCode(), result.getErrorMsg(), photoId));
        }
    }
    // Reports the share content for a photo. Network errors are only logged.
    protected class PhotoShareCallback implements ErrorListener, ResponseListener<String> {
        long photoId;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }
        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new SharePhotoResult(result.getResultCode(), result.getErrorMsg(), null, photoId));
                return;
            }
            JsonObject data = result.getData();
            Gson gson = new Gson();
            JsonArray photosArray = data.getAsJsonArray("models");
            int size = 0;
            if(photosArray != null){
                size = photosArray.size();
            }
            // Gson returns null for a missing models array, so the success event may carry a null
            // list.
            List<ShareModel> list = gson.fromJson(photosArray, new TypeToken<List<ShareModel>>() {
            }.getType());
            PluginBus.INSTANCE.get().post(new SharePhotoResult(result.getResultCode(), result.getErrorMsg(), list, photoId));
        }
    }
    // Receives photo-detail replies. Network errors are only logged; a failed result posts a
    // PhotoInfoResult with a blank PhotoInfo.
    protected class PhotoDetailCallback implements ErrorListener, ResponseListener<String> {
        long anchorId;
        long albumId;
        int requestType;
        long photoId;

        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }
        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new PhotoInfoResult(result.getResultCode(), result.getErrorMsg(), new PhotoInfo()));
                return;
            }
            // A successful reply is handed to YYTaskExecutor; the runnable parses the raw string
            // again instead of reusing result.
            YYTaskExecutor.execute(new PhotoDetailRunnable(response, requestType));
        }
        /**
         * Carries the raw reply and the request type so the detail can be parsed away from the
         * HTTP callback.
         */
        private class PhotoDetailRunnable implements Runnable {
            String srcData;
            int requestType;

            PhotoDetailRunnable(String data, int type) {
                srcData = data;
                requestType = type;
            }

            @Override
            public void run() {
                final ApiResult apiResult = ApiResult.parseResult(srcData);
                final JsonObject data = apiResult.getData();
                PhotoInfo photoInfo = new Gson().fromJson(data, new TypeToken<PhotoInfo>() {
                }.getType());
                if (photoInfo != null ) {
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "onNewQueryPhotoDec onResponse, photoInfo ", photoInfo.totalNum);
                    }
                }
                // Posting to a main-looper Handler runs the event and the cache update on the main
                // thread, not on the executor thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 103 posts only the event. Types 100 and 104 then update the album
                        // cache, and types 101 and 102 update the photo-center cache. The cache
                        // changes only when the result succeeded, and any other type posts the
                        // event only.
                        if (requestType == 103) {
                            PluginBus.INSTANCE.get().post(new PhotoInfoResult(apiResult.getResultCode(), "", photoInfo));
                            return;
                        }
                        PluginBus.INSTANCE.get().post(new PhotoInfoResult(apiResult.getResultCode(), "", photoInfo));
                        if (apiResult.isSuccess()) {
                            if (requestType == 100 || requestType == 104) {
                                putPhotoInfo(anchorId, albumId, photoInfo, requestType);
                            } else if (requestType == 102
                                    || requestType == 101) {
                                upadtePhotoCenterInfo(requestType,photoInfo);
                            }
                        }
                    }
                });
            }
        }
    }
    // Runnable that the debounce posts after 300 ms; when it runs it sends whatever url, params
    // and callback were set last.
    private class DanMuTask implements Runnable {
        String url = "";
        RequestParams params;
        PhotoDetailCallback responseCallback;

        DanMuTask() {
        }

        public void setPramams(RequestParams params) {
            this.params = params;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setResonse(PhotoDetailCallback callback) {
            this.responseCallback = callback;
        }

        @Override
        public void run() {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("rkb", "RencentTask ");
            }
            HttpManager.instance().submitStringQueryRequest(url, params, responseCallback,
                    responseCallback, true);

        }
    }


    /**
     * 上传图片
     */
    private class UploadManager {
        /**
         * Items submitted whose reply has not arrived yet. PhotoUploadItem does not override
         * equals, so removal matches the exact item object.
         */
        private List<PhotoUploadItem> pendingUploads = new ArrayList<>();
        /**
         * Counters for the current batch. totalCount counts every item added since the last reset,
         * including items from later uploadPhoto calls; all three go back to 0 when a batch
         * finishes.
         */
        private int successCount;
        private int failCount;
        private int totalCount;

        /**
         * 上传监听
         */
        public UploadCallback uploadListener;

        /**
         * Called only when an item is added while totalCount is 0, so each batch gets one start
         * event.
         */
        private void notifyStart() {
            PluginBus.INSTANCE.get().post(new PhotoUploadStartEvent());
            if (uploadListener != null) {
                uploadListener.onUploadStart();
            }
        }

        private void notifyProgress(JsonObject photo, int index) {
            // Number of items answered so far. For example, 5 items with 3 still pending report 2
            // of 5.
            int size = totalCount - pendingUploads.size();
            PluginBus.INSTANCE.get().post(new UploadProgress( size, totalCount, photo, "start"));
            if (uploadListener != null) {
                uploadListener.onUploadProgress(new com.garvato.core.gallery.module.UploadProgress(totalCount - pendingUploads.size(), totalCount, photo, "start", index));
            }
        }

        /**
         * Posts the totals to PluginBus and the listener, then drops the listener so it gets only
         * one finish.
         */
        private void notifyFinish(String message, JsonObject photo, int index) {
            PluginBus.INSTANCE.get().post(new BatchUploadResult(successCount, failCount, message, photo));
            if (uploadListener != null) {
                uploadListener.onUploadFinish(new FinishResult(successCount, failCount, message, photo, index));
                removeOnUploadListener();
            }
        }

        /**
         * Submits every item in order, counting each one and adding it to pendingUploads. An item
         * that is null, missing, or empty stops the loop: items before it are already sent and
         * counted, items after it are not sent, and no progress event is posted.
         */
        void uploadBatch(List<PhotoUploadItem> photoItems) {
            for (int i = 0; i < photoItems.size(); i++) {
                if (photoItems.get(i) == null || !photoItems.get(i).photoFile.exists() || photoItems.get(i).photoFile.length() <= 0) {
                    return;
                }


                // Each item is submitted before it is counted and added to pendingUploads.
                doUpload(photoItems.get(i), i);


                // Checked before the increment, so only the first item added while no batch is
                // running triggers notifyStart.
                boolean isFirst = totalCount == 0;
                totalCount++;
                pendingUploads.add(photoItems.get(i));

                if (isFirst) {
                    notifyStart();
                }
            }

            // One progress event after all items are submitted, with a null photo and index -1.
            notifyProgress(null, -1);
        }


        private void doUpload(final PhotoUploadItem photoItem, int index) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("PhotoUploadManager", "uploading :" + photoItem);
            }
            String ext = FileUtils.getFileExtension(photoItem.photoFile.getAbsolutePath());
            // A file without an extension is sent as jpg; for example, a.png is sent with the MIME
            // type image/png.
            if (TextUtils.isEmpty(ext)) {
                ext = "jpg";
            }
            UploadResponseCallback callback = new UploadResponseCallback();
            callback.photoItem = photoItem;
            callback.index = index;
            RequestParams params = CommonParamUtil.fillCommonParam();
            String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
            if (webToken != null) {
                params.put(KEY_TOKEN, webToken);
            }
            params.put(KEY_ANCHOR_ID, String.valueOf(photoItem.anchorId));
            params.put(KEY_ALBUM_ID, String.valueOf(photoItem.albumId));
            params.put(KEY_ALBUM_TYPE, String.valueOf(photoItem.albumType));
            params.put(KEY_PHOTO_NAME, photoItem.desc);
            // The md5 of a batch item is not sent; only the file, album ids, type and description
            // go in the body.
            params.putFile(KEY_PHOTO_URL, new RequestParams.FileParam(photoItem.photoFile, photoItem.photoFile.getName(), "image/" + ext));
            HttpManager.instance().submitMultipartPostRequest(UriProvider.AddPhotoUrl, params, callback, callback, callback, true);
        }

        public boolean isUploading() {
            return !pendingUploads.isEmpty();
        }

        public UploadStatus getUploadStatus() {
            UploadStatus state = new UploadStatus();
            state.successCount = successCount;
            state.failCount = failCount;
            // Number of items answered so far; uploadingCount is the batch total.
            state.currentUploadingIndex = totalCount - pendingUploads.size();
            state.uploadingCount = totalCount;
            return state;
        }


        /**
         * One callback per submitted item; index is the item's position in the list passed to
         * uploadBatch.
         */
        private class UploadResponseCallback implements ProgressListener, ErrorListener, ResponseListener<String> {

            PhotoUploadItem photoItem;

            int index;

            public String getDate(String timeStamp) {

                Long timel = Long.parseLong(timeStamp) * 1000;
                return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(timel));
            }

            @Override
            public void onProgress(DownloadProgress downloadProgress) {
            }

            /**
             * A network error counts as a failure, removes the item and deletes its local file,
             * then reports progress or the finish.
             */
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.warn("PhotoUploadManager", error.toString());
                failCount++;

                removePhoto();
                updateProgress("RequestError", null);
            }

            @Override
            public void onResponse(String response) {
                ApiResult result = ApiResult.parseResult(response);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("PhotoUploadManager", " upload onResponse :" + photoItem.photoFile);
                }

                if (result.isSuccess()) {
                    successCount++;
                } else if (result.getResultCode() == 10104) {
                    // Result code 10104 sets failCount to the marker value 10000, which
                    // updateProgress treats as ending the whole batch at once.
                    failCount = 10000;
                } else {
                    failCount++;
                }

                removePhoto();
                updateProgress(result.getErrorMsg(), result.getData());
            }

            private void updateProgress(String message, JsonObject photo) {
                // The 10000 marker finishes at once with a null photo and index -1, even when
                // other items are still pending, and resets the counters.
                if (failCount == 10000) {
                    notifyFinish(message, null, -1);
                    totalCount = 0;
                    successCount = 0;
                    failCount = 0;
                } else {
                    // When no items are pending, the last reply finishes the batch with its photo
                    // and index and resets the counters; otherwise a progress event follows.
                    if (pendingUploads.isEmpty()) {
                        notifyFinish(message, photo, index);
                        totalCount = 0;
                        successCount = 0;
                        failCount = 0;
                    } else {
                        notifyProgress(photo, index);
                    }
                }
            }

            /**
             * Runs on both success and failure, so the local source file is deleted whatever the
             * outcome.
             */
            private void removePhoto() {
                pendingUploads.remove(photoItem);
                //删除原始图片
                if (photoItem.photoFile.exists()) {
                    photoItem.photoFile.delete();
                }
            }
        }
    }

    // One file to upload, with the album it goes to. Batch uploads fill every field; composed
    // uploads leave albumType at its default.
    static class PhotoUploadItem {
        File photoFile;
        long anchorId;
        /**
         * 相册id
         */
        long albumId;

        /**
         * 相册类型
         */
        int albumType;
        /**
         * 相册描述，相片描述
         */
        String desc;

        /**
         * 投稿，md5和时间戳的format
         */
        String md5;

        @Override
        public String toString() {
            // md5 is left out of the text.
            return "Photo{" +
                    "photoFile=" + photoFile +
                    ", anchorId=" + anchorId +
                    ", albumId=" + albumId +
                    ", albumType=" + albumType +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
    public static class ApiResult {
        public static final int RESULT_SUCCESS = 0;

        /**
         * Defaults make a reply that could not be parsed count as a failure: result code -1 and an
         * empty message.
         */
        private int resultCode = -1;
        private String errorMsg = "";
        private JsonObject data;

        private ApiResult() {
        }

        /**
         * Throws if the reply is not a JSON object, and also if data is present but is not an
         * object, such as an array. parseResult turns either case into a failed ApiResult.
         */
        private ApiResult(String responseData) {
            JsonObject objectReuslt =
                    new JsonParser().parse(responseData).getAsJsonObject();
            // A reply without a result field keeps code -1 and so is not a success.
            JsonPrimitive primitive = objectReuslt.getAsJsonPrimitive(KEY_RESULT);
            if (primitive != null) {
                resultCode = primitive.getAsInt();
            }
            primitive = objectReuslt.getAsJsonPrimitive(KEY_ERR_MSG);
            if (primitive != null) {
                errorMsg = primitive.getAsString();
            }
            // data stays null when the field is absent; callers read it only after checking
            // isSuccess.
            data = objectReuslt.getAsJsonObject(KEY_DATA);
        }

        public boolean isSuccess() {
            return resultCode == RESULT_SUCCESS;
        }

        public int getResultCode() {
            return resultCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public JsonObject getData() {
            return data;
        }

        /**
         * Never throws and never returns null; any parse failure gives code -1 with a fixed error
         * message and null data.
         */
        public static ApiResult parseResult(String response) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("Result", "parseResult. response:" + response);
            }
            ApiResult apiResult;
            try {
                apiResult = new ApiResult(response);
            } catch (Exception e) {
                MLog.error("Result", "parseResult failed. response:" + response, e);
                apiResult = new ApiResult();
                apiResult.errorMsg = "数据获取失败";
            }
            return apiResult;
        }
    }
    // Failures of any kind post nothing. A success posts the list and then adds only albums not
    // cached yet.
    private class AlbumListCallback implements ErrorListener, ResponseListener<String> {
        long anchorId;

        @Override
        public void onErrorResponse(RequestError error) {

        }

        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                return;
            }

            JsonArray albumArray = result.getData().getAsJsonArray(KEY_ALBUMS);
            Gson gson = new Gson();
            List<AlbumInfo> list = gson.fromJson(albumArray, new TypeToken<List<AlbumInfo>>() {
            }.getType());
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "queryAlbumInfos onResponse, list: %d", list.size());
            }

            PluginBus.INSTANCE.get().post(new AlbumListResult( result.isSuccess(), result.getErrorMsg(), list));
            if (result.isSuccess()) {
                putAlbumInfos(anchorId, list);
            }
        }
    }
    private class DeleteAlbumCallback implements ErrorListener, ResponseListener<String> {
        public long albumId;
        public long anchorId;

        @Override
        public void onErrorResponse(RequestError error) {
            // A network error is reported as a failure with an empty message, using the ids kept
            // from the request.
            PluginBus.INSTANCE.get().post(new AlbumIdResult( false, "", anchorId, albumId));
        }

        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            PluginBus.INSTANCE.get().post(new AlbumIdResult( result.isSuccess(), result.getErrorMsg(), anchorId, albumId));
            if (result.isSuccess()) {
                removeAlbumInfo(anchorId, albumId);
            }
        }
    }
    private class ModifyAlbumCallback implements ErrorListener, ResponseListener<String> {
        long anchorId;
        long albumId;

        @Override
        public void onErrorResponse(RequestError error) {
            // A network error posts albumId 0 instead of the requested id.
            PluginBus.INSTANCE.get().post(new AlbumEditResult( false, "", 0, anchorId, "", ""));
        }

        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new AlbumEditResult( result.isSuccess(), result.getErrorMsg(), albumId, anchorId, "", ""));
                return;
            }
            JsonObject albumObj = result.getData();
            Gson gson = new Gson();
            AlbumInfo albumInfo = gson.fromJson(albumObj, new TypeToken<AlbumInfo>() {
            }.getType());
            PluginBus.INSTANCE.get().post(new AlbumEditResult( result.isSuccess(), result.getErrorMsg(), albumInfo.albumId, anchorId, albumInfo.albumName, albumInfo.albumDesc));
            // The cached album is found by the id in the response, not the requested one, and only
            // its name and description change.
            AlbumInfo albumInfo1 = getAlbumInfo(anchorId, albumInfo.albumId);
            if (result.isSuccess() && albumInfo1 != null) {
                albumInfo1.albumName = albumInfo.albumName;
                albumInfo1.albumDesc = albumInfo.albumDesc;
            }
        }
    }
    private class CreateAlbumCallback implements ErrorListener, ResponseListener<String> {
        int albumType;
        long anchorId;
        @Override
        public void onErrorResponse(RequestError error) {
            PluginBus.INSTANCE.get().post(new AlbumResult(false, "", null, albumType));
        }

        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                PluginBus.INSTANCE.get().post(new AlbumResult(result.isSuccess(), result.getErrorMsg(), null, albumType));
                return;
            }

            JsonObject albumObj = result.getData();
            Gson gson = new Gson();
            AlbumInfo albumInfo = gson.fromJson(albumObj, new TypeToken<AlbumInfo>() {
            }.getType());
            PluginBus.INSTANCE.get().post(new AlbumResult(result.isSuccess(), "", albumInfo, albumType));
            // The new album is stored under its id; later album list loads leave this object in
            // place.
            putAlbumInfo(anchorId, albumInfo);
        }
    }

    // Receives a single photo's details. Failures post an AlbumResult2 with a blank AlbumInfo;
    // network errors use code 1001.
    protected class QueryPhotoDecCallback implements ErrorListener, ResponseListener {
        long anchorId ;
        long albumId;
        long photoId;

        @Override
        public void onResponse(Object response) {
            try {
                JsonObject jsonObject = new JsonParser().parse(response.toString()).getAsJsonObject();
                int resultCode = jsonObject.getAsJsonPrimitive(KEY_RESULT).getAsInt();

                if (resultCode != 0) {
                    if (jsonObject.getAsJsonPrimitive(KEY_ERR_MSG) != null) {
                        MLog.warn(TAG, "QueryPhotoDecResonse resultCode not zero is " + resultCode + " errorMsg " + jsonObject.getAsJsonPrimitive(KEY_ERR_MSG));
                        PluginBus.INSTANCE.get().post(new AlbumResult2( resultCode, jsonObject.getAsJsonPrimitive(KEY_ERR_MSG).getAsString(), new AlbumInfo()));
                    } else {
                        MLog.warn(TAG, "QueryPhotoDecResonse resultCode not zero is " + resultCode);
                        PluginBus.INSTANCE.get().post(new AlbumResult2( resultCode, "", new AlbumInfo()));
                    }
                    return;
                }

                JsonObject data = jsonObject.getAsJsonObject(KEY_DATA);
                PhotoDetail detail = new Gson().fromJson(data, new TypeToken<PhotoDetail>() {
                }.getType());
                // Nothing is posted when the anchor has no cached albums, even though the reply
                // succeeded.
                LongSparseArray<AlbumInfo> infos = albumInfosByAnchor.get(anchorId);
                if(infos != null) {
                    AlbumInfo album = infos.get(albumId);
                    if (album != null && album.photos != null && album.photos.size() > 0) {
                        for (PhotoInfo mediaItems : album.photos) {
                            if (mediaItems.photoId == photoId) {
                                mediaItems.photoId = detail.photoId;
                                mediaItems.photoName = detail.photoName;
                                mediaItems.thumbsUrl = detail.thumbsUrl;
                                mediaItems.photoUrl = detail.photoUrl;
                                mediaItems.shareContent = detail.shareContent;
                                // shareContent is split at its first underscore: "Title_Body_x"
                                // gives shareTitle "Title" and shareContent "Body_x". Text without
                                // an underscore stays whole and shareTitle is left unchanged.
                                if(detail.shareContent != null && detail.shareContent.length() > 0 && detail.shareContent.contains("_")){
                                    mediaItems.shareTitle = detail.shareContent.substring(0,detail.shareContent.indexOf("_"));
                                    mediaItems.shareContent = detail.shareContent.substring(detail.shareContent.indexOf("_")+1,detail.shareContent.length());
                                }
                                 mediaItems.permission = detail.permission;
                                 mediaItems.width = detail.width;
                                 mediaItems.height = detail.height;
                                 mediaItems.creator = detail.creator;
                            }
                        }
                        // The album fields are overwritten from the reply only when the cached
                        // album has photos; the album is then stored again under the returned id.
                        album.albumId = detail.albumId;
                        album.albumDesc = detail.albumDesc;
                        album.albumName = detail.albumName;
                        album.totalNum = detail.totalNum;

                        putAlbumInfo(anchorId, album);
                    } else if (album == null) {
                        // A missing album is reported as a blank AlbumInfo; a cached album with no
                        // photos is posted unchanged.
                        album = new AlbumInfo();
                    }
                    PluginBus.INSTANCE.get().post(new AlbumResult2(  resultCode, "", album));
                }

            } catch (Exception e) {
                MLog.warn(TAG, "rkb -- jason " + e);
            }
        }

        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
            PluginBus.INSTANCE.get().post(new AlbumResult2( 1001, "", new AlbumInfo()));
        }
    }
    // Receives one page of an album's photos. The page is merged into the cache before the event;
    // result errors and network errors post a null result for the same page.
    private class StaggerListCallback implements ErrorListener, ResponseListener {
        long anchorId;
        int pageNo;
        long albumId;

        @Override
        public void onResponse(Object response) {
            try {
                JsonObject jsonObject = new JsonParser().parse(response.toString()).getAsJsonObject();
                int resultCode = jsonObject.getAsJsonPrimitive(KEY_RESULT).getAsInt();

                if (resultCode != 0) {
                    if (jsonObject.getAsJsonPrimitive(KEY_ERR_MSG) != null) {
                        MLog.warn(TAG, "QueryStaggerListResponse resultCode not zero is " + resultCode + " errorMsg " + jsonObject.getAsJsonPrimitive(KEY_ERR_MSG));
                    } else {
                        MLog.warn(TAG, "QueryStaggerListResponse resultCode not zero is " + resultCode);
                    }
                    PluginBus.INSTANCE.get().post(new StaggeredGridResult(null, pageNo));
                    return;
                }
                JsonObject data = jsonObject.getAsJsonObject(KEY_DATA);
                StaggeredGridInfo staggeredGridInfo = new Gson().fromJson(data, new TypeToken<StaggeredGridInfo>() {
                }.getType());
                    mergeAlbumInfo(anchorId, staggeredGridInfo, pageNo);
                    PluginBus.INSTANCE.get().post(new StaggeredGridResult(staggeredGridInfo, pageNo));
            } catch (Exception e) {
                MLog.warn(TAG, "rkb -- json " + e);
            }
        }

        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }

            PluginBus.INSTANCE.get().post(new StaggeredGridResult(null, pageNo));
        }
    }
    // Receives the batch-delete reply and reports it both on PluginBus and to the optional
    // listener passed to batchDeleteStaggerPhoto.
    private class BatchDeleteCallback implements ErrorListener, ResponseListener {
        long anchorId; //主播ID
        long albumId;
        long photoId;
        GalleryUploader.BatchDeleteCallback callbackListener;

        private void onBatchDeleteStaggerPhoto(int succCount, int[] succPhotoIds,
                                               int failCount, int[] failPhotoIds, int resultCode, String errorMsg) {
            PluginBus.INSTANCE.get().post(new AlbumPhotoResult(
                    anchorId, albumId, photoId,
                    succCount, succPhotoIds,
                    failCount, failPhotoIds,
                    resultCode, errorMsg));
            if (callbackListener != null) {
                callbackListener.onBatchDeleteStaggerPhoto(new BatchDeletePhotoResult(
                        anchorId, albumId, photoId,
                        succCount, succPhotoIds,
                        failCount, failPhotoIds,
                        resultCode, errorMsg));
            }
        }

        @Override
        public void onResponse(Object response) {
            try {
                JsonObject jsonObject = new JsonParser().parse(response.toString()).getAsJsonObject();
                int resultCode = jsonObject.getAsJsonPrimitive(KEY_RESULT).getAsInt();
                // A non-zero result reports zero counts and null id arrays with the server code
                // and message. Network errors report code 1001.
                if (resultCode != 0) {
                    if (jsonObject.getAsJsonPrimitive(KEY_ERR_MSG) != null) {
                        MLog.warn(TAG, "QueryStaggerListResponse resultCode not zero is " + resultCode + " errorMsg " + jsonObject.getAsJsonPrimitive(KEY_ERR_MSG));
                        String codeStr = jsonObject.getAsJsonPrimitive(KEY_ERR_MSG).getAsString();
                        onBatchDeleteStaggerPhoto(0, null,
                                0, null, resultCode, codeStr);
                    } else {
                        MLog.warn(TAG, "QueryStaggerListResponse resultCode not zero is " + resultCode);
                        onBatchDeleteStaggerPhoto(0, null,
                                0, null, resultCode, "");
                    }
                    return;
                }
                JsonObject data = jsonObject.getAsJsonObject(KEY_DATA);
                Gson gson = new Gson();
                // The refresh flag is set before the data is parsed, so it is true even if parsing
                // then fails.
                setIsDeleteRefresh(true);
                BatchDeletePhotoInfo deletePhotoInfo = gson.fromJson(data, new TypeToken<BatchDeletePhotoInfo>() {
                }.getType());
                // Only the ids the server reports as deleted are removed from the cached album;
                // ids that failed stay cached.
                removePhotos(anchorId, albumId, deletePhotoInfo.succPhotoIds);
                onBatchDeleteStaggerPhoto(deletePhotoInfo.succCount, deletePhotoInfo.succPhotoIds,
                        deletePhotoInfo.failCount, deletePhotoInfo.failPhotoIds,
                        resultCode, "");

            } catch (Exception e) {
                MLog.warn(TAG, "rkb -- json " + e);
            }
        }

        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
            onBatchDeleteStaggerPhoto(0, null,
                    0, null, 1001, "");
        }
    }
    // Receives a main-list page. The flag is set through CoreManager's registered GalleryCore;
    // network errors post an empty result but leave the flag alone.
    private class GalleryMainListCallback implements ErrorListener, ResponseListener<String> {
        long anchorId; //主播ID
        int pageNo;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
            PluginBus.INSTANCE.get().post(new GalleryPageResult(null, pageNo, true, anchorId));
        }
        @Override
        public void onResponse(String response) {
            ApiResult result = ApiResult.parseResult(response);
            if (!result.isSuccess()) {
                CoreManager.getCore(GalleryCore.class).setIsDeleteRefresh(true);
                PluginBus.INSTANCE.get().post(new GalleryPageResult(null, pageNo, true, anchorId));
                return;
            }
            JsonObject data = result.getData();
            // isEnd 0 means more pages exist.
            boolean hasMore = data.getAsJsonPrimitive(KEY_IS_END).getAsInt() == 0 ? true : false;
            JsonArray albumArray = data.getAsJsonArray(KEY_ALBUMS);
            if (albumArray == null) {
                CoreManager.getCore(GalleryCore.class).setIsDeleteRefresh(true);
                PluginBus.INSTANCE.get().post(new GalleryPageResult(null, pageNo, true, anchorId));
                return;
            }
            Gson gson = new Gson();
            CoreManager.getCore(GalleryCore.class).setIsDeleteRefresh(false);
            List<AlbumInfo> list = gson.fromJson(albumArray, new TypeToken<List<AlbumInfo>>() {
            }.getType());

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "queryGalleryMainList onResponse, list: %d", list.size());
            }
            PluginBus.INSTANCE.get().post(new GalleryPageResult(list, pageNo, hasMore, anchorId));
            if (result.isSuccess()) {
                // Successful pages overwrite cached albums by id and reset the fallback album.
                replaceAlbumInfos(anchorId, list);
            }
        }
    }
    // Receives the permission list. Its data is a JSON array, so this reply is parsed directly
    // instead of through ApiResult, which expects an object.
    private class GalleryAuthCallback implements ErrorListener, ResponseListener {
        long anchorId; //主播ID
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request fail. TimeoutError");
            }
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
            PluginBus.INSTANCE.get().post(new BoolResult(false));
        }

        @Override
        public void onResponse(Object response) {
            try {
                JsonObject jsonObject = new JsonParser().parse(response.toString()).getAsJsonObject();
                int resultCode = jsonObject.getAsJsonPrimitive(KEY_RESULT).getAsInt();

                if (resultCode != 0) {
                    if (jsonObject.getAsJsonPrimitive(KEY_ERR_MSG) != null) {
                        MLog.warn(TAG, "QueryGalleryAuthResponse resultCode not zero is " + resultCode + " errorMsg " + jsonObject.getAsJsonPrimitive(KEY_ERR_MSG));
                    } else {
                        MLog.warn(TAG, "QueryGalleryAuthResponse resultCode not zero is " + resultCode);
                    }
                    // A non-zero result is only logged and posts no BoolResult, so listeners get
                    // no answer for it.
                    return;
                }
                JsonArray data = jsonObject.getAsJsonArray(KEY_DATA);
                Gson gson = new Gson();
                List<String> rules = gson.fromJson(data, new TypeToken<List<String>>() {
                }.getType());
                // Stores the rules for the anchor, which replaces and empties any earlier list,
                // before the success event is posted.
                setAuth(anchorId,rules);
                PluginBus.INSTANCE.get().post(new BoolResult(resultCode == 0));
            } catch (Exception e) {
                MLog.warn(TAG, "QueryGalleryAuthResponse is  " + e);
            }
        }
    }


    /***********上传照片合成请求接口****************/
    private class PhotoUploader {
        private void doUpload(final PhotoUploadItem photoItem,long sourcePhotoId,long uid) {
            // A null item or a missing or empty file is dropped without a request or callback.
            if (photoItem == null || !photoItem.photoFile.exists() || photoItem.photoFile.length() <= 0) {
                return;
            }

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("PhotoUploadManager", "uploading :" + photoItem);
            }
            String ext = FileUtils.getFileExtension(photoItem.photoFile.getAbsolutePath());
            if (TextUtils.isEmpty(ext)) {
                ext = "jpg";
            }
            CombinePhotoUploadCallback callback = new CombinePhotoUploadCallback();
            callback.photoItem = photoItem;
            RequestParams params = CommonParamUtil.fillCommonParam();
            String webToken = LoginProcessor.LoginProcessorFactory.get().getWebToken();
            if (webToken != null) {
                params.put(KEY_TOKEN, webToken);
            }
            params.put(KEY_ANCHOR_ID, String.valueOf(photoItem.anchorId));
            params.put(KEY_ALBUM_ID, String.valueOf(photoItem.albumId));
            params.put(KEY_PHOTO_NAME, photoItem.desc);
            // symbol joins the md5 and the current milliseconds with an underscore; for md5 "abc"
            // at 42 ms it is "abc_42". A null md5 becomes the text "null".
            params.put(KEY_SYMBOL, photoItem.md5 + "_" + System.currentTimeMillis());
            params.putFile(KEY_PHOTO_URL, new RequestParams.FileParam(photoItem.photoFile, photoItem.photoFile.getName(), "image/" + ext));
            params.put(KEY_SOURCE_PHOTO_ID, String.valueOf(sourcePhotoId));
            params.put(KEY_UID, String.valueOf(uid));
            // Posts to the composed-photo endpoint with the source photo id and the caller's uid;
            // replies go to CombinePhotoUploadCallback.
            HttpManager.instance().submitMultipartPostRequest(UriProvider.AddComposePhotoUrl, params, callback, callback, callback, true);
        }
        private class CombinePhotoUploadCallback implements ProgressListener, ErrorListener,ResponseListener<String> {

            PhotoUploadItem photoItem;

            @Override
            public void onProgress(DownloadProgress downloadProgress) {
            }

            /**
             * Upload errors are only logged at debug level; there are no counters or events here.
             */
            @Override
            public void onErrorResponse(RequestError error) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("PhotoUploadManager", " upload onErrorResponse");
                }
            }

            /**
             * Any failure while parsing the reply, including a missing data or photo object, is
             * caught and logged.
             */
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt(KEY_RESULT) == 0) {
                        JSONObject photo = jsonObject.optJSONObject(KEY_DATA).optJSONObject("photo");
                        long albumId = photo.optLong(KEY_ALBUM_ID);
                        long anchorId = photo.optLong(KEY_ANCHOR_ID);
                        long photoId = photo.optLong(KEY_PHOTO_ID);
                    }
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
        }
    }

    protected class CombinePhotoCodeCallback implements ErrorListener, ResponseListener<String> {

        /**
         * Network errors are only logged; no event is posted.
         */
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }

            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }

        }

        @Override
        public void onResponse(String response) {
            // Reading code and url sits inside a try, so a null data object or missing field is
            // logged instead of thrown.
            ApiResult result = ApiResult.parseResult(response);
            result.isSuccess();

            JsonObject data = result.getData();
            try {
                String code = data.getAsJsonPrimitive(KEY_CODE).getAsString();
                String url = data.getAsJsonPrimitive(KEY_URL).getAsString();
            } catch (Throwable e) {
                MLog.error("pql", "获取相册活动，服务器二维码和URL出错");
            }
        }
    }
}
