/*
 * Holds the process-wide Application in a public static field that other code assigns and reads.
 */
package com.yy.mobile;

import android.app.Application;

import com.example.configcenterannotation.BssInit;

/**
 * 提供Application存根的Holder
 *
 */
@BssInit
public class ApplicationHolder {
    public static Application application;
}
