/*
 * Adapts the StorageListener callbacks into the numbered notify calls of CachingStorage, so the
 * cache can use one listener-shaped object as its notifier while fanning out to many registered
 * listeners.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.api.download.DownloadListener2;

import java.util.Map;

class StorageNotifier
  implements StorageListener
{
  final CachingStorage owner;
  
  StorageNotifier(CachingStorage caching)
  {
    this.owner = caching;
  }
  
  public void onInserted(String pkgName, DownloadListener2 listener)
  {
    // Literals 1 to 6 here must match the TYPE_ constants in CachingStorage; any other value falls
    // to the default branch there and notifies no one.
    this.owner.notifyListeners(pkgName, listener, 1);
  }
  
  public void onInsertedAll(Map<String, DownloadListener2> entries)
  {
    this.owner.notifyMapListeners(entries, 4);
  }
  
  public void onUpdated(String pkgName, DownloadListener2 listener)
  {
    this.owner.notifyListeners(pkgName, listener, 2);
  }
  
  public void onUpdatedAll(Map<String, DownloadListener2> entries)
  {
    this.owner.notifyMapListeners(entries, 5);
  }
  
  public void onDeleted(String pkgName, DownloadListener2 listener)
  {
    this.owner.notifyListeners(pkgName, listener, 3);
  }
  
  public void onDeletedAll(Map<String, DownloadListener2> entries)
  {
    this.owner.notifyMapListeners(entries, 6);
  }
}
