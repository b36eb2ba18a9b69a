/*
 * A Binder interface for wrapped objects, whose Stub.asInterface turns an IBinder into an
 * IObjectWrapper.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface IObjectWrapper extends IInterface {
    public static abstract class Stub extends com.google.android.gms.internal.common.zzb implements IObjectWrapper {
        @RecentlyNonNull
        public static IObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
            // A null binder gives null. A binder that already implements the interface in this
            // process is returned directly; otherwise calls go across the binder through
            // ObjectWrapperProxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            // This descriptor must match the one that asInterface queries, so local lookups find
            // this stub.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
