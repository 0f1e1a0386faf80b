/*
 * Binder interface of the purchase service; each call may throw RemoteException.
 */
package com.store.iap.connector;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor purchase service's binder interface (AIDL, served by no registry).
 */
public interface IapService extends IInterface {
    boolean initialize(IapCallback callback, Bundle args) throws RemoteException;

    boolean registerCallback(IapCallback callback) throws RemoteException;

    Bundle fetchBundle(int apiVersion) throws RemoteException;

    Bundle requestPurchase(int apiVersion, String productId, String serverId, int requestId, int imgSize, String langName) throws RemoteException;

    Bundle requestItemList(String langName, String startDateStr, int priceTypeIndex, int itemIndex, String itemGroupId, String serverId) throws RemoteException;
}
