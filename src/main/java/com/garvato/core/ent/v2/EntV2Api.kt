package com.garvato.core.ent.v2

/**
 * A [ServiceApp] whose protocol classes [ProtosMapper] maps; [EntClientHolder] registers it with
 * the chosen environment and flavor.
 */
interface EntV2Api : ServiceApp
