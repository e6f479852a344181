/*
 * Typed holder for a long-video history row. It exposes a check box, recommendation text, title,
 * cover image and a ConstraintLayout, and keeps two bindable inputs: a history entity and a
 * visibility flag. The setters are abstract, so a subclass decides how a change reaches the views,
 * while the getters simply return the stored fields. The static inflate and bind methods resolve
 * to inflateInternal or bind with the row layout, and use DataBindingUtil's default component when
 * none is given.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.nearx.uikit.widget.NearCheckBox;

/**
 * 长视频播放记录条目 viewbinding
 */
public abstract class MineTabItemLongHistoryInfoBinding extends ViewDataBinding {
    @Bindable
    protected HistoryDataEntity mode;

    /**
     * Starts as false until setIsVisible is called.
     */
    @Bindable
    protected boolean mIsVisible;

    @NonNull
    public final NearCheckBox checkBox;

    @NonNull
    public final TextView recommendText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SimpleDraweeView coverImage;

    @NonNull
    public final ConstraintLayout roundLayout;

    /**
     * Every view field is final and assigned exactly once here, after the parent constructor has
     * run.
     */
    protected MineTabItemLongHistoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NearCheckBox checkBox
        , TextView recommendText
        , TextView titleText
        , SimpleDraweeView coverImage
        , ConstraintLayout roundLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.recommendText = recommendText;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.roundLayout = roundLayout;
    }

    /**
     * Assigning mode directly would not mark anything dirty; the subclass setter stores the
     * entity, sets its dirty bit and requests a rebind.
     */
    public abstract void setMode(@Nullable HistoryDataEntity Mode);

    @Nullable
    public HistoryDataEntity getMode() {
        return mode;
    }

    /**
     * A primitive parameter, so setVariable must unbox its Object argument before calling this.
     */
    public abstract void setIsVisible(boolean IsVisible);

    /**
     * Follows the getIsVisible form so that the bindable property reads as isVisible.
     */
    public boolean getIsVisible() {
        return mIsVisible;
    }

    @NonNull
    public static MineTabItemLongHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabItemLongHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // attachToRoot false with a non-null root only applies the root's layout params; it does
        // not add the view.
        return ViewDataBinding.<MineTabItemLongHistoryInfoBinding>inflateInternal(inflater, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_long_history_info, root, attachToRoot, component);
    }

    @NonNull
    public static MineTabItemLongHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabItemLongHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<MineTabItemLongHistoryInfoBinding>inflateInternal(inflater, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_long_history_info, null, false, component);
    }

    public static MineTabItemLongHistoryInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineTabItemLongHistoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this row layout for bind to map it and for the cast to
        // hold.
        return (MineTabItemLongHistoryInfoBinding)bind(component, view, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_long_history_info);
    }
}
