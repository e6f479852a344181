/*
 * Holds shared string and integer constants, including an invalid-type value of -1.
 */
package com.heytap.mid_kit.common.integration

object IntegrationConstants {
    const val MODULE_NAME = "Integration"

    const val TASK_CHANGED_ACTION = "task_changed"

    const val INVALID_TYPE = -1
}
