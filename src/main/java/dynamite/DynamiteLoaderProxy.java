/*
 * Binder client proxy for a module loader interface. Each method gets a Parcel from l0 and writes
 * the first wrapper with c_2.c, then the module name and a number. It sends the Parcel through D
 * with a fixed code (4, 7, 2 or 8) and converts D's reply with k_2.b. Parcel data is read back in
 * write order, so the sequence of writes is part of each call's contract.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ea.a_2;
import ea.c_2;
import u4.k_2;
import y9.b_2;

public final class DynamiteLoaderProxy extends a_2 {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final y9.a_2 loadModule(b_2 wrapper, String name, int value) throws RemoteException {
        Parcel data = this.l0();
        c_2.c(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        return k_2.b(this.D(data, 4));
    }

    public final y9.a_2 loadModuleWithFlags(b_2 wrapper, String name, boolean flag, long number) throws RemoteException {
        Parcel data = this.l0();
        c_2.c(data, wrapper);
        data.writeString(name);
        // The boolean is sent as an int: 1 for true, 0 for false.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(number);
        return k_2.b(this.D(data, 7));
    }

    public final y9.a_2 loadModuleVersion(b_2 wrapper, String name, int value) throws RemoteException {
        Parcel data = this.l0();
        c_2.c(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        return k_2.b(this.D(data, 2));
    }

    public final y9.a_2 loadModuleWithFallback(b_2 wrapper, String name, int value, b_2 fallbackWrapper) throws RemoteException {
        Parcel data = this.l0();
        c_2.c(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        // The second wrapper is written last, after the int, so it follows the parameter order.
        c_2.c(data, fallbackWrapper);
        return k_2.b(this.D(data, 8));
    }
}
