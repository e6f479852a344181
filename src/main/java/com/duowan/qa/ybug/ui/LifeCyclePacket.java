/*
 * Carries one fragment navigation request: the target class, the arguments, a request code and
 * whether to add it to the back stack. The factory fills these, while type and listener keep their
 * defaults unless assigned directly.
 */
package com.duowan.qa.ybug.ui;

import android.os.Bundle;

public class LifeCyclePacket {

    public Class<?> mClass;
    public KFragment fragment;
    public Bundle bundle;
    public int type;
    public int code;
    public boolean addToBackStack;
    public PacketListener listener;

    public interface PacketListener {
    }

    public static LifeCyclePacket newLifeCyclePacket(KFragment fragment, Class<?> mClass, Bundle bundle, int code, boolean addToBackStack) {
        LifeCyclePacket packet = new LifeCyclePacket();
        packet.fragment = fragment;
        packet.mClass = mClass;
        packet.bundle = bundle;
        packet.code = code;
        packet.addToBackStack = addToBackStack;
        return packet;
    }

}
