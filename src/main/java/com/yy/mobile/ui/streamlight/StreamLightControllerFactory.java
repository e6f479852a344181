/*
 * Keeps one stream-light controller per type in a static sparse array shared by all callers. The
 * first request for a type builds a gift or record controller and caches it, and later requests
 * return that cached controller. Removing a controller drops its entry, so the next request for
 * that type builds a new one.
 */
package com.yy.mobile.ui.streamlight;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;

public class StreamLightControllerFactory {
    static SparseArrayCompat<StreamLightController> controllers = new SparseArrayCompat<>(2);

    public static final int GIFT_CONTROLLER_TYPE = 0;

    public static final int RECORD_CONTROLLER_TYPE = 1;

    /**
     * When a controller is already cached, the fragmentManager argument is ignored. A type other
     * than the two constants stores nothing, and the final lookup returns null.
     */
    public static StreamLightController createStreamLightController(int controllerType, FragmentManager fragmentManager) {
        if (controllers.get(controllerType) != null) {
            return controllers.get(controllerType);
        }

        if (controllerType == GIFT_CONTROLLER_TYPE) {
            controllers.put(controllerType, new GiftComponentController(fragmentManager));
        } else if (controllerType == RECORD_CONTROLLER_TYPE) {
            controllers.put(controllerType, new RecordStreamController(fragmentManager ));
        }
        return controllers.get(controllerType);
    }

    public static void removeStreamLightController(StreamLightController controller) {
        int index = controllers.indexOfValue(controller);
        if (index > -1) {
            controllers.removeAt(index);
        }
    }
}
