/*
 * Button style variant whose id "default" matches the experiment's default value.
 */
package com.yy.abtest

class DefaultButtonStyle: TrueLoveButtonStyle() {
    override fun getStyleId(): String {
        return "default"
    }

    override fun getName(): String {
        return "默认"
    }
}
