/*
 * Checks the three cases of ObjectWrapper.Stub.asInterface: null gives null, a local Stub comes
 * back as itself, and any other binder is wrapped in an ObjectWrapperProxy whose asBinder returns
 * that same binder.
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
    public void asInterface() {
        assertNull(ObjectWrapper.Stub.asInterface(null));
        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {
        };
        assertSame(local, ObjectWrapper.Stub.asInterface(local));
        Binder foreign = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(foreign);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(foreign, proxy.asBinder());
    }
}
