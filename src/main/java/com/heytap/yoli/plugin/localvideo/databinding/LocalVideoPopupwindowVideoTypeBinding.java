/*
 * Declares the typed binding for the local_video_popupwindow_video_type layout, holding final
 * references to its root, filter container, outside view and two LabelsView, plus four @Bindable
 * properties: the path and time label lists and the selected type and time labels. The setters are
 * abstract, so the concrete subclass decides how a change reaches the views, while the getters
 * return the stored field. The static inflate and bind overloads create or attach an instance; the
 * shorter overloads pass DataBindingUtil.getDefaultComponent() to the longer ones, which cast what
 * ViewDataBinding returns for this layout id.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.view.LabelsView;

import java.util.ArrayList;

public abstract class LocalVideoPopupwindowVideoTypeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout filterView;
    @NonNull
    public final LabelsView pathLabelsView;
    @NonNull
    public final LabelsView timeLabelsView;
    @NonNull
    public final View outsideView;
    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected ArrayList<VideoLocalFilterInfo> pathLabels;
    @Bindable
    protected ArrayList<VideoLocalFilterInfo> timeLabels;
    @Bindable
    protected VideoLocalFilterInfo typeLabelSelect;
    @Bindable
    protected VideoLocalFilterInfo timeLabelSelect;

    /**
     * The binding component, root and local field count go to ViewDataBinding; the view references
     * are set once here, which is why the public fields can be final.
     */
    protected LocalVideoPopupwindowVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, LinearLayout filterView, LabelsView pathLabelsView, LabelsView timeLabelsView,
            View outsideView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.filterView = filterView;
        this.pathLabelsView = pathLabelsView;
        this.timeLabelsView = timeLabelsView;
        this.outsideView = outsideView;
    }

    /**
     * In LocalVideoPopupwindowVideoTypeBindingImpl each setter stores the value, marks its dirty
     * bit and requests a rebind, so the views update later rather than inside the call.
     */
    public abstract void setPathLabels(@Nullable ArrayList<VideoLocalFilterInfo> pathLabels);
    @Nullable
    public ArrayList<VideoLocalFilterInfo> getPathLabels() {
        return pathLabels;
    }

    public abstract void setTimeLabels(@Nullable ArrayList<VideoLocalFilterInfo> timeLabels);
    @Nullable
    public ArrayList<VideoLocalFilterInfo> getTimeLabels() {
        return timeLabels;
    }

    public abstract void setTypeLabelSelect(@Nullable VideoLocalFilterInfo typeLabelSelect);
    @Nullable
    public VideoLocalFilterInfo getTypeLabelSelect() {
        return typeLabelSelect;
    }

    public abstract void setTimeLabelSelect(@Nullable VideoLocalFilterInfo timeLabelSelect);
    @Nullable
    public VideoLocalFilterInfo getTimeLabelSelect() {
        return timeLabelSelect;
    }

    @NonNull
    public static LocalVideoPopupwindowVideoTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and only fills in the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocalVideoPopupwindowVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding as a ViewDataBinding; the
        // cast relies on this layout id resolving to this binding type.
        return (LocalVideoPopupwindowVideoTypeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.local_video_popupwindow_video_type, root, attachToRoot, component);
    }

    @NonNull
    public static LocalVideoPopupwindowVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocalVideoPopupwindowVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view has no parent, so the caller
        // must add getRoot() to a container itself.
        return (LocalVideoPopupwindowVideoTypeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.local_video_popupwindow_video_type, null, false, component);
    }

    public static LocalVideoPopupwindowVideoTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocalVideoPopupwindowVideoTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that was already inflated from this layout; the layout id is passed so
        // the matching binding class is produced.
        return (LocalVideoPopupwindowVideoTypeBinding)bind(component, view, R.layout
                .local_video_popupwindow_video_type);
    }
}
