/*
 * Callbacks to open the gallery, refresh shown images, preview one.
 */
package com.duowan.qa.ybug.bugInterface;

public interface GalleryCallback {

    /*打开相册*/
    void openGallery();

    /*更新图片显示*/
    void updateGvImgShow(int requestCode);

    void previewImg(int position);
}
