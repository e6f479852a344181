package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.statistic.DataReportCoreImpl
import com.garvato.core.statistic.IDataReportCore

@SpdtIndex("com.garvato.core.statistic.IDataReportCore")
class IDataReportCoreFactory : SpdtFactory<IDataReportCore?> {
    override fun create(): IDataReportCore? {
        // Only Flavor139 gets a data report core. Every other flavor, including subclasses of
        // Flavor139, gets null.
        return when (SpdtManager.getFlavor()::class) {
            Flavor139::class -> DataReportCoreImpl()
            else -> null
        }
    }
}
