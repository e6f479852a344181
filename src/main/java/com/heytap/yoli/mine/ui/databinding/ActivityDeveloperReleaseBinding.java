/*
 * Declares the typed views of the release developer screen and the static factories that inflate
 * activity_developer_release, or bind an existing view of it, into a subclass of this type. The
 * constructor stores the views it receives and registers the included header. Overloads that take
 * no component pass DataBindingUtil's default component to their deprecated counterparts, which do
 * the actual work.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.yoli.mine.ui.R;

public abstract class ActivityDeveloperReleaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout buuidContainer;
    @NonNull
    public final MineHeaderBinding mineHeader;
    @NonNull
    public final RelativeLayout pushIdContainer;
    @NonNull
    public final TextView pushIdText;
    @NonNull
    public final RelativeLayout duidContainer;
    @NonNull
    public final RelativeLayout kkuaContainer;
    @NonNull
    public final RelativeLayout ouidContainer;
    @NonNull
    public final RelativeLayout ssoidContainer;
    @NonNull
    public final RelativeLayout uuidContainer;

    /**
     * Receives views the subclass has already located; _localFieldCount goes unchanged to
     * ViewDataBinding, which sizes its observed-field table from it.
     */
    protected ActivityDeveloperReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout buuidContainer
        , MineHeaderBinding mineHeader
        , RelativeLayout pushIdContainer
        , TextView pushIdText
        , RelativeLayout duidContainer
        , RelativeLayout kkuaContainer
        , RelativeLayout ouidContainer
        , RelativeLayout ssoidContainer
        , RelativeLayout uuidContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buuidContainer = buuidContainer;
        this.mineHeader = mineHeader;
        // Makes this binding the container of the header, so the header's rebind requests go
        // through this binding. The call comes after the assignment because it reads
        // this.mineHeader.
        setContainedBinding(this.mineHeader);
        this.pushIdContainer = pushIdContainer;
        this.pushIdText = pushIdText;
        this.duidContainer = duidContainer;
        this.kkuaContainer = kkuaContainer;
        this.ouidContainer = ouidContainer;
        this.ssoidContainer = ssoidContainer;
        this.uuidContainer = uuidContainer;
    }
    /**
     * Inflates under root, attaching the new view only when attachToRoot is true.
     */
    @NonNull
    public static ActivityDeveloperReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDeveloperReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (ActivityDeveloperReleaseBinding)inflateInternal(inflater, R.layout.activity_developer_release, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root itself.
     */
    @NonNull
    public static ActivityDeveloperReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDeveloperReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDeveloperReleaseBinding)inflateInternal(inflater, R.layout.activity_developer_release, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_developer_release layout.
     */
    public static ActivityDeveloperReleaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeveloperReleaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDeveloperReleaseBinding)bind(bindingComponent, view, R.layout.activity_developer_release);
    }
}
