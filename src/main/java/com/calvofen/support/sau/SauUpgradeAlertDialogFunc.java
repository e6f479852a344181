/*
 * Configures a supplied upgrade dialog from the update's state: whether it is forced, whether it
 * is already downloaded and whether Wi-Fi is connected. A static listener registered through
 * setDialogListener receives the button actions. processDialogFunc picks one of four button
 * layouts, each paired with a click handler, then a network prompt value, and finally copies the
 * text fields onto the dialog. The handlers read the static listener when a button is clicked, not
 * when the dialog is set up, so the listener in place at click time is the one notified.
 */
package com.calvofen.support.sau;

import com.calvofen.support.widget.ColorSAUAlertDialog;

public class SauUpgradeAlertDialogFunc
{

    /**
     * Shared by every dialog configured here, so setting it again also redirects clicks on dialogs
     * that were configured earlier.
     */
    private static ISauUpgradeDialog sListener;

    public SauUpgradeAlertDialogFunc()
    {
    }

    public static void setDialogListener(ISauUpgradeDialog iSauUpgradeDialog)
    {
        sListener = iSauUpgradeDialog;
    }

    public static void processDialogFunc(ColorSAUAlertDialog colorSAUAlertDialog, String title, boolean isForced, boolean isDownloaded, boolean isWifiConnected, String versionName, String sizeStr, 
            String description)
    {
        // A null dialog returns before anything, including the text fields, is applied.
        if(colorSAUAlertDialog == null)
        {
            return;
        }
        // Cancelability depends on isForced alone and does not change with download state.
        if(isForced)
        {
            colorSAUAlertDialog.setCancelable(false);
        } else
        {
            colorSAUAlertDialog.setCancelable(true);
        }
        // Four cases: downloaded and forced gives button type 7, downloaded only gives 6, forced
        // only gives 9, and neither gives 8. In every case, -2 exits when the update is forced and
        // postpones it when it is optional. -1 installs when the update is downloaded and starts
        // the upgrade otherwise. Any other value is ignored.
        if(isDownloaded)
        {
            if(isForced)
            {
                colorSAUAlertDialog.setButtonType(7);
                colorSAUAlertDialog.setOnButtonClickListener(new ColorSAUAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(int which)
                    {
                        switch(which)
                        {
                        case -2:
                            sListener.exitUpgrade();
                            break;
                        case -1:
                            sListener.installNow();
                            break;
                        default:
                            break;
                        }
                    }
                });
            } else
            {
                colorSAUAlertDialog.setButtonType(6);
                colorSAUAlertDialog.setOnButtonClickListener(new ColorSAUAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(int which)
                    {
                        switch(which)
                        {
                        case -2:
                            sListener.upgradeLater();
                            break;
                        case -1:
                            sListener.installNow();
                            break;
                        default:
                            break;
                        }
                    }
                });
            }
        } else
        if(isForced)
        {
            colorSAUAlertDialog.setButtonType(9);
            colorSAUAlertDialog.setOnButtonClickListener(new ColorSAUAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(int which)
                {
                    switch(which)
                    {
                    case -2:
                        sListener.exitUpgrade();
                        break;
                    case -1:
                        sListener.upgradeNow();
                        break;
                    default:
                        break;
                    }
                }
            });
        } else
        {
            colorSAUAlertDialog.setButtonType(8);
            colorSAUAlertDialog.setOnButtonClickListener(new ColorSAUAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(int which)
                {
                    switch(which)
                    {
                    case -2:
                        sListener.upgradeLater();
                        break;
                    case -1:
                        sListener.upgradeNow();
                        break;
                    default:
                        break;
                    }
                }
            });
        }
        // Download state takes precedence over the network: a downloaded update gets prompt 2 even
        // without Wi-Fi, otherwise the prompt is 1 with Wi-Fi off and 0 with it on. For example,
        // isDownloaded=false and isWifiConnected=false gives 1.
        if(isDownloaded)
        {
            colorSAUAlertDialog.setNetworkPrompt(2);
        } else
        if(!isWifiConnected)
        {
            colorSAUAlertDialog.setNetworkPrompt(1);
        } else
        {
            colorSAUAlertDialog.setNetworkPrompt(0);
        }
        // The text fields are set last and passed through unchanged.
        colorSAUAlertDialog.setTitle(title);
        colorSAUAlertDialog.setVersionName(versionName);
        colorSAUAlertDialog.setSizeStr(sizeStr);
        colorSAUAlertDialog.setUpdateDescription(description);
    }
}
