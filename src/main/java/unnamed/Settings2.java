/*
 * Config holding one enabled flag; every instance passes the shared Parser, a coroutine context
 * key typed to Settings2, to BaseConfig.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class Settings2 extends BaseConfig {
    public static final Settings2.Parser DEFAULT_INSTANCE = new Settings2.Parser();
    public boolean enabled;

    public Settings2() {
        super(DEFAULT_INSTANCE);
    }

    public static final class Parser implements CoroutineContext.Key<Settings2> {

    }
}
