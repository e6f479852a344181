/*
 * Declares the typed views of activity_information (the included header, the root container, a
 * NearTabLayout and a ViewPager) and the static factories that inflate or bind that layout. The
 * constructor stores the views and registers the header as contained. Factories that take no
 * component use DataBindingUtil's default and delegate to the deprecated overloads.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.nearx.uikit.widget.NearTabLayout;
import com.heytap.yoli.mine.ui.R;

public abstract class ActivityInformationBinding extends ViewDataBinding {
    @NonNull
    public final MineHeaderBinding mineHeader;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NearTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Takes views the subclass has already found; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MineHeaderBinding mineHeader
        , LinearLayout container
        , NearTabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineHeader = mineHeader;
        // Routes the header's rebind requests through this binding; it must follow the assignment
        // it reads.
        setContainedBinding(this.mineHeader);
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on activity_information being registered to a subclass of this type.
        return (ActivityInformationBinding)inflateInternal(inflater, R.layout.activity_information, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and does not attach the result.
     */
    @NonNull
    public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityInformationBinding)inflateInternal(inflater, R.layout.activity_information, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_information layout.
     */
    public static ActivityInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityInformationBinding)bind(bindingComponent, view, R.layout.activity_information);
    }
}
