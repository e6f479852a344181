/*
 * Holds two SinglePluginInfo values. Each getter returns null when its stored value is null, and
 * otherwise returns a new SinglePluginInfo built from it by the copy constructor.
 */
package com.garvato.liveapi.plugincenter.event;

import com.garvato.liveapi.plugincenter.SinglePluginInfo;

public class PluginInfoPair {
    private final SinglePluginInfo first;
    private final SinglePluginInfo second;

    public PluginInfoPair(SinglePluginInfo first, SinglePluginInfo second) {
        this.first = first;
        this.second = second;
    }

    public SinglePluginInfo getFirst() {
        if (first == null) {
            return null;
        }
        // A new object is built on every call, so two calls return different instances.
        return new SinglePluginInfo(first);
    }

    public SinglePluginInfo getSecond() {
        if (second == null) {
            return null;
        }
        return new SinglePluginInfo(second);
    }
}
