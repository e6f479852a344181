/*
 * Declares a container config that adds no members of its own to the delegating base wrapping the
 * given parent.
 */
package com.teldafen.mobile.heytap.template.audience

import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

class OppoAudienceTrunkConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent)
