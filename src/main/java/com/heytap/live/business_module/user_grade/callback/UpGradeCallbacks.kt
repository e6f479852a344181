/*
 * Holds the single-method callback through which an upgrade response's data, possibly null, is
 * returned.
 */
package com.heytap.live.business_module.user_grade.callback

import com.heytap.live.pb.PbUpGradeCallback

class UpGradeCallbacks {
    interface UpGradeCallback {
        fun onUpGrade(data: PbUpGradeCallback.Data?)
    }
}
