/*
 * Defines a Binder interface for a wrapped object, along with the Stub that turns an IBinder into
 * that interface.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import stub.BaseStub;

/**
 * Binder interface of a wrapped object.
 */
public interface ObjectWrapper
        extends IInterface {
    public static abstract class Stub
            extends BaseStub
            implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder and the local object when the binder belongs to this
         * process and implements the interface. Any other binder is wrapped in an
         * ObjectWrapperProxy.
         */
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }

}
