// Stand-in for the vendor push SDK (OPush): the older short name of PushManager's register.
package app.sparse;

import android.content.Context;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushCallback;

public class Wn {
    public void a(Context context, String appKey, String appSecret, PushCallback callback) {
        PushManager.getInstance().register(context, appKey, appSecret, callback);
    }
}
