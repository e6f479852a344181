/*
 * Process-wide singleton that keeps bitmaps decoded from files, holding each through a soft
 * reference keyed by its file path. loadBitmap always decodes from disk and then stores the
 * result. getCachedBitmap only looks up, so it hits only when given the same path string that
 * loadBitmap used. Entries whose bitmaps were collected are found through a reference queue and
 * purged before new entries are added, or on clear.
 */
package com.ixtavio.acs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bitmap软引用
 */
public class BitmapCache{

	private static final String tag = "d";
	
	/**
	 * Carries its key so that, when the bitmap is collected and this reference is polled from the
	 * queue, the matching map entry can be removed.
	 */
	private class CacheEntry extends SoftReference<Bitmap>{
	    private String key = null;// image's key-value
	    public CacheEntry(String key, Bitmap referent, ReferenceQueue<? super Bitmap> q) {
	      super(referent, q);
	      this.key = key;
	    }
	}
	    
	private ConcurrentHashMap<String, CacheEntry> entries = null; // cache of soft-referenced bitmaps
	private ReferenceQueue<Bitmap> refQueue = null;
	
	private BitmapCache(){
	    entries = new ConcurrentHashMap<String, CacheEntry>(10, 0.75f);
	    refQueue = new ReferenceQueue<Bitmap>();
	}
	
	private static final byte[] lock = new byte[0];
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile BitmapCache instance = null;
	
	public static BitmapCache getInstance(){
		if(instance == null){
			synchronized (lock) {
				if(instance == null){
					instance = new BitmapCache();
				}
			}
		}
		return instance;
	}
	
	/** Removes the entries whose bitmaps have been collected. */
	private void removeClearedEntries() {
	    CacheEntry entry;
	    // poll does not block. It drains only the references the collector has already enqueued.
	    while((entry = (CacheEntry) refQueue.poll()) != null) {
	      entries.remove(entry.key);
	    }
	}


	public Bitmap getCachedBitmap(String url) {
		Bitmap bitmap = null;
		// A blank key returns null without touching the map.
		CacheEntry cached = AdUtils.isBlank(url) ? null : entries.get(url);
		if(cached != null){
			AcsLog.debug(tag, "bitmap in chache.");
			bitmap = cached.get();
			// The soft reference was cleared, so the stale entry is dropped here rather than
			// waiting for the queue.
			if(bitmap == null){
				AcsLog.debug(tag, "bitmap in the cache,but get null,so remove it.");
				try {
					entries.remove(url);
				} catch (Exception e) {
					AcsLog.warn(tag, "", e);
				}
			}
		}
		return bitmap;
	}

	public Bitmap loadBitmap(String filePath) {
		Bitmap bitmap = null;
		if(!AdUtils.isBlank(filePath)){
			try{
				File bFile = new File(filePath);
				if(bFile.exists()){
					FileInputStream fileInputStream = new FileInputStream(filePath);
					try {
						bitmap = BitmapFactory.decodeStream(fileInputStream);
					} finally {
						fileInputStream.close();
					}
					if(bitmap != null){
						AcsLog.debug(tag, "get bitmap from local not null.");
						// Purging first keeps collected entries from counting toward the size
						// limit.
						removeClearedEntries();

						// every time only cache some
					    if(entries.size()<=10){
					    	// Passes while there are 10 or fewer entries, so the map can reach 11.
					    	// A put for a path already present replaces its entry.
					    	CacheEntry entry = new CacheEntry(filePath, bitmap, refQueue);
					    	try {
						    	entries.put(filePath, entry);
							} catch (Exception e) {
								AcsLog.debug(tag, "",e);
							}
					    }
					}else{
						// An existing file that does not decode is deleted, so later calls for
						// that path return null without retrying.
						bFile.delete();
					}
				}
			}catch(IOException ex){
				AcsLog.debug(tag, "", ex);
			}catch(Exception e){
				AcsLog.debug(tag, "", e);
			}
		}
		return bitmap;
	}

	/** clear all and force gc */
	public void clear(){
		removeClearedEntries();
		entries.clear();
		System.gc();
		System.runFinalization();
	}
	    
}
