/*
 * Wraps a non-local binder, passing BaseProxy the same descriptor that ObjectWrapper.Stub uses.
 */
package dynamic;

import android.os.IBinder;

import proxy.BaseProxy;

public final class ObjectWrapperProxy
        extends BaseProxy
        implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
