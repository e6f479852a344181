/*
 * Wraps an ExoPlayer CacheDataSource, passing open, read, getUri and close straight through while
 * recording two extra facts for HeytapDataSource listeners: whether reading was served from the
 * local cache, and how many bytes came over the network. Both are found by reading private fields
 * of the wrapped source through ReflectUtils, so a reflection failure yields false or the last
 * saved byte count. open zeroes the byte total, the first read decides the cache-hit flag, and
 * close saves the network byte total before telling every listener.
 */
package com.heytap.heytapplayer.upstream.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.upstream.HeytapDataSource;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HeytapCacheDataSource implements DataSource, HeytapDataSource {
   private CacheDataSource mCacheDataSource;
   private List<HeytapDataSource.Listener> listeners;
   private boolean hitLocalFileCache;
   /**
    * Becomes true on the first read and is not reset by open, so hitLocalFileCache reflects the
    * first read made through this instance.
    */
   private boolean firstRead;
   /**
    * Last saved network byte count: zeroed by open and captured in close, and returned whenever
    * getNetworkBytesRead cannot reach the HTTP source by reflection.
    */
   private long totalNetworkBytesRead;

   public HeytapCacheDataSource(CacheDataSource dataSource) {
      this.firstRead = false;
      this.totalNetworkBytesRead = 0L;
      this.mCacheDataSource = dataSource;
      this.listeners = new ArrayList<>();
   }

   @Override
   public void addListener(HeytapDataSource.Listener listener) {
      // Listeners are kept without duplicates, compared with equals, so each one is told once per
      // close.
      if (!this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   @Override
   public void removeListener(HeytapDataSource.Listener listener) {
      if (this.listeners.contains(listener)) {
         this.listeners.remove(listener);
      }

   }

   @Override
   public void addTransferListener(TransferListener transferListener) {
      this.mCacheDataSource.addTransferListener(transferListener);
   }

   @Override
   public long open(DataSpec dataSpec) throws IOException {
      this.totalNetworkBytesRead = 0L;
      // Copies every field of the caller's spec but ORs 2 into its flags before handing it to the
      // cache source; the caller's DataSpec object is not modified.
      DataSpec targetSpec = new DataSpec(dataSpec.uri, dataSpec.postBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags | 2);
      return this.mCacheDataSource.open(targetSpec);
   }

   @Override
   public int read(byte[] buffer, int offset, int readLength) throws IOException {
      int result = this.mCacheDataSource.read(buffer, offset, readLength);
      if (!this.firstRead) {
         this.firstRead = true;
         // Checked after the wrapped read has returned, so the reflected current reader is the one
         // that served this first read.
         this.hitLocalFileCache = this.currentUseCache();
      }

      return result;
   }

   @Override
   @Nullable
   public Uri getUri() {
      return this.mCacheDataSource.getUri();
   }

   @Override
   public void close() throws IOException {
      try {
         this.mCacheDataSource.close();
      } finally {
         // Runs in finally so the byte total is saved and listeners are notified even when closing
         // the wrapped source throws; the total is saved before notification so listeners querying
         // it see the final count.
         this.totalNetworkBytesRead = this.getNetworkBytesRead();
         for (HeytapDataSource.Listener listener : this.listeners) {
            listener.onDataSourceClosed(this);
         }
      }

   }

   // Reads the private fields of CacheDataSource to tell whether the current source is the cache reader.
   private boolean currentUseCache() {
      try {
         DataSource currentDataSource = ReflectUtils.getField(this.mCacheDataSource, DataSource.class, "currentDataSource");
         if (currentDataSource == null) {
            return false;
         } else {
            DataSource cacheReadDataSource = ReflectUtils.getField(this.mCacheDataSource, DataSource.class, "cacheReadDataSource");
            if (cacheReadDataSource == null) {
               return false;
            } else {
               return currentDataSource == cacheReadDataSource;
            }
         }
      } catch (Throwable e) {
         return false;
      }
   }

   public boolean isHitLocalFileCache() {
      return this.hitLocalFileCache;
   }

   @Override
   public long getNetworkBytesRead() {
      try {
         // Follows upstreamDataSource, then its defaultDataSource, then its baseDataSource field
         // down to a HeytapHttpDataSource and reports that source's running total; a null at any
         // step falls back to the saved total.
         DataSource upstreamDataSource = ReflectUtils.getField(this.mCacheDataSource, DataSource.class, "upstreamDataSource");
         if (upstreamDataSource == null) {
            return this.totalNetworkBytesRead;
         } else {
            DataSource defaultDataSource = ReflectUtils.getField(upstreamDataSource, DataSource.class, "defaultDataSource");
            if (defaultDataSource == null) {
               return this.totalNetworkBytesRead;
            } else {
               HeytapHttpDataSource httpDataSource = ReflectUtils.getField(defaultDataSource, HeytapHttpDataSource.class, "baseDataSource");
               return httpDataSource == null ? this.totalNetworkBytesRead : httpDataSource.getTotalBytesRead();
            }
         }
      } catch (Throwable e) {
         return this.totalNetworkBytesRead;
      }
   }
}
