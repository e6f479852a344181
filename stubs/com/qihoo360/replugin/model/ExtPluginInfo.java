// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework): host-defined extra data of a plug-in, parcelled by the subclass.
package com.qihoo360.replugin.model;

import android.os.Parcelable;

public abstract class ExtPluginInfo implements Parcelable, Cloneable {
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
