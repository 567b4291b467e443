/*
 * Defines a one-method callback interface for cross-process Binder calls and an abstract stub that
 * receives them. The stub registers itself under a fixed descriptor string and unpacks incoming
 * transactions into onResult calls that subclasses implement.
 */
package app.download.ui;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteServiceCallback extends IInterface
{

    public void onResult(String cmd, String jsonContent, Bundle extraContent);

    public abstract class RemoteServiceCallbackStub extends Binder implements RemoteServiceCallback
    {

        public RemoteServiceCallbackStub()
        {
            // Registering the descriptor lets an in-process queryLocalInterface call return this
            // object directly.
            this.attachInterface(this, "com.tenpay.android.service.IRemoteServiceCallback");
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query with the same string that was
                // registered.
                case INTERFACE_TRANSACTION:
                    {
                        reply.writeString("com.tenpay.android.service.IRemoteServiceCallback");
                        return true;
                    }
                case FIRST_CALL_TRANSACTION:
                    {
                        // Rejects a parcel written for a different interface before any field is
                        // read.
                        data.enforceInterface("com.tenpay.android.service.IRemoteServiceCallback");
                        String _cmd=data.readString();
                        String _jsonContent=data.readString();
                        Bundle _extraContent;
                        // The reads must follow the caller's write order: two strings, then an int
                        // flag, and a Bundle follows only when that flag is nonzero; otherwise
                        // null is passed.
                        int hasExtras = data.readInt();
                        if (hasExtras!=0) {
                            _extraContent = Bundle.CREATOR.createFromParcel(data);
                        }else {
                            _extraContent = null;
                        }
                        this.onResult(_cmd, _jsonContent, _extraContent);
                        reply.writeNoException();
                        return true;
                    }
            }
            // Any other transaction code goes to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }
    }


}
