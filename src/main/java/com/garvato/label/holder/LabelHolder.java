/*
 * Wraps one Label in a public field that can be reassigned.
 */
package com.garvato.label.holder;

import com.yy.mobile.ui.widget.labelView.Label;

public class LabelHolder {

    public Label labelView;

    public LabelHolder(Label labelView) {
        this.labelView = labelView;
    }

}
