/*
 * Shows the PK outcome view once a PK ends and keeps it hidden while a PK starts or is going. At
 * PK start, it also pushes an extension entry to ReflectionHelper for the current channel's top
 * and sub channel ids. At PK end, it compares the left and right scores from IChannelPKCore's
 * pkState and asks the result view to show a win, a loss or a same score. On orientation changes,
 * the root is resized to a 4:3 area placed at the video top margin.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.view.OppoPKResultView
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.liveapi.reflection.ReflectionHelper
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoLayoutConstants
import com.yy.mobile.util.DisplayUtils2
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.mobilelive.IMobileLiveCore
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore

class OppoPKResultModule : LayoutModule() {

    /**
     * Lets callers replace the result view found in onViewCreated; a null view turns the show
     * methods into no-ops.
     */
    fun setResultView(resultView: OppoPKResultView?) {
        this.resultView = resultView
    }

    fun getResultView(): OppoPKResultView? {
        return resultView
    }

    companion object {
        private const val TAG = "OppoPKResultModule"
    }

    private var resultView: OppoPKResultView? = null

    override fun onViewAttach(): Int {
        return R.id.module_pk_result
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_result
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.resultView = view.findViewById<OppoPKResultView>(R.id.svga_result)
    }

    override fun onPkStart() {
        mRootView.visibility = View.INVISIBLE
        val channelInfo = CoreFactory.getCore(BaseChannelCore::class.java).channelInfo
        val extInfo = hashMapOf<String, String>()
        // The only extension entry sent, with the string value "1", keyed by the channel's topSid
        // and subSid.
        extInfo["issupport"] = "1"
        CoreFactory.getCore(ReflectionHelper::class.java).updateExtInfo(channelInfo.topSid, channelInfo.subSid, extInfo)
    }

    override fun onPkGoing() {
        mRootView.visibility = View.INVISIBLE
    }

    override fun onPkEnd() {
        updateView()
    }

    /**
     * The root becomes visible even when resultView is null. Scores are judged from the left side:
     * left 5 and right 3 gives WIN, 3 to 5 gives LOST, and a tie gives SAMESCORE.
     */
    protected fun updateView() {
        mRootView.visibility = View.VISIBLE

        val pkCore = CoreManagerBase.getCore(IChannelPKCore::class.java)
        val pkData = pkCore.pkState
        val leftScore = pkData.leftScore
        val rightScore = pkData.rightScore
        if (leftScore >rightScore) {
            showWinResult()
        } else if (leftScore < rightScore) {
            showLostResult()
        } else {
            showSameScoreResult()
        }
    }

    private fun showWinResult() {
        resultView?.showResult(OppoPKResultView.PKResult.WIN)
    }

    private fun showLostResult() {
        resultView?.showResult(OppoPKResultView.PKResult.LOST)
    }

    private fun showSameScoreResult() {
        resultView?.showResult(OppoPKResultView.PKResult.SAMESCORE)
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        updateResultLayout()
    }


    private fun updateResultLayout() {
        val relativeLayoutParams = mRootView.layoutParams as RelativeLayout.LayoutParams
        val liveStarted: Boolean = CoreFactory.getCore(IMobileLiveCore::class.java).isLiveStarted
        // The height is three quarters of the screen width; for example, a 1080 px width gives 810
        // px.
        val height = DisplayUtils2.getScreenWidth(mContext.get()) * 3 / 4.0f
        val v = VideoLayoutConstants.videoMarginTopDp.toFloat()
        // The top margin is videoMarginTopDp converted to pixels with the system density, less the
        // status bar height when live is not started.
        val topMargin = (v * Resources.getSystem().displayMetrics.density).toInt() - if (!liveStarted) (ImmersionBar.getStatusBarHeight(activity)) else 0
        relativeLayoutParams.let {
            relativeLayoutParams.height = height.toInt()
            relativeLayoutParams.topMargin = topMargin
        }
        mRootView.layoutParams = relativeLayoutParams
    }

}
