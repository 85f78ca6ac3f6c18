/*
 * A Parcelable pair of an id string and a data string. Both constructors pass straight to
 * ParcelableBase.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends ParcelableBase {
   /**
    * Android uses CREATOR to rebuild instances through the Parcel constructor and to allocate
    * typed arrays.
    */
   public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
      @Override
      public ParcelableItem createFromParcel(Parcel parcel) {
         return new ParcelableItem(parcel);
      }

      @Override
      public ParcelableItem[] newArray(int size) {
         return new ParcelableItem[size];
      }
   };

   public ParcelableItem(String id, String data) {
      super(id, data);
   }

   public ParcelableItem(Parcel parcel) {
      super(parcel);
   }
}
