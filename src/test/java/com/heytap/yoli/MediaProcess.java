package com.heytap.yoli;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import com.heytap.heytapplayer.ParcelSerializer;
import com.heytap.heytapplayer.RemoteHeytapPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileDescriptor;
import java.util.Collections;

/**
 * The host's part for the player's service, which runs in the app's {@code :media} process on a
 * device and which Robolectric, one process, has not. The service is created and bound with the
 * intent that the player binds with, and the player gets the service's own binder as another
 * process gets it, through the host's proxy; the running process list holds the client's process,
 * whose id the player hands the service.
 */
final class MediaProcess {

    private MediaProcess() {
    }

    static void start(Application app) {
        // a device's process has an id of its own, and the process list holds it
        if (Process.myPid() <= 0) {
            ShadowProcess.setPid(4242);
        }
        ActivityManager.RunningAppProcessInfo client = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[] {app.getPackageName()});
        client.uid = Process.myUid();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(client));

        Intent bind = new Intent(app, RemoteHeytapPlayerService.class)
                .putExtra("client_process_id", Process.myPid());
        RemoteHeytapPlayerService service =
                Robolectric.buildService(RemoteHeytapPlayerService.class, bind).create().get();
        ComponentName name = new ComponentName(app, RemoteHeytapPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name,
                new Proxy(service.onBind(bind)));
    }

    /**
     * A binder of the other process as a client holds it: transactions go to the binder, and a
     * binder that a reply carries (ParcelSerializer's reply: the result's header, then the value)
     * comes as a proxy too. The client finds no local object behind it.
     */
    private static final class Proxy implements IBinder {
        private final Binder target;

        Proxy(IBinder target) {
            this.target = (Binder) target;
        }

        @Override
        public String getInterfaceDescriptor() {
            return target.getInterfaceDescriptor();
        }

        @Override
        public boolean pingBinder() {
            return true;
        }

        @Override
        public boolean isBinderAlive() {
            return true;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        @Override
        public void dump(FileDescriptor fd, String[] args) {
        }

        @Override
        public void dumpAsync(FileDescriptor fd, String[] args) {
        }

        @Override
        public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err,
                String[] args, ShellCallback shellCallback, ResultReceiver resultReceiver) {
        }

        @Override
        public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = target.transact(code, data, reply, flags);
            if (reply != null) {
                int start = reply.dataPosition();
                try {
                    ParcelSerializer.checkException(reply);
                    Object result = ParcelSerializer.readObject(reply);
                    if (result instanceof Binder) {
                        reply.setDataSize(start);
                        reply.setDataPosition(start);
                        ParcelSerializer.writeVoidResult(reply);
                        ParcelSerializer.writeObject(reply, new Proxy((Binder) result));
                    }
                } catch (RuntimeException thrown) {
                    // the reply carries an exception: the client reads it as it is
                }
                reply.setDataPosition(start);
            }
            return handled;
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            // the service's process outlives the test
        }

        @Override
        public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
            return true;
        }
    }
}
