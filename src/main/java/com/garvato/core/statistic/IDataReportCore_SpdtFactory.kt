/*
 * Supplies an IDataReportCore by trying each candidate factory in order and returning the first
 * non-null result, or null if none produces one.
 */
package com.garvato.core.statistic

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.IDataReportCoreFactory

@SpdtKeep
class IDataReportCore_SpdtFactory : SpdtFactory<IDataReportCore> {

    override fun create(): IDataReportCore? {
        val list = listOf(IDataReportCoreFactory())
        list.forEach {
            val core = it.create()
            if (core != null) return core
        }
        return null
    }
}
