/*
 * Click handler for a dialog button. It reports an "onload_dialog_btn" event with type "click",
 * dismisses the dialog, and then opens the link that LinkInfoHelp builds from the credit data held
 * by this listener.
 */
package com.privevik;

import android.view.View;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.heytap.uccreditlib.router.LinkDataCredit;
import com.heytap.uccreditlib.router.LinkInfo;
import com.heytap.uccreditlib.router.LinkInfoHelp;

import java.util.HashMap;

public class DialogLinkClickListener implements View.OnClickListener {
    public final CreditSignMainActivity activity;
    public final AlertDialog dialog;
    public final LinkDataCredit credit;

    public DialogLinkClickListener(CreditSignMainActivity creditSignMainActivity, AlertDialog dialog, LinkDataCredit creditData) {
        this.activity = creditSignMainActivity;
        this.dialog = dialog;
        this.credit = creditData;
    }

    @Override 
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "click");
        StatusBarHelper.reportSignPage(this.activity, "onload_dialog_btn", map);
        this.dialog.dismiss();
        // When no link can be built from the credit data, the click only reports the event and
        // closes the dialog.
        LinkInfo linkInfoFromCredit = LinkInfoHelp.getLinkInfoFromCredit(this.activity, this.credit);
        if (linkInfoFromCredit != null) {
            linkInfoFromCredit.open(this.activity);
        }
    }
}
