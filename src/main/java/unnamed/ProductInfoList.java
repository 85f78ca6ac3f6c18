/*
 * Parses a JSON string into a list of ProductInfo entries, keeping both the raw string and the
 * parsed object. Each object in the "products" array becomes an entry holding an id, a type and an
 * optional offer token, and entries compare and hash by those three values.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfoList {
    public final String json;
    public final JSONObject jsonObject;
    public final List products;

    /**
     * Throws JSONException when json is not a valid JSON object. A missing or non-array "products"
     * value gives an empty list, and elements that are not objects are skipped, so
     * [{"productId":"a"}, 5] yields one entry.
     */
    public ProductInfoList(@NonNull String json) throws JSONException {
        this.json = json;
        this.jsonObject = new JSONObject(json);
        JSONArray productsArr = this.jsonObject.optJSONArray("products");
        List products = new ArrayList<>();

        if (productsArr != null) {
            for(int i = 0; i < productsArr.length(); ++i) {
                JSONObject product = productsArr.optJSONObject(i);

                if (product != null) {
                    products.add(new ProductInfo(product));
                }
            }
        }

        this.products = products;
    }

    public static class ProductInfo {
        @NonNull
        public final String productId;
        @NonNull
        public final String productType;
        @Nullable
        public final String offerToken;

        private ProductInfo(@NonNull JSONObject object) {
            this.productId = object.optString("productId");
            this.productType = object.optString("productType");
            String token = object.optString("offerToken");
            // an empty token means the product has no offer
            this.offerToken = true == token.isEmpty() ? null : token;
        }

        @NonNull
        public String getProductId() {
            return this.productId;
        }

        @NonNull
        public String getProductType() {
            return this.productType;
        }

        @Nullable
        public String getOfferToken() {
            return this.offerToken;
        }

        @Override
        @NonNull
        public final String toString() {
            // An entry without an offer token prints "offer token: null".
            return String.format("{id: %s, type: %s, offer token: %s}", this.productId, this.productType, this.offerToken);
        }

        /**
         * Equal only when all three fields match. Tokens are compared null-safely, so two entries
         * that both lack an offer token can be equal.
         */
        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ProductInfo)) {
                return false;
            } else {
                ProductInfo other = (ProductInfo)o;
                if (this.productId.equals(other.getProductId()) && this.productType.equals(other.getProductType())) {
                    String token = this.offerToken;
                    String otherToken = other.getOfferToken();
                    if (token == otherToken || token != null && token.equals(otherToken)) {
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Hashes the same three fields that equals compares, so equal entries get equal
            // hashes; Arrays.hashCode accepts the null token.
            return Arrays.hashCode(new Object[]{this.productId, this.productType, this.offerToken});
        }
    }
}
