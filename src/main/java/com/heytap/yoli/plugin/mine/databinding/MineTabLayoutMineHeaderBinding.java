/*
 * Binds a header area: it exposes the seventeen views of the mine_tab_layout_mine_header layout as
 * public final fields, including the avatar, user name, login button, account description, sign
 * buttons, integration views, guidelines and containers. It holds two variables: the sign button
 * text and a signed flag. Instances come from the inflate overloads or from bind, and all of them
 * resolve the same layout id. Overloads without a component pass DataBindingUtil's default. The
 * setters are abstract; the concrete subclass uses them to schedule a rebind that writes signText
 * to both sign buttons and shows one of them according to the flag. The getters return the last
 * stored value, which is null until set.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.yoli.plugin.mine.R;

public abstract class MineTabLayoutMineHeaderBinding extends ViewDataBinding {
  /**
   * Apart from the two sign buttons, the binding writes no data into these views; callers set them
   * up through the fields.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView integrationAmount;

  @NonNull
  public final LinearLayout integrationDetail;

  @NonNull
  public final View integrationDivider;

  @NonNull
  public final LinearLayout integrationMarket;

  /**
   * signedButton and unsignedButton always receive the same text; the subclass shows the one that
   * matches the signed flag.
   */
  @NonNull
  public final NearButton signedButton;

  @NonNull
  public final NearButton unsignedButton;

  @NonNull
  public final TextView mineAccountDesc;

  @NonNull
  public final ScaleSimpleDraweeView mineAvatarIcon;

  @NonNull
  public final ConstraintLayout mineInfoContainer;

  @NonNull
  public final TextView mineLoginButton;

  /**
   * Slot 0 of the subclass's bindings array, which is the layout's outermost view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView mineUsername;

  @NonNull
  public final ConstraintLayout rlDec;

  @NonNull
  public final ConstraintLayout sign;

  /**
   * Written by setSignText, which raises only the text bit, so changing it does not recompute
   * button visibility.
   */
  @Bindable
  protected String mSignText;

  /**
   * Boxed; the subclass treats null as false, which shows the unsigned button.
   */
  @Bindable
  protected Boolean mIsSign;

  /**
   * The arguments must come in exactly this order; the subclass fills them from slot numbers that
   * follow a different order.
   */
  protected MineTabLayoutMineHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, Guideline guidelineBottom, Guideline guidelineTop,
      TextView integrationAmount, LinearLayout integrationDetail, View integrationDivider,
      LinearLayout integrationMarket, NearButton signedButton, NearButton unsignedButton,
      TextView mineAccountDesc, ScaleSimpleDraweeView mineAvatarIcon, ConstraintLayout mineInfoContainer,
      TextView mineLoginButton, LinearLayout rootLayout, TextView mineUsername,
      ConstraintLayout rlDec, ConstraintLayout sign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.integrationAmount = integrationAmount;
    this.integrationDetail = integrationDetail;
    this.integrationDivider = integrationDivider;
    this.integrationMarket = integrationMarket;
    this.signedButton = signedButton;
    this.unsignedButton = unsignedButton;
    this.mineAccountDesc = mineAccountDesc;
    this.mineAvatarIcon = mineAvatarIcon;
    this.mineInfoContainer = mineInfoContainer;
    this.mineLoginButton = mineLoginButton;
    this.rootLayout = rootLayout;
    this.mineUsername = mineUsername;
    this.rlDec = rlDec;
    this.sign = sign;
  }

  /**
   * Implementations store the text and schedule a rebind of both button labels.
   */
  public abstract void setSignText(@Nullable String signText);

  @Nullable
  public String getSignText() {
    return mSignText;
  }

  /**
   * Implementations store the flag and schedule a rebind of the two buttons' visibility.
   */
  public abstract void setIsSign(@Nullable Boolean isSign);

  @Nullable
  public Boolean getIsSign() {
    return mIsSign;
  }

  @NonNull
  public static MineTabLayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTabLayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout using root's layout params and attaches the view when
    // attachToRoot is true.
    return ViewDataBinding.<MineTabLayoutMineHeaderBinding>inflateInternal(inflater, R.layout.mine_tab_layout_mine_header, root, attachToRoot, component);
  }

  @NonNull
  public static MineTabLayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTabLayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_* attributes are not applied to the returned view.
    return ViewDataBinding.<MineTabLayoutMineHeaderBinding>inflateInternal(inflater, R.layout.mine_tab_layout_mine_header, null, false, component);
  }

  public static MineTabLayoutMineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineTabLayoutMineHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's tagged root, because the layout id decides which binding
    // wraps it.
    return (MineTabLayoutMineHeaderBinding)bind(component, view, R.layout.mine_tab_layout_mine_header);
  }
}
