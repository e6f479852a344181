package com.heytap.yoli;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * Test helper: the window manager's part for a SurfaceView, whose surface Robolectric's own shadow
 * never makes. As on a device, the view has its surface once it is attached to a window: its
 * holder gives it, and its callbacks are told that it was created and of its size; detached, the
 * view loses it and the callbacks are told. Nothing is composited, so what is drawn on it shows
 * nowhere. Registered for all tests in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class ShadowWindowSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Holder holder = new Holder();
    private boolean watchesDetach;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        if (!watchesDetach) {
            watchesDetach = true;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    holder.destroy();
                }
            });
        }
        if (holder.surface == null) {
            holder.surface = new Surface(new SurfaceTexture(0));
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(holder.getRequestedFormat(), view.getWidth(), view.getHeight());
        }
    }

    private static final class Holder extends FakeSurfaceHolder {
        private Surface surface;

        @Override
        public Surface getSurface() {
            return surface;
        }

        void destroy() {
            if (surface == null) {
                return;
            }
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceDestroyed(this);
            }
            surface.release();
            surface = null;
        }
    }
}
