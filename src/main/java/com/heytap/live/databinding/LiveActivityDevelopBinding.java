/*
 * Gives typed handles for the develop layout: three RadioGroups and seven RadioButtons named for
 * request environment (test, dev, online), account environment (test, online) and our room (yes,
 * no). No bindable variable is declared, so the class is only view lookup plus the inflate and
 * bind factories, each resolving to R.layout.live_activity_develop. A subclass provided by the
 * library fills the fields from its own slot array.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveActivityDevelopBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAccountOnline;

  @NonNull
  public final RadioButton rbAccountTest;

  @NonNull
  public final RadioButton rbOurRoomNo;

  @NonNull
  public final RadioButton rbOurRoomYes;

  @NonNull
  public final RadioButton rbRequestDev;

  @NonNull
  public final RadioButton rbRequestOnline;

  @NonNull
  public final RadioButton rbRequestTest;

  @NonNull
  public final RadioGroup rgAccountEnv;

  @NonNull
  public final RadioGroup rgOurLiveRoom;

  @NonNull
  public final RadioGroup rgRequestEnv;

  /**
   * Parameters follow name order, not layout order; the subclass maps each one from a slot, for
   * example rbOurRoomNo from slot 9.
   */
  protected LiveActivityDevelopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbAccountOnline, RadioButton rbAccountTest, RadioButton rbOurRoomNo,
      RadioButton rbOurRoomYes, RadioButton rbRequestDev, RadioButton rbRequestOnline,
      RadioButton rbRequestTest, RadioGroup rgAccountEnv, RadioGroup rgOurLiveRoom,
      RadioGroup rgRequestEnv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAccountOnline = rbAccountOnline;
    this.rbAccountTest = rbAccountTest;
    this.rbOurRoomNo = rbOurRoomNo;
    this.rbOurRoomYes = rbOurRoomYes;
    this.rbRequestDev = rbRequestDev;
    this.rbRequestOnline = rbRequestOnline;
    this.rbRequestTest = rbRequestTest;
    this.rgAccountEnv = rgAccountEnv;
    this.rgOurLiveRoom = rgOurLiveRoom;
    this.rgRequestEnv = rgRequestEnv;
  }

  @NonNull
  public static LiveActivityDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters and the new view is left
    // unattached.
    return ViewDataBinding.<LiveActivityDevelopBinding>inflateInternal(inflater, R.layout.live_activity_develop, root, attachToRoot, component);
  }

  @NonNull
  public static LiveActivityDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, layout_ attributes on the root view have no parent to apply to.
    return ViewDataBinding.<LiveActivityDevelopBinding>inflateInternal(inflater, R.layout.live_activity_develop, null, false, component);
  }

  public static LiveActivityDevelopBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveActivityDevelopBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveActivityDevelopBinding)bind(component, view, R.layout.live_activity_develop);
  }
}
