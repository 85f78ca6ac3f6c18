/*
 * Immutable Room entity holding one product's store listing fields plus its raw JSON, keyed by
 * sku. The constructor sets all eight fields once and the getters return them. equals, hashCode
 * and toString each consider every field, so two instances with the same values compare and hash
 * alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Models a SkuDetails entry in a Room database.
 *
 * @property sku Set as the primary key for the database.
 */
@Entity
public final class AugmentedSkuDetails {
    /**
     * As the Room primary key, two entries with the same sku are one row. sku, description and
     * originalJson are marked non-null, while type, price, currency and title may be null.
     */
    @PrimaryKey
    @NonNull
    public final String sku;
    public final String type;
    public final String price;
    public final String currency;
    public final String title;
    /**
     * Numeric price kept beside the formatted price string. equals compares it with == and
     * hashCode mixes it in through Long.hashCode.
     */
    public final long priceAmount;
    @NonNull
    public final String description;
    @NonNull
    public final String originalJson;

    public AugmentedSkuDetails(@NonNull String sku, String type, String price, String currency, String title, long priceAmount, @NonNull String description, @NonNull String originalJson) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.currency = currency;
        this.title = title;
        this.priceAmount = priceAmount;
        this.description = description;
        this.originalJson = originalJson;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getType() {
        return this.type;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getPriceAmount() {
        return this.priceAmount;
    }

    @NonNull
    public final String getDescription() {
        return this.description;
    }

    @NonNull
    public final String getOriginalJson() {
        return this.originalJson;
    }

    public String toString() {
        return "AugmentedSkuDetails(sku=" + this.sku + ", type=" + this.type + ", price=" + this.price + ", currency=" + this.currency + ", title=" + this.title + ", priceAmount=" + this.priceAmount + ", description=" + this.description + ", originalJson=" + this.originalJson + ")";
    }

    public int hashCode() {
        // Polynomial hash with multiplier 31, taken in field order, where each nullable field adds
        // 0 when null. For an sku hash of 7 with type, price and currency null, the running value
        // is 7*31^4 before the title term.
        int result = this.sku.hashCode() * 31;
        String value = this.type;
        int next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.price;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.currency;
        next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.title;
        // The variable result is reused here to hold only the title's hash, which the next line
        // adds in.
        result = value != null ? value.hashCode() : 0;
        next = (((next + result) * 31 + Long.hashCode(this.priceAmount)) * 31 + this.description.hashCode()) * 31 + this.originalJson.hashCode();
        return next;
    }

    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise o must be this class and all eight
        // fields must match, with Intrinsics.areEqual treating two nulls as equal.
        if (this != o) {
            if (o instanceof AugmentedSkuDetails) {
                AugmentedSkuDetails other = (AugmentedSkuDetails) o;
                if (Intrinsics.areEqual(this.sku, other.sku) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.price, other.price) && Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.title, other.title) && this.priceAmount == other.priceAmount && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.originalJson, other.originalJson)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
