/*
 * Button style variant with id "1", labelled as the text style.
 */
package com.yy.abtest

class TextButtonStyle: TrueLoveButtonStyle() {
    override fun getStyleId(): String {
        return "1"
    }

    override fun getName(): String {
        return "文字样式"
    }

}
