package com.fenrenia.oaps.api.host.callback;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public abstract class BookHostCallback extends IHostCallback {

   @Override
   public final void callback(Context context, Bundle bundle) {
      // Bundle.getInt yields 0 for an absent key, so a missing "bcb" counts as failure just like a
      // null bundle.
      if (bundle != null && bundle.getInt("bcb") == 1) {
         onResponse(true);
         deleteFromProvider(context, bundle);
      } else {
         onResponse(false);
         deleteFromProvider(context, bundle);
      }
   }


   private void deleteFromProvider(Context context, Bundle bundle) {
      //  删除provider storage 里面对应的数据
      ContentProviderClient client = null;
      try {
         if (bundle != null) {
            String key = bundle.getString("ckey");
            if (!TextUtils.isEmpty(key)) {
               StringBuilder sb = new StringBuilder();
               sb.append("content://oaps_").append(context.getPackageName());

               final int sdk = Build.VERSION.SDK_INT;
               // From API 16 the call goes through an unstable client, which the finally block
               // must close; older releases call the resolver directly and hold no client.
               if (Build.VERSION_CODES.JELLY_BEAN <= sdk) {
                  final Uri uri = Uri.parse(sb.toString());
                  client = context.getContentResolver().acquireUnstableContentProviderClient(
                        uri);
                  client.call("delete", null, bundle);
               }else {
                  final Uri uri = Uri.parse(sb.toString());
                  context.getContentResolver().call(uri, "delete", null, bundle);
               }
            }

         }

      } catch (Throwable ignore) {
         // 删除失败时忽略
      } finally {
         if (null != client) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               client.close();
            } else {
               client.release();
            }
         }
      }
   }


   public abstract void onResponse(boolean success);

}
