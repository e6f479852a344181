/*
 * Declares a single callback that receives an Android Intent to handle.
 */
package com.garvato.core.push;

import android.content.Intent;

public interface PushHandler {
    void handleIntent(Intent intent);
}
