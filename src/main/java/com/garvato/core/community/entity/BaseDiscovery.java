package com.garvato.core.community.entity;

import android.os.Parcelable;

/**
 * Base of the discovery entries: the id that each entry writes and reads first in its parcel.
 */
public abstract class BaseDiscovery implements Parcelable {
    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
