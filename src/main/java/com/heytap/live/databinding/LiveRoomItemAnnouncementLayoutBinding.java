/*
 * Exposes the single TextView of the announcement row layout, named text, assigned once in the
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
 * Typed access to R.layout.live_room_item_announcement_layout, one row of the live-room comment list.
 */
public abstract class LiveRoomItemAnnouncementLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    /**
     * _localFieldCount is forwarded unchanged; the subclass passes 0 because it observes no
     * fields.
     */
    protected LiveRoomItemAnnouncementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static LiveRoomItemAnnouncementLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding created for live_room_item_announcement_layout, attached to root
        // only if attachToRoot is true.
        return ViewDataBinding.<LiveRoomItemAnnouncementLayoutBinding>inflateInternal(inflater,
                R.layout.live_room_item_announcement_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of live_room_item_announcement_layout.
     */
    public static LiveRoomItemAnnouncementLayoutBinding bindView(@NonNull View view) {
        return ViewDataBinding.<LiveRoomItemAnnouncementLayoutBinding>bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.live_room_item_announcement_layout);
    }
}
