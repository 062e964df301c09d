package proxy;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a remote interface: holds the remote binder and its descriptor.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int version;

    public BaseProxy(IBinder remote, String descriptor, int version) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.version = version;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
