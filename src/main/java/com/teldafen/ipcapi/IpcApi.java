/*
 * Calls methods across processes over a single Binder transaction code. The client wraps a
 * registered class's interface in a proxy that writes a type wrapper, the method name, the
 * parameter type names and the arguments into a Parcel. On the serving side, the binder reads
 * these back in the same order and looks up the class by the wrapper's name. It invokes the method
 * on one cached instance per name and replies with a status int followed by either the result or
 * the error text. connectApp must have delivered a connection before newInstance can return a
 * proxy.
 */
package com.teldafen.ipcapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.teldafen.ipcapi.util.ClassIdResolver;
import com.teldafen.ipcapi.wrapper.TypeWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls between the app's processes: the server process registers implementation classes and
 * hands them out through HermesService; the client binds to it and calls them through proxies of
 * their api interfaces. Arguments and results go through Parcel.writeValue.
 */
public class IpcApi {

    private static final String TAG = "IpcApi";

    /**
     * The only transaction code this protocol handles.
     */
    private static final int CALL = IBinder.FIRST_CALL_TRANSACTION;

    private static Context appContext;

    private static volatile HermesListener hermesListener;

    /**
     * Set when the service connects and cleared when it disconnects. A proxy keeps the binder it
     * was created with, so proxies made before a reconnect keep using the old binder.
     */
    private static volatile IBinder remote;

    /** Registered implementation classes by class id (or class name) and their instances. */
    private static final Map<String, Class<?>> classes = new ConcurrentHashMap<>();
    /**
     * One instance per registered name, created on the first call to it and then reused for every
     * later call.
     */
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();

    private static final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's default handling, including the framework's
            // interface and dump transactions.
            if (code != CALL) {
                return super.onTransact(code, data, reply, flags);
            }
            // These reads must match the write order in transact exactly: wrapper, name, type
            // names, arguments.
            TypeWrapper type = TypeWrapper.CREATOR.createFromParcel(data);
            String methodName = data.readString();
            String[] paramTypes = data.createStringArray();
            // Argument classes are resolved with this library's class loader, so each argument
            // type must be loadable by it.
            Object[] args = data.readArray(IpcApi.class.getClassLoader());
            try {
                Object result = call(type.getName(), methodName, paramTypes, args);
                reply.writeInt(0);
                reply.writeValue(result);
            } catch (Exception e) {
                // A reflective invoke wraps the implementation's exception, so it is unwrapped and
                // the log and reply carry the real cause.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                Log.e(TAG, "call " + type.getName() + "." + methodName, cause);
                reply.writeInt(1);
                // String.valueOf keeps this from failing when the cause is null; the client then
                // gets the text "null".
                reply.writeString(String.valueOf(cause));
            }
            // Reporting the call as handled even after a failure lets the client read status 1 and
            // throw, instead of getting an empty reply.
            return true;
        }
    };

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = service;
            HermesListener listener = hermesListener;
            if (listener != null) {
                listener.onHermesConnected(HermesService.class);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remote = null;
            HermesListener listener = hermesListener;
            if (listener != null) {
                listener.onHermesDisconnected(HermesService.class);
            }
        }
    };

    public static void init(Context context) {
        // Falls back to the given context when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setHermesListener(HermesListener listener) {
        hermesListener = listener;
    }

    /**
     * Binds to the HermesService of the given package (this app's own when it is empty).
     */
    public static void connectApp(Context context, String packageName) {
        Intent intent = new Intent();
        // An empty or null package name targets HermesService inside this app.
        intent.setClassName(TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName,
                HermesService.class.getName());
        // Binding is done from the application context, so the connection is not tied to a calling
        // activity's lifetime.
        if (!context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "connectApp: no HermesService in " + intent.getComponent());
        }
    }

    static IBinder getBinder() {
        return binder;
    }

    /**
     * Makes an implementation class callable from the other process under its class id, or under
     * its class name when it has none.
     */
    public static void register(Class<?> clazz) {
        String classId = ClassIdResolver.getClassId(clazz);
        // The key must equal the name that TypeWrapper sends from the client, or call fails with
        // "not registered". Registering again under the same key replaces the class, but any
        // instance already cached under that key stays in use.
        classes.put(classId != null ? classId : clazz.getName(), clazz);
    }

    /**
     * A proxy of the api interface whose calls run in the connected process; null when not
     * connected or when clazz is no interface.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(final Class<T> clazz) {
        final IBinder target = remote;
        // Only interfaces can be proxied, and without a connected binder there is nothing to call.
        if (target == null || !clazz.isInterface()) {
            return null;
        }
        final TypeWrapper type = new TypeWrapper(clazz);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString are answered locally by proxy identity, so none of
                // them costs a transaction.
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return clazz.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    }
                }
                // Every other call blocks on the transaction and throws IllegalStateException when
                // the server reports a failure.
                return transact(target, type, method, args);
            }
        });
    }

    private static Object transact(IBinder target, TypeWrapper type, Method method, Object[] args) throws RemoteException {
        // Parameter types are sent as Class names, such as "int", "java.lang.String" or "[I" for
        // int[]. The server compares them exactly, which picks the right overload.
        Class<?>[] params = method.getParameterTypes();
        String[] paramTypes = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            paramTypes[i] = params[i].getName();
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            type.writeToParcel(data, 0);
            data.writeString(method.getName());
            data.writeStringArray(paramTypes);
            // A method with no parameters gets null args from the proxy; sending an empty array
            // instead lets the server invoke it with zero arguments.
            data.writeArray(args == null ? new Object[0] : args);
            // Flags 0 makes the call synchronous, so the reply is complete before it is read.
            target.transact(CALL, data, reply, 0);
            if (reply.readInt() != 0) {
                throw new IllegalStateException("IPC call " + type.getName() + "." + method.getName() + " failed: " + reply.readString());
            }
            // Primitive and bootstrap types such as int or String have no class loader, so this
            // library's loader is used. For a void method the server wrote null, and null is
            // returned.
            return reply.readValue(method.getReturnType().getClassLoader() != null
                    ? method.getReturnType().getClassLoader() : IpcApi.class.getClassLoader());
        } finally {
            // Both parcels go back to the pool even when the transaction or the status check
            // throws.
            data.recycle();
            reply.recycle();
        }
    }

    private static Object call(String name, String methodName, String[] paramTypes, Object[] args) throws Exception {
        Class<?> clazz = classes.get(name);
        if (clazz == null) {
            throw new IllegalStateException("not registered: " + name);
        }
        Object instance = instances.get(name);
        if (instance == null) {
            // Locking on the map makes concurrent first calls create at most one instance per
            // name.
            synchronized (instances) {
                instance = instances.get(name);
                if (instance == null) {
                    instance = create(clazz);
                    instances.put(name, instance);
                }
            }
        }
        // Only public methods are matched, inherited ones included, by exact name and parameter
        // type names; the first match is invoked.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && sameTypes(method.getParameterTypes(), paramTypes)) {
                return method.invoke(instance, args);
            }
        }
        throw new NoSuchMethodException(name + "." + methodName);
    }

    /**
     * Matches only when the counts are equal and every position has an identical class name; a
     * boxed and a primitive type differ.
     */
    private static boolean sameTypes(Class<?>[] params, String[] names) {
        if (params.length != names.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (!params[i].getName().equals(names[i])) {
                return false;
            }
        }
        return true;
    }

    /** A Kotlin object's INSTANCE, else a new instance through the no-argument constructor. */
    private static Object create(Class<?> clazz) throws Exception {
        try {
            // A static INSTANCE field is taken as the object to use. If INSTANCE is missing or not
            // static, the class is built through its no-argument constructor.
            Field field = clazz.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(field.getModifiers())) {
                return field.get(null);
            }
        } catch (NoSuchFieldException ignored) {
        }
        java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
        // Opening access lets a class with a private no-argument constructor be instantiated.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
