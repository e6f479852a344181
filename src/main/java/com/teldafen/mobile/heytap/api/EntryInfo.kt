/*
 * Task-entry state holding an id and progress seconds, which default to zero; toString quotes the
 * id.
 */
package com.teldafen.mobile.heytap.api

data class EntryInfo(val id: String, val state: EntryState, val currentSec: Int = 0, val totalSec: Int = 0) {

    override fun toString(): String {
        return "EntryInfo(id='$id', state=$state, currentSec=$currentSec, totalSec=$totalSec)"
    }
}
