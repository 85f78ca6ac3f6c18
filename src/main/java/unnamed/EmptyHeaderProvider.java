/*
 * Supplies no headers for any URL, returning a new empty mutable map on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
