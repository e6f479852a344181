/*
 * Shows a full-screen, dimmed dialog fragment for a clipboard command and controls how long it
 * lives through event-bus subscriptions. show looks up the dialog link manager, checks its
 * activity, and passes a FragmentActivity to showInternal, which reuses or creates the fragment by
 * tag and shows it. Once the view exists, the fragment waits for one DialogShowEvent and logs its
 * arguments. It dismisses itself on any DialogHideEvent or on a tap of the close image, and
 * onDestroyView disposes both subscriptions.
 */
package com.yy.mobile.ui.home.command

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.yy.mobile.EventBus
import com.yy.mobile.event.tab.DialogHideEvent
import com.yy.mobile.event.tab.DialogShowEvent
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.dialog.DialogLinkManagerCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class YYCommandPopupComponent : BasePopupComponent() {
    /**
     * Assigned in doOnSubscribe in onViewCreated and disposed by the first hide event, the close
     * tap or onDestroyView.
     */
    private lateinit var mHideDisposable: Disposable
    /**
     * Assigned when the show-event subscription starts and disposed after its single result or its
     * timeout; onDestroyView reads it again.
     */
    private lateinit var mShowDisposable: Disposable

    companion object {
        val TAG = "YYCommandPopupComponent"

        /**
         * Returns true only when every step succeeds: the core and its link manager exist, the
         * activity check passes, the held context is a FragmentActivity, and showInternal hands
         * back a fragment. Each failure logs its reason and returns false.
         */
        fun show(bundle: Bundle): Boolean {
            return CoreManagerBase.getCore(DialogLinkManagerCore::class.java)?.let { iDialogLinkManagerCore ->
                iDialogLinkManagerCore.dialogLinkManager?.let { dialogLinkManager ->
                    if (!dialogLinkManager.checkActivityValid()) {
                        MLog.error(TAG, "DialogLinkManager checkActivityValid:false")
                        return@show false
                    }
                    // get() can yield null here, and the check below handles that case.
                    val f: Context? = dialogLinkManager.mContext.get()

                    return@let if (f != null && f is FragmentActivity) {
                        showInternal(
                                f,
                                f.supportFragmentManager,
                                bundle,
                                YYCommandPopupComponent::class.java,
                                TAG
                        ) != null
                    } else {
                        MLog.error(TAG, "getCurrentFragmentActivity context:NULL")
                        return@let false
                    }
                } ?: run {
                    MLog.error(TAG, "DialogLinkManager:NULL")
                    return@run false
                }
            } ?: run {
                MLog.error(TAG, "IDialogLinkManagerCore:NULL")
                return false
            }
        }

        /**
         * Returns null without showing anything if the activity is missing, finishing or
         * destroyed, or if manager or cls is null.
         */
        private fun showInternal(
                act: Activity?,
                manager: FragmentManager?,
                bundle: Bundle?,
                cls: Class<out PopupComponent>?,
                tag: String?
        ): Fragment? {
            if (act == null || act.isFinishing) {
                MLog.error(TAG, "[showInternal] act == null || act.isFinishing")
                return null
            }

            // isDestroyed exists only from API 17, so older devices skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed) {
                MLog.error(TAG, "[showInternal] Build.VERSION.SDK_INT >= 17 && act.isDestroyed")
                return null
            }

            if (manager == null || cls == null) {
                MLog.error(TAG, "[showInternal] manager == null || cls == null")
                return null
            }

            // A fragment already registered under the tag is reused instead of creating another
            // one.
            var f: Fragment? = manager.findFragmentByTag(tag)
            f = f ?: if (bundle != null) Fragment.instantiate(
                    act,
                    cls.canonicalName,
                    bundle
            ) else Fragment.instantiate(
                    act,
                    cls.canonicalName
            )

            // For a reused fragment, putAll merges the new values into its existing arguments and
            // overwrites keys such as h5Url and jsonData. For a newly created one it repeats
            // values the arguments already hold.
            if (bundle != null) {
                f?.arguments?.putAll(bundle)
            }

            if (f != null && !f.isAdded) {

            }
            (f as PopupComponent).show(manager, tag)
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen, no-title theme lets the layout cover the screen, and onCreateDialog
        // then makes the window background transparent.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MLog.info(TAG, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the dialog does not close it; the hide event or the close image
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            // Dims the activity behind by 0.4, which takes effect together with the
            // FLAG_DIM_BEHIND added below.
            it.setDimAmount(0.4f)
            it.setBackgroundDrawableResource(R.color.transparent)
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setGravity(Gravity.CENTER)
        }

        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.dialog_fragment_yy_command, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, nothing subscribes to the show event and only the null arguments are
        // logged.
        arguments?.let {
            val h5Url = it.getString(YYCommandInfo.H5_URL)
            val jsonData = it.getString(YYCommandInfo.JSON)
            // Takes only the first DialogShowEvent. If none arrives within 5 * 1000 ms, timeout
            // signals an error, which runs the second handler.
            EventBus.getDefault()
                    .register(
                            DialogShowEvent::class.java
                    )
                    .firstOrError()
                    .timeout(5 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { mShowDisposable = it }
                    .subscribe(
                            {
                                // Disposing here ends the subscription after its one result, and
                                // onDestroyView checks isDisposed before disposing again.
                                mShowDisposable.dispose()
                                MLog.info(TAG, "url:$h5Url, jsonData:$jsonData")
                            },
                            {
                                mShowDisposable.dispose()
                                MLog.info(TAG, "error:${it.message}")
                            }
                    )
        } ?: MLog.info(TAG, "arguments:$arguments")

        // Shared by the hide event, its error path and the close tap. It first disposes the hide
        // subscription, so later hide events no longer reach a dismissed fragment, and then
        // dismisses.
        val dismiss = {
            mHideDisposable.apply {
                if (!isDisposed) dispose()
            }
            this@YYCommandPopupComponent.dismiss()
        }

        // Unlike the show subscription, this one has no firstOrError, so it stays live until
        // dismiss or onDestroyView disposes it.
        EventBus.getDefault()
                .register(
                        DialogHideEvent::class.java
                )
                .doOnSubscribe { d -> mHideDisposable = d }
                .subscribe(
                        { dismiss() },
                        {
                            dismiss()
                            MLog.info(TAG, "error:${it.message}")
                        }
                )

        view.findViewById<ImageView>(R.id.YYCommandClose)
                .setOnClickListener {
                    dismiss()
                }
    }

    /**
     * Disposes both subscriptions if they are still active, so neither one outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mShowDisposable.apply {
            if (!isDisposed) dispose()
        }
        mHideDisposable.apply {
            if (!isDisposed) dispose()
        }
    }
}
