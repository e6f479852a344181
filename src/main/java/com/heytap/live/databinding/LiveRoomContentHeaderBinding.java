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
 * Typed access to R.layout.live_room_content_header, which the live room includes; its callers read no view of it.
 */
public abstract class LiveRoomContentHeaderBinding extends ViewDataBinding {

    protected LiveRoomContentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LiveRoomContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveRoomContentHeaderBinding>inflateInternal(inflater,
                R.layout.live_room_content_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveRoomContentHeaderBinding bindView(@NonNull View view) {
        return ViewDataBinding.<LiveRoomContentHeaderBinding>bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.live_room_content_header);
    }
}
