// Stand-in for FlutterBoost (com.idlefish.flutterboost): keeps the open containers by their unique id.
package com.idlefish.flutterboost;

import com.idlefish.flutterboost.interfaces.IContainerManager;
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Static track has no counterpart in FlutterBoost; the stub containers enter and leave the map
 * through it from their onCreate and onDestroy.
 */
public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final Map<String, IFlutterViewContainer> containers = new HashMap<>();
    private final IContainerManager manager = uniqueId -> {
        synchronized (containers) {
            return containers.get(uniqueId);
        }
    };

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public IContainerManager containerManager() {
        return manager;
    }

    void add(IFlutterViewContainer container) {
        synchronized (containers) {
            containers.put(container.getUniqueId(), container);
        }
    }

    void remove(IFlutterViewContainer container) {
        synchronized (containers) {
            containers.remove(container.getUniqueId());
        }
    }

    /** Registers or drops a container as it opens or closes. */
    public static void track(IFlutterViewContainer container, boolean open) {
        if (open) {
            INSTANCE.add(container);
        } else {
            INSTANCE.remove(container);
        }
    }
}
