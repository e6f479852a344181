// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.template;

import android.content.Context;

/** A service that a route creates once and keeps; init runs right after creation. */
public interface IProvider {
    void init(Context context);
}
