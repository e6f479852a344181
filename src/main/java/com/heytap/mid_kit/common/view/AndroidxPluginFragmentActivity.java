/*
 * Empty abstract activity that adds nothing to RotatableActivity.
 */
package com.heytap.mid_kit.common.view;

import com.heytap.mid_kit.common.base.RotatableActivity;

public abstract class AndroidxPluginFragmentActivity extends RotatableActivity {
}
