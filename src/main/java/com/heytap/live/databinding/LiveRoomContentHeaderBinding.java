/*
 * Holds typed references to the fifteen views of the live room content header, each assigned once
 * in the constructor from views the subclass looked up. The class declares no bindable variables.
 * Callers get an instance from inflate, which inflates R.layout.live_room_content_header with the
 * default component, or from bindView, which binds a view of that layout that is already inflated.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

/**
 * Typed access to R.layout.live_room_content_header: the anchor, title, popularity and viewer list over the live room, in portrait and landscape forms.
 */
public abstract class LiveRoomContentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout portHeaderLayout;

    @NonNull
    public final RelativeLayout landHeaderLayout;

    @NonNull
    public final LinearLayout headerAndNameLayout;

    /**
     * Nothing in this class sets an adapter or layout manager on this list or on topHeaderList;
     * the caller supplies both.
     */
    @NonNull
    public final RecyclerView headerListView;

    @NonNull
    public final RecyclerView topHeaderList;

    @NonNull
    public final ImageView anchorAvatar;

    @NonNull
    public final TextView anchorName;

    @NonNull
    public final ImageView landAnchorAvatar;

    @NonNull
    public final TextView landAnchorName;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView landTitle;

    @NonNull
    public final TextView popularity;

    @NonNull
    public final TextView landPopularity;

    /**
     * Typed only as View, so a caller that needs a more specific type must cast.
     */
    @NonNull
    public final View controlView;

    @NonNull
    public final View idBarView;

    /**
     * Parameter order must match what the subclass passes; several parameters share a type (two
     * RelativeLayouts, two RecyclerViews, two ImageViews, six TextViews), so a swap still compiles
     * but wires the wrong view.
     */
    protected LiveRoomContentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout portHeaderLayout, RelativeLayout landHeaderLayout, LinearLayout headerAndNameLayout, RecyclerView headerListView, RecyclerView topHeaderList, ImageView anchorAvatar, TextView anchorName, ImageView landAnchorAvatar, TextView landAnchorName, TextView title, TextView landTitle, TextView popularity, TextView landPopularity, View controlView, View idBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.portHeaderLayout = portHeaderLayout;
        this.landHeaderLayout = landHeaderLayout;
        this.headerAndNameLayout = headerAndNameLayout;
        this.headerListView = headerListView;
        this.topHeaderList = topHeaderList;
        this.anchorAvatar = anchorAvatar;
        this.anchorName = anchorName;
        this.landAnchorAvatar = landAnchorAvatar;
        this.landAnchorName = landAnchorName;
        this.title = title;
        this.landTitle = landTitle;
        this.popularity = popularity;
        this.landPopularity = landPopularity;
        this.controlView = controlView;
        this.idBarView = idBarView;
    }

    @NonNull
    public static LiveRoomContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // created for this layout.
        return ViewDataBinding.<LiveRoomContentHeaderBinding>inflateInternal(inflater,
                R.layout.live_room_content_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of live_room_content_header.
     */
    public static LiveRoomContentHeaderBinding bindView(@NonNull View view) {
        return ViewDataBinding.<LiveRoomContentHeaderBinding>bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.live_room_content_header);
    }
}
