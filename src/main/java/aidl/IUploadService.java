package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The upload service's binder interface, as the aidl tool writes it: a screen binds MyService and
 * holds the service through this while it is connected. It has no calls.
 */
public interface IUploadService extends IInterface {
    abstract class Stub extends Binder implements IUploadService {
        private static final String DESCRIPTOR = "aidl.IUploadService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUploadService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUploadService) return (IUploadService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IUploadService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
