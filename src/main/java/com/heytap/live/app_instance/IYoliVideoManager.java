/*
 * The Java interface that the AIDL tool makes from IYoliVideoManager.aidl: the :live process
 * calls the main process's AIDLYoliVideoService through it.
 */
package com.heytap.live.app_instance;

/**
 * Sixteen calls shared across a binder. Stub is the receiving side that decodes a Parcel and runs
 * the implementation, and Stub.Proxy is the sending side that encodes the arguments and blocks for
 * the reply. Both sides must agree on the descriptor, each method's transaction code, and the
 * order and type of every value written, or calls are misread.
 */
public interface IYoliVideoManager extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.heytap.live.app_instance.IYoliVideoManager {
        /**
         * Every proxy call writes this as the interface token, and enforceInterface checks it in
         * each case of onTransact. The receiving side therefore rejects parcels meant for another
         * interface.
         */
        private static final java.lang.String DESCRIPTOR = "com.heytap.live.app_instance.IYoliVideoManager";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets asInterface, given this binder in
            // the same process, get the object back without a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.heytap.live.app_instance.IYoliVideoManager interface,
         * generating a proxy if needed.
         */
        public static com.heytap.live.app_instance.IYoliVideoManager asInterface(android.os.IBinder obj) {
            // A null binder gives null, so callers must check the result before use.
            if ((obj == null)) {
                return null;
            }
            // In the same process queryLocalInterface returns the Stub itself, and calls go
            // straight to it with no parceling. Otherwise a Proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.heytap.live.app_instance.IYoliVideoManager))) {
                return ((com.heytap.live.app_instance.IYoliVideoManager) iin);
            }
            return new com.heytap.live.app_instance.IYoliVideoManager.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads the arguments in the exact order the proxy wrote them,
         * and calls the implementation. It then writes a no-exception marker followed by any
         * result. Booleans travel as ints, with nonzero meaning true.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION is the system query for the descriptor and needs no
                    // token check.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isLiveForground: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.isLiveForground(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isLiving: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.isLiving(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkIfShowPreventDrowningDialog: {
                    data.enforceInterface(descriptor);
                    // The result is written after writeNoException because the proxy reads the
                    // exception status first and only then the value.
                    boolean _result = this.checkIfShowPreventDrowningDialog();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isInBlackList: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // readString gives back null when the proxy wrote null.
                    _arg0 = data.readString();
                    boolean _result = this.isInBlackList(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_putOpenYouthStatusToPref: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    _arg1 = (0 != data.readInt());
                    this.putOpenYouthStatusToPref(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOpenYouthStatusFromPref: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.getOpenYouthStatusFromPref(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_putCloseYouthTodayStatusToPref: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.putCloseYouthTodayStatusToPref(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isCloseYouthToaday: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.isCloseYouthToaday(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_putYouthTimeStatusToPref: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    // readLong must pair with the proxy's writeLong; reading any other width here
                    // would shift every later value.
                    _arg1 = data.readLong();
                    this.putYouthTimeStatusToPref(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getYouthTimeStatusFromPref: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    long _result = this.getYouthTimeStatusFromPref(_arg0);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_updateLiveStreamAddr: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    long _arg2;
                    _arg2 = data.readLong();
                    long _arg3;
                    _arg3 = data.readLong();
                    long _arg4;
                    _arg4 = data.readLong();
                    java.lang.String _arg5;
                    _arg5 = data.readString();
                    java.util.Map _arg6;
                    // The map's values are rebuilt with the stub class's class loader, so any
                    // parcelable value types must be loadable from it. The seven values are read
                    // in the proxy's write order: int, string, three longs, string, map.
                    java.lang.ClassLoader cl = (java.lang.ClassLoader) this.getClass().getClassLoader();
                    _arg6 = data.readHashMap(cl);
                    this.updateLiveStreamAddr(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEndLive: {
                    data.enforceInterface(descriptor);
                    this.onEndLive();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyShouldShow: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.notifyShouldShow(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_putLivingTime: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.putLivingTime(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_modifyNameSuccess: {
                    data.enforceInterface(descriptor);
                    this.modifyNameSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_putFollowAnchorNum: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.putFollowAnchorNum(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this switch does not list, including the framework's own, are left to
                    // Binder's handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The sending side, used when the binder lives in another process. It holds only the
         * remote binder and keeps no other state.
         */
        private static class Proxy implements com.heytap.live.app_instance.IYoliVideoManager {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, so passing the proxy along hands on the original
                // binder rather than the wrapper.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** Sends one call with its arguments already written and reads back the reply. */
            private android.os.Parcel call(int code, android.os.Parcel _data) throws android.os.RemoteException {
                // Sends one synchronous call: flag 0 blocks until the other side's onTransact
                // returns, and readException rethrows an exception the remote side recorded in the
                // reply. The request parcel is always recycled here. The reply is recycled on
                // failure; on success the caller must read its result and recycle it.
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    return _reply;
                } catch (android.os.RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
            }

            private android.os.Parcel obtain() {
                android.os.Parcel _data = android.os.Parcel.obtain();
                // The token goes first because enforceInterface on the receiving side reads it
                // before any argument.
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            @Override
            public void isLiveForground(boolean forground) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                // The boolean is sent as int 1 or 0. The reply carries no value and is recycled at
                // once.
                _data.writeInt(((forground) ? (1) : (0)));
                call(Stub.TRANSACTION_isLiveForground, _data).recycle();
            }

            @Override
            public void isLiving(boolean isLiving) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeInt(((isLiving) ? (1) : (0)));
                call(Stub.TRANSACTION_isLiving, _data).recycle();
            }

            @Override
            public boolean checkIfShowPreventDrowningDialog() throws android.os.RemoteException {
                // A call with no arguments still sends the interface token from obtain. The int
                // result is read before the reply is recycled.
                android.os.Parcel _reply = call(Stub.TRANSACTION_checkIfShowPreventDrowningDialog, obtain());
                boolean _result = (0 != _reply.readInt());
                _reply.recycle();
                return _result;
            }

            @Override
            public boolean isInBlackList(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                // writeString accepts null, and the other side then reads null.
                _data.writeString(userId);
                android.os.Parcel _reply = call(Stub.TRANSACTION_isInBlackList, _data);
                boolean _result = (0 != _reply.readInt());
                _reply.recycle();
                return _result;
            }

            @Override
            public void putOpenYouthStatusToPref(java.lang.String userId, boolean isOpenYouth) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeString(userId);
                // The order, string then int, must match the stub's reads for this code.
                _data.writeInt(((isOpenYouth) ? (1) : (0)));
                call(Stub.TRANSACTION_putOpenYouthStatusToPref, _data).recycle();
            }

            @Override
            public boolean getOpenYouthStatusFromPref(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeString(userId);
                android.os.Parcel _reply = call(Stub.TRANSACTION_getOpenYouthStatusFromPref, _data);
                boolean _result = (0 != _reply.readInt());
                _reply.recycle();
                return _result;
            }

            @Override
            public void putCloseYouthTodayStatusToPref(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeString(userId);
                call(Stub.TRANSACTION_putCloseYouthTodayStatusToPref, _data).recycle();
            }

            @Override
            public boolean isCloseYouthToaday(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeString(userId);
                android.os.Parcel _reply = call(Stub.TRANSACTION_isCloseYouthToaday, _data);
                boolean _result = (0 != _reply.readInt());
                _reply.recycle();
                return _result;
            }

            @Override
            public void putYouthTimeStatusToPref(java.lang.String userId, long consumeTime) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeString(userId);
                // The order is string then long, matching the stub's readString and readLong.
                _data.writeLong(consumeTime);
                call(Stub.TRANSACTION_putYouthTimeStatusToPref, _data).recycle();
            }

            @Override
            public long getYouthTimeStatusFromPref(java.lang.String userId) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeString(userId);
                android.os.Parcel _reply = call(Stub.TRANSACTION_getYouthTimeStatusFromPref, _data);
                // Read as a long to match the stub's writeLong.
                long _result = _reply.readLong();
                _reply.recycle();
                return _result;
            }

            @Override
            public void updateLiveStreamAddr(int result, java.lang.String message, long anchorId, long sid, long ssid, java.lang.String streamInfo, java.util.Map trackParam) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeInt(result);
                _data.writeString(message);
                _data.writeLong(anchorId);
                _data.writeLong(sid);
                _data.writeLong(ssid);
                _data.writeString(streamInfo);
                // writeMap takes only value types a Parcel can write, and the stub reads this map
                // back with its own class loader.
                _data.writeMap(trackParam);
                call(Stub.TRANSACTION_updateLiveStreamAddr, _data).recycle();
            }

            @Override
            public void onEndLive() throws android.os.RemoteException {
                // Sends only the token; nothing comes back but the exception status.
                call(Stub.TRANSACTION_onEndLive, obtain()).recycle();
            }

            @Override
            public void notifyShouldShow(boolean shouldShow) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeInt(((shouldShow) ? (1) : (0)));
                call(Stub.TRANSACTION_notifyShouldShow, _data).recycle();
            }

            @Override
            public void putLivingTime(int time) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeInt(time);
                call(Stub.TRANSACTION_putLivingTime, _data).recycle();
            }

            @Override
            public void modifyNameSuccess() throws android.os.RemoteException {
                call(Stub.TRANSACTION_modifyNameSuccess, obtain()).recycle();
            }

            @Override
            public void putFollowAnchorNum(int num) throws android.os.RemoteException {
                android.os.Parcel _data = obtain();
                _data.writeInt(num);
                call(Stub.TRANSACTION_putFollowAnchorNum, _data).recycle();
            }
        }

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION in declaration order, offsets 0
         * through 15. Both processes must use the same numbering, because a shifted code would run
         * a different method on the other side.
         */
        static final int TRANSACTION_isLiveForground = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isLiving = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_checkIfShowPreventDrowningDialog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isInBlackList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_putOpenYouthStatusToPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getOpenYouthStatusFromPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_putCloseYouthTodayStatusToPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_isCloseYouthToaday = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_putYouthTimeStatusToPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getYouthTimeStatusFromPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_updateLiveStreamAddr = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onEndLive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_notifyShouldShow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_putLivingTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_modifyNameSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_putFollowAnchorNum = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    }

    /**
     * Sent as one int (1 or 0); the reply holds only the exception status.
     */
    public void isLiveForground(boolean forground) throws android.os.RemoteException;

    /**
     * Same encoding as isLiveForground, under its own code.
     */
    public void isLiving(boolean isLiving) throws android.os.RemoteException;

    /**
     * Takes no arguments; the boolean result comes back as an int.
     */
    public boolean checkIfShowPreventDrowningDialog() throws android.os.RemoteException;

    /**
     * One string argument; the boolean result comes back as an int.
     */
    public boolean isInBlackList(java.lang.String userId) throws android.os.RemoteException;

    /**
     * Sends the string, then the boolean as an int; nothing is returned.
     */
    public void putOpenYouthStatusToPref(java.lang.String userId, boolean isOpenYouth) throws android.os.RemoteException;

    /**
     * One string in, and a boolean read back as an int.
     */
    public boolean getOpenYouthStatusFromPref(java.lang.String userId) throws android.os.RemoteException;

    /**
     * One string in, and nothing returned.
     */
    public void putCloseYouthTodayStatusToPref(java.lang.String userId) throws android.os.RemoteException;

    /**
     * One string in, and a boolean read back as an int.
     */
    public boolean isCloseYouthToaday(java.lang.String userId) throws android.os.RemoteException;

    /**
     * Sends the string, then a long; nothing is returned.
     */
    public void putYouthTimeStatusToPref(java.lang.String userId, long consumeTime) throws android.os.RemoteException;

    /**
     * One string in, and a long read back with readLong.
     */
    public long getYouthTimeStatusFromPref(java.lang.String userId) throws android.os.RemoteException;

    /**
     * Nothing is returned. trackParam travels through writeMap and arrives as a HashMap on the
     * receiving side.
     */
    public void updateLiveStreamAddr(int result, java.lang.String message, long anchorId, long sid, long ssid, java.lang.String streamInfo, java.util.Map trackParam) throws android.os.RemoteException;

    /**
     * Carries no arguments and returns nothing; only the token is sent.
     */
    public void onEndLive() throws android.os.RemoteException;

    /**
     * Sent as one int (1 or 0); nothing is returned.
     */
    public void notifyShouldShow(boolean shouldShow) throws android.os.RemoteException;

    /**
     * One int in, and nothing returned.
     */
    public void putLivingTime(int time) throws android.os.RemoteException;

    /**
     * No arguments and no result.
     */
    public void modifyNameSuccess() throws android.os.RemoteException;

    /**
     * One int in, and nothing returned.
     */
    public void putFollowAnchorNum(int num) throws android.os.RemoteException;
}
