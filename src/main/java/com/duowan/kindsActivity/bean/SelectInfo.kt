/*
 * Wraps a feature wrapper as a list item; the extra constructor also sets the inherited type.
 */
package com.duowan.kindsActivity.bean

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper

data class SelectInfo(val wrapper: FeatureWrapper<Kind?, Any>) : InfoBase() {

    /**
     * Type is set outside the primary constructor, so data-class equals and copy ignore it.
     */
    constructor(wrapper: FeatureWrapper<Kind?, Any>, type: Int) : this(wrapper) {
        this.type = type
    }
}
