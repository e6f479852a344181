/*
 * Loads album images with Glide; the album-file overload passes the file's path to the string
 * overload, which ties the request to the view's context.
 */
package com.duowan.qa.ybug.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.duowan.qa.ybug.ui.album.AlbumFile;
import com.duowan.qa.ybug.ui.album.AlbumLoader;

 public class GlideImageLoader implements AlbumLoader {

   //按相册文件的路径加载图片
   @Override
   public void load(ImageView imageView, AlbumFile albumFile) {
       load(imageView, albumFile.getPath());
   }
   //加载图片
   @Override
   public void load(ImageView imageView, String url) {
      Glide.with(imageView.getContext()).load(url).into(imageView);
   }
}
