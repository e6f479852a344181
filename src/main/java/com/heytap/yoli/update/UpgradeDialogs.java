/*
 * Builds the dialogs of the self-upgrade flow on the nearx uikit dialog classes: a loading
 * spinner, an error prompt with a retry button, the upgrade-info prompt, a download progress
 * dialog and a download-size tip. Each static factory only creates and configures a dialog and
 * returns it unshown, so the caller decides when to show it and supplies the listeners that give
 * the buttons their effect. In both the info dialog and the tip dialog, an upgradeFlag of 2 swaps
 * the negative button text from the update-later string to the force_exit string.
 */
package com.heytap.yoli.update;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.nearx.uikit.widget.dialog.NearProgressSpinnerDialog;
import com.heytap.nearx.uikit.widget.dialog.NearRotatingSpinnerDialog;
import com.heytap.upgrade.UpgradeManager2;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.UpgradeUtils;
import com.heytap.yoli.R;
import com.heytap.yoli.utils.StringFormatUtils;

public class UpgradeDialogs {


    /**
     * Starts the spinner at 0 of 100, and the listener runs when the user cancels the dialog; the
     * title is applied exactly as passed in.
     */
    public static NearRotatingSpinnerDialog createLoadingDialog(Context context, String title, DialogInterface.OnCancelListener listener) {
        NearRotatingSpinnerDialog dialog = new NearRotatingSpinnerDialog(context);
        dialog.setMax(100);
        dialog.setProgress(0);
        dialog.setTitle(title);
        dialog.setOnCancelListener(listener);
        return dialog;
    }

    /**
     * Both listeners go straight to the builder: the negative button reads "update later" and the
     * positive button reads "try again", so retry behaviour lives entirely in the caller.
     */
    public static AlertDialog createUpgradeErrorDialog(Context context, String title, String content, DialogInterface.OnClickListener tryAgain, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.upgrade_update_later, cancelListener)
                .setPositiveButton(R.string.upgrade_try_again, tryAgain)
                .create();
    }


    /**
     * Inflates a custom layout, fills its four text views from upgradeInfo, and wraps it in an
     * AlertDialog whose cancelability depends on upgradeFlag.
     */
    public static AlertDialog createUpgradeInfoSAUDialog(Context context, UpgradeInfo upgradeInfo, DialogInterface.OnClickListener okListener,
                                                         DialogInterface.OnClickListener cancelListener, DialogInterface.OnCancelListener onCancelListener) {
        View iconView;
        TextView titleView;
        TextView descriptionView;
        TextView versionView;
        TextView sizeView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the builder's setView attaches it, so the layout's
        // root layout params are not resolved at this point.
        iconView = inflater.inflate(R.layout.nx_color_sau_alertdialog_layout, null);
        titleView = (TextView) iconView.findViewById(R.id.color_sau_dialog_vername);
        sizeView = (TextView) iconView.findViewById(R.id.color_sau_dialog_size);
        descriptionView = (TextView) iconView.findViewById(R.id.color_sau_dialog_network_prompt);
        versionView = (TextView) iconView.findViewById(R.id.color_sau_dialog_descrpition);

        String upgradeString;
        String laterString;
        // Flag 2 selects the force-upgrade label and the force_exit button text; any other value
        // selects the normal upgrade label and "update later".
        if (upgradeInfo.upgradeFlag == 2) {
            upgradeString = context.getString(R.string.upgrade_dialog_force_upgrade_label);
            laterString = context.getString(R.string.force_exit);
        } else {
            upgradeString = context.getString(R.string.upgrade_dialog_upgrade_label);
            laterString = context.getString(R.string.upgrade_update_later);
        }
        descriptionView.setText(upgradeString);
        String titleViewString = StringFormatUtils.getString(context, R.string.upgrade_app_version, upgradeInfo.versionName);
        // The raw size from getDownloadFileSize is turned into readable text by
        // UpgradeUtils.formatSize before it is placed into the size string.
        String sizeViewString = StringFormatUtils.getString(context, R.string.upgrade_upgrade_size, UpgradeUtils.formatSize(upgradeInfo.getDownloadFileSize()));
        titleView.setText(titleViewString);
        sizeView.setText(sizeViewString);
        // The view held in versionView shows the upgrade comment text, not the version; the
        // version name is shown in titleView.
        versionView.setText(upgradeInfo.upgradeComment);
        // With flag 2 the dialog is not cancelable, so back and outside touches do not close it,
        // and onCancelListener runs only on an explicit cancel().
        return new AlertDialog.Builder(context)
                .setTitle(R.string.upgrade_check_title)
                .setView(iconView)
                .setPositiveButton(R.string.upgrade_update_now, okListener)
                .setNegativeButton(laterString, cancelListener)
                .setCancelable(upgradeInfo.upgradeFlag != 2)
                .setOnCancelListener(onCancelListener)
                .create();

    }


    /**
     * Progress is read from the manager once, at creation; later progress must be pushed into the
     * dialog by the caller. Because the dialog is not cancelable, the back key cannot close it,
     * and the positive "later" button with hideListener is the user's way out.
     */
    public static NearProgressSpinnerDialog createDownloadingDialog(Context context, UpgradeManager2 manager, DialogInterface.OnClickListener hideListener) {
        NearProgressSpinnerDialog dialog = new NearProgressSpinnerDialog(context);
        dialog.setMax(100);
        dialog.setProgress(manager.getDownloadProgress());
        dialog.setTitle(R.string.upgrade_dialog_download_title);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.upgrade_update_later), hideListener);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * The message embeds the formatted download size; the negative label follows the same flag-2
     * rule as the info dialog.
     */
    public static AlertDialog createTipDialog(Context context, UpgradeInfo upgradeInfo, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        String laterString = context.getString((upgradeInfo.upgradeFlag == 2) ? R.string.force_exit : R.string.upgrade_update_later);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.upgrade_tip_title)
                .setMessage(StringFormatUtils.getString(context, R.string.upgrade_tip_content, UpgradeUtils.formatSize(upgradeInfo.getDownloadFileSize())))
                .setNegativeButton(laterString, cancelListener)
                .setPositiveButton(R.string.upgrade_tip_ok, okListener)
                .create();
    }

}
