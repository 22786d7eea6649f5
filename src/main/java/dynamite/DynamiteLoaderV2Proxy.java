/*
 * Binder client proxy with two loader calls. Both write the same Parcel layout (wrapper, name,
 * int, second wrapper) and convert D's reply with k_2.b.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ea.a_2;
import ea.c_2;
import u4.k_2;
import y9.b_2;

public final class DynamiteLoaderV2Proxy extends a_2 {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final y9.a_2 loadModuleV2(b_2 wrapper, String name, int value, b_2 fallbackWrapper) throws RemoteException {
        Parcel data = this.l0();
        c_2.c(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        c_2.c(data, fallbackWrapper);
        return k_2.b(this.D(data, 2));
    }

    public final y9.a_2 loadModuleV2WithFallback(b_2 wrapper, String name, int value, b_2 fallbackWrapper) throws RemoteException {
        Parcel data = this.l0();
        c_2.c(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        c_2.c(data, fallbackWrapper);
        // The bytes written are identical to loadModuleV2; the only difference is the code passed
        // to D, 3 instead of 2.
        return k_2.b(this.D(data, 3));
    }
}
