/*
 * Holds typed references to the six views of the live_room_item_un_start_and_end layout: two
 * RelativeLayout panels, an avatar image and three texts, each set once by the constructor. It has
 * no bindable variables. inflate builds the layout with the default component, and bindView binds
 * a root of that layout that is already inflated.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

/**
 * Typed access to R.layout.live_room_item_un_start_and_end: the panels shown before a live starts and after it ends.
 */
public abstract class LiveRoomItemUnStartAndEndBinding extends ViewDataBinding {
    /**
     * Nothing in this class chooses between unStartLayout and endLayout; both are exposed for the
     * caller to show or hide.
     */
    @NonNull
    public final RelativeLayout unStartLayout;

    @NonNull
    public final RelativeLayout endLayout;

    @NonNull
    public final ImageView anchorAvatar;

    @NonNull
    public final TextView anchorName;

    @NonNull
    public final TextView popularity;

    @NonNull
    public final TextView liveTime;

    /**
     * The three TextView parameters sit side by side, so a swap still compiles; the subclass
     * passes anchorName, popularity and liveTime from slots 4, 5 and 6.
     */
    protected LiveRoomItemUnStartAndEndBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout unStartLayout, RelativeLayout endLayout, ImageView anchorAvatar, TextView anchorName, TextView popularity, TextView liveTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unStartLayout = unStartLayout;
        this.endLayout = endLayout;
        this.anchorAvatar = anchorAvatar;
        this.anchorName = anchorName;
        this.popularity = popularity;
        this.liveTime = liveTime;
    }

    @NonNull
    public static LiveRoomItemUnStartAndEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding created for this layout, attached to root only if attachToRoot is
        // true.
        return ViewDataBinding.<LiveRoomItemUnStartAndEndBinding>inflateInternal(inflater,
                R.layout.live_room_item_un_start_and_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of live_room_item_un_start_and_end.
     */
    public static LiveRoomItemUnStartAndEndBinding bindView(@NonNull View view) {
        return ViewDataBinding.<LiveRoomItemUnStartAndEndBinding>bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.live_room_item_un_start_and_end);
    }
}
