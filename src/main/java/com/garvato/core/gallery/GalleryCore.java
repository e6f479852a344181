/*
 * Declares the gallery contract covering albums, photo lists, comments, uploads, sharing,
 * statistics and the discovery page. Getter methods such as getDefaultAlbum, getAlbumInfos,
 * getPhotoInfo and getUploadStatus return data directly. The query, create, delete, comment and
 * upload methods return void, so their outcomes must reach callers through a channel other than
 * the return value. Many calls take both a uid and an anchorUid as separate ids.
 */
package com.garvato.core.gallery;

import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.UploadPhotoItem;
import com.garvato.core.gallery.module.UploadStatus;

import java.util.List;

public interface GalleryCore {
    /**
     * Synchronous lookups keyed by uid and, for a single album, by album id as well. They return
     * whatever data the implementation currently holds.
     */
    AlbumInfo getDefaultAlbum(long uid);

    List<AlbumInfo> getAlbumInfos(long uid);

    AlbumInfo getAlbumInfo(long uid, long albumId);

    /**
     * Returns nothing. Any album data it fetches can only be observed later through the getters or
     * another channel.
     */
    void queryAlbumInfos(long uid);

    void createAlbum(long uid, String photoAlbumName, String photoAlbumDescribe, int albumId);

    void deleteAlbum(long uid, long albumId);

    void modifyAlbum(long uid, long albumId, String photoAlbumName, String photoAlbumDescribe);

    boolean hasCreateRule(long uid);

    /**
     * 查询该主播是否允许开启集合
     */
    boolean compareRule(long uid,int[] rule);

    /**
     * getAuth and setAuth read and replace a list of auth strings for one uid.
     */
    List<String> getAuth(long uid);

    void setAuth(long uid, List<String> auth);

    void queryGalleryRule(long uid);

    void queryGalleryMainList(long uid, int page, int size);

    /**
     * 是否上传中
     * @return
     */
    boolean isUploading();

    void queryGalleryStaggerdList(long uid, long anchorUid, int page, int size, int backState);

    void openComment(long uid, long photoId);

    void closeComment(long uid, long photoId);

    void publishComment(long uid, long photoId);

    void addPhotoComment(long uid, long anchorUid, long photoId, String content, int type, int backState, int replyUid);

    void cancelSendComment(long uid, long photoId);

    void sendComment(long uid, long photoId, String content);

    /**
     * 处理批量上传图片
     */
    void uploadPhoto(List<UploadPhotoItem> list, long uid, long anchorUid, String photoAlbumName, int albumId);

    void commentPraise(long uid, long anchorUid, long photoId, long serverId);

    void getMyCommentPraise();

    void queryPhotoShare(long uid, long anchorUid, int photoId);

    void shareForResult(long uid, long anchorUid, long photoId, int shareType, String shareContent, long albumId, long activityId);

    /**
     * Photo-center entries are read by state and replaced by type and page through
     * updatePhotoCenterPhotoInfosCache.
     */
    List<PhotoInfo> getPhotoCenterInfos(int state);

    PhotoInfo getPhotoInfo(int type, long uid, long anchorUid, long photoId);

    void updatePhotoCenterPhotoInfosCache(int type, int page, List<PhotoInfo> photoInfos);


    UploadStatus getUploadStatus();

    /**
     * Getter and setter for one boolean delete-refresh flag held by the implementation.
     */
    boolean getIsDeleteRefresh();


    void setIsDeleteRefresh(boolean flag);

    void uploadCombinePhoto(UploadPhotoItem photoItem, long uid, long anchorUid, String codeContent,
                            long albumId, long activityId);

    void queryHotPhotos(int isPsBackGround, long backState);

    void queryRecentPhotos(int limitNum);

    void parsePhotoDianZan(long uid, long anchorUid, long photoId);

    void queryPhotoDetailDanMu(int discoveryType, long masterUid, long favoredPicId, long mediaId, int pageIndex, int pageSize);

    void getCombinePhotoCodeImage(long uid, long anchorUid,long activityId,long type);

    /**
     * Overloaded with a version that also passes backState and appId strings.
     */
    void queryPersonGallery(long uid);

    /**
     * 查询个人相册
     * @param uid
     */
    void queryPersonGallery(long uid, String backState, String appId);

    /**
     * 批量删除瀑布流照片
     */
    void batchDeleteStaggerPhoto(long uid, long anchorUid, long type, List<PhotoInfo> list);

    /**
     * 查询图集的描述信息和类型
     */
    void queryPhotoDec(long uid, long anchorUid, long photoId);


    /***************************************** 发现页图集 start *************************************************/
    /**
     * 发现页：获取发现页需要的数据
     */
    void getDiscoveryPhotoInfo();

    /**
     * 清除评论缓存
     */
    void clearComment();


    /**
     * 发现页获取数据失败
     */
    void sendDiscoveryPhotoInfoError();

    /***
     * 发现页获取数据成功
     * @param photoInfos
     */
    void sendDiscoveryPhotoInfoSuccess(List<PhotoInfo> photoInfos);


    /***************************************** 发现页图集 end *************************************************/

}
