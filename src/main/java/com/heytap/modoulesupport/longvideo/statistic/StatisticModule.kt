/*
 * Registers a StatisticListener with StatFacade so SDK stat events reach ModelStat.
 */
package com.heytap.modoulesupport.longvideo.statistic

import com.heytap.longvideo.api.stat.StatFacade

class StatisticModule {
    companion object {
        fun init() {
            StatFacade.init(StatisticListener())
        }
    }
}
