package com.yy.mobile.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the plug-in's own screens.
 */
public class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }

    /**
     * False once the screen is finishing or destroyed, when it must no longer show anything.
     */
    public boolean checkActivityValid() {
        return !isFinishing() && !isDestroyed();
    }
}
