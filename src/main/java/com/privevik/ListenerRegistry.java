/*
 * Collects list scroll listeners in a set and hands out an AbsListView scroll listener bound to
 * this registry.
 */
package com.privevik;

import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    public Set<OnListScrollListener> listeners = new HashSet<OnListScrollListener>();

    public void addListener(OnListScrollListener l) {
        // Null listeners are dropped, and the set ignores an instance that is already present.
        if (l != null && listeners != null) {
            listeners.add(l);
        }
    }

    public void removeListener(OnListScrollListener l) {
        if (l != null && listeners != null) {
            listeners.remove(l);
        }
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new RegistryScrollListener(this);
    }
}
