/*
 * Experiment variant that reports value "1" with its display name.
 */
package com.yy.abtest

class TextStyleExperiment : TrueloveButtonExperiment() {

    override fun getExperimentX(): String {
        return "1"
    }

    override fun getName(): String {
        return "文字样式"
    }

}
