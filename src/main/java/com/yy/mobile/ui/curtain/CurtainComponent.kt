/*
 * Hosts curtain plays in full-size FrameLayouts stacked inside root_curtain, one container per
 * play level. onActivityCreated fetches the activity's CurtainPlayMaster, makes it observe this
 * component's lifecycle and watches its current play. StatusObserver then clears the container for
 * that play's level and starts the play in it. If the start throws, the play is reported back as
 * ended so the level's next queued play can run.
 */
package com.yy.mobile.ui.curtain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

class CurtainComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_component_curtain_view, container, false)
    }

    //视图容器，根据播放级别
    private val sortKeyList = sortedSetOf<Int>()
    private val levelContainerViewMap = sortedMapOf<Int, FrameLayout>()

    /**
     * Returns the level's container, creating it on first use; needs the view to exist and throws
     * when context is null. Children go in at the level's rank, so higher levels are drawn above
     * lower ones: with levels 1 and 3 present, adding 2 gives index 1, between them.
     */
    internal fun getContainerView(level: Int): FrameLayout {
        if (sortKeyList.contains(level)){
            return levelContainerViewMap[level]!!
        } else if (context != null) {
            val fl = FrameLayout(context!!)
            val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            fl.layoutParams = lp
            levelContainerViewMap[level] = fl
            sortKeyList.add(level)

            val index = sortKeyList.indexOf(level)
            MLog.info(TAG,"getContainerView# level $level = index $index")
            view!!.findViewById<FrameLayout>(R.id.root_curtain).addView(fl,index)
            return fl
        }
        throw RuntimeException("context is null")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CurtainPlayMaster.get(activity)?.let {life->
            lifecycle.addObserver(life)
            life.getCurrentPlay().observe(this, StatusObserver(life,this))
        }
    }

    override fun onDestroyView() {
        // Clearing both maps along with the views makes the next view rebuild its containers
        // instead of returning ones from the old view.
        view!!.findViewById<FrameLayout>(R.id.root_curtain).removeAllViews()
        sortKeyList.clear()
        levelContainerViewMap.clear()
        super.onDestroyView()
    }

    class StatusObserver(private val master: CurtainPlayMaster,private val component: CurtainComponent) : Observer<CurtainPlayable> {
        override fun onChanged(b: CurtainPlayable?) {
           b?.let {
               MLog.info(TAG,"[Curtain Status] play="+b.name() +" be played of level is "+it.playOnLevelNumber())
               try {
                   val layoutView = component.getContainerView(it.playOnLevelNumber())
                   layoutView.removeAllViews()
                   it.startPlay(layoutView)
               } catch (throwable: Exception){
                   MLog.error(TAG, throwable)
                   master.requestPlayEnd(it)
               }
           }
        }
    }

    companion object{
        const val TAG = "CurtainPlay"
    }
}
