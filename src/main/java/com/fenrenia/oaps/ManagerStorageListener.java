/*
 * Forwards each storage event of the controller's store to the controller's pending-download
 * tracking. Inserts and updates, single or batch, pass the new value on, while deletions pass null
 * in its place, so the controller treats those packages as no longer pending.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.api.download.DownloadListener2;

import java.util.HashMap;
import java.util.Map;

class ManagerStorageListener
  implements StorageListener
{
  final DownloadController controller;
  
  ManagerStorageListener(DownloadController controller)
  {
    this.controller = controller;
  }
  
  public void onInserted(String pkgName, DownloadListener2 listener)
  {
    this.controller.onStatusChanged(pkgName, listener);
  }
  
  public void onInsertedAll(Map<String, DownloadListener2> entries)
  {
    this.controller.onStatusesChanged(entries);
  }
  
  public void onUpdated(String pkgName, DownloadListener2 listener)
  {
    this.controller.onStatusChanged(pkgName, listener);
  }
  
  public void onUpdatedAll(Map<String, DownloadListener2> entries)
  {
    this.controller.onStatusesChanged(entries);
  }
  
  public void onDeleted(String pkgName, DownloadListener2 listener)
  {
    this.controller.onStatusChanged(pkgName, null);
  }
  
  public void onDeletedAll(Map<String, DownloadListener2> entries)
  {
    // Maps each deleted key to null, which HashMap allows, so onStatusesChanged removes every
    // non-empty key. A null or empty input still sends an empty map, which re-evaluates the timer.
    HashMap copy = new HashMap();
    if ((entries != null) && (!entries.isEmpty())) {
      for (String key : entries.keySet()) {
    	  copy.put(key, null);
      }
    }
    this.controller.onStatusesChanged(copy);
  }
}
