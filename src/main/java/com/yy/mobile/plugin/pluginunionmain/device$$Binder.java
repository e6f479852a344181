/*
 * Serves a fixed set of device, carrier, audio-recording and client-id calls to a JavaScript
 * bridge under the module name "device". A caller runs inject() to build the list of served names,
 * can ask contains() whether a name is served, and then calls invoke(). invoke() matches the name
 * through a chain of exact string comparisons and forwards the callback to a method on a handler
 * object. Handlers are created lazily on first use and cached in a map keyed by a class-name
 * string, so every name that maps to the same key shares one instance. release() passes a release
 * signal to each cached handler that implements JsLifecycleProvider.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api.AudioRecordApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api.CarrierApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api.DeviceApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api.DeviceInfoApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MpClientIdApi;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps two pieces of state that inject() resets: the handler cache and the name list. Both are
 * concurrent collections, so contains() and release() can read or iterate them while another
 * thread writes, without a ConcurrentModificationException.
 */
public class device$$Binder implements JsBinder {
    /**
     * Maps a class-name string to a cached handler, using five keys: MeipaiInterface holds an
     * MpClientIdApi, ApplicationInfo a DeviceApi, Carrier a CarrierApi, AudioJS an AudioRecordApi
     * and DeviceInfo a DeviceInfoApi. The casts in invoke() rely on this pairing, so a key must
     * never be filled with a different type. The field stays null until inject() runs.
     */
    private Map<String,Object> objects;
    /**
     * Holds the names that contains() reports as served. It must list exactly the names that
     * invoke() has branches for; otherwise a name is advertised but answered with the error
     * string, or it is served but reported missing.
     */
    private List<String> methods;
    /**
     * Creates both collections on the first call and empties them on every call, then adds the 20
     * served names. Calling it again therefore drops all cached handlers without calling their
     * release(), so a caller that needs them released should call release() first. It must run
     * before invoke(), which reads objects without a null check.
     */
    @Override
    public void inject(){
        if(objects == null){
            objects = new ConcurrentHashMap<String, Object>();
        }
        // Clearing on each call means repeated injects start from empty. Without the clear on
        // methods below, every extra call would append a second copy of all 20 names.
        objects.clear();
        if(methods == null)
        {
            methods = new CopyOnWriteArrayList<String>();
        }
        methods.clear();

        // Order has no effect on contains(); each entry has one matching branch in invoke(), in
        // the same order.
        methods.add("mpClientId");
        methods.add("appVersion");
        methods.add("appBuild");
        methods.add("systemName");
        methods.add("systemVersion");
        methods.add("isMobileYY");
        methods.add("networkStatus");
        methods.add("environment");
        methods.add("isMobileOnePiece");
        methods.add("hdid");
        methods.add("getAppId");
        methods.add("carrier");
        methods.add("carrierName");
        methods.add("startRecordAudio");
        methods.add("stopRecordAudio");
        methods.add("deviceMac");
        methods.add("deviceName");
        methods.add("imei");
        methods.add("imsi");
        methods.add("deviceInfo");
    }

    /**
     * Returns the string produced by the matched handler method. It returns null for a null name
     * and the fixed error string for any unmatched name. Matching is exact and case-sensitive, so
     * "AppVersion" falls through to the error string. Each handler call receives only the
     * callback.
     */
    @Override
    public String invoke(String methodName, String jsonArgStr, IApiModule.ApiCallback callback, JsApiParam jsApiParam) {
        // This check is what makes a null name return null. Without it, every equals() below would
        // be false and null would reach the error string instead.
        if(methodName == null)
        {
            return null;
        }
        // The mpClientId handler is stored under the MeipaiInterface key even though its type is
        // MpClientIdApi.
        if("mpClientId".equals(methodName))
        {
            // The first call creates and stores the handler; later calls reuse it. Any state the
            // handler keeps therefore survives between calls until inject() clears the map.
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface",new MpClientIdApi());
            }
            Context context;
            // jsApiParam and its context holder can each be null. The context is read only when
            // both are non-null, and a null at either level skips the read without error.
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((MpClientIdApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface")).mpClientId(callback);    }
        // Ten names, appVersion through getAppId, share one DeviceApi under the ApplicationInfo
        // key. Whichever of them is called first creates the instance; for example, appBuild
        // called after appVersion reuses the DeviceApi that appVersion created.
        if("appVersion".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        // The cast holds because the ApplicationInfo key is filled only with DeviceApi instances,
        // whether by this branch or by any of the other nine.
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).appVersion(callback);    }
        if("appBuild".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).appBuild(callback);    }
        if("systemName".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).systemName(callback);    }
        if("systemVersion".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).systemVersion(callback);    }
        if("isMobileYY".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).isMobileYY(callback);    }
        if("networkStatus".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).networkStatus(callback);    }
        if("environment".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).environment(callback);    }
        if("isMobileOnePiece".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).isMobileOnePiece(callback);    }
        if("hdid".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).hdid(callback);    }
        if("getAppId".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo",new DeviceApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getAppId(callback);    }
        // carrier and carrierName share one CarrierApi stored under the Carrier key.
        if("carrier".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier",new CarrierApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((CarrierApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier")).carrier(callback);    }
        if("carrierName".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier",new CarrierApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((CarrierApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier")).carrierName(callback);    }
        // startRecordAudio and stopRecordAudio share one AudioRecordApi under the AudioJS key. A
        // stop call therefore reaches the same instance the start call created, as long as
        // inject() has not cleared the map in between. If stop comes first, or comes after an
        // inject(), it gets a newly created instance.
        if("startRecordAudio".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS",new AudioRecordApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        // The handler's return value is passed back to the bridge unchanged, as every branch does.
        return ((AudioRecordApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS")).startRecordAudio(callback);    }
        if("stopRecordAudio".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS",new AudioRecordApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((AudioRecordApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS")).stopRecordAudio(callback);    }
        // deviceMac, deviceName, imei, imsi and deviceInfo share one DeviceInfoApi stored under
        // the DeviceInfo key.
        if("deviceMac".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo",new DeviceInfoApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceInfoApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).deviceMac(callback);    }
        if("deviceName".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo",new DeviceInfoApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceInfoApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).deviceName(callback);    }
        if("imei".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo",new DeviceInfoApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        // The imei and imsi branches forward to handler methods of the same names on the shared
        // DeviceInfoApi.
        return ((DeviceInfoApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).imei(callback);    }
        if("imsi".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo",new DeviceInfoApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        return ((DeviceInfoApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).imsi(callback);    }
        if("deviceInfo".equals(methodName))
        {
            if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo",new DeviceInfoApi());
            }
            Context context;
            if(jsApiParam!=null)
            {
                if(jsApiParam.getContextHolder() != null){
                    context = (Context) jsApiParam.getContextHolder().get();
                }
            }
        // This is the last served name; any name not matched by a branch above falls through to
        // the error string that follows.
        return ((DeviceInfoApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).deviceInfo(callback);    }

        //not match the method
        return "error:not match the method";    }

    /**
     * Answers from the list built by the most recent inject(). It returns false before inject()
     * has run, and false for null because no null name is ever added.
     */
    @Override
    public boolean contains(String s) {
        if(methods !=null)
        {
            return methods.contains(s);
        }
        return false;
    }

    /**
     * Visits every cached handler and calls release() on those that implement JsLifecycleProvider;
     * other handlers are skipped. The map is not cleared, so a later invoke() reuses the released
     * instance unless inject() runs first. Before inject() the null check makes this a no-op.
     */
    @Override
    public void release() {
        if(objects!=null && objects.values()!=null)
        {
            for(Object obj:objects.values())
            {
                // A null entry would fail instanceof anyway, so only real JsLifecycleProvider
                // handlers reach the cast.
                if(obj!=null && obj instanceof JsLifecycleProvider)
                {
                    JsLifecycleProvider jsLifecycleProvider = (JsLifecycleProvider)obj;
                  jsLifecycleProvider.release();
                }
            }
        }
    }

    /**
     * Returns the fixed module name "device", which the JsBinder interface exposes for this binder
     * and which does not change with inject() or release().
     */
    @Override
    public String getModuleName() {
        return "device";
    }
}
