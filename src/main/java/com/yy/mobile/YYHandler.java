package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler that hands each message to the method of this class (or a subclass) annotated with
 * {@code @MessageHandler(message = msg.what)}. Such a method takes the message's obj (element 0
 * when obj is an Object[]) as its only parameter, or no parameter. A message with no such method
 * is ignored; a subclass may still override handleMessage.
 */
public class YYHandler extends Handler {

    private static final String TAG = "YYHandler";

    private final Map<Integer, Method> handlers = new HashMap<>();

    public YYHandler(Looper looper) {
        super(looper);
        for (Class<?> c = getClass(); c != null && c != YYHandler.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                MessageHandler annotation = m.getAnnotation(MessageHandler.class);
                // A subclass's method wins over one of its superclasses for the same message.
                if (annotation != null && m.getParameterTypes().length <= 1
                        && !handlers.containsKey(annotation.message())) {
                    m.setAccessible(true);
                    handlers.put(annotation.message(), m);
                }
            }
        }
    }

    /**
     * Whether a method is annotated for this message.
     */
    public boolean canHandleMessage(int what) {
        return handlers.containsKey(what);
    }

    @Override
    public void handleMessage(Message msg) {
        Method m = handlers.get(msg.what);
        if (m == null) {
            return;
        }
        // The signal SDK's dispatchers send their varargs: obj is an Object[] whose element 0 is
        // the value.
        Object obj = msg.obj instanceof Object[] && ((Object[]) msg.obj).length > 0
                ? ((Object[]) msg.obj)[0] : msg.obj;
        try {
            if (m.getParameterTypes().length == 0) {
                m.invoke(this);
            } else if (obj == null || m.getParameterTypes()[0].isInstance(obj)) {
                m.invoke(this, obj);
            } else {
                Log.w(TAG, "message " + msg.what + " carries " + obj.getClass().getName()
                        + ", " + m.getName() + " wants " + m.getParameterTypes()[0].getName());
            }
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + m.getName(), e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, m.getName() + " failed on message " + msg.what, e.getCause());
        }
    }

    /**
     * Marks a method that handles the messages whose what equals message.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }
}
