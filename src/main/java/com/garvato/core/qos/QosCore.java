/*
 * Contract for QoS sampling and recording: a sampling check, a looper for QoS work, handler
 * registration and two addEntry overloads that take timings.
 */
package com.garvato.core.qos;

import android.os.Looper;

public interface QosCore {
    void addQosHandler(QosHandler qosHandler);

    boolean hit();

    Looper getQosLooper();

    void addEntry(int protocolType, String uri, long costTime, boolean isFail, String errCode);

    void addEntry(int protocolType, String uri, String attachInfo, long costTime, boolean isFail);
}
