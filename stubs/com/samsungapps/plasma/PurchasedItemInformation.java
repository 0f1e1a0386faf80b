package com.samsungapps.plasma;

/**
 * Stand-in for the vendor store SDK's record of a bought item; the app reads none of its fields.
 */
public class PurchasedItemInformation {
}
