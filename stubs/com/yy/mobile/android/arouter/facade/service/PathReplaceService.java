// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.service;

import android.net.Uri;

import com.yy.mobile.android.arouter.facade.template.IProvider;

/** Rewrites each path or uri before it is built into a postcard. */
public interface PathReplaceService extends IProvider {
    String forString(String path);

    Uri forUri(Uri uri);
}
