/*
 * Wraps a remote binder as an IObjectWrapper by handing the binder and the interface descriptor to
 * zza.
 */
package dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

/**
 * An IObjectWrapper held in another process: calls go through the remote binder.
 */
public class ObjectWrapperProxy extends zza implements IObjectWrapper {

    ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
