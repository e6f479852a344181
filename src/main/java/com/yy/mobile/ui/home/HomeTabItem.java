/*
 * Describes one home tab read by Gson from the serialized names uri, title, alias, location and
 * selected, with a transient Bundle alongside. The class doubles as a Comparator that sorts tabs
 * by location. Equality and hashing cover every serialized field but never the bundle.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Any instance can serve as the comparator for sorting a list of tabs by ascending location.
 */
public class HomeTabItem implements Comparator<HomeTabItem> {


    @SerializedName("title")
    protected @Nullable String mTitle = "";
    @SerializedName("alias")
    protected @Nullable String alias;
    @SerializedName("uri")
    protected @NonNull String uri = "";
    /**
     * -1 is what the one- and two-argument constructors pass when no location is given.
     */
    @SerializedName("location")
    protected int location = -1;
    /**
     * transient keeps the bundle out of Gson serialization; it is also left out of equals and
     * hashCode.
     */
    protected transient @Nullable
    Bundle bundle = null;
    @SerializedName("selected")
    protected boolean selected = false;

    public HomeTabItem() {
    }

    public HomeTabItem(@NonNull String uri) {
        this(uri, null);
    }

    public HomeTabItem(@NonNull String uri, @Nullable String title) {
        this(uri, title, -1, false);
    }

    /**
     * The title is also copied into alias, so alias starts equal to title until setAlias changes
     * it.
     */
    public HomeTabItem(@NonNull String uri, @Nullable String title, int location, boolean selected) {
        this.uri = uri;
        this.setTitle(title);
        this.setAlias(title);
        this.setLocation(location);
        this.setSelected(selected);
    }

    public @Nullable
    String getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable String title) {
        mTitle = title;
    }

    public @NonNull
    String getUri() {
        return uri;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public @Nullable
    Bundle getBundle() {
        return bundle;
    }

    public void setBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }


    public @Nullable
    String getAlias() {
        return alias;
    }

    public void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compare(HomeTabItem o1, HomeTabItem o2) {
        return o1.getLocation() - o2.getLocation();
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof HomeTabItem) {
            final HomeTabItem other = (HomeTabItem) obj;
            // Titles match when both are null or both are equal; aliases are checked the same way
            // below.
            final boolean title = (getTitle() == null && ((HomeTabItem) obj).getTitle() == null)
                    || (getTitle() != null && getTitle().equals(((HomeTabItem) obj).getTitle()));
            final boolean alias = (getAlias() == null && ((HomeTabItem) obj).getAlias() == null)
                    || (getAlias() != null && getAlias().equals(((HomeTabItem) obj).getAlias()));
            ret = getUri().equals((other).getUri())
                    && getLocation() == ((HomeTabItem) obj).getLocation()
                    && isSelected() == ((HomeTabItem) obj).isSelected()
                    && title && alias;
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields equals compares and skips a null title or alias, so equal items
        // hash alike; 1231 and 1237 are the values Boolean.hashCode uses.
        int ret = 0;
        ret = ret * 31 + getLocation();
        ret = ret * 31 + (isSelected() ? 1231 : 1237);
        ret = ret * 31 + getUri().hashCode();
        if (getTitle() != null) {
            ret = ret * 31 + getTitle().hashCode();
        }
        if (getAlias() != null) {
            ret = ret * 31 + getAlias().hashCode();
        }
        return ret;
    }
}
