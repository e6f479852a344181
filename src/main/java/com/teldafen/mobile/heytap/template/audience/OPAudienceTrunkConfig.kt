/*
 * Declares an audience trunk config that adds no members of its own and takes all its behavior
 * from DelegatingContainerConfig built over the given parent.
 */
package com.teldafen.mobile.heytap.template.audience

import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

class OPAudienceTrunkConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent)
