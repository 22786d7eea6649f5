/*
 * Binder interface for sending a result code with an optional Bundle across processes; Stub
 * decodes incoming transactions and hands them to the enclosing result receiver, while Proxy only
 * wraps a remote binder.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IResultReceiver extends IInterface {
  public static abstract class Stub extends Binder implements IResultReceiver
  {
    public static final int TRANSACTION_send = 0;
    
    public static final class Proxy implements IResultReceiver
    {
      public IBinder mRemote;
      
      public Proxy(IBinder binder)
      {
        mRemote = binder;
      }
      
      @Override
      public final IBinder asBinder()
      {
        return mRemote;
      }
    }
    
    public Stub()
    {
      // Registering the descriptor lets a caller in the same process get this object back from
      // queryLocalInterface.
      attachInterface(this, "android.support.v4.os.IResultReceiver");
    }
    
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch(code)
      {
        default: 
          return super.onTransact(code, data, reply, flags);
        case INTERFACE_TRANSACTION:
          reply.writeString("android.support.v4.os.IResultReceiver");
          return true;
        case FIRST_CALL_TRANSACTION:
          // Parcel layout is the descriptor, an int result code, an int marker, then a Bundle only
          // when the marker is nonzero; code 5 with marker 0 delivers (5, null).
          data.enforceInterface("android.support.v4.os.IResultReceiver");
          int resultCode = data.readInt();
          Bundle resultData;
          if (data.readInt() != 0) {
            resultData = Bundle.CREATOR.createFromParcel(data);
          } else {
            resultData = null;
          }
          // The cast requires this stub to be a ResultReceiver.ReceiverStub; the decoded pair goes
          // to its enclosing receiver through this$0.
          ResultReceiver.ReceiverStub receiver = (ResultReceiver.ReceiverStub) this;
          receiver.this$0.a(resultCode, resultData);
          return true;
      } 
    }
    
    @Override
    public final IBinder asBinder()
    {
      return this;
    }
  }
}
