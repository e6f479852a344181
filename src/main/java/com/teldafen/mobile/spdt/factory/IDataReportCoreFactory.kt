package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym139Flavor
import com.yy.mobile.statistic.DataReportCoreImpl
import com.garvato.core.statistic.IDataReportCore

@SpdtIndex("com.garvato.core.statistic.IDataReportCore")
class IDataReportCoreFactory : SpdtFactory<IDataReportCore?> {
    override fun create(): IDataReportCore? {
        // Only Yym139Flavor gets a data report core. Every other flavor, including subclasses of
        // Yym139Flavor, gets null.
        return when (SpdtManager.getFlavor()::class) {
            Yym139Flavor::class -> DataReportCoreImpl()
            else -> null
        }
    }
}
