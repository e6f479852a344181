/*
 * Wraps one AnchorPickInfo, annotated non-null, that only the constructor assigns and the getter
 * returns; it holds no other state.
 */
package com.yy.live.module.giftmodule.state;

import androidx.annotation.NonNull;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;

public class AnchorPickHolder {
    @NonNull
    private Activity.AnchorPickInfo anchorPickInfo;

    public AnchorPickHolder(@NonNull Activity.AnchorPickInfo anchorPickInfo) {
        this.anchorPickInfo = anchorPickInfo;
    }

    @NonNull
    public Activity.AnchorPickInfo getAnchorPickInfo() {
        return anchorPickInfo;
    }
}
