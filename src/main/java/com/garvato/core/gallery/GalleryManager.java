/*
 * Declares the gallery operations as one interface: albums and photos are created, edited,
 * deleted, copied and moved, and it also covers uploads, tags, caching and an upload queue. Albums
 * and photos are addressed by long ids, and many calls take an owner id alongside an album or
 * photo id. Of its 46 methods, 35 return void, so the call itself hands back no outcome. The other
 * 11 answer directly with a boolean, AlbumInfo, PhotoInfo, a list or UploadStatus.
 */
package com.garvato.core.gallery;

import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.LocalPhoto;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.UploadStatus;

import java.util.List;

public interface GalleryManager {
   /**
    * Returns void, so no count comes back from this call; getPhotoList and clearPhotoList take the
    * same kind of int order.
    */
   void getPhotoCount(int order, long ownerId);

   /**
    * Takes a uid before the owner id, unlike deletePhoto, whose first argument is the owner id.
    */
   void deleteAlbum(long uid, long ownerId, long albumId);

   void deletePhoto(long ownerId, long albumId, long photoId);

   void copyPhoto(long ownerId, long currentAlbumId, long targetAlbumId, long photoId);

   void saveAlbumInfo(long albumId, String name, String description, int type);

   boolean containsPhotos(long albumId, int[] types);

   void createAlbum(long uid, long ownerId, long albumId, String name, int type, int flag, int order);

   void uploadPhoto(long uid, long ownerId, long albumId, int type, String path, long size, long time);

   void uploadFile(LocalPhoto photo, long ownerId, long albumId, String path, long size, long time);

   /**
    * Unlike uploadFile, this takes the photo list first and an upload type in place of size and
    * time.
    */
   void uploadFiles(List<LocalPhoto> photos, long ownerId, long albumId, String path, int type);

   void batchAddPhotos(long ownerId, long currentAlbumId, long targetAlbumId, List<PhotoInfo> photos);

   void setAlbumCover(long ownerId, long albumId);

   void setAlbumPrivate(long ownerId, long albumId);

   void setAlbumPublic(long ownerId, long albumId);

   AlbumInfo getAlbumInfo(long ownerId, long albumId);

   void batchUpdatePhotos(int type, int status, List<PhotoInfo> photos);

   void updateAlbumText(long ownerId, long albumId, String name, String description);

   void updateWatchCount(long ownerId, long photoId, int count, int type, int status);

   void updatePhotoStatus(int order, long relatedUid, long ownerId, long photoId, int status, int type);

   public void addTags(long ownerId, List<String> tags);

    boolean isUploading();

    void clearCache();

    void reloadAlbums();

    void startUploadQueue();

    void stopUploadQueue();

    UploadStatus getUploadStatus();

    List<String> getTags(long ownerId);

    void loadAlbum(long albumId);

    void removeAlbum(long albumId);

    List<AlbumInfo> listAlbums(long ownerId);

    AlbumInfo findAlbum(long albumId);

    boolean hasAlbum(long albumId);

    void syncAlbum(long ownerId, long albumId);

    void refreshAlbum(long albumId);

    void updatePhotoCount(long ownerId, long albumId, int diff);

    void setPhotoStatus(long photoId, int status, int subtype);

    void updatePhotoInfo(long albumId, String photoName, String photoInfo);

    void renameAlbum(long ownerId, long albumId, String name);

    void setCombineEnabled(boolean enabled);

    void savePhotos(List<PhotoInfo> photos);

    boolean isCombineEnabled();

    List<PhotoInfo> getPhotoList(int order);

    PhotoInfo getPhotoInfo(int order, long relatedUid, long ownerId, long photoId);

    void clearPhotoList(int order);

    void markPhotoRead(long ownerId, long albumId);

    /**
     * Shares copyPhoto's parameter order: owner, source album, target album, photo.
     */
    void moveGalleryPhoto(long ownerId, long currentAlbumId, long targetAlbumId, long photoId);
}
