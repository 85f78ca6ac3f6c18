/*
 * Holds a shared logger, a default NullHelper built once at class load, and nullToEmpty, which
 * turns null into an empty string and returns other strings unchanged.
 */
package unnamed;

import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class NullSafeStrings {
    public static final Logger logger = Logger.getLogger(NullSafeStrings.class.getName());
    public static final NullHelper nullHelper = createDefault();

    public static NullHelper createDefault() {
        return new NullHelperImpl();
    }

    public static String nullToEmpty(@CheckForNull String string) {
        return string == null ? "" : string;
    }

    public static final class NullHelperImpl implements NullHelper {
        public NullHelperImpl() {
        }
    }
}
