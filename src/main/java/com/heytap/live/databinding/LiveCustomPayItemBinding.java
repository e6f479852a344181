/*
 * Declares the binding for the live_custom_pay_item layout: nine final view references set once by
 * the constructor, three bindable inputs (the list entry, its position and a click listener) and
 * static factories. Subclasses implement the three setters. The getters only return the protected
 * fields, so they yield null or 0 until a setter runs. The inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those pass R.layout.live_custom_pay_item to ViewDataBinding and cast the result to this type.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class LiveCustomPayItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout payContainer;

  @NonNull
  public final NearButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final TextView popularityText;

  @NonNull
  public final TextView popularityBadge;

  @NonNull
  public final TextView subscriptText;

  @Bindable
  protected LiveListInfo mLiveListInfo;

  /**
   * A plain int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected LiveItemListener mCallback;

  /**
   * The view arguments arrive in this fixed order from the subclass's mapBindings array. Swapping
   * two of the same type, such as the five TextViews, would attach data to the wrong view with no
   * error.
   */
  protected LiveCustomPayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, Guideline guideline, ConstraintLayout payContainer, NearButton actionButton,
      TextView titleText, TextView operationText, TextView popularityText, TextView popularityBadge,
      TextView subscriptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.guideline = guideline;
    this.payContainer = payContainer;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.operationText = operationText;
    this.popularityText = popularityText;
    this.popularityBadge = popularityBadge;
    this.subscriptText = subscriptText;
  }

  public abstract void setLiveListInfo(@Nullable LiveListInfo liveListInfo);

  public abstract void setPosition(int position);

  public abstract void setCallback(@Nullable LiveItemListener callback);

  @Nullable
  public LiveListInfo getLiveListInfo() {
    return mLiveListInfo;
  }

  public int getPosition() {
    return mPosition;
  }

  @Nullable
  public LiveItemListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static LiveCustomPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCustomPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout's root is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<LiveCustomPayItemBinding>inflateInternal(inflater, R.layout.live_custom_pay_item,
        root, attachToRoot, component);
  }

  @NonNull
  public static LiveCustomPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCustomPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the new view detached and without parent layout parameters.
    return ViewDataBinding.<LiveCustomPayItemBinding>inflateInternal(inflater, R.layout.live_custom_pay_item, null, false, component);
  }

  public static LiveCustomPayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCustomPayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from live_custom_pay_item rather than inflating a new one.
    return (LiveCustomPayItemBinding)bind(component, view, R.layout.live_custom_pay_item);
  }
}
