/*
 * Each factory method creates a Component2, sets a fixed position from 1 to 7 that tags which task
 * section it is, and wraps the inputs in the matching TaskComponentData subclass. Because
 * Component2.equals and isSameAs compare position first, components built by different methods
 * never match.
 */
package com.heytap.live.common_business.componentfactory

import androidx.fragment.app.FragmentActivity

import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.UserGradeData
import com.heytap.live.business_module.usertasks.ui.UserTasksFragment
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.TaskComponentData

class TaskComponentFactory {
    companion object{
        fun createFromInfo(info:UserGradeData) : Component2{
            val component2 = Component2()
            // Position 1 marks the grade section; the value is fixed rather than computed from
            // list order.
            component2.position = 1
            component2.componentData = TaskComponentData.TaskGradeComponentData(info)
            return component2
        }

        fun createWatching(watchingLive:MutableList<LiveTaskData>,activity: FragmentActivity):Component2{
            val component2 = Component2()
            component2.position = 2
            component2.componentData = TaskComponentData.TaskWatchingLiveComponentData(watchingLive,activity)
            return component2
        }

        /**
         * isShow defaults to 0 and is passed through to the newbie data unchanged.
         */
        fun createNewbie(newbieList:MutableList<LiveTaskData>,dialog: UserTasksFragment,isShow:Int = 0):Component2{
            val component2 = Component2()
            component2.position = 3
            component2.componentData = TaskComponentData.TaskNewbieComponentData(newbieList,dialog,isShow)
            return component2
        }

        fun createDaily(dailyList:MutableList<LiveTaskData>,dialog: UserTasksFragment):Component2{
            val component2 = Component2()
            component2.position = 4
            component2.componentData = TaskComponentData.TaskDailyComponentData(dailyList,dialog)
            return component2
        }

        /**
         * The position argument goes into the data; Component2.position is always 5 here, so two
         * task items differ only through their data.
         */
        fun createTask(position:Int,info: LiveTaskData):Component2{
            val component2 = Component2()
            component2.position = 5
            component2.componentData = TaskComponentData.TaskBoxItemComponentData(position,info)
            return component2
        }

        fun createTaskWithDialog(info: LiveTaskData,position:Int,dialog:UserTasksFragment):Component2{
            val component2 = Component2()
            // As in createTask, the position argument goes into the data while Component2.position
            // stays fixed at 6.
            component2.position = 6
            component2.componentData = TaskComponentData.TaskIntegrationItemComponentData(info,position,dialog)
            return component2
        }

        fun createExplain(explain:String):Component2{
            val component2 = Component2()
            component2.position = 7
            component2.componentData = TaskComponentData.TaskExplainItemComponentData(explain)
            return component2
        }



    }
}
