// Stand-in for the Google Play store service behind the billing client stand-in (com.android.billingclient.api):
// the app's in-app products and the purchases made, which the REST stand-in looks up to verify a purchase.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Google Play as this machine has it: the products listed for the app (the seed's "playProducts": sku, type
 * "inapp" or "subs", price in micros, currency, title) and every purchase made, by token. Nobody can pay
 * here, so a purchase flow never buys; the only way a purchase comes to exist is {@link #buy}, which only a
 * test calls. A backend verifies a purchase as a real one asks Google Play: by looking its token up
 * ({@link #purchase}); a token that Play never issued is not found.
 */
public final class PlayStore {
    private static final Map<String, JsonObject> PURCHASES = new LinkedHashMap<>();
    private static final List<Consumer<JsonObject>> BUYERS = new ArrayList<>();
    private static JsonObject products;
    private static int orders;

    private PlayStore() {
    }

    /** The listed product of that sku, or null. */
    public static synchronized JsonObject product(String sku) {
        if (products == null) {
            products = new JsonObject();
            try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("videochat.seed", "stubs/seed.json")),
                    StandardCharsets.UTF_8)) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                if (seed.has("playProducts")) {
                    for (JsonElement e : seed.getAsJsonArray("playProducts")) {
                        products.add(e.getAsJsonObject().get("sku").getAsString(), e);
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("no seed for the Play store stand-in", e);
            }
        }
        JsonElement p = products.get(sku);
        return p == null ? null : p.getAsJsonObject().deepCopy();
    }

    /** A connected billing client hears of each purchase made while it is connected. */
    public static synchronized void listen(Consumer<JsonObject> buyer) {
        BUYERS.add(buyer);
    }

    public static synchronized void unlisten(Consumer<JsonObject> buyer) {
        BUYERS.remove(buyer);
    }

    /**
     * Buys a listed product for the app of that package, as a user who pays in Play would; only a test calls
     * this. Returns the purchase JSON, also handed to the connected billing clients.
     */
    public static JsonObject buy(String packageName, String sku) {
        List<Consumer<JsonObject>> buyers;
        JsonObject purchase = new JsonObject();
        synchronized (PlayStore.class) {
            if (product(sku) == null) {
                throw new IllegalArgumentException("no product " + sku + " is listed on Play");
            }
            purchase.addProperty("orderId", "GPA.0000-" + (++orders));
            purchase.addProperty("packageName", packageName);
            purchase.addProperty("productId", sku);
            purchase.addProperty("purchaseTime", System.currentTimeMillis());
            purchase.addProperty("purchaseState", 1);
            purchase.addProperty("purchaseToken", UUID.randomUUID().toString());
            // Purchases here stay unacknowledged for as long as nothing calls acknowledge, unlike
            // Google Play, which refunds and revokes a purchase that is not acknowledged within
            // three days.
            purchase.addProperty("acknowledged", false);
            PURCHASES.put(purchase.get("purchaseToken").getAsString(), purchase);
            buyers = new ArrayList<>(BUYERS);
        }
        for (Consumer<JsonObject> buyer : buyers) {
            buyer.accept(purchase.deepCopy());
        }
        return purchase.deepCopy();
    }

    /** The purchase that Play issued under this token (with "consumed"), or null when it never did. */
    public static synchronized JsonObject purchase(String token) {
        JsonObject p = token == null ? null : PURCHASES.get(token);
        return p == null ? null : p.deepCopy();
    }

    /** The app's purchases of one type not consumed yet (subscriptions stay owned when acknowledged). */
    public static synchronized List<JsonObject> owned(String packageName, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : PURCHASES.values()) {
            JsonObject product = product(p.get("productId").getAsString());
            if (p.get("packageName").getAsString().equals(packageName) && !p.has("consumed")
                    && type.equals(product.get("type").getAsString())) {
                out.add(p.deepCopy());
            }
        }
        return out;
    }

    /** Consumes an owned in-app purchase; false when there is none under the token. */
    public static synchronized boolean consume(String token) {
        JsonObject p = PURCHASES.get(token);
        if (p == null || p.has("consumed") || !"inapp".equals(product(p.get("productId").getAsString()).get("type").getAsString())) {
            return false;
        }
        // Consuming here leaves "acknowledged" as it was, unlike Google Play, where consuming a
        // purchase also acknowledges it.
        p.addProperty("consumed", true);
        return true;
    }

    /** Acknowledges a purchase; false when there is none under the token. */
    public static synchronized boolean acknowledge(String token) {
        JsonObject p = PURCHASES.get(token);
        if (p == null) {
            return false;
        }
        p.addProperty("acknowledged", true);
        return true;
    }
}
