/*
 * A purchase record holding only a product id, able to travel in a Parcel. writeToParcel writes
 * the id as a single string, and CREATOR reads it back.
 */
package me.pou.pdev.billing.store.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the purchase record another store returns to the activity.
 */
public class PurchaseData implements Parcelable {
    public final String productId;

    public PurchaseData(String productId) {
        this.productId = productId;
    }

    public static final Parcelable.Creator<PurchaseData> CREATOR = new Parcelable.Creator<PurchaseData>() {
        public PurchaseData createFromParcel(Parcel in) {
            // Reads the one string that writeToParcel wrote; any new field must be written and
            // read in the same order.
            return new PurchaseData(in.readString());
        }

        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.productId);
    }
}
