/*
 * Declares the typed binding for a history entry row, with final fields for its check box, image
 * view and three text views, plus a bindable history mode object and a visibility flag. Getters
 * read the protected fields, and setters are left to the subclass. Static inflate and bind methods
 * hand the fixed row layout and a binding component to the data binding base class.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

public abstract class MineTabItemHistoryInfoBinding extends ViewDataBinding {

    @NonNull
    public final NearCheckBox checkBox;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView extraText;

    @Bindable
    protected HistoryMode mode;

    /**
     * A plain boolean, so getIsVisible returns false until setIsVisible stores a value.
     */
    @Bindable
    protected boolean mIsVisible;

    /**
     * Parameter order is check box, image, title, subtitle, extra. The three TextView arguments
     * share a type, so swapping them compiles but shows text in the wrong view.
     */
    protected MineTabItemHistoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            NearCheckBox checkBox, SimpleDraweeView imageView, TextView titleText,
                                            TextView subtitleText, TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
    }

    /**
     * Accepts null; how a null mode is shown depends on the subclass.
     */
    public abstract void setMode(@Nullable HistoryMode Mode);
    @Nullable
    public HistoryMode getMode() {
        return mode;
    }

    public abstract void setIsVisible(boolean isVisible);
    public boolean getIsVisible() {
        return mIsVisible;
    }

    @NonNull
    public static MineTabItemHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MineTabItemHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the row; with attachToRoot true the row is also added to
        // root.
        return ViewDataBinding.<MineTabItemHistoryInfoBinding>inflateInternal(inflater, R.layout.mine_tab_item_history_info, root, attachToRoot, component);
    }
    @NonNull
    public static MineTabItemHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    @Deprecated
    @NonNull
    public static MineTabItemHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MineTabItemHistoryInfoBinding>inflateInternal(inflater, R.layout.mine_tab_item_history_info, null, false, component);
    }
    public static MineTabItemHistoryInfoBinding bind(@NonNull View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, component);
    }
    @Deprecated
    public static MineTabItemHistoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from mine_tab_item_history_info, since the result is cast to this binding
        // type.
        return (MineTabItemHistoryInfoBinding) bind(component, view, R.layout.mine_tab_item_history_info);
    }
}
