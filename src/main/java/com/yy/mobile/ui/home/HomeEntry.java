/*
 * Gson-mapped model of one home-page entry: a uri with an optional title and alias, a location and
 * a selected flag. Entries sort in ascending order of location through the Comparator. equals and
 * hashCode compare uri, location, selected, title and alias, so two entries that differ only in
 * their runtime Bundle stay equal.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * 首页小图标实体类
 */
public class HomeEntry implements Comparator<HomeEntry> {

    @SerializedName("alias")
    @Nullable
    protected String alias;

    @SerializedName("title")
    @Nullable
    protected String mTitle = "";

    @SerializedName("location")
    protected int location = -1;

    /**
     * Marked transient, so Gson neither writes nor reads it, and equals and hashCode ignore it.
     */
    @Nullable
    protected transient Bundle bundle = null;

    @SerializedName("selected")
    protected boolean selected = false;

    @SerializedName("uri")
    @NonNull
    protected String uri = "";

    public HomeEntry() {

    }

    /**
     * The title is also stored as the alias, so an entry built here starts with alias equal to
     * title.
     */
    public HomeEntry(@NonNull String uriParam, @Nullable String title, int location, boolean selected) {
        this.uri = uriParam;
        setTitle(title);
        setAlias(title);
        setLocation(location);
        setSelected(selected);
    }

    /**
     * Gives a null title and alias, location -1 and selected false.
     */
    public HomeEntry(@NonNull String uriParam) {
        this(uriParam, null);
    }

    /**
     * The second argument is stored as both title and alias, with location -1 and selected false.
     */
    public HomeEntry(@NonNull String uriParam, @Nullable String distributionData) {
        this(uriParam, distributionData, -1, false);

    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
    }

    @NonNull
    public String getUri() {
        return uri;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    @Nullable
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }

    @Nullable
    public String getAlias() {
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

    /**
     * Ascending order by location: locations 2 and 5 give -3, so the entry at 2 sorts first. The
     * fields of the instance acting as comparator play no part.
     */
    public int compareByLocation(HomeEntry o1, HomeEntry o2) {
        return o1.getLocation() - o2.getLocation();
    }

    @Override
    public int compare(HomeEntry o1, HomeEntry o2) {
        return compareByLocation(o1, o2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof HomeEntry) {
            HomeEntry that = (HomeEntry) o;
            // Null-safe string comparison: two null titles match, but a null title never matches a
            // non-null one.
            boolean uEquals = (this.getTitle() == null && that.getTitle() == null) || (this.getTitle() != null && this.getTitle().equals(that.getTitle()));
            boolean alEquals = (this.getAlias() == null && that.getAlias() == null) || (this.getAlias() != null && this.getAlias().equals(that.getAlias()));


            return (this.getUri().equals(that.getUri())) && this.getLocation() == that.getLocation() && this.isSelected() == that.isSelected()
                    && uEquals && alEquals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = getLocation();
        // 1231 and 1237 are the values Boolean.hashCode uses, which keeps true and false distinct.
        result = 31 * result + (isSelected() ? 1231 : 1237);
        result = 31 * result + getUri().hashCode();
        // A null title or alias skips its mixing step, which fits equals treating two nulls as
        // equal.
        if (getTitle() != null) {
            result = 31 * result + getTitle().hashCode();
        }
        if (getAlias() != null) {
            result = 31 * result + getAlias().hashCode();
        }
        return result;
    }


}
