/*
 * Service contract for the second video's layout: orientation and layout params are set together,
 * and a flag controls whether the second video's UID and name are shown.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.widget.RelativeLayout;

import com.garvato.core.CoreService;

public interface SecondVideoInfoCore extends CoreService {
    boolean isLandscape();

    RelativeLayout.LayoutParams getLayoutParams();

    void setSecondVideoMeasureUILocation(boolean landscape, RelativeLayout.LayoutParams layoutParams);

    boolean isSecondVideoUidNameShow();

    void setSecondVideoUidNameShow(boolean secondVideoUidNameShow);
}
