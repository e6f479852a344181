/*
 * Extends AbsTemplate, adding only an ATTR_STYLE constant equal to zero.
 */
package com.heytap.nearx.template.widget;

import com.heytap.nearx.template.common.AbsTemplate;

public interface DiscreteSeekBarTemplate extends AbsTemplate{

    public int ATTR_STYLE = 0;
}
