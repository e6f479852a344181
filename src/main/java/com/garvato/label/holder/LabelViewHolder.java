/*
 * Carries one LabelItem reference in a public field that the constructor sets and callers may
 * reassign.
 */
package com.garvato.label.holder;

import com.yy.mobile.ui.widget.labelView.LabelItem;

public class LabelViewHolder {
    public LabelItem labelView;

    public LabelViewHolder(LabelItem labelView) {
        this.labelView = labelView;
    }
}
