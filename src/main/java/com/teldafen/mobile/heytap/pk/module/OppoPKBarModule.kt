package com.teldafen.mobile.heytap.pk.module

import android.view.View
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.view.OppoPKBarView
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch
import com.yy.mobile.channelpk.ui.module.PKBarModule.PKBarModule
import com.yy.mobile.channelpk.ui.view.PkBarView

class OppoPKBarModule : PKBarModule() {


    override fun onViewAttach(): Int {
        return R.id.module_pk_bar
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_bar
    }

    /**
     * Assigned after super, so this layout's bar is what barView holds from here on; null when
     * view is null or lacks the id.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        barView = view?.findViewById<OppoPKBarView>(R.id.view_pk_bar) as PkBarView?
    }

    override fun onModelChange(event: PkOpenSwitch?) {
    }

}
