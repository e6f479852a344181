/*
 * Builds the SpdtInitProcess by asking each provider in turn, here one SpdtInitProcessProvider. It
 * returns the first non-null result, or null if none gives one.
 */
package com.teldafen.opensdk.mobile.host.init

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtInitProcessProvider

@SpdtKeep
public class SpdtInitProcess_SpdtFactory: SpdtFactory<SpdtInitProcess> {
    override fun create(): SpdtInitProcess? {
        for (provider in listOf(SpdtInitProcessProvider())) {
            val process = provider.create()
            if (process != null) {
                return process
            }
        }
        return null
    }


}
