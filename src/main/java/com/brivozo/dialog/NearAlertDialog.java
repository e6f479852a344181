/*
 * Alert dialog that installs a NearAlertController, sets a bottom-anchored full-width window with
 * custom animations, and lets a positive delete-dialog option enable cancel on outside touch. The
 * Builder creates this type and applies its stored parameters to the new controller.
 */
package com.brivozo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.brivozo.R;

public class NearAlertDialog extends AlertDialog {

  protected NearAlertDialog(Context context) {
    this(context, 0);
  }

  protected NearAlertDialog(Context context, int themeResId) {
    this(context, themeResId, true, 0);
  }

  protected NearAlertDialog(Context context, int themeResId, boolean createThemeContextWrapper, int deleteDialogOption) {
    super(context, themeResId, createThemeContextWrapper, deleteDialogOption);
    createDialog(deleteDialogOption);
  }

  /**
   * This constructor skips createDialog, so window animation, gravity and outside-touch behavior
   * stay as the superclass leaves them.
   */
  protected NearAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    mAlert = new NearAlertController(context, this, getWindow());
  }

  void createDialog(int deleteDialogOption) {
    // A positive option is passed to the controller as its theme resource and allows cancel on
    // outside touch; zero or negative uses the default controller and blocks it.
    if (deleteDialogOption > 0) {
      mAlert = new NearAlertController(getContext(), this, getWindow(), deleteDialogOption);
      setCanceledOnTouchOutside(true);
    } else {
      mAlert = new NearAlertController(getContext(), this, getWindow());
      setCanceledOnTouchOutside(false);
    }
    getWindow().setWindowAnimations(R.style.ColorDialogAnimation);
    // LEFT (0x03) OR RIGHT (0x05) equals 0x07, the horizontal fill gravity, so the window spans
    // the width and sits at the bottom.
    getWindow().getAttributes().gravity = Gravity.LEFT | Gravity.RIGHT | Gravity.BOTTOM;
  }

  public static class Builder extends AlertDialog.Builder {

    public Builder(Context context) {
      super(context);
    }

    public Builder(Context context, int themeResId) {
      super(context, themeResId);
    }

    @Override
    public AlertDialog create() {
      // Params are applied after the constructor because createDialog has only just assigned
      // mAlert; false skips the theme context wrapper.
      final AlertDialog dialog = new NearAlertDialog(P.mContext, mTheme, false , mDeleteDialogOption);
      P.apply(dialog.mAlert);
      dialog.setCancelable(P.mCancelable);
      dialog.setOnCancelListener(P.mOnCancelListener);
      dialog.setOnDismissListener(P.mOnDismissListener);
      if (P.mOnKeyListener != null) {
        dialog.setOnKeyListener(P.mOnKeyListener);
      }
      return dialog;
    }
  }

}
