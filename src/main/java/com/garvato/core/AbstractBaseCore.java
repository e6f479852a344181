/*
 * Base class for core services that send requests through the ent core held by CoreManager.
 * Subclasses send a request either for a string result or as a Flowable of a typed response, and
 * they can subscribe to typed broadcasts or to the ent event bus. Every helper looks up
 * CoreManager.getEntCore() on each call and does not cache it. The event bind and unbind hooks are
 * left empty for subclasses.
 */
package com.garvato.core;

import android.content.Context;

import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.ent.DefaultRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Flowable;

import java.util.Map;

public abstract class AbstractBaseCore extends DartsTransfer implements EventCompat{

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    protected Context getContext() {
        return CoreManager.getContext();
    }

    @Deprecated
    protected String sendEntRequest(TypeRangeProvider req) {
        // Only this overload checks for a missing ent core; when there is none it returns null and
        // sends nothing.
        if (CoreManager.getEntCore() != null) {
            return CoreManager.getEntCore().send(req);
        }
        return null;
    }

    @Deprecated
    protected String sendEntRequest(TypeRangeProvider req, Map<Uint16, String> extendHeader) {
        return CoreManager.getEntCore().send(req, new DefaultRetryPolicy(), extendHeader);
    }

    @Deprecated
    protected String sendEntRequest(TypeRangeProvider req, Map<Uint16, String> extendHeader, long remote) {
        // Merges the header from getPtsExtendHeader(remote) into the caller's map. A null caller
        // map is replaced by that header; otherwise its entries are added to the caller's map and
        // overwrite equal keys, so the caller's own map is modified.
        Map<Uint16, String> ptsHeader = CoreManager.getEntCore().getPtsExtendHeader(remote);
        if (extendHeader == null) {
            extendHeader = ptsHeader;
        } else if (ptsHeader != null) {
            extendHeader.putAll(ptsHeader);
        }
        return CoreManager.getEntCore().send(req, new DefaultRetryPolicy(), extendHeader);
    }

    protected <T extends TypeRangeProvider> Flowable<T> sendEntRequest(Class<T> resType, TypeRangeProvider req) {
        return CoreManager.getEntCore().sendAsFlowable(resType, req);
    }

    protected <T extends TypeRangeProvider> Flowable<T> sendEntRequest(Class<T> resType, TypeRangeProvider req, Map<Uint16, String> extendHeader) {
        return CoreManager.getEntCore().sendAsFlowable(resType, req, new DefaultRetryPolicy(), extendHeader);
    }

    protected <T extends TypeRangeProvider> Flowable<T> sendEntRequest(Class<T> resType,
                                                                       TypeRangeProvider req,
                                                                       Map<Uint16, String> extendHeader,
                                                                       long remote) {
        // Uses the same header merge as the deprecated overload above, then sends the request as a
        // Flowable with a new DefaultRetryPolicy.
        Map<Uint16, String> ptsHeader = CoreManager.getEntCore().getPtsExtendHeader(remote);
        if (extendHeader == null) {
            extendHeader = ptsHeader;
        } else if (ptsHeader != null) {
            extendHeader.putAll(ptsHeader);
        }
        return CoreManager.getEntCore().sendAsFlowable(resType, req, new DefaultRetryPolicy(), extendHeader);
    }

    protected EventBus getEntBus() {
        return CoreManager.getEntCore().getEntBus();
    }

    protected <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> resType) {
        return CoreManager.getEntCore().registerBroadcast(resType);
    }
}
