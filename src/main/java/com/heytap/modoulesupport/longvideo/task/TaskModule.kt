/*
 * Registers a TaskReporter with WatchTaskFacade so watch time reaches TaskManager2.
 */
package com.heytap.modoulesupport.longvideo.task

import com.heytap.longvideo.api.stat.WatchTaskFacade

class TaskModule {
    companion object {
        fun init() {
            WatchTaskFacade.init(TaskReporter())
        }
    }
}
