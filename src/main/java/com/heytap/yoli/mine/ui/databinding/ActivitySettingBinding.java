/*
 * Exposes typed references to the activity_setting views and to the included mine_header binding.
 * It also declares four bindable values: cacheSize, isShowDeveloper, mVersionName and versionDesc.
 * Instances come from an inflate overload, or from bind on an existing view, and both are keyed on
 * R.layout.activity_setting. ActivitySettingBindingImpl below assigns the views and implements the
 * four setters. Getters return the stored field at once, while the views pick up a new value only
 * on the following rebind.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.mid_kit.common.view.RedTipTextView;
import com.heytap.yoli.mine.ui.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout developerItem;

    @NonNull
    public final RelativeLayout developerContainer;

    @NonNull
    public final RelativeLayout liveAccountEnvLayout;

    @NonNull
    public final RelativeLayout liveEnvLayout;

    @NonNull
    public final TextView cacheSizeText;

    /**
     * Text for cacheSizeText after a rebind. The setter's annotation allows null.
     */
    @Bindable
    protected String cacheSize;

    @NonNull
    public final RelativeLayout clearCacheLayout;

    @NonNull
    public final RedTipTextView settingDescription;

    @NonNull
    public final MineHeaderBinding mineHeader;

    /**
     * The subclass passes this value to the show/hide adapter of developerContainer. It is false
     * until a setter changes it, because Java's default for boolean is false.
     */
    @Bindable
    protected boolean isShowDeveloper;

    @NonNull
    public final ImageView moreImage;

    /**
     * Backs getVersionName and the versionName binding variable, even though only this one of the
     * four fields has the m prefix.
     */
    @Bindable
    protected String mVersionName;

    @NonNull
    public final RelativeLayout userProtocolLayout;

    @NonNull
    public final TextView versionNameText;

    @NonNull
    public final RelativeLayout versionContainer;

    @NonNull
    public final TextView versionDescText;

    /**
     * Text for versionDescText after a rebind; null is allowed.
     */
    @Bindable
    protected String versionDesc;


    /**
     * Each argument is a view the subclass resolves from its bindings array. _localFieldCount is 1
     * for the header.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout developerItem, RelativeLayout developerContainer, RelativeLayout liveAccountEnvLayout, RelativeLayout liveEnvLayout, TextView cacheSizeText, RelativeLayout clearCacheLayout, RedTipTextView settingDescription, MineHeaderBinding mineHeader, ImageView moreImage, RelativeLayout userProtocolLayout, TextView versionNameText, RelativeLayout versionContainer, TextView versionDescText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.developerItem = developerItem;
        this.developerContainer = developerContainer;
        this.liveAccountEnvLayout = liveAccountEnvLayout;
        this.liveEnvLayout = liveEnvLayout;
        this.cacheSizeText = cacheSizeText;
        this.clearCacheLayout = clearCacheLayout;
        this.settingDescription = settingDescription;
        this.mineHeader = mineHeader;
        // Registers the header as a child binding, so header changes reach this binding as local
        // field 0.
        setContainedBinding(this.mineHeader);
        this.moreImage = moreImage;
        this.userProtocolLayout = userProtocolLayout;
        this.versionNameText = versionNameText;
        this.versionContainer = versionContainer;
        this.versionDescText = versionDescText;
    }

    /**
     * The four setters are abstract so that each can set its own dirty bit in the subclass.
     * Calling one schedules a rebind instead of updating views at once.
     */
    public abstract void setVersionName(@Nullable String versionName);

    public abstract void setIsShowDeveloper(boolean isShowDeveloper);

    public abstract void setVersionDesc(@Nullable String versionDesc);

    public abstract void setCacheSize(@Nullable String cacheSize);

    @Nullable
    public String getCacheSize() {
        return cacheSize;
    }

    @Nullable
    public String getVersionName() {
        return mVersionName;
    }

    @Nullable
    public String getVersionDesc() {
        return versionDesc;
    }

    public boolean getIsShowDeveloper() {
        return isShowDeveloper;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the caller adds the view itself.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component; the non-deprecated overloads pass
     * DataBindingUtil.getDefaultComponent() into it.
     */
    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, the same as passing a null root with attachToRoot false.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from activity_setting.
     */
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySettingBinding) bind(bindingComponent, view, R.layout.activity_setting);
    }
}
