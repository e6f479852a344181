/*
 * Default variant of the truelove button experiment, value "default".
 */
package com.yy.abtest

class DefaultExperiment : TrueloveButtonExperiment() {

    override fun getExperimentX(): String {
        return "default"
    }

    override fun getName(): String {
        return "默认"
    }

}
