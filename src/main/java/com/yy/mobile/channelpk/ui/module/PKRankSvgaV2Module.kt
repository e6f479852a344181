/*
 * Plays a rank-result SVGA animation when a PK ends, showing the channel's division medal and
 * phase numeral before and after the PK. onPkStart takes a snapshot of division and phase from
 * ChannelPkService. onPkEnd uses that snapshot as the earlier rank, or the current values if no
 * start was seen. It then maps effectTypeV2 to a result action and an upgrade action and starts
 * the animation. The animation callbacks toggle the root view's visibility and fill named image
 * slots with bitmaps decoded from drawables.
 */
package com.yy.mobile.channelpk.ui.module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import com.opensource.svgaplayer.SVGADynamicEntity
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.channelpk.ui.view.PkSvgaCallback
import com.yy.mobile.channelpk.ui.view.RankResultAnimView
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

class PKRankSvgaV2Module : LayoutModule() {
    private var rankAnimView: RankResultAnimView? = null
    private var lastDivision = 0
    private var lastPhase = 0
    /**
     * Set only by onPkStart and cleared by onPkEnd and onDestroy. It tells onPkEnd whether
     * lastDivision and lastPhase hold a real snapshot.
     */
    private var isRecordLastInfo = false

    private val TAG = "PKRankSvgaV2Module"

    override fun onViewAttach(): Int = R.id.module_pk_rank_svga
    override fun onGetLayoutResId(): Int = R.layout.layout_pk_rank_result_popcomponent2

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The root stays hidden until the animation's onStart callback makes it visible.
        view.visibility = View.INVISIBLE
        rankAnimView = view.findViewById<RankResultAnimView>(R.id.rank_svga) as RankResultAnimView
    }

    override fun onPkStart() {
        super.onPkStart()
        isRecordLastInfo = true
        // The snapshot taken here is what onPkEnd shows as the earlier rank, next to the division
        // and phase it reads at the end.
        val pkInfo = (CoreManagerBase.getCore(ChannelPkService::class.java) as ChannelPkService).channelPkInfo
        lastDivision= pkInfo.lDivision
        lastPhase = pkInfo.lPhase
        MLog.info(TAG, "onPkStart mLastDivision :$lastDivision mLastPhase: $lastPhase")
    }

    override fun onPkEnd() {
        val pkInfo = (CoreManagerBase.getCore(ChannelPkService::class.java) as ChannelPkService).channelPkInfo
        val effectTypeV2 = pkInfo.effectTypeV2
        val curDivision = pkInfo.lDivision
        val curPhase = pkInfo.lPhase
        // only effect types 1..6 have an animation
        if (1 <= effectTypeV2 && 6 >= effectTypeV2) {
            val showDivision: Int
            val showPhase: Int
            // Without a recorded start, the earlier and current ranks are the same values. For
            // example, division 3 and phase 2 appear on both sides.
            if (isRecordLastInfo) {
                showDivision = lastDivision
                showPhase = lastPhase
            } else {
                showDivision = curDivision
                showPhase = curPhase
            }
            MLog.info(TAG, "mIsRecordLastInfo: $isRecordLastInfo")
            MLog.info(TAG, "showRankSvga mCurDivision :$curDivision mCurPhase: $curPhase")
            MLog.info(TAG, "showRankSvga mLastDivision :$showDivision mLastPhase: $showPhase")
            showRankSvga(effectTypeV2, showDivision, showPhase, curDivision, curPhase)
        } else {
            // Any other type, such as 0 or 7, hides the root and stops an animation that may still
            // be running.
            mRootView.visibility = View.INVISIBLE
            rankAnimView?.stopAnim()
        }
        // The reset runs in both branches, so a second onPkEnd without a new onPkStart falls back
        // to the current values.
        isRecordLastInfo = false
        lastDivision = 0
        lastPhase = 0
    }

    /**
     * 展示动效
     */
    fun showRankSvga(effectType: Int, showDivision: Int, showPhase: Int, curDivision: Int, curPhase: Int) {
        // 1, 2: success; 3, 4: dogfall; others: failed
        val resultAction: Int
        when (effectType) {
            1, 2 -> resultAction = RankResultAnimView.RESULT_ACTION_SUC
            3, 4 -> resultAction = RankResultAnimView.RESULT_ACTION_DOGFALL
            else -> resultAction = RankResultAnimView.RESULT_ACTION_FAILED
        }

        // odd effect types 1, 3, 5 upgrade
        val upgradeAction: Int
        when (effectType) {
            1, 3, 5 -> upgradeAction = RankResultAnimView.UPGRADE_ACTION_UP
            else -> upgradeAction = RankResultAnimView.UPGRADE_ACTION_UNCHANGED
        }
        // For example, effectType 3 gives DOGFALL with UP, 4 gives DOGFALL with UNCHANGED, and 6
        // gives FAILED with UNCHANGED.
        MLog.info(TAG, "resultAction: $resultAction upgradeAction: $upgradeAction")


        // The callback captures the parameters, not the fields, so the reset at the end of onPkEnd
        // does not change what the entities draw.
        rankAnimView?.startAnim(resultAction, upgradeAction, object : PkSvgaCallback {
            override fun onStart() {
                MLog.info(TAG, "showRankSvga start")
                mRootView?.visibility = View.VISIBLE
            }

            override fun onFinished() {
                MLog.info(TAG, "showRankSvga finished")
                mRootView?.visibility = View.INVISIBLE
            }

            // The number is read when the animation asks for it, so it reflects lGrowthValue at
            // that moment rather than at PK end.
            override fun onShowNum(): Long {
                val pkInfo = (CoreManagerBase.getCore(ChannelPkService::class.java) as ChannelPkService).channelPkInfo
                return pkInfo.lGrowthValue
            }

            // The result entity shows only the earlier rank: the medal goes in slot medal1 and the
            // phase numeral in slot number.
            override fun onCreatedResultEntity(entity: SVGADynamicEntity?) {
                entity?.run {
                    getRankIconFromDivision(showDivision)?.run {
                        entity.setDynamicImage(this,"medal1")
                    }
                    getRomaFromPhase(showPhase)?.run {
                        entity.setDynamicImage(this, "number")
                    }
                }
            }

            // The upgrade entity pairs both ranks: medal1 and number hold the earlier rank, while
            // medal2 and number2 hold the current one.
            override fun onCreateUpgradeEntity(entity: SVGADynamicEntity?) {
                entity?.run {
                    getRankIconFromDivision(showDivision)?.run {
                        entity.setDynamicImage(this, "medal1")
                    }

                    getRankIconFromDivision(curDivision)?.run {
                        entity.setDynamicImage(this, "medal2")
                    }

                    getRomaFromPhase(showPhase)?.run {
                        entity.setDynamicImage(this, "number")
                    }

                    getRomaFromPhase(curPhase)?.run {
                        entity.setDynamicImage(this, "number2")
                    }
                }
            }
        })
    }

    fun getRankIconFromDivision(division: Int): Bitmap?{
        var imgBitmap : Bitmap? = null
        try {
            // The revenge layout uses the _sp drawable set shifted by one, so division 1 maps to
            // icon_2_sp. Division 0 has no icon there and gets the empty bitmap, while the normal
            // set maps 0 to icon_1.
            val isRevenge = ChannelPkRankRules.isRevengeForPkBarInLeftSize()
            if (isRevenge) {
                when (division) {
                    1 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_2_sp)
                    2 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_3_sp)
                    3 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_4_sp)
                    4 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_5_sp)
                    5 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_6_sp)
                    6 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_7_sp)
                    else ->  imgBitmap= createEmptyBitmap()
                }
            } else {
                when (division) {
                    0 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_1)
                    1 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_2)
                    2 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_3)
                    3 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_4)
                    4 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_5)
                    5 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_6)
                    6 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_rank_icon_7)
                    else -> imgBitmap= createEmptyBitmap()
                }
            }
        }catch (e:Exception){
            // Decode or rule-lookup failures are only logged. Like a null result from
            // decodeResource, they fall through to the transparent placeholder rather than
            // propagating.
            MLog.info(TAG, e.message)
        }
        return imgBitmap?:createEmptyBitmap()
    }

    fun getRomaFromPhase(phase: Int): Bitmap?{
        var imgBitmap : Bitmap? = null
        try {
            // Phases 1 to 4 have numerals. Any other phase, including 0, gets the transparent
            // placeholder.
            when (phase) {
                1 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_1)
                2 -> imgBitmap=  BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_2)
                3 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_3)
                4 -> imgBitmap= BitmapFactory.decodeResource(resources, R.drawable.channelpk_roma_4)
                else ->  imgBitmap=  createEmptyBitmap()
            }
        }catch (e:Exception){
            MLog.info(TAG, e.message)
        }
        return imgBitmap?:createEmptyBitmap()
    }

    private fun createEmptyBitmap(): Bitmap{
        // A 1x1 fully transparent bitmap fills the image slot but draws nothing visible.
        val ret = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
        ret.eraseColor(Color.parseColor("#00000000"))
        return ret
    }

    /**
     * Clears the snapshot so a later PK end does not use stale values, and stops any animation
     * still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        lastPhase = 0
        lastDivision = 0
        isRecordLastInfo = false
        rankAnimView?.stopAnim()
    }
}
