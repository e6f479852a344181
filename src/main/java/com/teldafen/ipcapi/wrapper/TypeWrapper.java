/*
 * Wraps a Java class as a Parcelable value, storing either a resolved class id or, when none
 * resolves, the class's full name. Parceling belongs wholly to the superclass: writeToParcel and
 * readFromParcel only delegate, and CREATOR rebuilds an instance through the private constructor,
 * then readFromParcel.
 */
package com.teldafen.ipcapi.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldafen.ipcapi.util.ClassIdResolver;

public class TypeWrapper extends ImEventListener implements Parcelable {

    private TypeWrapper() {
    }

    public TypeWrapper(Class<?> cls) {
        String classId = ClassIdResolver.getClassId(cls);
        // A null id from ClassIdResolver selects the full-name path with flag true; any resolved
        // id is stored with flag false.
        if (classId == null) {
            this.setName(true, cls.getName());
        } else {
            this.setName(false, classId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<TypeWrapper> CREATOR = new Parcelable.Creator<TypeWrapper>() {
        @Override
        public TypeWrapper createFromParcel(Parcel source) {
            TypeWrapper eventWrapper = new TypeWrapper();
            eventWrapper.readFromParcel(source);
            return eventWrapper;
        }

        @Override
        public TypeWrapper[] newArray(int size) {
            return new TypeWrapper[size];
        }
    };

}
