/*
 * Checks the three ways IObjectWrapper.Stub.asInterface resolves a binder: null gives null, the
 * binder of a Stub in this process gives that same Stub back, and a fresh android.os.Binder, which
 * has no local interface attached, is wrapped in an ObjectWrapperProxy whose asBinder returns that
 * Binder.
 */
package dynamic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {

    @Test
    public void asInterfaceGivesTheLocalWrapperOrAProxyOverAnotherBinder() {
        assertNull(IObjectWrapper.Stub.asInterface(null));

        IObjectWrapper.Stub local = new IObjectWrapper.Stub() {
        };
        assertSame(local, IObjectWrapper.Stub.asInterface(local.asBinder()));

        Binder remote = new Binder();
        IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }
}
