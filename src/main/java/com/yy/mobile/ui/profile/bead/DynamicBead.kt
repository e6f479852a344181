/*
 * Concrete DefaultBead whose construction requests showing on the necklace and reports a menu
 * show. Its click both navigates to the configured scheme URL and reports a menu click.
 * DynamicBeadFactory creates one bead per call, passing the necklace and config through and
 * ignoring the lifecycle.
 */
package com.yy.mobile.ui.profile.bead

import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.gift.ContextContainer
import com.garvato.core.statistic.IDataReportCore

open class DynamicBead(
    necklace: Necklace,
    contextContainer: ContextContainer,
    beadsConfig: BeadsConfig
) : DefaultBead(necklace, contextContainer, beadsConfig) {

    /**
     * ofOrNull may yield null, in which case both reports are skipped while navigation still
     * works.
     */
    private val dataReportCore = ServiceLocator.ofOrNull(IDataReportCore::class.java)

    /**
     * Runs once per construction, before any view exists, so each factory call produces one show
     * request and one show report.
     */
    init {
        necklace.requestShowSelf()
        dataReportCore?.reportDefaulMenuShow()
    }

    override fun onViewCreated(view: View) {
        view.setOnClickListener {
            val uri = Uri.parse(getBeadsConfig().schemeURL)
            ARouter.getInstance()
                .build(uri)
                .navigation(getContextContainer().activity)
            dataReportCore?.reportDefaulMenuOnclick()
        }
        super.onViewCreated(view)
    }

    class DynamicBeadFactory(private val contextContainer: ContextContainer) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): DynamicBead {
            return DynamicBead(necklace, contextContainer, beadsConfig)
        }
    }
}
