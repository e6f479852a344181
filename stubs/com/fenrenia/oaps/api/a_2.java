// Stand-in for the oaps market SDK's link launcher for other apps (short names; callers:
// GameCenterLauncher). The SDK's handshake with the target app is not rebuilt: the link, with the
// key and entry id set through b.q, is opened with ACTION_VIEW, and the callback hears code 1 when
// an activity took it, -1 when none did.
package com.fenrenia.oaps.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class a_2 {

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILED = -1;

    private a_2() {
    }

    public static void a(Context context, String url, String pkgName, com.fenrenia.oaps.api.a.a_2 callback) {
        int code = CODE_FAILED;
        String msg = "no activity for " + url;
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (!TextUtils.isEmpty(b.appKey)) {
                builder.appendQueryParameter("ckey", b.appKey);
            }
            if (!TextUtils.isEmpty(b.enterId)) {
                builder.appendQueryParameter("enterId", b.enterId);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(pkgName)) {
                intent.setPackage(pkgName);
            }
            try {
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    code = CODE_SUCCESS;
                    msg = "";
                }
            } catch (RuntimeException e) {
                msg = e.toString();
            }
        }
        if (callback != null) {
            callback.a(new com.fenrenia.oaps.api.a.a_2.a_3(code, msg));
        }
    }
}
