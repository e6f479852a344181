// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.service;

import android.content.Context;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.template.IProvider;

/** Handles a path that no table knows, when the caller gave no callback; true if it did. */
public interface DegradeService extends IProvider {
    boolean onLost(Context context, Postcard postcard);
}
