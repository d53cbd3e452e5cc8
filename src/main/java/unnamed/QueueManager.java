/*
 * Server side of a Binder interface for queue listeners and the queue itself. Transaction 1
 * registers a listener, 2 unregisters one, and 3 returns the queue wrapper. Listener binders are
 * turned into QueueInterface objects through QueueInterfaceStub.asInterface, so the implementation
 * gets the local object in-process or a Proxy across processes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alpha.stream.data.SongParcelableWrapper;

public interface QueueManager extends IInterface{
    SongParcelableWrapper getQueue()
            throws RemoteException;

    void registerListener(QueueInterface listenerInterface)
            throws RemoteException;

    void unregisterListener(QueueInterface listenerInterface)
            throws RemoteException;

    abstract class QueueManagerStub extends Binder implements QueueManager {
        public QueueManagerStub() {
            // Attaching under this descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            this.attachInterface(this, "com.alpha.stream.data.IQueueManager");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.alpha.stream.data.IQueueManager");
                    // If the parcel carries a null binder, asInterface returns null and
                    // registerListener receives null.
                    this.registerListener(QueueInterface.QueueInterfaceStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.alpha.stream.data.IQueueManager");
                    this.unregisterListener(QueueInterface.QueueInterfaceStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.alpha.stream.data.IQueueManager");
                    SongParcelableWrapper queue = this.getQueue();
                    reply.writeNoException();
                    // The flag 1 or 0 tells the reader whether a wrapper follows; a null queue
                    // sends only 0.
                    if (queue != null) {
                        reply.writeInt(1);
                        queue.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // This code is answered by writing the descriptor string.
                case 1598968902:
                    reply.writeString("com.alpha.stream.data.IQueueManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
