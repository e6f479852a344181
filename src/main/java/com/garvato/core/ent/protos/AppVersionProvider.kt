/*
 * Supplies version strings through SpdtVersion. getVersion reads the local version from the global
 * app context via getVersionNameWithoutSnapshot. feedbackVersionName uses the context that the
 * caller passes in.
 */
package com.garvato.core.ent.protos

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.VersionUtils

@SpdtActual
class AppVersionProvider: SpdtVersion {

  override fun getVersion() =
    VersionUtils.getLocalVer(BasicConfig.getInstance().appContext).getVersionNameWithoutSnapshot()


  override fun feedbackVersionName(context: Context) =
    VersionUtils.getLocalVer(context).feedbackVersionName(context)
}
