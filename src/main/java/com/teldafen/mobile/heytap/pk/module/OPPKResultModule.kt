/*
 * Shows the PK result for two anchors. The root view stays hidden while the PK starts and runs. At
 * the end, the left and right scores from the PK service decide which result animation plays. PK
 * start also sends a gift-info request for the current channel's top and sub IDs. Each orientation
 * change recomputes the root's top margin from the screen width, a video margin constant and, for
 * users who are not live, the status bar height.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.view.OPPKResultView
import com.teldafen.mobile.heytap.pk.view.OPPKResultView.PKResult
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.liveapi.pk.PkArGiftController
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.mobilelive.MobileLiveCore

/**
 *
 * 单双人pk展示结果（俩主播pk）
 */
class OPPKResultModule : LayoutModule() {

    /**
     * Null until onViewCreated. The result methods use safe calls, so a PK end that arrives before
     * view creation makes the root visible but plays nothing.
     */
    var resultSvga: OPPKResultView? = null

    override fun onViewAttach(): Int {
        return R.id.module_pk_result
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_result
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        resultSvga = view.findViewById(R.id.svga_result)
    }

    override fun onPkStart() {
        // Hidden in both the start and going phases; only onPkEnd (through updateView) makes it
        // visible again.
        mRootView.visibility = View.INVISIBLE

        val channelInfo = (CoreFactory.getCore(BaseChannelCore::class.java) as BaseChannelCore).getCurrentChannelInfo()
        val exendInfo = HashMap<String, String>()
        exendInfo["issupport"] = "1"
        CoreFactory.getCore(PkArGiftController::class.java).reqPCrossPKArGiftInfo(
            channelInfo.topSid,
            channelInfo.subSid,
            exendInfo);

    }

    override fun onPkGoing() {
        mRootView.visibility = View.INVISIBLE
    }

    override fun onPkEnd() {
        updateView()
    }

    /**
     * 更新隐藏/显示
     */
    protected fun updateView() {
        mRootView.visibility = View.VISIBLE
        // Scores are read once, at PK end, from the shared PK service. For example, lNum 12 and
        // rNum 8 takes leftWin, and 5 against 5 takes sameScore.
        var channelPkInfo = (CoreManagerBase.getCore(ChannelPkService::class.java)as ChannelPkService).channelPkInfo
        val lnum = channelPkInfo.lNum
        val rnum = channelPkInfo.rNum
        MLog.info(TAG,"onPkEnd lnum = $lnum, rnum = $rnum")
        when{
            lnum > rnum -> {
                //左边胜利
                leftWin()
            }
            lnum < rnum -> {
                //右边胜利
                rightWin()
            }
            else -> {
                sameScore()
            }
        }
    }

    /**
     * 左边主播赢了
     */

    private fun leftWin(){
        // The result is seen from the left side, so a left win shows WIN and a right win shows
        // LOST.
        resultSvga?.showResult(
            PKResult.WIN)
    }

    /**
     * 右边主播赢了
     */
    private fun rightWin(){
        resultSvga?.showResult(
            PKResult.LOST)
    }

    /**
     * 积分相同
     */
    private fun sameScore(){
        resultSvga?.showResult(
            PKResult.SAMESCORE)
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        unpateLayoutParam()
    }

    private fun unpateLayoutParam(){
        // The cast assumes the root sits in a RelativeLayout; any other parent type throws
        // ClassCastException here.
        var layoutParams = mRootView.layoutParams as RelativeLayout.LayoutParams
        val isLiveing = CoreFactory.getCore(MobileLiveCore::class.java).isLoginUserMobileLive()
        var margin = 0
        val width = DisplayUtils2.getScreenWidth(mContext.get())
        // Three quarters of the screen width; for example, 1080 px gives 810.
        margin =  3 * width / 4

        // Adds (videoMarginTopDp - 86) dp converted to pixels with the system density, truncated
        // by toInt. If the constant were 100 at density 3.0, this adds 42 px.
        margin += ((VideoCompatConstants.videoMarginTopDp - 86) * Resources.getSystem().displayMetrics.density).toInt()
        if(!isLiveing) {
            // The status bar height is subtracted only when the logged-in user is not live.
            margin -= ImmersionBar.getStatusBarHeight(getActivity())
        }
        layoutParams.topMargin = margin
        // Assigning the params back is what applies the new margin; editing the object alone does
        // not request a layout.
        mRootView.layoutParams = layoutParams
    }

    companion object{
        private const val TAG = "OPPKResultModule"
    }
}
