/*
 * Base for Binder service stubs that take incoming transactions and pass each one to an abstract
 * handler chosen by the kind fixed at construction. The constructor attaches this object as the
 * local interface under the given descriptor, so asBinder hands back the object itself. onTransact
 * first separates Binder-reserved codes, which go to the platform's handling, from interface
 * codes, whose parcels must carry the matching descriptor token. It then calls handleRequest for
 * kind 0, handleReply for kind 1, handleTransaction for kinds 2 and 3, and handleOther for any
 * other kind.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractBinderStub extends Binder implements IInterface {
    /**
     * Chooses the handler that onTransact calls. It is set once in the constructor and never
     * changed.
     */
    public final int kind;

    /**
     * Default handler for kinds 2 and 3. It returns false, so the transaction counts as unhandled
     * unless a subclass overrides it.
     */
    public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
            default:
                return this;
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 are reserved for Binder itself and skip the interface check.
        switch (this.kind) {
            case 0:
                // If Binder does not handle a reserved code, control falls through to the kind's
                // own handler anyway.
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    // enforceInterface throws a SecurityException when the caller's descriptor
                    // token differs, so a mismatched parcel never reaches a handler.
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleRequest(i, parcel, parcel2);
            case 1:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleReply(i, parcel, parcel2);
            case 2:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(i, parcel, parcel2);
            case 3:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(i, parcel, parcel2);
            default:
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleOther(parcel, i);
        }
    }

    public abstract boolean handleReply(int i, Parcel parcel, Parcel parcel2);

    public abstract boolean handleRequest(int i, Parcel parcel, Parcel parcel2);

    /**
     * Every kind, 0 included, attaches this object for str. A same-process queryLocalInterface
     * with that descriptor then returns this object.
     */
    public AbstractBinderStub(String str, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                attachInterface(this, str);
                return;
            case 2:
                attachInterface(this, str);
                return;
            case 3:
                attachInterface(this, str);
                return;
            case 4:
                attachInterface(this, str);
                return;
            default:
                attachInterface(this, str);
                return;
        }
    }

    public abstract boolean handleOther(Parcel parcel, int i);
}
