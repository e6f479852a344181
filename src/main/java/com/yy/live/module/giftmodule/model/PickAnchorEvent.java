/*
 * Wraps one Activity.AnchorPickInfo, annotated non-null, which is passed in at construction and
 * returned as the same reference by getAnchor; there is no setter.
 */
package com.yy.live.module.giftmodule.model;

import androidx.annotation.NonNull;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;

public class PickAnchorEvent {
    private @NonNull Activity.AnchorPickInfo anchor;
    public PickAnchorEvent(@NonNull Activity.AnchorPickInfo anchor) {
        this.anchor = anchor;
    }

    public @NonNull Activity.AnchorPickInfo getAnchor() {
        return anchor;
    }
}
