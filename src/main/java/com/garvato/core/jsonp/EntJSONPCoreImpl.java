/*
 * Sends JSONP requests through the shared ent core. Each request is tagged as a JSONP message in a
 * header tag map, and the default retry policy is applied. The Flowable returned is whatever the
 * ent core produces for the requested response class.
 */
package com.garvato.core.jsonp;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.DefaultRetryPolicy;
import com.garvato.core.ent.protos.PMobcli;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

@DartsRegister(dependent = EntJSONPCore.class)
public class EntJSONPCoreImpl extends AbstractBaseCore implements EntJSONPCore {

    private static final String TAG = "EntJSONPCoreImpl";

    @Override
    public <T extends EntTypeRange> Flowable<T> sendAsFlowable(Class<T> cls,
                                                                     JsonpProtoBase request) {
        // A fresh map is built on every call, so each send carries its own single-entry tag set.
        final Map<Uint16, String> tag2value = new HashMap<Uint16, String>();
        // Marks the request as JSONP: the MobileJsonp enum's numeric value is wrapped as a Uint16
        // key and mapped to "jsonp".
        tag2value.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_MobileJsonp_key.getValue()), "jsonp");
        return CoreManagerBase.getEntCore().sendAsFlowable(cls, request, new DefaultRetryPolicy(), tag2value);
    }

}
