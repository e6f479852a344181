/*
 * Alert dialog controller that, in its three-argument constructor, picks its layout from the
 * vendor-dependent theme attribute and, for the "BP" vendor, replaces the background drawables for
 * delete-dialog rows and buttons. The theme-resource constructor does none of this.
 */
package com.brivozo.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.heytap.nearx.template.utils.ConfigUtil;
import com.heytap.nearx.theme1.color.support.v7.app.AlertController;
import com.heytap.nearx.theme1.com.color.support.util.NearDrawableCompatUtil;
import com.brivozo.R;

public class NearAlertController extends AlertController {

  public NearAlertController(Context context, AppCompatDialog dialog, Window window) {
    super(context, dialog, window);

      // Attributes come from whatever theme attribute AlertControllerPresenter maps key 0 to, so
      // the result varies by vendor type.
      final TypedArray a = context.obtainStyledAttributes(null, R.styleable.AlertDialog,
          AlertControllerPresenter.getConstructResId(0), 0);

      // When the theme sets no layout, the vendor default from AlertControllerPresenter is used.
      mAlertDialogLayout = a.getResourceId(
          R.styleable.NearAlertDialog_android_layout, AlertControllerPresenter.getLayout());

      // The TypedArray goes back to its pool here and must not be read afterwards.
      a.recycle();

    // Only the "BP" vendor reads these drawables, taking defaults from the
    // NearAlertDialogStyleTheme2 style since no style attribute is given; other vendors keep the
    // superclass drawables.
    if (ConfigUtil.getVendorType().equals("BP")) {
      TypedArray typedArray = mContext.obtainStyledAttributes(null, R.styleable.NearAlertDialogStyle,
          0, R.style.NearAlertDialogStyleTheme2);
      this.mColorDeleteDialogListBottom = NearDrawableCompatUtil.getDrawableCompat(context, typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogListBottom);
      this.mColorDeleteDialogListTop = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogListTop);
      this.mColorDeleteDialogListMiddle = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogListMiddle);
      this.mColorDeleteDialogTopNoDivider  = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogTopNoDivider);

      this.mColorDeleteDialogTop = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogTop);
      this.mColorDeleteDialogMiddle = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogMiddle);
      this.mColorDeleteDialogBottom = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogBottom);
      this.mColorDeleteDialogDefault = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDeleteDialogDefault);

      this.mColorDialogBtnLeft = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDialogBtnLeft);
      this.mColorDialogBtnRight = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDialogBtnRight);
      this.mColorDialogVerticalMiddle = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDialogVerticalMiddle);
      this.mColorDialogVerticalBottom = NearDrawableCompatUtil.getDrawableCompat(context,  typedArray, R.styleable.NearAlertDialogStyle_nearDialogVerticalBottom);
      // Recycled only after all twelve drawables are read from it.
      typedArray.recycle();

    }
  }

  /**
   * Skips the layout and drawable setup above, so the dialog uses whatever the superclass sets up
   * for the given theme resource.
   */
  public NearAlertController(Context context, AppCompatDialog dialog, Window window, int themeResId) {
    super(context, dialog, window, themeResId);

  }
}
