/*
 * Exposes the two TextViews of the message row layout, text and tvLevel, each assigned once in the
 * constructor. inflate creates the layout with the default component, attaching it to root only
 * when asked, and bindView binds a root of that layout that is already inflated.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

/**
 * Typed access to R.layout.live_room_item_message_layout, one row of the live-room comment list.
 */
public abstract class LiveRoomItemMessageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tvLevel;

    /**
     * Both views are TextView, so swapping text and tvLevel in a call still compiles; the subclass
     * passes slot 1 first and slot 2 second.
     */
    protected LiveRoomItemMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text, TextView tvLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.tvLevel = tvLevel;
    }

    @NonNull
    public static LiveRoomItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding created for live_room_item_message_layout, attached to root only if
        // attachToRoot is true.
        return ViewDataBinding.<LiveRoomItemMessageLayoutBinding>inflateInternal(inflater,
                R.layout.live_room_item_message_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of live_room_item_message_layout.
     */
    public static LiveRoomItemMessageLayoutBinding bindView(@NonNull View view) {
        return ViewDataBinding.<LiveRoomItemMessageLayoutBinding>bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.live_room_item_message_layout);
    }
}
