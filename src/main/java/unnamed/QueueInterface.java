/*
 * Binder IPC interface with one call, enqueue. Its stub receives the call and its Proxy sends it.
 * Request layout: interface token, playlist id string, an int flag (1 or 0), and the song when the
 * flag is 1. Reply layout: exception header, the same flag, and the song as it stands after
 * enqueue ran. The Proxy reads that returned song back into the caller's own object.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alpha.stream.data.SongParcelable;

public interface QueueInterface extends IInterface{
    public void enqueue(String playlistId, SongParcelable songParcelable)
            throws RemoteException;
abstract class QueueInterfaceStub extends Binder implements QueueInterface {
    /**
     * Returns the in-process implementation directly when the binder has one under this
     * descriptor; otherwise it wraps the remote binder in a Proxy. A null binder gives null.
     */
    public static QueueInterface asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.alpha.stream.data.IQueueInterface");
            return (QueueInterface)(localInterface != null && localInterface instanceof QueueInterface?(QueueInterface)localInterface:new QueueInterface.QueueInterfaceStub.Proxy(binder));
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        SongParcelable song;
        switch(code) {
            case 1:
                data.enforceInterface("com.alpha.stream.data.IQueueInterface");
                String playlistId = data.readString();
                // The int flag tells whether a song follows; 0 means the caller passed null.
                if(0 != data.readInt()) {
                    song = SongParcelable.CREATOR.createFromParcel(data);
                } else {
                    song = null;
                }

                this.enqueue(playlistId, song);
                reply.writeNoException();
                // The song goes back after enqueue so that changes made by enqueue reach the
                // caller; a null song sends only flag 0.
                if(song != null) {
                    reply.writeInt(1);
                    song.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            // This code is answered by writing the interface descriptor string.
            case 1598968902:
                reply.writeString("com.alpha.stream.data.IQueueInterface");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    static class Proxy implements QueueInterface {
        private IBinder binder;

        Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        @Override
        public void enqueue(String playlistId, SongParcelable songParcelable) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken("com.alpha.stream.data.IQueueInterface");
                data.writeString(playlistId);
                if(songParcelable != null) {
                    data.writeInt(1);
                    songParcelable.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }

                this.binder.transact(1, data, reply, 0);
                // Re-throws on this side any exception the remote side recorded with the reply.
                reply.readException();
                // The stub sends a nonzero flag only when it received a song, which happens only
                // for a non-null argument, so songParcelable is non-null here.
                if(0 != reply.readInt()) {
                    songParcelable.readFromParcel(reply);
                }

            } finally {
                // Both parcels are returned to the pool even if transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
}
