/*
 * Two device-report calls, each taking a Context for device and settings lookups.
 */
package com.garvato.core.reportdeviceinfo;

import android.content.Context;

public interface ReportDeviceCore {

    void reportDeviceInfo(Context context);

    void reportSecondStayInfo(Context context);

}
