/*
 * Public label list field; nothing here sets it, so it starts null.
 */
package com.garvato.label.holder;

import com.yy.mobile.ui.widget.labelView.Label;

import java.util.List;

public class LabelListHolder {

    public List<Label> labels;

}
