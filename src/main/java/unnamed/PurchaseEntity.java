/*
 * Room entity for purchase_table that wraps one billing Purchase. The purchase is stored through
 * PurchaseConverters and the id is generated on insert. The token and SKU list are copied from the
 * purchase at construction but not persisted. Equality and hashing follow the wrapped purchase.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

@TypeConverters({PurchaseConverters.class})
@Entity(
   tableName = "purchase_table"
)
public final class PurchaseEntity {
   public final Purchase purchase;
   @PrimaryKey(
      autoGenerate = true
   )
   public int purchaseId;
   @Ignore
   public final String purchaseToken;
   @Ignore
   public final ArrayList<String> skus;

   // The token and SKU list are null-checked, so a Purchase that returns null for either one fails
   // in this constructor.
   public PurchaseEntity(Purchase data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.purchase = data;
      String token = data.getPurchaseToken();
      Intrinsics.checkNotNullExpressionValue(token, "data.purchaseToken");
      this.purchaseToken = token;
      ArrayList<String> skuList = data.getSkus();
      Intrinsics.checkNotNullExpressionValue(skuList, "data.skus");
      this.skus = skuList;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof PurchaseEntity) {
         return Intrinsics.areEqual(this.purchase, ((PurchaseEntity)other).purchase);
      }
      // An entity also equals a raw Purchase when its wrapped purchase equals it.
      if (other instanceof Purchase) {
         return Intrinsics.areEqual(this.purchase, other);
      }
      return false;
   }

   public final Purchase getPurchase() {
      return this.purchase;
   }

   public final int getPurchaseId() {
      return this.purchaseId;
   }

   @Override
   public int hashCode() {
      return this.purchase.hashCode();
   }
}
