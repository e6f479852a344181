/*
 * Gives typed handles for the custom-pay layout. These are six buttons for amounts and paying, an
 * amount EditText, two CheckedTextViews for choosing the pay way, an agreement CheckBox, protocol
 * texts and the included page-state binding. All six static factories resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.live_activity_custom_pay, and the library
 * supplies the concrete subclass. The one bindable value, a LoadingState in mState, is only read
 * here; the subclass routes it to pageState.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

public abstract class LiveActivityCustomPayBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setState and null until then.
   */
  @Bindable
  protected LoadingState mState;

  @NonNull
  public final Button btnFivePayAmount;

  @NonNull
  public final Button btnFourPayAmount;

  @NonNull
  public final Button btnOnePayAmount;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnThreePayAmount;

  @NonNull
  public final Button btnTwoPayAmount;

  @NonNull
  public final CheckBox cbAgreeCharge;

  @NonNull
  public final CheckedTextView chtvAli;

  @NonNull
  public final CheckedTextView chtvWeixin;

  @NonNull
  public final EditText edCustomAmount;

  @NonNull
  public final LivePageStateBinding pageState;

  @NonNull
  public final LinearLayout llChargeProtocol;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final TextView payAmountTip;

  @NonNull
  public final TextView tvChargeProtocol;

  @NonNull
  public final TextView tvProtocolTips;

  /**
   * Parameters follow name order, not layout order. The subclass takes each from its slot in the
   * bindings array; for example, btnFivePayAmount comes from slot 8 and btnPay from slot 17.
   */
  protected LiveActivityCustomPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFivePayAmount, Button btnFourPayAmount, Button btnOnePayAmount, Button btnPay,
      Button btnThreePayAmount, Button btnTwoPayAmount, CheckBox cbAgreeCharge,
      CheckedTextView chtvAli, CheckedTextView chtvWeixin, EditText edCustomAmount,
      LivePageStateBinding pageState, LinearLayout llChargeProtocol, LinearLayout llPayWay,
      TextView payAmountTip, TextView tvChargeProtocol, TextView tvProtocolTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFivePayAmount = btnFivePayAmount;
    this.btnFourPayAmount = btnFourPayAmount;
    this.btnOnePayAmount = btnOnePayAmount;
    this.btnPay = btnPay;
    this.btnThreePayAmount = btnThreePayAmount;
    this.btnTwoPayAmount = btnTwoPayAmount;
    this.cbAgreeCharge = cbAgreeCharge;
    this.chtvAli = chtvAli;
    this.chtvWeixin = chtvWeixin;
    this.edCustomAmount = edCustomAmount;
    this.pageState = pageState;
    // Registers the included page-state binding as contained here, so the subclass can drive it
    // from its own executeBindings.
    setContainedBinding(this.pageState);
    this.llChargeProtocol = llChargeProtocol;
    this.llPayWay = llPayWay;
    this.payAmountTip = payAmountTip;
    this.tvChargeProtocol = tvChargeProtocol;
    this.tvProtocolTips = tvProtocolTips;
  }

  /**
   * Implementations store the value, set its dirty bit, notify observers of the state property and
   * request a rebind. Null is accepted.
   */
  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return mState;
  }

  @NonNull
  public static LiveActivityCustomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityCustomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<LiveActivityCustomPayBinding>inflateInternal(inflater, R.layout.live_activity_custom_pay, root, attachToRoot, component);
  }

  @NonNull
  public static LiveActivityCustomPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityCustomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the root view have no container to be
    // resolved against.
    return ViewDataBinding.<LiveActivityCustomPayBinding>inflateInternal(inflater, R.layout.live_activity_custom_pay, null, false, component);
  }

  public static LiveActivityCustomPayBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveActivityCustomPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout tag mapping to this binding class.
    return (LiveActivityCustomPayBinding)bind(component, view, R.layout.live_activity_custom_pay);
  }
}
