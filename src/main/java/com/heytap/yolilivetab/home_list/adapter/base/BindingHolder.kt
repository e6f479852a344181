/*
 * Holds one untyped data-binding object for delegates to cast back.
 */
package com.heytap.yolilivetab.home_list.adapter.base

class BindingHolder(private var binding: Any?) {

    fun getBinding(): Any? {
        return binding
    }

    fun setBinding(binding: Any?) {
        this.binding = binding
    }

}
