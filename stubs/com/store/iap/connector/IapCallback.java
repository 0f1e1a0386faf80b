package com.store.iap.connector;

import android.os.IInterface;

/**
 * Stand-in for the vendor purchase service's callback interface (AIDL, served by no registry).
 */
public interface IapCallback extends IInterface {
}
