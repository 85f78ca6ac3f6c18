/*
 * Serializes and parses JSON through one Gson built once with default settings, so every caller
 * shares the same field naming and null handling. Gson instances are thread-safe, so the static
 * field needs no locking.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson instance.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The object as JSON ("null" for null). */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The JSON read as the given class; null for null or empty JSON. Malformed JSON throws. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The JSON read as the given (generic) type; null for null or empty JSON. Malformed JSON throws. */
    public static <T> T fromJson(String json, Type type) {
        // Use this overload for generic targets such as a list of some class, whose Type carries
        // the element type that a plain Class would lose.
        return GSON.fromJson(json, type);
    }
}
