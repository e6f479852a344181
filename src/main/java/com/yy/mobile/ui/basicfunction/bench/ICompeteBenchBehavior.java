/*
 * Adds three operations to Poppable: show the bench popup under a FragmentManager and tag, hide
 * it, and set its dismiss callback.
 */
package com.yy.mobile.ui.basicfunction.bench;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.ui.basicchanneltemplate.component.Poppable;

public interface ICompeteBenchBehavior extends Poppable {
    void showBenchPopupComponent(FragmentManager manager, String tag);

    void hideBenchPopupComponent();

    void setListener(CompeteBenchDismissListener listener);

}
