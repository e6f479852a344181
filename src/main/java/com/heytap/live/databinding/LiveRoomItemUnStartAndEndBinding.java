package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

/**
 * Typed access to R.layout.live_room_item_un_start_and_end, which the live room includes; its callers read no view of it.
 */
public abstract class LiveRoomItemUnStartAndEndBinding extends ViewDataBinding {

    protected LiveRoomItemUnStartAndEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LiveRoomItemUnStartAndEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveRoomItemUnStartAndEndBinding>inflateInternal(inflater,
                R.layout.live_room_item_un_start_and_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveRoomItemUnStartAndEndBinding bindView(@NonNull View view) {
        return ViewDataBinding.<LiveRoomItemUnStartAndEndBinding>bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.live_room_item_un_start_and_end);
    }
}
