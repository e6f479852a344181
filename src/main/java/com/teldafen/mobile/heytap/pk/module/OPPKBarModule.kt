/*
 * Progress bar module for PK that keeps PKBarModule's behavior but supplies its own container id
 * and layout. Once the view is inflated, it sets barView to the OPPKBarView found in that layout.
 */
package com.teldafen.mobile.heytap.pk.module

import android.view.View
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.view.OPPKBarView
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch
import com.yy.mobile.channelpk.ui.module.PKBarModule.PKBarModule

/**
 * @des OP定制化PK进度条
 */
class OPPKBarModule : PKBarModule() {

    override fun onViewAttach(): Int {
        return R.id.module_pk_bar
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_bar
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // barView stays null when view is null or the layout has no view_pk_bar.
        barView = view?.findViewById<OPPKBarView>(R.id.view_pk_bar)
    }

    /**
     * The empty body means switch changes reaching this hook are not acted on here.
     */
    override fun onModelChange(pkOpenSwitch: PkOpenSwitch?) {
    }

}
