/*
 * Declares the binding for one report row: a check box and a text label bound to a ReportInfo and
 * a ReportListener. Callers get an instance from an inflate overload, which builds the row from
 * R.layout.report_item, or from bind, for a view already inflated from that layout. They then pass
 * both variables through the abstract setters, which the subclass implements so that each change
 * schedules a rebind.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

/**
 * The getters only return the stored fields, so a change must go through the setters for the row
 * to be refreshed.
 */
public abstract class ReportItemBinding extends ViewDataBinding {

    @NonNull
    public final com.heytap.nearx.uikit.widget.NearCheckBox checkBox;

    @NonNull
    public final android.widget.TextView reportText;

    // variables
    @Nullable
    @Bindable
    protected ReportInfo reportInfo;

    @Nullable
    @Bindable
    protected com.heytap.yoli.maintab.ui.ReportListener clickHandler;

    /**
     * Both views arrive already located in the inflated row and stay fixed for the life of the
     * binding.
     */
    protected ReportItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , com.heytap.nearx.uikit.widget.NearCheckBox checkBox
            , android.widget.TextView reportText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.reportText = reportText;
    }

    @Nullable
    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    @Nullable
    public com.heytap.yoli.maintab.ui.ReportListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Implementations store the value and mark the row for rebinding; setting the field directly
     * would leave the label stale.
     */
    public abstract void setReportInfo(@Nullable ReportInfo reportInfo);

    public abstract void setClickHandler(@Nullable com.heytap.yoli.maintab.ui.ReportListener clickHandler);

    @NonNull
    public static com.heytap.yoli.databinding.ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.heytap.yoli.databinding.ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row comes back detached, so the caller must
        // add it to a container.
        return (com.heytap.yoli.databinding.ReportItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_item, null, false, component);
    }

    @NonNull
    public static com.heytap.yoli.databinding.ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.heytap.yoli.databinding.ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.heytap.yoli.databinding.ReportItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_item, root, attachToRoot, component);
    }

    public static com.heytap.yoli.databinding.ReportItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.heytap.yoli.databinding.ReportItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a report_item layout, since the layout id passed here
        // decides which binding is built.
        return (com.heytap.yoli.databinding.ReportItemBinding)bind(component, view, R.layout.report_item);
    }
}
