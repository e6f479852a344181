/*
 * Action of TYPE_URI that carries a uri and an optional Bundle; MenuInfoParser writes only the
 * uri.
 */
package com.yy.mobile.ui.home

import android.os.Bundle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UriActionInfo @JvmOverloads constructor(
    @SerializedName("uri") val uri: String? = null,
    @Transient @Expose(deserialize = false, serialize = false) val argument: Bundle? = null
) : ActionInfo(TYPE_URI)
