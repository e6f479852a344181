/*
 * Gathers what a report carries about the app and the device. An ApplicationInformation is built
 * from the context and tagged with the invoking event. When options are given, it also receives
 * those options and any version name or code they hold. A DeviceInformation snapshot of Build and
 * the default locale is added, and both objects are made once in the constructor and returned as
 * the same instances afterward.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;
import android.os.Build;

import com.duowan.qa.ybug.config.PlatformOptions;

import java.util.Locale;

/**
 * What a report tells about the app and the device it runs on. Versions given in the options
 * take the place of the package's own.
 */
public class ReportInfo2 {
    private final ApplicationInformation applicationInformation;
    private final DeviceInformation deviceInformation;

    public ReportInfo2(Context context, int event, PlatformOptions options) {
        applicationInformation = new ApplicationInformation(context);
        applicationInformation.setInvokeEvent(event);
        if (options != null) {
            applicationInformation.setPlatformOptions(options);
            // Each version is applied only when non-null, so options can set one and leave the
            // other at ApplicationInformation's own value.
            if (options.getVersionName() != null) {
                applicationInformation.setVersionName(options.getVersionName());
            }
            if (options.getVersionCode() != null) {
                applicationInformation.setVersionCode(options.getVersionCode());
            }
        }
        deviceInformation = new DeviceInformation();
    }

    public ApplicationInformation getApplicationInformation() {
        return applicationInformation;
    }

    public DeviceInformation getDeviceInformation() {
        return deviceInformation;
    }

    /**
     * Device model and system, read when the report info is made.
     */
    public static class DeviceInformation {
        /**
         * Field initializers read Build and the default Locale when the object is made, so a later
         * locale change does not show in this instance.
         */
        private final String manufacturer = Build.MANUFACTURER;
        private final String model = Build.MODEL;
        private final String osVersion = Build.VERSION.RELEASE;
        private final int sdkInt = Build.VERSION.SDK_INT;
        private final String locale = Locale.getDefault().toString();

        @Override
        public String toString() {
            // The screen size comes from DisplayInfo when toString runs, not at construction, and
            // reads 0x0 unless DisplayInfo.init has run.
            return "device: " + manufacturer + " " + model + " Android " + osVersion + " (API " + sdkInt
                    + ") screen: " + DisplayInfo.getWidth() + "x" + DisplayInfo.getHeight() + " locale: " + locale;
        }
    }
}
