/*
 * Experiment variant that reports value "2" with its display name.
 */
package com.yy.abtest

class OriginalStyleExperiment : TrueloveButtonExperiment() {

    override fun getExperimentX(): String {
        return "2"
    }

    override fun getName(): String {
        return "原样式"
    }

}
