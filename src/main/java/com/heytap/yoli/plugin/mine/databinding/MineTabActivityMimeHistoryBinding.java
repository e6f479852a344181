/*
 * Gives typed access to the history screen's views after inflation, with the included header held
 * as its own binding. The static inflate and bind methods pass creation to the data binding
 * runtime. The runtime builds the concrete binding and fills the final fields once through the
 * constructor.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.mid_kit.common.view.CustomViewPager;
import com.heytap.nearx.uikit.widget.NearTabLayout;
import com.heytap.yoli.plugin.mine.R;

/**
 * Binding for the mine_tab_activity_mime_history layout: the included header, the tabs, the view
 * that covers the tabs while editing, the view pager and the delete button.
 */
public abstract class MineTabActivityMimeHistoryBinding extends ViewDataBinding {

    @NonNull

    public final TextView historyDel;

    @NonNull

    public final MineHeaderBinding historyHeader;

    @NonNull

    public final NearTabLayout tabLayout;

    @NonNull

    public final View tabPreView;

    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Fields are assigned once from views the runtime already resolved; the header binding is
     * registered as contained so it is treated as a child of this binding.
     */
    protected MineTabActivityMimeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView historyDel, MineHeaderBinding historyHeader, NearTabLayout tabLayout, View tabPreView, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyDel = historyDel;
        this.historyHeader = historyHeader;
        setContainedBinding(historyHeader);
        this.tabLayout = tabLayout;
        this.tabPreView = tabPreView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MineTabActivityMimeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the default binding component and forwards to the four-argument form.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabActivityMimeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object _bindingComponent) {
        // Inflates mine_tab_activity_mime_history, attaching to container only when attachToParent
        // is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_activity_mime_history, container, attachToParent, _bindingComponent);
    }

    @NonNull
    public static MineTabActivityMimeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabActivityMimeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes no parent and no attach, so the caller must add the returned root to a view tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_activity_mime_history, null, false, _bindingComponent);
    }

    public static MineTabActivityMimeHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineTabActivityMimeHistoryBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Wraps a view already inflated from this layout; the cast depends on the runtime binding
        // that layout id to this class.
        return (MineTabActivityMimeHistoryBinding) bind(_bindingComponent, view, R.layout.mine_tab_activity_mime_history);
    }
}
