package com.teldafen.mobile.heytap.template.replay

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer

/**
 * The replay room's container: OPComponentRegistry binds it to ReplayContainerConfig, whose
 * component list (the replay control) it loads.
 */
class OPReplayContainer : AbstractComponentContainer()
