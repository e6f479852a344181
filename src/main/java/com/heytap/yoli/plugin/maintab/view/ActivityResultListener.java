/*
 * Receives an activity result as request code, result code and intent, returning a boolean.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
