/*
 * Declares an empty holder class with no members or behaviour.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

class OppoLiveTemplateHolder {}
