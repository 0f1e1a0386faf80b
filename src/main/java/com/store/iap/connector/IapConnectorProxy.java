/*
 * Client side of a binder interface. Each method packs its arguments into a Parcel after an
 * interface token and sends them under its own transaction code with a blocking transact. It then
 * rethrows any remote exception through readException and unpacks the reply. A Bundle reply is
 * preceded by an int flag: nonzero means a Bundle follows, and zero yields null. Both parcels come
 * from the pool and are recycled in finally, whether the call returns or throws.
 */
package com.store.iap.connector;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IapConnectorProxy implements IapService {
    private IBinder remote;

    IapConnectorProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public Bundle fetchBundle(int apiVersion) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.iap.IAPConnector");
            data.writeInt(apiVersion);
            // Flag 0 makes this a two-way call, so the calling thread blocks until the reply is
            // filled.
            this.remote.transact(3, data, reply, 0);
            // This must come before the result is read: it throws if the remote side reported an
            // exception, and the rest of the reply is then left unread.
            reply.readException();
            return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Bundle requestPurchase(int apiVersion, String productId, String serverId, int requestId, int imgSize, String langName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.iap.IAPConnector");
            data.writeInt(apiVersion);
            // The write order here must match the order in which the remote side reads the
            // arguments. Swapping two strings of the same type would still parcel without error
            // but would mix up the values.
            data.writeString(productId);
            data.writeString(serverId);
            data.writeInt(requestId);
            data.writeInt(imgSize);
            data.writeString(langName);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Bundle requestItemList(String langName, String startDateStr, int priceTypeIndex, int itemIndex, String itemGroupId, String serverId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.iap.IAPConnector");
            data.writeString(langName);
            data.writeString(startDateStr);
            data.writeInt(priceTypeIndex);
            data.writeInt(itemIndex);
            data.writeString(itemGroupId);
            data.writeString(serverId);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean registerCallback(IapCallback callback) throws RemoteException {
        boolean _result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.iap.IAPConnector");
            // A null callback is sent as a null binder rather than skipped, so the number of
            // fields stays the same.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero reply int counts as success.
            if (reply.readInt() != 0) {
                _result = true;
            }
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean initialize(IapCallback callback, Bundle args) throws RemoteException {
        // The result starts true and flips only on zero, which gives the same mapping as
        // registerCallback: any nonzero reply means true.
        boolean _result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.iap.IAPConnector");
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // The leading int tells the receiver whether a Bundle follows, the same flag
            // convention the replies use.
            if (args != null) {
                data.writeInt(1);
                args.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                _result = false;
            }
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
