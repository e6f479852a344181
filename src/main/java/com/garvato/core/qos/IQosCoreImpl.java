/*
 * QosCore implementation registered through DartsRegister. It passes every call unchanged to the
 * QosManager singleton, so all callers share one manager, and the first call creates that manager.
 * Both addEntry overloads keep their argument order. For the second overload, type, cost and
 * timeouted map onto the manager's detail, costTime and isTimeout.
 */
package com.garvato.core.qos;

import android.os.Looper;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = QosCore.class)
public class IQosCoreImpl extends AbstractBaseCore implements QosCore {

    @Override
    public void addQosHandler(QosHandler handler) {
        QosManager.getInstance().addQosHandler(handler);
    }

    @Override
    public boolean hit() {
        return QosManager.getInstance().hit();
    }

    @Override
    public Looper getQosLooper() {
        return QosManager.getInstance().getQosLooper();
    }

    @Override
    public void addEntry(int protocolType, String uri, long localCostTime, boolean isFail, String failType) {
        QosManager.getInstance().addEntry(protocolType, uri, localCostTime, isFail, failType);
    }

    @Override
    public void addEntry(int protocolType, String uri, String type, long cost, boolean timeouted) {
        QosManager.getInstance().addEntry(protocolType, uri, type, cost, timeouted);
    }
}
