/*
 * Holds typed references to the views of the activity_more layout, the binding of the included
 * mine_header layout, and one bindable flag, isColorOS3. Callers get an instance from an inflate
 * overload, or attach one to an already inflated view with bind. Both paths go through
 * ViewDataBinding with R.layout.activity_more. The subclass ActivityMoreBindingImpl below fills
 * the view fields and implements the setter. A call to setIsColorOS3 reaches the views only on the
 * next rebind, not during the call.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.yoli.mine.setting.SwitchButton;
import com.heytap.yoli.mine.ui.R;

public abstract class ActivityMoreBinding extends ViewDataBinding {

    @NonNull
    public final TextView autoplayHint;

    @NonNull
    public final TextView autoplaySwitchText;

    @NonNull
    public final TextView autoplayTitle;

    @NonNull
    public final TextView colorOs3Hint;

    @NonNull
    public final SwitchButton colorOs3Switch;

    /**
     * Current value of the bindable variable, read by getIsColorOS3 and by the subclass when it
     * binds. The subclass setter also marks it dirty and notifies observers, so a direct write to
     * this field would change no view.
     */
    @Bindable
    protected boolean isColorOS3;

    @NonNull
    public final TextView pushSwitchHint;

    @NonNull
    public final FrameLayout pushSwitchLayout;

    @NonNull
    public final TextView pushSwitchTitle;

    @NonNull
    public final ConstraintLayout autoplaySwitchLayout;

    /**
     * Binding of the included header layout rather than a plain view. It has its own bindings and
     * lifecycle owner, which the subclass forwards to.
     */
    @NonNull
    public final MineHeaderBinding mineHeader;

    @NonNull
    public final ConstraintLayout settingPushSwitch;

    @NonNull
    public final ConstraintLayout settingYouthSwitch;

    @NonNull
    public final TextView youthSwitch;

    @NonNull
    public final TextView youthSwitchHint;

    @NonNull
    public final TextView youthSwitchTitle;

    /**
     * Receives each view already resolved by the subclass. _localFieldCount is the number of
     * observed fields, and the subclass passes 1 for the header.
     */
    protected ActivityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView autoplayHint,
                                  TextView autoplaySwitchText, TextView autoplayTitle, TextView colorOs3Hint,
                                  SwitchButton colorOs3Switch, TextView pushSwitchHint, FrameLayout pushSwitchLayout,
                                  TextView pushSwitchTitle, ConstraintLayout autoplaySwitchLayout,
                                  MineHeaderBinding mineHeader, ConstraintLayout settingPushSwitch,
                                  ConstraintLayout settingYouthSwitch, TextView youthSwitch, TextView youthSwitchHint,
                                  TextView youthSwitchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoplayHint = autoplayHint;
        this.autoplaySwitchText = autoplaySwitchText;
        this.autoplayTitle = autoplayTitle;
        this.colorOs3Hint = colorOs3Hint;
        this.colorOs3Switch = colorOs3Switch;
        this.pushSwitchHint = pushSwitchHint;
        this.pushSwitchLayout = pushSwitchLayout;
        this.pushSwitchTitle = pushSwitchTitle;
        this.autoplaySwitchLayout = autoplaySwitchLayout;
        this.mineHeader = mineHeader;
        // Registers the header as a child binding, so its whole-object changes come back to this
        // binding as local field 0.
        setContainedBinding(this.mineHeader);
        this.settingPushSwitch = settingPushSwitch;
        this.settingYouthSwitch = settingYouthSwitch;
        this.youthSwitch = youthSwitch;
        this.youthSwitchHint = youthSwitchHint;
        this.youthSwitchTitle = youthSwitchTitle;
    }

    /**
     * The subclass stores the value, sets its dirty bit and requests a rebind, so the views update
     * afterwards and not inside this call.
     */
    public abstract void setIsColorOS3(boolean isColorOS3);

    public boolean getIsColorOS3() {
        return isColorOS3;
    }

    /**
     * Uses the default binding component. attachToRoot decides whether the inflated layout is
     * added to root, or whether root only supplies layout parameters.
     */
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component; the non-deprecated overloads pass
     * DataBindingUtil.getDefaultComponent() into it.
     */
    @Deprecated
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, the same as passing a null root with attachToRoot false.
     */
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, null, false, bindingComponent);
    }

    /**
     * Wraps a view that already holds the activity_more layout instead of inflating a new one.
     */
    public static ActivityMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMoreBinding) bind(bindingComponent, view, R.layout.activity_more);
    }
}
