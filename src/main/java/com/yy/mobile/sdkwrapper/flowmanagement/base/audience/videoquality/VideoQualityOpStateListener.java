/*
 * Single callback that receives the current quality operation state together with a notice state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.QualityOpState;

public interface VideoQualityOpStateListener {
    void onQualityOpStateChange(QualityOpState curState, QualityOpState notice);
}
