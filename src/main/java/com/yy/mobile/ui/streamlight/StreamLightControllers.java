/*
 * A static cache of stream-light controllers keyed by type. Each controller is created on the
 * first request and shared by all callers until it is removed.
 */
package com.yy.mobile.ui.streamlight;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;

public class StreamLightControllers {

    public static final int TYPE_GIFT = 0;

    public static final int TYPE_RECORD = 1;


    static SparseArrayCompat<StreamLightController> controllers = new SparseArrayCompat<>(2);


    /**
     * The FragmentManager is used only when the type is first built; later calls return the cached
     * controller even if they pass a different manager. A type other than TYPE_GIFT or TYPE_RECORD
     * returns null.
     */
    public static StreamLightController getController(int type, FragmentManager fragmentManager) {
      if(controllers.get(type) != null) {
          return controllers.get(type);
      }
      if(type == TYPE_GIFT) {
          controllers.put(type, new GiftComponentController(fragmentManager));
      } else if(type == TYPE_RECORD) {
          controllers.put(type, new RecordStreamController(fragmentManager));
      }
      return controllers.get(type);
    }

    /**
     * Looks up the given controller instance; if it is not cached, nothing happens. After removal,
     * the next getController for that type builds a new controller.
     */
    public static void removeController(StreamLightController scenePacketConstants) {
        int index = controllers.indexOfValue(scenePacketConstants);
        if(index > -1) {
            controllers.removeAt(index);
        }
    }
}
