/*
 * Places two stream-light views in a RelativeLayout parent, stacked above its bottom edge, and
 * hands their playback to an AnimationManager. The constructor sets a default bottom margin,
 * builds the animator, and subscribes to public-chat layout changes that recompute the margin and
 * move both slot views. The animator's end callback uses its argument as a slotMap key and passes
 * that slot's view to endCallBack. addView must run before runAnimation, because slotMap stays
 * empty until then and a missing slot is simply skipped. onDispose clears the animator and ends
 * the subscription.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.gyf.immersionbar.ImmersionBar
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.autoui.AutoUIObservableSources
import com.yy.mobile.ui.autoui.AutoUiModel
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.RxUtils
import tv.athena.util.common.ScreenSizeUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StreamLightViewManager(
    private val activity: FragmentActivity?,
    private val context: Context?,
    private val parent: ViewGroup,
    private val fragmentManager: FragmentManager?,
    endCallBack:(StreamLightView2?)->Unit
) {
    companion object{
        const val TAG ="ViewManager"
    }

    private var bottomMargin = 0
    var slotMap:MutableMap<Int,StreamLightView2> = mutableMapOf()
    /**
     * Fixed 60dp height for each slot view, the same step that lifts slot 2 above slot 1.
     */
    private var slotHeight: Float = DisplayUtils2.convertDpToPixel(60f,BasicConfig.getInstance().appContext)
    private var animator:AnimationManager
    private var disposable: Disposable? = null

    init {
        // Default margin of 302dp until a chat layout arrives, for example 906 px at density 3.
        bottomMargin = (302*Resources.getSystem().displayMetrics.density).toInt()
        // The callback reads slotMap when it runs, so it sees views created later by addView, and
        // it passes null for an unknown key.
        animator = AnimationManager(context!!){
            endCallBack(slotMap[it])
        }
        // Without an auto-UI service no subscription is made and the default margin stays.
        AutoUiModel.getAutoUiServiceForLiveActivity()?.apply {
            disposable = this.registerObservableSources(AutoUIObservableSources.PUBLIC_CHAT).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // A null parse result leaves the margin and views unchanged.
                val marginBottom = it.parse()
                var dpHeight = 0
                if (activity != null) {
                    // The navigation bar only counts when its background view is attached to the decor view
                    val viewGroup = activity.window.decorView as? ViewGroup
                    var hasNavigationBar = false
                    if (viewGroup != null) {
                        for (index in 0 until viewGroup.childCount) {
                            val id = viewGroup.getChildAt(index).id
                            if (id != View.NO_ID && activity.resources.getResourceEntryName(id) == "navigationBarBackground") {
                                hasNavigationBar = true
                                break
                            }
                        }
                    }
                    if (hasNavigationBar) {
                        dpHeight = ImmersionBar.getNavigationBarHeight(activity)
                    }
                }
                if (marginBottom != null) {
                    val dpi = Resources.getSystem().displayMetrics.density
                    // This is the distance from the screen bottom to the chat area's top, less any
                    // navigation bar: for example, screen 2400, bar 120 and top 1800 give 480.
                    val bottom = ScreenSizeUtil.getScreenHeight() - dpHeight - marginBottom.top
                    // Adds a 45dp gap, so 480 + 135 = 615 px at density 3.
                    bottomMargin = bottom+  (45f*dpi).toInt()
                    // Only slots already created by addView are moved.
                    for (i in 1..2){
                        slotMap[i]?.mView?.apply {
                            // addSlotView attached these views with RelativeLayout.LayoutParams,
                            // so the cast matches.
                            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.setMargins(0,0,0,getViewBottomMargin(i))
                            // Assigning the params back makes the view lay out again with the new
                            // margin.
                            this.layoutParams = layoutParams
                        }
                    }
                }
            }, RxUtils.errorConsumer(TAG))
        }
    }
    fun addView(){
        for (i in 1..2){
            // Slot 1 is the lower view and slot 2 sits above it.
            slotMap[i] = StreamLightView2(context = context,fragmentManager)
            slotMap[i]?.apply {
                addSlotView(this,getViewBottomMargin(i))
                // Views start hidden until an animation shows them.
                if (this.mView.visibility != View.GONE) {
                    this.mView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Slot 1 uses bottomMargin and any other slot sits 60dp higher, for example 615 + 180 = 795 px
     * at density 3.
     */
    private fun getViewBottomMargin(slot:Int) = if(slot == 1){
        bottomMargin
    }else{
        bottomMargin + ( 60f* Resources.getSystem().displayMetrics.density).toInt()
    }

   private fun addSlotView(c:StreamLightView2,bottomMargin:Int){
       // Full width with fixed height, pinned to the parent's bottom and lifted by the margin.
       val rlp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, slotHeight.toInt())

       rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
       rlp.bottomMargin = bottomMargin

       parent.addView(c.mView,rlp)
   }

    fun runAnimation(slot: Int){
        // An unknown or not-yet-added slot does nothing.
        slotMap[slot]?.apply {
            animator.play(this)
        }
    }
    fun endAnimation(){
        animator.onEndAllAnimator()
    }
    fun onDispose(){
        // Animator state is cleared before the chat-layout subscription is disposed.
        animator.onClear()
        disposable?.dispose()
    }
}
