/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.teldafen.mobile.heytap.remoteconfig.tag

interface ImEventListener
