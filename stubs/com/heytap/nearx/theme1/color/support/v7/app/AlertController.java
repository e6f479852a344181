// Stand-in for the NearX theme1 AlertController (com.heytap.nearx.theme1, not served): the uikit
// stand-in's controller, plus the delete-dialog and button backgrounds a subclass may set.
package com.heytap.nearx.theme1.color.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class AlertController extends com.heytap.nearx.uikit.widget.dialog.AlertController {

    protected Drawable mColorDeleteDialogListBottom;
    protected Drawable mColorDeleteDialogListTop;
    protected Drawable mColorDeleteDialogListMiddle;
    protected Drawable mColorDeleteDialogTopNoDivider;
    protected Drawable mColorDeleteDialogTop;
    protected Drawable mColorDeleteDialogMiddle;
    protected Drawable mColorDeleteDialogBottom;
    protected Drawable mColorDeleteDialogDefault;
    protected Drawable mColorDialogBtnLeft;
    protected Drawable mColorDialogBtnRight;
    protected Drawable mColorDialogVerticalMiddle;
    protected Drawable mColorDialogVerticalBottom;

    public AlertController(Context context, AppCompatDialog di, Window window) {
        super(context, di, window);
    }

    public AlertController(Context context, AppCompatDialog di, Window window, int deleteDialogOption) {
        super(context, di, window, deleteDialogOption);
    }
}
