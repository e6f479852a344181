/*
 * Gives typed access to the views of the search_video_activity_plugin_day_operator layout and
 * declares two bindable variables, uiStatus and state. The setters are abstract, and the subclass
 * that implements them turns a new state into view changes. The static bind and inflate overloads
 * all end in the base ViewDataBinding helpers with this layout's id. The one-argument forms pass
 * the default binding component. The header is a nested MineHeaderBinding that is registered as a
 * contained binding, so it is rebound along with this one.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.R;

public abstract class SearchVideoActivityPluginDayOperatorBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.heytap.nearx.uikit.widget.NearButton retryButton;
    @NonNull
    public final com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt hotspotRecycler;
    @NonNull
    public final com.heytap.browser.video.common.databinding.MineHeaderBinding hotspotTitle;
    @NonNull
    public final com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar progressBar;
    @NonNull
    public final com.heytap.nearx.uikit.widget.NearButton networkButton;
    @NonNull
    public final android.widget.ImageView contentImage;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.widget.TextView hintText;
    /**
     * Backing value for uiStatus; the getter returns whatever the subclass setter last stored.
     */
    @Bindable
    protected int mUiStatus;
    /**
     * Backing value for state and nullable; the subclass reads this field when it computes view
     * visibilities.
     */
    @Bindable
    protected com.heytap.mid_kit.common.publish.pojo.LoadingState mState;

    /**
     * _localFieldCount is the number of observable fields the base class tracks for this binding;
     * the view arguments arrive already located by the subclass.
     */
    protected SearchVideoActivityPluginDayOperatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.heytap.nearx.uikit.widget.NearButton retryButton
        , com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt hotspotRecycler
        , com.heytap.browser.video.common.databinding.MineHeaderBinding hotspotTitle
        , com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar progressBar
        , com.heytap.nearx.uikit.widget.NearButton networkButton
        , android.widget.ImageView contentImage
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.LinearLayout emptyLayout
        , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.hotspotRecycler = hotspotRecycler;
        this.hotspotTitle = hotspotTitle;
        // Registering the nested header lets the base class include it in lifecycle and rebind
        // handling, so it must happen once the field is set.
        setContainedBinding(this.hotspotTitle);
        this.progressBar = progressBar;
        this.networkButton = networkButton;
        this.contentImage = contentImage;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.hintText = hintText;
    }

    public abstract void setUiStatus(int uiStatus);
    public int getUiStatus() {
        return mUiStatus;
    }

    public abstract void setState(@Nullable com.heytap.mid_kit.common.publish.pojo.LoadingState state);
    @Nullable
    public com.heytap.mid_kit.common.publish.pojo.LoadingState getState() {
        return mState;
    }

    /**
     * Wraps an already inflated root; the cast in the two-argument form relies on the root having
     * come from this binding's layout.
     */
    public static SearchVideoActivityPluginDayOperatorBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchVideoActivityPluginDayOperatorBinding bind(@NonNull View root,
        @Nullable Object _bindingComponent) {
        return (SearchVideoActivityPluginDayOperatorBinding) bind(_bindingComponent, root, R.layout.search_video_activity_plugin_day_operator);
    }

    @NonNull
    public static SearchVideoActivityPluginDayOperatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchVideoActivityPluginDayOperatorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // Inflates the fixed layout id through the base helper; attachToParent decides whether the
        // root is added to parent.
        return (SearchVideoActivityPluginDayOperatorBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.search_video_activity_plugin_day_operator, parent, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static SearchVideoActivityPluginDayOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchVideoActivityPluginDayOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates without a parent, so the root's layout params are not taken from any container.
        return (SearchVideoActivityPluginDayOperatorBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.search_video_activity_plugin_day_operator, null, false, dataBindingComponent);
    }
}
