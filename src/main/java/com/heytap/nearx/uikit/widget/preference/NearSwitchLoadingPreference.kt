/*
 * Extends a switch preference so its row hosts a NearLoadingSwitch whose loading state survives
 * view recycling and whose toggles must pass the preference's change listener before being kept.
 * Each bind detaches the switch's listeners, restores its checked and loading state, and then
 * reattaches them. The delegate then binds its own attributes, the title may gain a trailing info
 * icon, and under theme2 a row click drives the switch. InternalChangedListener keeps isLoading in
 * step with the switch and forwards to an optional outer listener. The checked listener either
 * commits the new value or reverts the switch, and reports the resulting state to the optional
 * checked-state listener.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.preference.NearPreferenceDelegate
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.widget.NearLoadingSwitch
import com.heytap.nearx.uikit.widget.NearLoadingSwitch.OnLoadingStateChangedListener

/**
 * 带加载动画的switch preference
 *
 */
open class NearSwitchLoadingPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NearSwitchLoadingPreferenceStyle
) : SwitchPreference(context, attrs, defStyleAttr) {
    /**
     * is loading or not
     */
    var isLoading: Boolean = false
        /**
         * Changed only by InternalChangedListener callbacks, so it tracks the state last reported
         * by the bound switch.
         */
        private set
    /**
     * Holds the switch from the most recent bind; it stays null before the first bind, so
     * stopLoading does nothing until then.
     */
    private var checkableView: View? = null
    private var checkedStateChangeListener: OnCheckedStateChangeListener? = null
    private var proxy: NearPreferenceDelegate = Delegates.createNearPreferenceDelegateDelegate()

    init {
        // Passes 0 as the default style resource, so only defStyleAttr supplies defaults.
        proxy.loadFromAttribute(context, attrs, defStyleAttr, 0)
    }

    override fun onBindViewHolder(view: PreferenceViewHolder) {
        checkableView = view.findViewById(R.id.switchWidget)
        if (checkableView is NearLoadingSwitch) {
            val checkable = checkableView as NearLoadingSwitch?
            // 添加 null 给 {@link NearLoadingSwitch} 带来的回调就不会走了。
            checkable!!.setOnCheckedChangeListener(null)
            checkable.onLoadingStateChangedListener = null
            checkable.isChecked = isChecked
            //when the preference recycled,deal the view's loading state.
            dealLoadingState(checkable)

            // The same listener instances are reattached on every bind, so listeners registered
            // once keep working after the row is recycled.
            checkable.onLoadingStateChangedListener = onLoadingStateChangedListener
            checkable.setOnCheckedChangeListener(listener)
        }
        proxy.onBindViewHolder(this, view)
        super.onBindViewHolder(view)

        if(proxy.hasTitleIcon()){
            val titleView = view.findViewById(android.R.id.title)
            if(titleView is TextView){
                val text = titleView.text
                // Two spaces are appended and the icon span covers only the last one, leaving one
                // space as a gap. For example, "Wi-Fi" becomes seven characters, and the span
                // covers the range from 6 to 7.
                val spanTxt = "$text  "
                val spannableString = SpannableString(spanTxt)
                NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_ic_info)?.let {
                    it.setBounds(
                        0, 0, it.minimumWidth, it.minimumHeight
                    )
                    spannableString.setSpan(ImageSpan(it), spanTxt.length - 1, spanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                titleView.text = spannableString
            }
        }

        // Holders are reused, so a click handler from an earlier bind is cleared first; otherwise
        // it could remain when the theme2 branch is skipped.
        view.itemView.setOnClickListener(null)
        if(NearManager.isTheme2()){
            val switchView = view.findViewById(R.id.switchWidget)
            if(switchView is NearLoadingSwitch){
                view.itemView.setOnClickListener {
                    // Row clicks are ignored while the preference is disabled.
                    if(isEnabled){
                        switchView.isChecked = !isChecked
                        switchView.performClick()
                    }
                }
            }
        }
    }

    /**
     * set the onLoadingStateChangedListener for this [NearSwitchLoadingPreference]
     */
    fun setOnLoadingStateChangedListener(listener: NearLoadingSwitch.OnLoadingStateChangedListener) {
        onLoadingStateChangedListener.setOuterListener(listener)
    }

    /**
     * Stops the loading.
     */
    fun stopLoading() {
        if (checkableView is NearLoadingSwitch) {
            (checkableView as NearLoadingSwitch).stopLoading()
        }
    }

    /**
     * refresh view's loading state
     */
    private fun dealLoadingState(btn: NearLoadingSwitch?) {
        // Loading state is restored only below API 26; from Android O onward, the switch's loading
        // state is left as it is.
        if (btn != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isLoading) {
                btn.startLoading()
            } else {
                btn.stopLoading(false)
            }
        }
    }

    /**
     * set onCheckedStateChangeListener
     */
    fun setOnCheckedStateChangeListener(listener: OnCheckedStateChangeListener) {
        this.checkedStateChangeListener = listener
    }


    /**
     * Suppose the user turns the switch on. If callChangeListener(true) returns false, the switch
     * is set back to off and the listener receives false. Otherwise, setChecked(true) stores the
     * value and the listener receives true.
     */
    private val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (!callChangeListener(isChecked)) {
            buttonView.isChecked = !isChecked
            if (checkedStateChangeListener != null) {
                checkedStateChangeListener!!.onCheckedChanged(buttonView, !isChecked)
            }
        } else {
            setChecked(isChecked)
            if (checkedStateChangeListener != null) {
                checkedStateChangeListener!!.onCheckedChanged(buttonView, isChecked)
            }
        }
    }

    /**
     * A single instance, so an outer listener set through setOnLoadingStateChangedListener is kept
     * across rebinds.
     */
    private val onLoadingStateChangedListener = InternalChangedListener()

    private inner class InternalChangedListener : OnLoadingStateChangedListener {
        private var mListener: OnLoadingStateChangedListener? = null

        internal fun setOuterListener(listener: OnLoadingStateChangedListener) {
            mListener = listener
        }

        override fun onStartLoading() {
            isLoading = true
            if (mListener != null) {
                mListener!!.onStartLoading()
            }
        }

        override fun onStopLoading() {
            isLoading = false
            if (mListener != null) {
                mListener!!.onStopLoading()
            }
        }
    }

    interface OnCheckedStateChangeListener {
        /**
         * Receives the state the switch ends up in, after any revert.
         */
        fun onCheckedChanged(button: CompoundButton, b: Boolean)
    }
}
