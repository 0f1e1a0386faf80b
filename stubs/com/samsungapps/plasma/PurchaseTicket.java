package com.samsungapps.plasma;

/**
 * Stand-in for the vendor store SDK's purchase ticket; the app reads none of its fields.
 */
public class PurchaseTicket {
}
