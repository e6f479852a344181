/*
 * Combines the data-status contract with the moment view and restates its loading, no-data and
 * hide calls.
 */
package com.garvato.core.moment.request

import com.yy.mobile.ui.IDataStatus

interface MomentStatusView : IDataStatus, MomentView{
    override fun showLoading()
    override fun showNoData()
    override fun hideStatus()
}
