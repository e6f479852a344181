package com.heytap.yoli.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.header_black_bg: a back icon, a title and a right-hand icon. The pages that
 * include it (album, push landing page, topic) push their title text into it.
 */
public abstract class HeaderBlackBgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView ivRight;

  @Bindable
  protected String mTitleResId;

  protected HeaderBlackBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView headerTitle, ImageView ivRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.headerTitle = headerTitle;
    this.ivRight = ivRight;
  }

  public abstract void setTitleResId(@Nullable String titleResId);

  @Nullable
  public String getTitleResId() {
    return mTitleResId;
  }
}
