package stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A Binder that is its own local interface under the descriptor it is given.
 */
public class BaseStub extends Binder implements IInterface {
    public BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
