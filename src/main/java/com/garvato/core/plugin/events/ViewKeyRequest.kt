/*
 * Request that carries a string view key and is answered with an ActionResult holding a View.
 */
package com.garvato.core.plugin.events

import android.view.View
import com.yy.mobile.model.ActionResult

class ViewKeyRequest (val viewKey:String): ActionResult<View>
