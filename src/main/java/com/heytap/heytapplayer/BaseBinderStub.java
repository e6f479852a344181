package com.heytap.heytapplayer;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of the player's IPC: a binder that unpacks the arguments written by
 * {@link ParcelSerializer#transactWithResult}, hands them to {@link #call(int, Object...)} and
 * writes back the result, or the exception that the call threw.
 */
public abstract class BaseBinderStub extends Binder {

    /** Returned by {@link #call(int, Object...)} for a code it does not know. */
    protected static final Object NOT_HANDLED = new Object();

    /** The interface token that clients write first; it equals the one given to attachInterface. */
    protected abstract String getDescriptor();

    /**
     * Runs one remote method.
     *
     * @param code the method code the client sent.
     * @param args the arguments in the order the client wrote them.
     * @return the value to send back, or null; {@link #NOT_HANDLED} for a code it does not know.
     */
    protected Object call(int code, Object... args) {
        return NOT_HANDLED;
    }

    /**
     * Reads the arguments, runs {@link #call(int, Object...)} and writes its result. Subclasses
     * that reply in their own format override this; the reply already holds the no-exception
     * header when it is called.
     */
    protected boolean callAndReply(int code, Parcel data, Parcel reply) {
        Object[] args = ParcelSerializer.readObjectArray(data);
        Object result = call(code, args);
        if (result == NOT_HANDLED) {
            return false;
        }
        if (reply != null) {
            ParcelSerializer.writeObject(reply, result);
        }
        return true;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getDescriptor());
        if (reply == null) {
            return callAndReply(code, data, null);
        }
        int start = reply.dataPosition();
        try {
            ParcelSerializer.writeResultException(reply, null);
            if (callAndReply(code, data, reply)) {
                return true;
            }
            reply.setDataPosition(start);
            reply.setDataSize(start);
            return super.onTransact(code, data, reply, flags);
        } catch (RuntimeException e) {
            // Whatever was written before the failure is dropped, so the client reads only the
            // exception.
            reply.setDataPosition(start);
            reply.setDataSize(start);
            ParcelSerializer.writeResultException(reply, e);
            return true;
        }
    }
}
