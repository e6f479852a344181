/*
 * Stand-in for the hidden framework interface android.os.storage.IMountService, the binder of the
 * "mount" service up to API 25; android-all 35 no longer has it. Only getVolumes is declared, and
 * asInterface answers only for a binder that holds a local IMountService.
 */
package android.os.storage;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMountService extends IInterface {

    VolumeInfo[] getVolumes(int flags) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IMountService {
        private static final String DESCRIPTOR = "IMountService";

        public static IMountService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMountService ? (IMountService) local : null;
        }
    }
}
