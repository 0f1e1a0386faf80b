package com.samsungapps.plasma;

import java.util.ArrayList;

/**
 * Stand-in for the vendor store SDK's purchase listener (the SDK is served by no registry).
 */
public interface PlasmaListener {
    void onItemInformationListReceived(int requestId, int statusCode, ArrayList itemInformationList);

    void onPurchaseItemFinished(int requestId, int statusCode, PurchasedItemInformation purchasedItemInformation);

    void onPurchaseItemInitialized(int requestId, int statusCode, PurchaseTicket purchaseTicket);

    void onPurchasedItemInformationListReceived(int requestId, int statusCode, ArrayList purchasedItemInformationList);
}
