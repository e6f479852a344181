/*
 * Declares the typed binding for a history date row, exposing its date text view and two bindable
 * values: an end marker and the date string. Getters read the protected fields, and setters are
 * left to the subclass. Static inflate and bind methods supply the default component and the fixed
 * row layout to the base class.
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

import com.heytap.yoli.plugin.mine.R;

public abstract class MineTabItemHistoryDateBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateText;

    /**
     * Exposed through getIsEnd and matched as BR.isEnd in the subclass's setVariable. As a plain
     * boolean it is false until set.
     */
    @Bindable
    protected boolean isEnd;

    @Bindable
    protected String historyDate;

    protected MineTabItemHistoryDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The only view field; the subclass writes the formatted date into it during
        // executeBindings.
        this.dateText = dateText;
    }

    /**
     * Both setters are implemented in the subclass, which also decides whether a change schedules
     * a rebind.
     */
    public abstract void setIsEnd(boolean isEnd);
    public abstract void setHistoryDate(@Nullable String historyDate);
    @Nullable
    public String getHistoryDate() {
        return historyDate;
    }
    public boolean getIsEnd() {
        return isEnd;
    }
    @NonNull
    public static MineTabItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MineTabItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the row; attachToRoot decides whether the row is added
        // to root right away.
        return ViewDataBinding.<MineTabItemHistoryDateBinding>inflateInternal(inflater, R.layout.mine_tab_item_history_date, root, attachToRoot, component);
    }
    @NonNull
    public static MineTabItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    @Deprecated
    @NonNull
    public static MineTabItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MineTabItemHistoryDateBinding>inflateInternal(inflater, R.layout.mine_tab_item_history_date, null, false, component);
    }
    public static MineTabItemHistoryDateBinding bind(@NonNull View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, component);
    }
    @Deprecated
    public static MineTabItemHistoryDateBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineTabItemHistoryDateBinding) bind(component, view, R.layout.mine_tab_item_history_date);
    }
}
