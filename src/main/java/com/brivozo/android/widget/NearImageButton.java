/*
 * Image button that, after the standard AppCompat construction, passes itself and its inflation
 * attributes to MultiThemeHelper.applyMultiTheme. The shorter constructors chain down with null
 * attributes and the platform image-button style.
 */
package com.brivozo.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.heytap.nearx.theme1.com.color.support.util.MultiThemeHelper;

public class NearImageButton extends AppCompatImageButton {
  public NearImageButton(Context context) {
    this(context, null);
  }

  public NearImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.imageButtonStyle);
  }

  public NearImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    MultiThemeHelper.applyMultiTheme(this, context, attrs, defStyleAttr);
  }

}
