/*
 * Shows a fixed 11 rows of subscribed live entries. Each row has a looping Lottie animation, a
 * circle-cropped avatar loaded from one fixed URL and a pulsing scale animation on that avatar. An
 * optional click listener receives the row position. pulseAnimators maps each avatar view to its
 * running AnimatorSet, so rebinding a reused view cancels its old pulse before the new one starts.
 */
package com.heytap.live.business_module.home_list.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.heytap.live.R
import com.heytap.live.databinding.LiveItemSubscribeLivingBinding
import com.heytap.live.utils.GlideUtil

class SubscribeLivingAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context
    private var itemClickListener: OnItemClickListener2? = null
    /**
     * Keyed by avatar view, and entries are replaced on rebind but never removed.
     */
    private val pulseAnimators = HashMap<View, AnimatorSet>()

    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener2) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemSubscribeLivingBinding: LiveItemSubscribeLivingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.live_item_subscribe_living, parent,
            false
        )
        return SubscribeRecommendListHolder(itemSubscribeLivingBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: LiveItemSubscribeLivingBinding = (holder as SubscribeRecommendListHolder).binding
        binding.position = position
        // A repeat count of -1 makes the Lottie animation loop endlessly.
        binding.lottieView.setRepeatCount(-1)
        binding.lottieView.playAnimation()
        // The listener reports the position captured at bind time, and a click does nothing while
        // no listener is set.
        binding.root.setOnClickListener(View.OnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(position)
            }
        })
        // CircleCrop makes Glide crop the loaded image into a circle.
        val requestOptions: RequestOptions = RequestOptions.bitmapTransform(CircleCrop())
        GlideUtil.loadImage(
            mContext, "http://images.example/avatar/sample.jpg",
            requestOptions, binding.imageView
        )
        // Each bind starts a new, endlessly repeating AnimatorSet on the avatar, replacing the previous one.
        playPulseAnimation(binding.imageView)
    }

    private fun playPulseAnimation(target: View) {
        val animatorSet = AnimatorSet()
        // Each cycle scales 0.92 to 1.02 and back to 0.92, so a repeat starts where the last one
        // ended without a jump.
        val animatorX = ObjectAnimator.ofFloat(target, "scaleX", 0.92f, 1.02f, 0.92f)
        val animatorY = ObjectAnimator.ofFloat(target, "scaleY", 0.92f, 1.02f, 0.92f)
        // -1 equals ValueAnimator.INFINITE, so both axes repeat forever.
        val conRepeatCount = -1
        animatorX.setRepeatCount(conRepeatCount)
        animatorY.setRepeatCount(conRepeatCount)
        // The set's duration of 1534 ms applies to each child, and with() runs the X and Y scaling
        // together.
        animatorSet.setDuration(1534).play(animatorX).with(animatorY)
        // The cubic Bézier control points (0.33, 0) and (0.67, 1) ease in and out of each cycle.
        animatorSet.setInterpolator(PathInterpolator(0.33f, 0.0f, 0.67f, 1f))
        // put returns the set previously stored for this view, which is cancelled so two pulses
        // never drive the same view.
        pulseAnimators.put(target, animatorSet)?.cancel()
        animatorSet.start()
    }

    override fun getItemCount(): Int {
        // The count is always 11 and does not depend on any data.
        return 11
    }

    class SubscribeRecommendListHolder(  binding: LiveItemSubscribeLivingBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
         val binding: LiveItemSubscribeLivingBinding

        init {
            this.binding = binding
        }
    }

    init {
        mContext = context
    }
}
