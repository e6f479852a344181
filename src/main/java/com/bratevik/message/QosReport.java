/*
 * Lets callers add and remove EventListener3 watchers for QoS reports.
 */
package com.bratevik.message;

import com.bratevik.base.EventListener3;

public interface QosReport {

    public void watch(EventListener3 urWatcher);

    public void revoke(EventListener3 urWatcher);

}
