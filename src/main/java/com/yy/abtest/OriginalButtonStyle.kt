/*
 * Button style variant with id "2", labelled as the original style.
 */
package com.yy.abtest

class OriginalButtonStyle: TrueLoveButtonStyle() {
    override fun getStyleId(): String {
        return "2"
    }

    override fun getName(): String {
        return "原样式"
    }

}
