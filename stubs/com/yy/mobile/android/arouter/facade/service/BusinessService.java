// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.android.arouter.facade.template.IProvider;

/** A route that does a job instead of opening a page: navigating to its path runs it. */
public interface BusinessService extends IProvider {
    void run(Uri uri, Context context, Bundle bundle);
}
