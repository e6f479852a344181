// Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served): the wrapper placed where the
// target's content was; showCallback shows one state's layout over it, showSuccess the content.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> current;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        this.onReloadListener = onReloadListener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        context = content != null ? content.getContext() : parent.getContext();
        loadLayout = new FrameLayout(context);
        if (content != null) {
            int index = parent != null ? parent.indexOfChild(content) : 0;
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            if (parent != null) {
                parent.removeView(content);
            }
            loadLayout.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (parent != null) {
                if (lp != null) {
                    parent.addView(loadLayout, index, lp);
                } else {
                    parent.addView(loadLayout, index);
                }
            }
        } else if (parent != null) {
            parent.addView(loadLayout);
        }
        for (Callback prototype : builder.callbacks) {
            callbacks.put(prototype.getClass(), copy(prototype));
        }
        if (builder.defaultCallback != null) {
            showCallback(builder.defaultCallback);
        }
    }

    /** Each page gets its own callback objects, so their views are not shared between pages. */
    private Callback copy(Callback prototype) {
        try {
            return prototype.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // A callback class without a reachable no-argument constructor falls back to the
            // shared prototype here, so that callback's view is then shared between pages. LoadSir
            // itself copies each callback by serializing it.
            return prototype;
        }
    }

    public void showSuccess() {
        hideCurrent();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("No LoadSir callback registered for " + callbackClass.getName());
        }
        hideCurrent();
        View view = callback.setCallback(context, onReloadListener).getRootView();
        if (view.getParent() != loadLayout) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        if (content != null) {
            content.setVisibility(View.INVISIBLE);
        }
        callback.onAttach(context, view);
        current = callbackClass;
    }

    private void hideCurrent() {
        if (current != null) {
            Callback old = callbacks.get(current);
            old.getRootView().setVisibility(View.GONE);
            old.onDetach();
            current = null;
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
