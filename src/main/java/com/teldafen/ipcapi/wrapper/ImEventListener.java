package com.teldafen.ipcapi.wrapper;

import android.os.Parcel;

/**
 * Base of the wrappers sent across processes: a name that is either a full class name (isName
 * true) or a class id.
 */
public class ImEventListener {

    private boolean isName;

    private String name;

    protected void setName(boolean isName, String name) {
        this.isName = isName;
        this.name = name;
    }

    public boolean isName() {
        return isName;
    }

    public String getName() {
        return name;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isName ? 1 : 0);
        dest.writeString(name);
    }

    public void readFromParcel(Parcel in) {
        isName = in.readInt() == 1;
        name = in.readString();
    }
}
