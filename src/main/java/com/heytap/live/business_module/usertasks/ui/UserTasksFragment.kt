/*
 * A bottom-anchored dialog shows the user's task components in a RecyclerView and reports each
 * task row the first time it is exposed. onActivityCreated wires the adapter, an ExposureTracker
 * that calls back per position, and observers on the view model and on two LiveDataBus channels.
 * onResume and the "task_receive" event both call requestTaskData, which loads only when the
 * network is available and the user is logged in locally. Loaded lists reach notifyListData, which
 * moves a leading explanation item into mTaskExplain and, unless the load came from the bus event,
 * merges the box state stored by setBoxTaskData before updating the adapter.
 */
package com.heytap.live.business_module.usertasks.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.R
import com.heytap.live.business_module.modelstat.TaskStat
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.viewmodel.UserTasksNet2ViewModel
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.TaskComponentData.TaskDailyComponentData
import com.heytap.live.common_business.componentData.TaskComponentData.TaskExplainItemComponentData
import com.heytap.live.common_business.componentData.TaskComponentData.TaskNewbieComponentData
import com.heytap.live.common_business.componentData.TaskComponentData.TaskWatchingLiveComponentData
import com.heytap.live.common_business.exposure.ExposureSlideWindow
import com.heytap.live.common_business.exposure.ExposureTracker
import com.heytap.live.common_business.recyclerview.BaseComponentAdapter
import com.heytap.live.common_business.recyclerview.BaseRecyclerAdapter
import com.heytap.live.databinding.LiveFragmentUserTasksBinding
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt
import com.heytap.live.view.dialog.TaskExplainPopWindow
import com.heytap.login.LoginManager
import com.heytap.struct.webservice.executor.AppExecutors
import com.teldafen.mobile.heytap.api.EntryState

class UserTasksFragment : DialogFragment() {

    private var mBinding: LiveFragmentUserTasksBinding? = null
    private lateinit var mComponentViewAdapter: BaseComponentAdapter
    /**
     * The adapter is built over this list, which starts empty; later data goes through
     * updateComponents rather than into this list.
     */
    private val mComponentList: ArrayList<Component2> = ArrayList()
    private var mListExposure: ExposureTracker? = null
    private var mTaskExplain: String? = null
    /**
     * Box fields keep these defaults until setBoxTaskData runs, and they reach the list only
     * through updateBoxState in notifyListData.
     */
    private var mBoxId:String = ""
    private var mBoxState:EntryState = EntryState.EMPTY
    private var mBoxCurrentSec:Int = 0
    /**
     * Set to true by a "task_receive" event and back to false only by setBoxTaskData, so once an
     * event arrives every later list skips the box-state merge.
     */
    private var mIsFromLiveBusType:Boolean = false
    /**
     * Set by a "clear_db" event and passed once to updateBoxState, then reset after that merge.
     */
    private var mIsClearDb:Boolean = false
    /**
     * Created on first use and scoped to this fragment, so the LiveData observed below outlives a
     * single load.
     */
    private val mUserTasksViewModel:UserTasksNet2ViewModel by lazy {
        ViewModelProviders.of(this).get(UserTasksNet2ViewModel::class.java)
    }



    /**
     * Call before data arrives for the values to be merged into the next loaded list; this also
     * switches loads back to the merging path.
     */
    fun setBoxTaskData(id: String,state:EntryState, currentSec:Int){
        mBoxId = id
        mBoxState = state
        mBoxCurrentSec = currentSec
        mIsFromLiveBusType = false
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change closes the dialog instead of laying it out again.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LiveDialogClickable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.live_fragment_user_tasks, container, false)
        return mBinding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the window's enter and exit animation; nothing happens when the dialog or its
        // window is null.
        dialog?.window?.attributes?.windowAnimations = R.style.LiveUserTaskDialogAnimation
        requireView().findViewById<RecyclerViewWithTopLineKt>(R.id.usertasks_rv).recyclerView.layoutManager = LinearLayoutManager(context)
        mComponentViewAdapter = BaseRecyclerAdapter(mComponentList)
        requireView().findViewById<RecyclerViewWithTopLineKt>(R.id.usertasks_rv).recyclerView.adapter = mComponentViewAdapter
        val itemProvider = ExposureTracker.createDefaultProvider()

        // Exposure is tracked on the inner RecyclerView of the custom wrapper, and each exposed
        // position is sent to mExposure.
        mListExposure = ExposureTracker(requireView().findViewById<RecyclerViewWithTopLineKt>(R.id.usertasks_rv).recyclerView, mExposure, itemProvider)
        // The first exposure pass runs 1000 ms later on the main thread rather than at once, when
        // the list is still empty.
        AppExecutors.runOnMainThread(object : NamedTask("user_stat") {
            override fun execute() {
                mListExposure?.refresh()
            }
        }, 1000L)

        // All three hooks register here, after the view and adapter exist, because their callbacks
        // touch both.
        initViewModel()
        initLiveDatabus()
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.task_explain).setOnClickListener {
            // A tap does nothing until both a dialog context and an explanation from a loaded list
            // are available.
            TaskExplainPopWindow(context  = dialog?.context?:return@setOnClickListener, explain = mTaskExplain?:return@setOnClickListener).showPopupWindow(it)
        }
    }


    private fun initLiveDatabus() {
       LiveDataBus.get()
            .with("task_receive")
            .observe(this, Observer<Any> {
                // Marks the lists that follow as event-driven, so notifyListData hands them to the
                // adapter without box-state merging.
                mIsFromLiveBusType = true
                requestTaskData()
            })

        LiveDataBus.get()
            .with("clear_db")
            .observe(this, Observer{
                mIsClearDb = true
            })
    }


    private fun initViewModel() {
       // Each emitted component list, or null, goes straight to notifyListData.
       mUserTasksViewModel.getComponentsLiveData().observe(this, Observer<ArrayList<Component2>> {
            notifyListData(it)
        })

    }


    override fun onResume() {
        super.onResume()
        // Tasks reload on every resume, so returning to the dialog refreshes progress.
        requestTaskData()
    }

    private fun requestTaskData() {
        // With no network or no local login, no request is made and the current list stays as it
        // is.
        if(NetworkUtils2.isNetworkAvailable(dialog?.context) && LoginManager.getInstance().isLocalLogin()){
            mUserTasksViewModel.loadTasks(this)
        }
    }



    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val params = window?.attributes
            // Anchors the dialog to the bottom at full width and content height; assigning the
            // attributes back applies the changes to the window.
            params?.gravity = Gravity.BOTTOM
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = params
        }
    }


    /**
     * A null list hides the RecyclerView; a non-null list shows it and replaces the adapter
     * contents.
     */
    private fun notifyListData(mutableListOf: ArrayList<Component2>?) {
        if(mutableListOf != null){
            requireView().findViewById<RecyclerViewWithTopLineKt>(R.id.usertasks_rv).recyclerView.visibility = View.VISIBLE
            // Runs before the merge because getTaskExplain removes the explanation item from this
            // same list in place.
            mTaskExplain = getTaskExplain(mutableListOf)
            if(!mIsFromLiveBusType){
               // For example, after setBoxTaskData(id, state, 30), the loaded list is merged with
               // that id, state and 30 seconds, plus the pending clear flag.
               val list = mUserTasksViewModel.updateBoxState(mutableListOf,mBoxId, mBoxState, mBoxCurrentSec, mIsClearDb)
                mComponentViewAdapter.updateComponents(list)
                // Only the first merge after a "clear_db" event gets the true flag.
                mIsClearDb = false
            }else{
               mComponentViewAdapter.updateComponents(mutableListOf)
            }
        }else{
            requireView().findViewById<RecyclerViewWithTopLineKt>(R.id.usertasks_rv).recyclerView.visibility = View.GONE
        }
    }


    // The explanation item, when present, is the first entry; it is taken out of the list.
    private fun getTaskExplain(mutableListOf: ArrayList<Component2>):String?{
        // An empty list, or one whose first item is some other type, gives null and is left
        // unchanged.
        if(mutableListOf.isNotEmpty()){
            val component = mutableListOf[0].componentData
            if(component is TaskExplainItemComponentData){
                mutableListOf.removeAt(0)
                return  component.explain
            }
        }
        return  null
    }



    //ExposureWindow回调
    private var mExposure = object : ExposureSlideWindow.ExposureCallback {
        override fun onExpose(position: Int) {
            onExposureFinishCore(position)
        }
    }

    /**
     * Looks up the component at the exposed position and, for the three task-list types, walks its
     * LiveTaskData items. modelType is the position minus one (position 3 reports 2), and taskType
     * is the item's index within its list.
     */
    private fun onExposureFinishCore(position: Int) {
        if (mComponentViewAdapter == null) {
            return
        }
        val targetPosition = position
        mComponentViewAdapter.getComponentAt(targetPosition)?.apply {
            if (componentData is TaskWatchingLiveComponentData) {
                val taskWatchingLiveComponentData = componentData as TaskWatchingLiveComponentData
                taskWatchingLiveComponentData.watchingLive.forEachIndexed { index,taskData ->
                    val data = taskData as LiveTaskData
                    if (!data.exposed) {
                        // Each component type passes its own fixed modelId; only watching-live
                        // tasks also report isDouble from boxDoubling.
                        TaskStat.reportTaskStart(
                            context = dialog?.context!!,
                            modelType = targetPosition - 1,
                            modelId = "7004",
                            taskType = index,
                            taskId = data.taskId.toString(),
                            taskName = data.taskName,
                            isDouble = data.boxDoubling
                        )
                    }
                    // Marked exposed whether or not it was reported, so scrolling back to the row
                    // reports nothing more.
                    data.exposed = true
                }
            }else if(componentData is TaskNewbieComponentData) {
                val taskNewComponentData = componentData as TaskNewbieComponentData
                taskNewComponentData.newbieList.forEachIndexed { index,taskData ->
                    val data = taskData as LiveTaskData
                    if (!data.exposed) {
                        TaskStat.reportTaskStart(
                            context = dialog?.context!!,
                            modelType = targetPosition - 1,
                            modelId = "7005",
                            taskType = index,
                            taskId = data.taskId.toString(),
                            taskName = data.taskName
                        )
                    }
                    data.exposed = true
                }
            }else if(componentData is TaskDailyComponentData) {
                val taskNewComponentData = componentData as TaskDailyComponentData
                taskNewComponentData.dailyList.forEachIndexed { index,taskData ->
                    val data = taskData as LiveTaskData
                    // Daily items named "reward" are never reported, but they are still marked
                    // exposed below.
                    if (!data.exposed && !data.taskName.equals("reward")) {
                        TaskStat.reportTaskStart(
                            context = dialog?.context!!,
                            modelType = targetPosition - 1,
                            modelId = "7006",
                            taskType = index,
                            taskId = data.taskId.toString(),
                            taskName = data.taskName
                        )
                    }
                    data.exposed = true
                }
            }
        }

    }

}
