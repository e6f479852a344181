/*
 * Shows a row of danmu colour swatches built from the settings that PrivilegeCore publishes, and
 * lets the user pick one they have unlocked. Each constructor inflates the layout, finds the
 * container and subscribes on the main thread; every emission rebuilds the swatches through
 * initData, which clears the selection and reapplies locks. setCurLevel updates curLevel and
 * relocks the swatches, clicks go through onClick to setCurSelect, and getCurColor reads the
 * outcome. Detaching clears the swatch list and disposes the subscription.
 */
package com.teldafen.mobile.heytap.privilege.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.privilege.PrivilegeCore
import com.teldafen.mobile.heytap.privilege.utils.UserPrivilegeUtil
import com.yy.ent.mobile.heytap.danmu.domain.pb.nano.Danmu
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ColorfulBarrageLayout : RelativeLayout, View.OnClickListener {

    companion object {
        const val TAG = "ColorfulBarrageLayout"
        const val DEFAULT_COLOR = "#FFFFFF"
    }

    private var barrageContainer: LinearLayout? = null
    private var curSelectBarrageView: ColorfulBarrageView? = null
    private var barrageViewList: MutableList<ColorfulBarrageView> = mutableListOf()
    /**
     * Starts at -1, so a swatch requiring level 0 or more stays locked until setCurLevel supplies
     * the user's level.
     */
    private var curLevel: Int = -1

    private var mDanmuSetting: Danmu.DanmuColorSettingResp? = null

    private var disposable: Disposable? = null

    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.op_layout_colorful_barrage, this)
        initView()

        // Delivered on the main thread because initData adds and removes child views.
        disposable = CoreManagerBase.getCore(PrivilegeCore::class.java).subscribeDanmuColorSetting().observeOn(AndroidSchedulers.mainThread()).subscribe({
            MLog.info(TAG, "danmuColorSetting receive:$it")
            mDanmuSetting = it
            initData(it)
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.op_layout_colorful_barrage, this)
        initView()

        disposable = CoreManagerBase.getCore(PrivilegeCore::class.java).subscribeDanmuColorSetting().observeOn(AndroidSchedulers.mainThread()).subscribe({
            MLog.info(TAG, "danmuColorSetting receive:$it")
            mDanmuSetting = it
            initData(it)
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.op_layout_colorful_barrage, this)
        initView()
        disposable = CoreManagerBase.getCore(PrivilegeCore::class.java).subscribeDanmuColorSetting().observeOn(AndroidSchedulers.mainThread()).subscribe({
            MLog.info(TAG, "danmuColorSetting receive:$it")
            mDanmuSetting = it
            initData(it)
        })
    }

    internal fun initData(danmuSetting: Danmu.DanmuColorSettingResp) {
        barrageContainer?.removeAllViews()
        // Clearing the list first matters: getColorfulBarrageView checks it to decide margins, and
        // the old selection would otherwise point at a removed view.
        barrageViewList!!.clear()
        curSelectBarrageView = null
        var i: Int = 0
        danmuSetting.privileges?.forEach {
            val level = it.level
            val color = it.color
            getColorfulBarrageView(level, color, i).let {
                barrageContainer?.addView(it)
                barrageViewList!!.add(it)
            }
            ++i
        }
        // Applies curLevel to the freshly built swatches, since they were created after the last
        // setCurLevel call.
        updateViewsLockStatus()
    }


    private fun initView() {
        barrageContainer = findViewById(R.id.barrageContainer) as LinearLayout
    }

    /**
     * 等级、颜色、距离左边distance
     *
     * @param level 等级
     * @param color 颜色
     * @param distance 序号，列表非空时 序号0 距离23， 其他12
     */
    private fun getColorfulBarrageView(
            level: Int,
            color: String,
            distance: Int
    ): ColorfulBarrageView {
        val colorfulBarrageView: ColorfulBarrageView = ColorfulBarrageView(getContext())
        // Each swatch is a 30dp square with 6dp padding on every side, converted to pixels for the
        // current density.
        val wh: Int = DensityUtil2.dip2pixel(getContext(), 30f)
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(wh, wh)
        // Inside initData the list has just been cleared, so the first swatch gets no left margin
        // and each later one, with a non-zero index, gets 12dp; the 23dp branch needs index 0 with
        // a non-empty list.
        if (!barrageViewList!!.isEmpty()) {
            if (distance == 0) {
                layoutParams.leftMargin = DensityUtil2.dip2pixel(getContext(), 23f)
            } else {
                layoutParams.leftMargin = DensityUtil2.dip2pixel(getContext(), 12f)
            }
        }
        colorfulBarrageView.setLayoutParams(layoutParams)
        val padding: Int = DensityUtil2.dip2pixel(getContext(), 6f)
        colorfulBarrageView.setPadding(padding, padding, padding, padding)
        return setViewParams(colorfulBarrageView, level, color)
    }


    private fun setViewParams(
            barrageView: ColorfulBarrageView,
            level: Int,
            color: String
    ): ColorfulBarrageView {
        barrageView.level = level
        barrageView.color = color
        barrageView.setBorderWidth(DensityUtil2.dip2pixel(getContext(), 1f))
        // An unparsable colour string falls back to white for the fill, while the raw string is
        // still stored and later returned by getCurColor.
        barrageView.setFillColor(UserPrivilegeUtil.parseColorSafe(color, Color.WHITE))
        barrageView.setOnClickListener(this)
        return barrageView
    }

    fun setCurSelect(barrageView: ColorfulBarrageView) {
        // Tapping a locked swatch only shows a toast with its required level; the current
        // selection is left unchanged.
        if (barrageView.isLock) {
            MLog.error(TAG, "cur barrageView isLock!")
            ToastUtil.showToast("等级达到${barrageView.level}级解锁")
            return
        }
        // Tapping the selected swatch again deselects it, leaving no selection. Example: with A
        // selected, tapping A clears it, while tapping B selects B and the loop below unselects A.
        if (curSelectBarrageView == barrageView) {
            curSelectBarrageView?.isSelect = false
            curSelectBarrageView = null
        } else {
            curSelectBarrageView = barrageView
            curSelectBarrageView?.isSelect = true
        }
        barrageViewList!!.iterator().forEach {
            if (it != barrageView) {
                it.isSelect = false
            }
        }
    }

    fun setCurLevel(level: Int) {
        curLevel = level
        updateViewsLockStatus()
    }

    private fun updateViewsLockStatus() {
        barrageViewList!!.iterator().forEach {
            // A swatch unlocks when curLevel is at least its level: curLevel 20 unlocks a level-20
            // swatch and locks a level-21 one.
            it.isLock = isUnLock(curLevel, it.level).not()
        }
    }

    /**
     * 返回当前被选中的颜色
     */
    fun getCurColor(): String {
        // With nothing selected, including right after initData rebuilds the row, the white
        // default is returned.
        return curSelectBarrageView?.color ?: DEFAULT_COLOR
    }

    private fun isUnLock(curLevel: Int, barrageLevel: Int): Boolean {
        return curLevel >= barrageLevel
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this the swatch list is empty, so setCurLevel no longer relocks any swatch, and no
        // further settings arrive.
        barrageViewList.clear()
        RxUtils.dispose(disposable)
    }

    override fun onClick(v: View?) {
        // Only swatch clicks matter; setViewParams registers this layout as each swatch's
        // listener.
        if (v is ColorfulBarrageView) {
            setCurSelect(v)
        }
    }
}
